/*
 * Shows a tip dialog with a content text and three buttons: close, left and right. Every button
 * goes to the OnConfirmListener when one is set, and the listener gets the clicked view to tell
 * them apart; without a listener, every button just dismisses. The dialog can't be cancelled by
 * back or an outside touch, so one of these buttons is the only way to close it. newInstance also
 * stores a title that the view code never reads.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.utils.ClickUtil;

public class PusheCommenTipsDialog extends BaseDialog implements View.OnClickListener {

    private OnConfirmListener listener;

    private static final String KEY_CONTENT = "content";
    private static final String KEY_TITLE = "title";
    private static final String KEY_SHOW_CLOSE = "showClose";

    /**
     * Stores all three values in the arguments so they survive recreation.
     */
    public static PusheCommenTipsDialog newInstance(@NonNull String title,
                                                    @NonNull String content,
                                                    @NonNull boolean showClose) {
        PusheCommenTipsDialog dialog = new PusheCommenTipsDialog();
        Bundle extra = new Bundle();
        extra.putString(KEY_TITLE, title);
        extra.putString(KEY_CONTENT, content);
        extra.putBoolean(KEY_SHOW_CLOSE, showClose);
        dialog.setArguments(extra);
        return dialog;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String content = "";
        // These defaults apply when there are no arguments: empty content and a visible close
        // button.
        boolean showClose = true;
        if (getArguments() != null) {
            content = getArguments().getString(KEY_CONTENT);
            showClose = getArguments().getBoolean(KEY_SHOW_CLOSE, true);
        }
        final View contentView = inflater.inflate(R.layout.play_dialog_commen_tips, container, false);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        // A showClose of false removes the close button from the layout entirely.
        contentView.findViewById(R.id.iv_close).setVisibility(showClose ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.tv_left).setOnClickListener(this);
        contentView.findViewById(R.id.tv_right).setOnClickListener(this);


        ((TextView) contentView.findViewById(R.id.tv_des1)).setText(String.valueOf(content));

        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that ClickUtil counts as too fast, so one burst of taps triggers one
        // callback.
        if (ClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.iv_close:
                if(listener != null) listener.onConfirm(v);
                else dismiss();
                break;
            case R.id.tv_left:
                if(listener != null) listener.onConfirm(v);
                else dismiss();
                break;
            case R.id.tv_right:
                if (listener != null) listener.onConfirm(v);
                else dismiss();
                break;
        }
    }

    /**
     * The listener is not stored in the arguments, so it must be set again on any instance the
     * framework recreates.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, R.style.ALL_Transparent_Theme);
        // Back presses and outside touches won't close the dialog.
        setCancelable(false);
    }

    /**
     * 确认监听器
     */
    public interface OnConfirmListener {
        /**
         * 点击任一按钮时回调
         */
        void onConfirm(View view);
    }

}
