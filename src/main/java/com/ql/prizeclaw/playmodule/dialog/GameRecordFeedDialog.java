/*
 * Shows the feedback text and update time of a GameRecordInfo passed in as a Parcelable argument.
 * initViews reads the record straight from the arguments and formats the appeal update time as
 * yyyy-MM-dd HH:mm:ss. It then starts a slide-in animation on the root view. The close and back
 * buttons both dismiss.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.mvp.model.entiy.GameRecordInfo;
import com.ql.prizeclaw.playmodule.R;

public class GameRecordFeedDialog extends BaseDialog implements View.OnClickListener {

  public static GameRecordFeedDialog newInstance(GameRecordInfo info) {
    GameRecordFeedDialog fragment = new GameRecordFeedDialog();
    Bundle args = new Bundle();
    args.putParcelable("extral_dialog_message_info", info);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public IBasePresenter createPresenter() {
    return null;
  }

  @Override public void initViews(View root, Bundle savedInstanceState) {
    root.findViewById(R.id.iv_close).setOnClickListener(this);
    root.findViewById(R.id.btn_back).setOnClickListener(this);
    TextView tv_time = root.findViewById(R.id.tv_time);
    TextView tv_content = root.findViewById(R.id.tv_content);
    // If the arguments or the record are missing, the time and content views keep their layout
    // text and the animation still runs.
    if (getArguments() != null) {
      // The key must match the one written in newInstance exactly, or the record is read as null.
      GameRecordInfo info = getArguments().getParcelable("extral_dialog_message_info");
      if (info != null) {
        String time =
            DateTimeUtils.formatTimestampString(String.valueOf(info.getAppeal_update_time()),
                "yyyy-MM-dd HH:mm:ss");
        tv_content.setText(String.valueOf(info.getFeedback()));
        tv_time.setText(String.valueOf(time));
      }
    }
    startSlideInAnimation(root);
  }

  @Override public int getLayoutId() {
    return R.layout.play_dialog_feed_detail;
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.iv_close || v.getId() == R.id.btn_back) {
      dismiss();
    }
  }
}
