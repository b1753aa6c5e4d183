package com.ql.prizeclaw.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseDialog;

/**
 * The old line's waiting dialog: the spinner with a text under it (the layout's default text
 * when none is given). Back closes it, as the other loading dialogs; a screen may dismiss it itself.
 */
public class LoadingDialog extends BaseDialog {

    private static final String EXTRA_TEXT = "text";

    public static LoadingDialog newInstance() {
        return newInstance(null);
    }

    public static LoadingDialog newInstance(String text) {
        return withText(new LoadingDialog(), text);
    }

    /** Gives the dialog its text (null: the layout's default) and returns it. */
    protected static <D extends LoadingDialog> D withText(D dialog, String text) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TEXT, text);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comm_dialog_progress, container, false);
        String text = getArguments() == null ? null : getArguments().getString(EXTRA_TEXT);
        if (text != null) {
            ((TextView) view.findViewById(R.id.item_progress_content)).setText(text);
        }
        return view;
    }
}
