/*
 * A reusable dialog with a title, a message, and cancel and confirm buttons, built from arguments
 * set by one of two factory methods. newInstanceWithFlag can also hide the cancel button. Confirm
 * calls a listener given through setOnConfirmListener, or simply dismisses when none is set.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;

/**
 * 通用提示对话框
 */
public class CommonTipsDialog extends BaseDialog implements View.OnClickListener {

    private static final String TITLE_KEY = "title";
    private static final String CONTENT_KEY = "content";
    private static final String FLAG_KEY = "flag";

    /**
     * Called on confirm with the clicked view. When a listener is set, the dialog does not dismiss
     * itself.
     */
    public interface OnConfirmListener {
        void onConfirm(View v);
    }

    private OnConfirmListener confirmListener;

    public static CommonTipsDialog newInstance(@NonNull String title, @NonNull String content) {
        CommonTipsDialog dialog = new CommonTipsDialog();

        Bundle data = new Bundle();
        data.putString(TITLE_KEY, title);
        data.putString(CONTENT_KEY, content);
        dialog.setArguments(data);

        return dialog;
    }

    public static CommonTipsDialog newInstanceWithFlag(@NonNull String title, @NonNull String content, boolean flag) {
        CommonTipsDialog dialog = new CommonTipsDialog();

        Bundle data = new Bundle();
        data.putString(TITLE_KEY, title);
        data.putString(CONTENT_KEY, content);
        data.putBoolean(FLAG_KEY, flag);
        dialog.setArguments(data);

        return dialog;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String title = getArguments().getString(TITLE_KEY);
        String content = getArguments().getString(CONTENT_KEY);
        // Bundle.getBoolean returns false for a missing key, so dialogs built with newInstance
        // always keep the cancel button.
        boolean flag = getArguments().getBoolean(FLAG_KEY);

        View view = inflater.inflate(R.layout.play_dialog_loveliness, container, false);
        // flag 为 true 时隐藏取消按钮
        if (flag) {
            view.findViewById(R.id.love_cancel).setVisibility(View.GONE);
        }
        TextView titleText = (TextView) view.findViewById(R.id.love_title);
        TextView contentText = (TextView) view.findViewById(R.id.love_content);
        titleText.setText(title);
        contentText.setText(content);
        // The cancel button gets the click listener even when the flag has hidden it.
        view.findViewById(R.id.love_cancel).setOnClickListener(this);
        view.findViewById(R.id.love_confirm).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.love_cancel:
                dismiss();
                break;

            case R.id.love_confirm:
                // With a listener set, closing the dialog is left to the listener; without one,
                // confirm behaves like cancel.
                if (confirmListener != null) {
                    confirmListener.onConfirm(v);
                } else {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Read only when confirm is clicked, so it can be set any time before that. Passing null
     * restores the dismiss-only behaviour.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }
}
