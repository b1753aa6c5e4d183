/*
 * The send button passes the trimmed text to an optional listener and then closes the dialog.
 */
package com.ql.prizeclaw.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseDialog;

/**
 * Types one barrage line for the room; send hands a non-empty text to the listener and closes.
 */
public class BarrageDialog extends BaseDialog {

    /**
     * Kept only in a field and not in the arguments, so a dialog the framework recreates has no
     * listener.
     */
    private OnSendListener onSendListener;

    public interface OnSendListener {
        void onSend(View view, String msg);
    }

    public static BarrageDialog newInstance() {
        return new BarrageDialog();
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_barrage, container, false);
        final EditText input = view.findViewById(R.id.barrage_input);
        view.findViewById(R.id.barrage_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, "  hi " is sent as "hi", and a field of only spaces becomes empty.
                String msg = input.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    // Empty text returns before dismissing, so the dialog stays open and nothing
                    // is sent.
                    return;
                }
                if (onSendListener != null) {
                    onSendListener.onSend(v, msg);
                }
                // The dialog closes even without a listener, which drops the text; allowing state
                // loss avoids an exception if the host has already saved its state.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
