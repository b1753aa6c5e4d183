/*
 * Shows a failure result dialog whose description, title, background and layout are chosen from a
 * game type and a room type passed in as fragment arguments. A factory puts the two ints in the
 * arguments bundle, onPreInit copies them into fields, and initViews and getLayoutId branch on
 * those fields, so the fields must be read before either runs. Tapping iv_close only dismisses the
 * dialog. Each time the fragment is destroyed it posts a HuopinMessageEvent tagged
 * activity_huopin_show_new_dialog.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.HuopinMessageEvent;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.playmodule.R;

public class GameFinishFailureDialog extends BaseDialog implements View.OnClickListener {

  private int gameType, gameRoomType;

  public static GameFinishFailureDialog newInstance(int type, int gameRoomType) {
    GameFinishFailureDialog fragment = new GameFinishFailureDialog();
    Bundle args = new Bundle();
    args.putInt("extra_game_type", type);
    args.putInt("extra_game_room_type", gameRoomType);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Leaves the room type out of the bundle, so onPreInit reads it as 0 and initViews takes the
   * non-2 description in the fallback branch.
   */
  public static GameFinishFailureDialog newInstanceWithType(int type) {
    GameFinishFailureDialog fragment = new GameFinishFailureDialog();
    Bundle args = new Bundle();
    args.putInt("extra_game_type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public IBasePresenter createPresenter() {
    return null;
  }

  @Override public void onPreInit() {
    super.onPreInit();
    // Without arguments both fields stay 0, which selects the fallback branch in initViews and the
    // default layout in getLayoutId.
    if (getArguments() != null) {
      gameType = getArguments().getInt("extra_game_type");
      gameRoomType = getArguments().getInt("extra_game_room_type");
    }
  }

  @Override public void initViews(View root, Bundle savedInstanceState) {
    root.findViewById(R.id.iv_close).setOnClickListener(this);
    TextView tv_title = root.findViewById(R.id.tv_title);
    TextView tv_des = root.findViewById(R.id.text_des);
    TextView tv_gain = root.findViewById(R.id.tv_gain_gold);
    ImageView iv_bg = root.findViewById(R.id.iv_bg);
    // Type 1 and the fallback share the push-failure background and differ only in description;
    // type 4 uses the hwh background. Every branch shows the description and hides and clears the
    // gain text.
    if (gameType == 1) {
      tv_des.setText(UIUtil.getString(getActivity(), R.string.play_finish_desc_wwj_fail));
      tv_title.setText(UIUtil.getString(getActivity(), R.string.play_finish_title_push_fail));
      iv_bg.setImageResource(R.drawable.play_bg_finish_push_failture);
      tv_des.setVisibility(View.VISIBLE);
      tv_gain.setVisibility(View.INVISIBLE);
      tv_gain.setText("");
    } else if (gameType == 4) {
      tv_des.setText(UIUtil.getString(getActivity(), R.string.play_finish_desc_push_fail));
      tv_title.setText(UIUtil.getString(getActivity(), R.string.play_finish_title_push_fail));
      iv_bg.setImageResource(R.drawable.play_bg_finish_hwh_failture);
      tv_des.setVisibility(View.VISIBLE);
      tv_gain.setVisibility(View.INVISIBLE);
      tv_gain.setText("");
    } else {
      // Room type 2 changes only the description; title and background match the other room types.
      if (gameRoomType == 2) {
        tv_des.setText(UIUtil.getString(getActivity(),
            R.string.play_kgold_finish_desc_push_fail));
      } else {
        tv_des.setText(UIUtil.getString(getActivity(), R.string.play_finish_desc_push_fail));
      }
      tv_title.setText(UIUtil.getString(getActivity(), R.string.play_finish_title_push_fail));
      iv_bg.setImageResource(R.drawable.play_bg_finish_push_failture);
      tv_des.setVisibility(View.VISIBLE);
      tv_gain.setVisibility(View.INVISIBLE);
      tv_gain.setText("");
    }
  }

  @Override public int getLayoutId() {
    // The type 4 layout must still contain iv_close, tv_title, text_des, tv_gain_gold and iv_bg,
    // because initViews looks all of them up without null checks.
    if (gameType == 4) {
      return R.layout.play_dialog_game_result_hw;
    } else {
      return R.layout.play_dialog_game_finish;
    }
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.iv_close) {
      dismiss();
    }
  }

  /**
   * Posted on every destroy, whether the dialog closed through iv_close or some other way.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    EventProxy.post(new HuopinMessageEvent("activity_huopin_show_new_dialog"));
  }
}
