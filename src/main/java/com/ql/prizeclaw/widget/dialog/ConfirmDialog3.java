/*
 * Shows a title and a text from its arguments with OK and cancel; OK calls an optional listener,
 * and ConfirmDialog2 depends on the same layout and view ids.
 */
package com.ql.prizeclaw.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseDialog;

/**
 * Asks to confirm with a title and a text: confirm goes to the listener, both buttons close.
 */
public class ConfirmDialog3 extends BaseDialog implements View.OnClickListener {

    private static final String ARG_TITLE = "title";
    private static final String ARG_TEXT = "text";

    /**
     * Held only in a field, so after recreation OK just closes the dialog.
     */
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm(View v);
    }

    public static ConfirmDialog3 newInstance(String title, String text) {
        ConfirmDialog3 dialog = new ConfirmDialog3();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm3, container, false);
        ((TextView) view.findViewById(R.id.confirm3_title)).setText(getArguments().getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.confirm3_text)).setText(getArguments().getString(ARG_TEXT));
        view.findViewById(R.id.confirm3_ok).setOnClickListener(this);
        view.findViewById(R.id.confirm3_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so both buttons close the dialog whether or not a listener is
        // set.
        dismissAllowingStateLoss();
        // Only OK reaches the listener; cancel just closes.
        if (v.getId() == R.id.confirm3_ok && onConfirmListener != null) {
            onConfirmListener.onConfirm(v);
        }
    }
}
