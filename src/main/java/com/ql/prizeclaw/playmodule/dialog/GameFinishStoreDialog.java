/*
 * Shows the game result together with a paged list of recommended store products loaded by
 * RecommendProductListPresenter. newInstance stores the current score, the game result and the
 * game type, and onPreInit reads them. getLayoutId and createAdapter pick separate layouts for
 * type 4 and for all other types. Tapping a product posts a jump to its uri and then a room-quit
 * event, while closing only dismisses. Destruction posts the HuopinMessageEvent used by the other
 * finish dialogs.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.commen.base.BaseListDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.event.GameMessageEvent;
import com.ql.prizeclaw.commen.event.HuopinMessageEvent;
import com.ql.prizeclaw.commen.event.JumpEvent;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.entiy.StoreInfoBean;
import com.ql.prizeclaw.mvp.presenter.RecommendProductListPresenter;
import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.adapter.GameStoreProductListAdapter;
import com.ql.prizeclaw.playmodule.adapter.HEmptySimpleLoadMoreView;

public class GameFinishStoreDialog extends BaseListDialog<StoreInfoBean>
    implements View.OnClickListener {

  private int nowScore, gameResult, gameType;
  private TextView tv_score;

  public static GameFinishStoreDialog newInstance(int nowScore, int gameResult, int type) {
    GameFinishStoreDialog fragment = new GameFinishStoreDialog();
    Bundle args = new Bundle();
    args.putInt("extra_user_info_now_score", nowScore);
    args.putInt("extra_game_result", gameResult);
    args.putInt("extra_game_type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onPreInit() {
    super.onPreInit();
    if (getArguments() != null) {
      nowScore = getArguments().getInt("extra_user_info_now_score");
      gameResult = getArguments().getInt("extra_game_result");
      gameType = getArguments().getInt("extra_game_type");
    }
  }

  @Override public void initViews(View root, Bundle savedInstanceState) {
    // The paging settings go to the view holder before super.initViews runs: start page 1, preload
    // 0 and HEmptySimpleLoadMoreView as the load-more view. The null check skips them when no
    // holder is present.
    if (getViewHolder() != null) {
      getViewHolder().setStartPage(1);
      getViewHolder().setPreLoadNumber(0);
      getViewHolder().setLoadMoreEnable(true);
      getViewHolder().setLoadMoreView(new HEmptySimpleLoadMoreView());
    }
    super.initViews(root, savedInstanceState);
    root.findViewById(R.id.iv_close).setOnClickListener(this);
    tv_score = root.findViewById(R.id.tv_myscore);
    TextView tv_gold = root.findViewById(R.id.tv_gain_gold);
    // The gain is the raw integer result; the score line instead passes nowScore, for example
    // 1200, to a format string resource.
    tv_gold.setText(String.valueOf(gameResult));
    tv_score.setText(UIUtil.formatString(getActivity(),R.string.play_dialog_finish_game_score,nowScore));
  }

  @Override public IBasePresenter createPresenter() {
    // The presenter and createRefreshView both use the holder returned by getViewHolder.
    return new RecommendProductListPresenter(getViewHolder());
  }

  @Override public int getLayoutId() {
    if (gameType == 4) {
      return R.layout.play_dialog_game_finish_store_hw;
    } else {
      return R.layout.play_dialog_game_finish_store;
    }
  }

  @Override public BaseQuickAdapter createAdapter() {
    // The item layout follows the same type 4 split as getLayoutId.
    return new GameStoreProductListAdapter(
        gameType == 4 ? R.layout.play_item_store_product_game_hw
            : R.layout.play_item_store_product_game, null);
  }

  @Override protected IRefreshView createRefreshView() {
    return getViewHolder();
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.iv_close) {
      dismiss();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventProxy.post(new HuopinMessageEvent("activity_huopin_show_new_dialog"));
  }

  /**
   * Room quit is posted on every child click, even when the adapter or the item is null and no
   * jump is sent.
   */
  @Override public void onChildClick(View view, int position) {
    BaseQuickAdapter adapter = getAdapter();
    if (adapter != null) {
      StoreInfoBean bean = (StoreInfoBean) adapter.getItem(position);
      if (bean != null) {
        EventProxy.post(new JumpEvent("jump_uri", bean.getUri()));
      }
    }
    EventProxy.post(new GameMessageEvent("room_message_quit"));
  }
}
