/*
 * Shows a result dialog with one number from its arguments and a close button. newInstance stores
 * score, result and type. onPreInit reads the result and the type, and initViews writes the result
 * into tv_gain_gold. Destroying it posts the same HuopinMessageEvent as the other finish dialogs.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.HuopinMessageEvent;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.playmodule.R;

public class GameFinishHwDialog extends BaseDialog implements View.OnClickListener {

  public static GameFinishHwDialog newInstance(int score, int result,int type) {
    GameFinishHwDialog fragment = new GameFinishHwDialog();
    Bundle args = new Bundle();
    args.putInt("extra_user_info_now_score", score);
    args.putInt("extra_game_result", result);
    args.putInt("extra_game_type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public IBasePresenter createPresenter() {
    return null;
  }

  @Override public void onPreInit() {
    super.onPreInit();
    // If arguments are missing, gameResult stays 0 and the dialog shows "0".
    if (getArguments() != null) {
      gameResult = getArguments().getInt("extra_game_result");
      gameType = getArguments().getInt("extra_game_type");
    }
  }

  private int gameResult, gameType;
  @Override public void initViews(View root, Bundle savedInstanceState) {
    root.findViewById(R.id.iv_close).setOnClickListener(this);
    TextView tv_score = root.findViewById(R.id.tv_gain_gold);
    // The result is shown as a plain integer string, with no grouping or sign; for example 35
    // becomes "35".
    tv_score.setText(String.valueOf(gameResult));
  }

  @Override public int getLayoutId() {
    return R.layout.play_dialog_game_finish_hw;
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
}
