/*
 * Frameless, transparent confirmation dialog for leaving the pusher game. Its close button
 * dismisses it, and its two action buttons are routed to an optional OnConfirmListener set by the
 * caller.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;

public class PusherQuitGameTipsDialog extends BaseDialog implements View.OnClickListener {

    private static final String TITLE_KEY = "title";
    private static final String CONTENT_KEY = "content";
    private OnConfirmListener onConfirmListener;

    /**
     * Packs both texts into the fragment arguments so they are kept if the fragment is recreated.
     */
    public static PusherQuitGameTipsDialog createWithTexts(@NonNull String title, @NonNull String content) {
        PusherQuitGameTipsDialog tipsDialog = new PusherQuitGameTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(CONTENT_KEY, content);
        tipsDialog.setArguments(bundle);
        return tipsDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_dialog_quit_pusher_game, container, false);

        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_back_to_home).setOnClickListener(this);
        view.findViewById(R.id.tv_down_game).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Both action buttons share one branch, and the listener can tell them apart by the id of
        // the view it receives. When a listener is set, the dialog does not dismiss itself, so the
        // listener must do that if wanted; without one, either button just closes the dialog.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_down_game:
            case R.id.tv_back_to_home:  //返回首页
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(view);
                } else {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Set after creation; passing null makes both action buttons fall back to a plain dismiss.
     */
    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.onConfirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(View view);
    }

}
