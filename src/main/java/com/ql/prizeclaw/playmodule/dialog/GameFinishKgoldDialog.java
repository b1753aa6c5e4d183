/*
 * Shows a cash result dialog and, when the game produced cash, tells the user how their total
 * compares with the configured withdraw levels. newInstance packs the current cash, the cash
 * result and two ints into the arguments. onPreInit reads the two cash values, and initViews fills
 * the title, gain amount and description from them and from the withdraw list in ConfigModelImpl.
 * Tapping the withdraw area opens the withdraw screen and, 200 ms later, dismisses the dialog and
 * posts a room-quit event. Destroying the dialog posts the HuopinMessageEvent used by the other
 * finish dialogs.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.GameMessageEvent;
import com.ql.prizeclaw.commen.event.HuopinMessageEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawInfo;
import com.ql.prizeclaw.playmodule.R;

import java.util.List;

public class GameFinishKgoldDialog extends BaseDialog implements View.OnClickListener {

  /**
   * Kept as a field because onClick posts the delayed dismiss through this view.
   */
  private TextView tv_title;
  private double nowCash, cashResult;

  public static GameFinishKgoldDialog newInstance(double cash, double cashResult,
      int gameType, int gameRoomType) {
    GameFinishKgoldDialog fragment = new GameFinishKgoldDialog();
    Bundle args = new Bundle();
    args.putDouble("extra_user_info_now_cash", cash);
    args.putDouble("extra_game_cash_result", cashResult);
    args.putInt("extra_game_type", gameType);
    args.putInt("extra_game_room_type", gameRoomType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public IBasePresenter createPresenter() {
    return null;
  }

  @Override public void onPreInit() {
    super.onPreInit();
    if (getArguments() != null) {
      cashResult = getArguments().getDouble("extra_game_cash_result");
      nowCash = getArguments().getDouble("extra_user_info_now_cash");
    }
  }

  @Override public void initViews(View root, Bundle savedInstanceState) {
    root.findViewById(R.id.iv_close).setOnClickListener(this);
    tv_title = root.findViewById(R.id.tv_title);
    TextView tv_des = root.findViewById(R.id.text_des);
    TextView tv_gain = root.findViewById(R.id.tv_gain_gold);
    // For a cash result of 0 or less nothing is set, so the layout's own title and text show and
    // layout_withdraw gets no listener, meaning its taps never reach onClick.
    if (cashResult > 0) {
      View layout_withdraw = root.findViewById(R.id.layout_withdraw);
      layout_withdraw.setOnClickListener(this);
      tv_title.setText(UIUtil.getString(getActivity(),
          R.string.play_kgold_finish_title_push_success));
      tv_gain.setText(NumberUtil.format(cashResult));
      ConfigModelImpl configModel = new ConfigModelImpl();
      List<WithdrawInfo> list = configModel.getWithdrawList();
      // The search takes the first level whose price exceeds nowCash. With prices 10, 50, 100 and
      // nowCash 30 it picks 50, and the text shows 30, the 20 still needed, and 50.
      if (!ListUtils.isEmpty(list)) {
        // first withdraw level the current cash has not reached yet
        WithdrawInfo withdrawInfo = null;
        for (int i = 0; i < list.size(); i++) {
          WithdrawInfo info = list.get(i);
          if (nowCash < info.getPrice()) {
            withdrawInfo = info;
            break;
          }
        }
        if (withdrawInfo != null) {
          tv_des.setText(
              UIUtil.formatString(getActivity(), R.string.play_kgold_finish_title_push_success_des_in,
                  NumberUtil.format(nowCash),
                  NumberUtil.format(withdrawInfo.getPrice() - nowCash),
                  NumberUtil.format(withdrawInfo.getPrice())));
        } else {
          // Reached when nowCash is at or above every price, for example 120 against 10, 50, 100;
          // the text then shows the current cash and the last entry's price.
          tv_des.setText(
              UIUtil.formatString(getActivity(), R.string.play_kgold_finish_title_push_success_des_max,
                  NumberUtil.format(nowCash),
                  NumberUtil.format(list.get(list.size() - 1).getPrice())));
        }
      } else {
        // With no withdraw list configured, only the current cash is shown.
        tv_des.setText(
            UIUtil.formatString(getActivity(), R.string.play_kgold_finish_title_push_success_des,
                NumberUtil.format(nowCash)));
      }
    }
  }

  @Override public int getLayoutId() {
    return R.layout.play_dialog_game_finish_kgold;
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.iv_close) {
      dismiss();
    } else if (v.getId() == R.id.layout_withdraw) {
      // The withdraw screen starts at once, while the dismiss and the quit event wait 200 ms on
      // tv_title, which initViews must already have set for this click to arrive.
      IntentUtil.startWithDrawCashActivity(getActivity());
      tv_title.postDelayed(new Runnable() {
        @Override public void run() {
          dismiss();
          EventProxy.post(new GameMessageEvent("room_message_quit"));
        }
      }, 200);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventProxy.post(new HuopinMessageEvent("activity_huopin_show_new_dialog"));
  }
}
