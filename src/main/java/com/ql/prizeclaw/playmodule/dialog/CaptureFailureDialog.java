/*
 * Non-cancelable result dialog for a failed catch, showing failure texts over a failure GIF plus a
 * countdown line. The left button posts a PlayerMessageEvent with code 2600 on EventBus and the
 * right one code 2601, each then dismissing. Destruction always posts code 2602, so a button press
 * yields its own code followed by 2602. The owner drives the countdown text through
 * updateCountDown and clearCountDown while the dialog is shown.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.PlayerMessageEvent;
import com.ql.prizeclaw.mvp.model.entiy.GameWWDollInfo;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CaptureFailureDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Set in initView and null before it, which both countdown methods check.
     */
    private TextView countDownText;
    /**
     * Held so onDestroy can rewind and recycle the GIF this dialog created.
     */
    private GifDrawable gifDrawable = null;

    public static CaptureFailureDialog newInstance(int recordId, GameWWDollInfo gameInfo) {
        // Values go into the arguments bundle, which survives the fragment being recreated.
        CaptureFailureDialog fg = new CaptureFailureDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_game_record_id", recordId);
        bundle.putParcelable("extral_game_wwj_ww_info", gameInfo);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_catch_capture_failure;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        countDownText = view.findViewById(R.id.tv_count_down);
        view.findViewById(R.id.tv_left).setOnClickListener(this);
        view.findViewById(R.id.tv_right).setOnClickListener(this);
        TextView des1 = view.findViewById(R.id.text_des1);
        TextView des2 = view.findViewById(R.id.text_des2);
        ImageView bgImage = view.findViewById(R.id.bg_dialog);
        GifImageView gifImageView = view.findViewById(R.id.gif_view);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
        // The failure layout drops the background's bottom margin.
        lp.bottomMargin = 0;
        bgImage.setLayoutParams(lp);
        des1.setText(getString(R.string.play_c_finish_fail_des1));
        des2.setText(getString(R.string.play_c_finish_fail_des2));
        bgImage.setBackgroundResource(R.drawable.play_push_bg_result_fail_circle);
        gifImageView.setImageResource(R.drawable.play_push_bg_result_fail);
        // A separate GifDrawable is kept so it can be positioned and later recycled; if building
        // it throws, the image set by setImageResource stays shown.
        try {
            gifDrawable = new GifDrawable(getResources(), R.drawable.play_push_bg_result_fail);
            // Starts playback 500 ms into the GIF.
            gifDrawable.seekTo(500);
            gifImageView.setImageDrawable(gifDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                PlayerMessageEvent event = new PlayerMessageEvent();
                event.setCode(2600);
                EventBus.getDefault().post(event);
                // dismiss removes the fragment, which then also runs onDestroy and posts 2602.
                dismiss();
                break;
            case R.id.tv_right:
                PlayerMessageEvent event1 = new PlayerMessageEvent();
                event1.setCode(2601);
                EventBus.getDefault().post(event1);
                dismiss();
                break;
        }
    }

    public void updateCountDown(long sec) {
        if (countDownText != null) {
            // The value is divided by 1000 with integer division before formatting, so 9500 shows
            // as 9 and 999 as 0.
            countDownText.setText(getString(R.string.play_c_dialog_capture_failure_count_down, sec / 1000));
        }
    }

    public void clearCountDown() {
        if (countDownText != null) {
            countDownText.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Style is set ahead of the base onCreate; setCancelable(false) stops back presses and
        // outside taps from closing the dialog.
        setDialogStyle(STYLE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public void onDestroy() {
        PlayerMessageEvent event = new PlayerMessageEvent();
        // Posted on every destruction, before the base teardown, whichever way the dialog was
        // closed.
        event.setCode(2602);
        EventBus.getDefault().post(event);
        super.onDestroy();
        try {
            if (gifDrawable != null && !gifDrawable.isRecycled()) {
                // Rewinds, then frees the decoded frames; the null and isRecycled guards make a
                // repeated pass do nothing.
                gifDrawable.seekTo(0);
                gifDrawable.recycle();
                gifDrawable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
