/*
 * Shows a fixed-layout dialog with a close button and an acknowledge button, both of which dismiss
 * it. Its destroy posts the HuopinMessageEvent used by the other finish dialogs.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.view.View;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.HuopinMessageEvent;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.playmodule.R;

public class GameHwFinishDialog extends BaseDialog implements View.OnClickListener {

  public static GameHwFinishDialog newInstance(int type) {
    GameHwFinishDialog fragment = new GameHwFinishDialog();
    Bundle args = new Bundle();
    args.putInt("extra_game_type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public IBasePresenter createPresenter() {
    return null;
  }

  /**
   * No arguments are read here; the type stored by newInstance is left in the bundle.
   */
  @Override public void onPreInit() {
    super.onPreInit();
  }

  @Override public void initViews(View root, Bundle savedInstanceState) {
    root.findViewById(R.id.iv_close).setOnClickListener(this);
    root.findViewById(R.id.btn_ack).setOnClickListener(this);
  }

  @Override public int getLayoutId() {
    return R.layout.play_dialog_game_hw_finish;
  }

  /**
   * There is no id check, so any view registered with this listener, here iv_close and btn_ack,
   * dismisses the dialog.
   */
  @Override public void onClick(View v) {
    dismiss();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventProxy.post(new HuopinMessageEvent("activity_huopin_show_new_dialog"));
  }
}
