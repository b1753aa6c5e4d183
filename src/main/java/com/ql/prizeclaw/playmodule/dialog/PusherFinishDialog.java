/*
 * Shows the end-of-round result of the pusher game as a frameless, transparent dialog, built from
 * one int passed in through the fragment arguments. createWithResult stores that int. createView
 * reads it back and picks the win or loss background, texts and animated GIF. onClick turns the
 * close, share and return-home taps into a dismissal or a PlayerMessageEvent posted on the default
 * EventBus. The GifDrawable made in createView is kept in a field so onDestroy can release it.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.event.PlayerMessageEvent;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PusherFinishDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Bundle key written by createWithResult and read by createView; both must use the same key.
     */
    private static final String RESULT_KEY = "game_result";

    /**
     * Holds the animation built in createView so onDestroy can recycle it; stays null if decoding
     * the GIF threw.
     */
    private GifDrawable gifDrawable = null;

    /**
     * The result travels in the fragment arguments rather than a field, so it is kept if the
     * system recreates the fragment. A positive value selects the win layout and is shown in the
     * text; zero or a negative value selects the loss layout.
     */
    public static PusherFinishDialog createWithResult(int result) {
        PusherFinishDialog tipsDialog = new PusherFinishDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_KEY, result);
        tipsDialog.setArguments(bundle);
        return tipsDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int result = getArguments().getInt(RESULT_KEY);
        View view = inflater.inflate(R.layout.play_dialog_gpush_finish, container, false);
        // The outer catch logs any failure while wiring the views and still returns the inflated
        // view, possibly only partly filled in.
        try {
            view.findViewById(R.id.iv_close).setOnClickListener(this);
            view.findViewById(R.id.tv_retun_home).setOnClickListener(this);
            view.findViewById(R.id.tv_share).setOnClickListener(this);

            TextView des1 = view.findViewById(R.id.text_des1);
            TextView des2 = view.findViewById(R.id.text_des2);
            ImageView bgImage = view.findViewById(R.id.bg_dialog);
            GifImageView resultImage = view.findViewById(R.id.gif_view);
            // Example: result 30 puts "30" in front of the fixed suffix in des2 and shows the
            // success background and GIF; result 0 takes the else branch.
            if (result > 0) {
                des1.setText("小手一抖");
                des2.setText(result + " 喵币轻松到手");

                bgImage.setBackgroundResource(R.drawable.play_push_bg_result);
                // The static resource is set first, so an image is still shown if decoding it as a
                // GifDrawable below throws.
                resultImage.setImageResource(R.drawable.play_push_bg_result_success);
                try {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.play_push_bg_result_success);
                    // GifDrawable.seekTo takes milliseconds, so playback starts 500 ms into the
                    // animation instead of at its first frame.
                    gifDrawable.seekTo(500);
                    resultImage.setImageDrawable(gifDrawable);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            } else {
                // The cast needs the image's parent to be a RelativeLayout; otherwise it throws,
                // the outer catch logs it and the rest of this branch is skipped.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
                lp.bottomMargin = 0;
                bgImage.setLayoutParams(lp);

                des1.setText("敲可惜的 ");
                des2.setText(" 喵币离出口只有1mm");
                bgImage.setBackgroundResource(R.drawable.play_push_bg_result_fail_circle);
                resultImage.setImageResource(R.drawable.play_push_bg_result_fail);
                // Share is hidden on a loss, so the share event can only be posted after a win.
                view.findViewById(R.id.tv_share).setVisibility(View.GONE);
                try {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.play_push_bg_result_fail);
                    gifDrawable.seekTo(500);
                    resultImage.setImageDrawable(gifDrawable);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        // Close only dismisses. Share posts code 2506 and leaves the dialog open. Return-home
        // posts code 2512 and then dismisses. Whatever subscribes to these events decides what
        // follows.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_share:
                PlayerMessageEvent messageEvent = new PlayerMessageEvent();
                messageEvent.setCode(2506);
                EventBus.getDefault().post(messageEvent);
                break;
            case R.id.tv_retun_home:
                PlayerMessageEvent messageEvent1 = new PlayerMessageEvent();
                messageEvent1.setCode(2512);
                EventBus.getDefault().post(messageEvent1);
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The guard skips a null or already recycled drawable, so a repeated call does
            // nothing. The field is cleared so the recycled drawable is not used again.
            if (gifDrawable != null && !gifDrawable.isRecycled()) {
                gifDrawable.seekTo(0);
                gifDrawable.recycle();
                gifDrawable = null;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
