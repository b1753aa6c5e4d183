/*
 * Shows a success result dialog that puts a caller-supplied text in the gain field. newInstance
 * stores the text and a type, and onPreInit reads only the text. initViews sets a fixed success
 * title and background, hides the description and shows the text. It uses the same layout as
 * GameFinishFailureDialog and posts the same HuopinMessageEvent when destroyed.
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

public class GameFinishWWjDialog extends BaseDialog implements View.OnClickListener{

  private String resultText;

  public static GameFinishWWjDialog newInstance(String message, int type) {
    GameFinishWWjDialog fragment = new GameFinishWWjDialog();
    Bundle args = new Bundle();
    args.putString("extra_game_result_text", message);
    args.putInt("extra_game_type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public IBasePresenter createPresenter() {
    return null;
  }

  @Override public void onPreInit() {
    super.onPreInit();
    // Without arguments, resultText stays null.
    if (getArguments() != null) {
      resultText = getArguments().getString("extra_game_result_text");
    }
  }

  @Override public void initViews(View root, Bundle savedInstanceState) {
    root.findViewById(R.id.iv_close).setOnClickListener(this);
    TextView tv_title = root.findViewById(R.id.tv_title);
    TextView tv_des = root.findViewById(R.id.text_des);
    TextView tv_gain = root.findViewById(R.id.tv_gain_gold);
    ImageView iv_bg = root.findViewById(R.id.iv_bg);
      tv_title.setText(UIUtil.getString(getActivity(),R.string.play_finish_title_wwj_success));
      iv_bg.setImageResource(R.drawable.play_bg_finish_wwj_success);
      // INVISIBLE keeps the description's space in the layout while the gain text takes its place
      // visually.
      tv_des.setVisibility(View.INVISIBLE);
      tv_gain.setVisibility(View.VISIBLE);
      // String.valueOf turns a null resultText into the text "null", so a missing message shows
      // that word rather than throwing.
      tv_gain.setText(String.valueOf(resultText));
  }

  @Override public int getLayoutId() {
    return R.layout.play_dialog_game_finish;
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
