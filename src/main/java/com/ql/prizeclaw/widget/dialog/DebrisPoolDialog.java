/*
 * The three buttons map to codes 1, 2 and 3, which go to an optional listener before the dialog
 * closes.
 */
package com.ql.prizeclaw.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseDialog;

/**
 * The first debris pool (rpoid): three closed packets, one to pick (code 1, 2 or 3). The pick goes
 * to the listener and the dialog closes.
 */
public class DebrisPoolDialog extends BaseDialog implements View.OnClickListener {

    private static final String ARG_RPOID = "rpoid";

    /**
     * Not kept in the arguments, so a recreated dialog has no listener, and a pick only closes it.
     */
    private DebrisPoolListener listener;

    public interface DebrisPoolListener {
        void onPoolSelected(int code);
    }

    public static DebrisPoolDialog newInstance(int rpoid) {
        DebrisPoolDialog dialog = new DebrisPoolDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_RPOID, rpoid);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(DebrisPoolListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_debris_pool, container, false);
        view.findViewById(R.id.debris_pool_one).setOnClickListener(this);
        view.findViewById(R.id.debris_pool_two).setOnClickListener(this);
        view.findViewById(R.id.debris_pool_three).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Checked in order: debris_pool_one gives 1, debris_pool_two fails the first test and
        // passes the second to give 2, and any other view, here only debris_pool_three, gives 3.
        int code = v.getId() == R.id.debris_pool_one ? 1 : v.getId() == R.id.debris_pool_two ? 2 : 3;
        if (listener != null) {
            listener.onPoolSelected(code);
        }
        // Closes after every pick, with or without a listener.
        dismissAllowingStateLoss();
    }
}
