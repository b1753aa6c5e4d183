/*
 * Non-cancelable result dialog for a successful catch, showing a success text, the won doll's name
 * from the GameWWDollInfo argument and a success GIF. The left button only dismisses; the right
 * one opens BagActivity with 2 and then dismisses. Like the failure dialog, destruction posts a
 * PlayerMessageEvent with code 2602 on EventBus and recycles the GIF it created.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activitymodule.activity.BagActivity;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.PlayerMessageEvent;
import com.ql.prizeclaw.mvp.model.entiy.GameWWDollInfo;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CaptureSuccessDialog extends BaseDialog implements View.OnClickListener {

    private GifDrawable gifDrawable = null;
    /**
     * Read in readArguments; may be null, which initView handles by showing an empty name.
     */
    private GameWWDollInfo gameInfo;

    /**
     * Uses the same argument keys as the failure dialog, so both are built the same way.
     */
    public static CaptureSuccessDialog newInstance(int recordId, GameWWDollInfo gameInfo) {
        CaptureSuccessDialog fg = new CaptureSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_game_record_id", recordId);
        bundle.putParcelable("extral_game_wwj_ww_info", gameInfo);
        fg.setArguments(bundle);
        return fg;
    }


    @Override
    public void readArguments() {
        super.readArguments();
        // The key must match the one written by newInstance, spelling included.
        gameInfo = getArguments().getParcelable("extral_game_wwj_ww_info");
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_catch_capture_success;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.tv_left).setOnClickListener(this);
        view.findViewById(R.id.tv_right).setOnClickListener(this);
        TextView des1 = view.findViewById(R.id.text_des1);
        TextView des2 = view.findViewById(R.id.text_des2);
        ImageView bgImage = view.findViewById(R.id.bg_dialog);
        GifImageView gifImageView = view.findViewById(R.id.gif_view);
        des1.setText(getString(R.string.play_c_finish_des1));
        // Falls back to "" when no game info was passed.
        des2.setText(String.valueOf(gameInfo == null ? "" : gameInfo.getName()));
        bgImage.setBackgroundResource(R.drawable.play_push_bg_result);
        gifImageView.setImageResource(R.drawable.play_push_bg_result_success);
        // Own GifDrawable kept for seeking and recycling; if creating it throws, the resource
        // image set just above remains.
        try {
            gifDrawable = new GifDrawable(getResources(), R.drawable.play_push_bg_result_success);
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
                dismiss();
                break;
            case R.id.tv_right:
                // Opens the bag screen before closing; dismiss then leads to onDestroy and its
                // 2602 event.
                BagActivity.start(getActivity(),2);
                dismiss();
                break;
        }
    }

    private void startRotateAnimation(ImageView view) {
        Animation animation = AnimationUtils.loadAnimation(
                getActivity(), R.anim.image_rotate_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        view.startAnimation(animation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Style is set ahead of the base onCreate; setCancelable(false) keeps back presses and
        // outside taps from closing it.
        setDialogStyle(STYLE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public void onDestroy() {
        PlayerMessageEvent event = new PlayerMessageEvent();
        event.setCode(2602);
        // Posted on every destruction, whichever button closed the dialog.
        EventBus.getDefault().post(event);
        super.onDestroy();
        try {
            if (gifDrawable != null && !gifDrawable.isRecycled()) {
                // Rewinds, then frees the decoded frames; the guards make a repeated destroy a
                // no-op.
                gifDrawable.seekTo(0);
                gifDrawable.recycle();
                gifDrawable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
