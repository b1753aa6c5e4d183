/*
 * Non-cancelable end-of-game dialog for the push and pinball games, built from two int arguments.
 * A result above zero shows a success text containing that number and a success GIF; zero or less
 * shows the failure layout, whose text also depends on the game type. The right button's label is
 * chosen by game type, and tapping it posts a PlayerMessageEvent with code 2506 without closing
 * the dialog, while the left button dismisses. Unlike the capture dialogs, destruction posts no
 * event and only recycles the GIF.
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

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GameFinishDialog extends BaseDialog implements View.OnClickListener {
    private GifDrawable gifDrawable = null;
    /**
     * Number shown in the success text; 0 or less selects the failure branch.
     */
    private int gameResult;
    /**
     * TYPE_PUSH picks the push strings; any other value, not just TYPE_PINBALL, picks the pinball
     * ones.
     */
    private int gameType;
    public static final int TYPE_PUSH = 0;
    public static final int TYPE_PINBALL = 1;

    public static GameFinishDialog newInstance(int gameResult, int type) {
        GameFinishDialog fg = new GameFinishDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_game_result", gameResult);
        bundle.putInt("extra_game_type", type);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        // getInt returns 0 for a missing key, so absent arguments mean a failed push game.
        gameResult = getArguments().getInt("extra_game_result");
        gameType = getArguments().getInt("extra_game_type");

    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_game_finish;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Any exception here aborts the rest of the setup, leaving what was already applied.
        try {
            view.findViewById(R.id.tv_left).setOnClickListener(this);
            view.findViewById(R.id.tv_right).setOnClickListener(this);
            TextView des1 = view.findViewById(R.id.text_des1);
            TextView des2 = view.findViewById(R.id.text_des2);
            TextView tv_right = view.findViewById(R.id.tv_right);
            ImageView bgImage = view.findViewById(R.id.bg_dialog);
            GifImageView gifImageView = view.findViewById(R.id.gif_view);
            if (gameType == TYPE_PUSH) {
                tv_right.setText(getString(R.string.app_dialog_game_resut_share_push));
            } else {
                tv_right.setText(getString(R.string.app_dialog_game_resut_share_pinball));
            }
            // E.g. gameResult 30 formats 30 into play_finish_des4, while gameResult 0 or -1 takes
            // the else branch.
            if (gameResult > 0) {
                des1.setText(getString(R.string.play_finish_des1));
                des2.setText(getString(R.string.play_finish_des4, gameResult));
                bgImage.setBackgroundResource(R.drawable.play_push_bg_result);
                gifImageView.setImageResource(R.drawable.play_push_bg_result_success);
                try {
                    // Own GifDrawable kept for seeking to 500 ms and for recycling; if creating it
                    // throws, the resource image set above remains.
                    gifDrawable = new GifDrawable(getResources(), R.drawable.play_push_bg_result_success);
                    gifDrawable.seekTo(500);
                    gifImageView.setImageDrawable(gifDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
                // The failure layout drops the background's bottom margin, as in the capture
                // failure dialog.
                lp.bottomMargin = 0;
                bgImage.setLayoutParams(lp);
                des1.setText(getString(R.string.play_finish_des2));
                // The failure text differs by game type; the success text does not.
                if (gameType == TYPE_PUSH) {
                    des2.setText(getString(R.string.play_finish_des3));
                } else {
                    des2.setText(getString(R.string.play_finish_des5));
                }
                bgImage.setBackgroundResource(R.drawable.play_push_bg_result_fail_circle);
                gifImageView.setImageResource(R.drawable.play_push_bg_result_fail);
                try {
                    gifDrawable = new GifDrawable(getResources(), R.drawable.play_push_bg_result_fail);
                    gifDrawable.seekTo(500);
                    gifImageView.setImageDrawable(gifDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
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
                PlayerMessageEvent event = new PlayerMessageEvent();
                // The dialog is not dismissed here, so it stays open after the event is posted.
                event.setCode(2506);
                EventBus.getDefault().post(event);
                break;
        }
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
        super.onDestroy();
        try {
            if (gifDrawable != null && !gifDrawable.isRecycled()) {
                // Rewinds, then frees the decoded frames; the guards make a repeated destroy do
                // nothing.
                gifDrawable.seekTo(0);
                gifDrawable.recycle();
                gifDrawable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
