/*
 * Reuses ConfirmDialog3's layout and buttons but replaces its title with
 * R.string.immediately_change and its text with the cost formatted into R.string.confirm2_cost.
 */
package com.ql.prizeclaw.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.prizeclaw.R;

/**
 * Asks to confirm an exchange that costs cost_point debris: ConfirmDialog3 with the cost as its
 * text.
 */
public class ConfirmDialog2 extends ConfirmDialog3 {

    private static final String ARG_COST_POINT = "cost_point";

    /**
     * Extends the parent's listener so it can be passed to the inherited setOnConfirmListener.
     */
    public interface OnConfirmListener extends ConfirmDialog3.OnConfirmListener {
    }

    public static ConfirmDialog2 newInstance(int costPoint) {
        ConfirmDialog2 dialog = new ConfirmDialog2();
        Bundle args = new Bundle();
        args.putInt(ARG_COST_POINT, costPoint);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent runs first and finds no title or text arguments here, so both come back null,
        // and the two lines below must fill them in.
        View view = super.createView(inflater, container, savedInstanceState);
        ((TextView) view.findViewById(R.id.confirm3_title)).setText(R.string.immediately_change);
        ((TextView) view.findViewById(R.id.confirm3_text)).setText(getString(R.string.confirm2_cost, getArguments().getInt(ARG_COST_POINT)));
        return view;
    }
}
