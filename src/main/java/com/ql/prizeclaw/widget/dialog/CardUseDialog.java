/*
 * Shows the given code through R.string.card_use_code with single, all and cancel buttons; single
 * and all call the matching listener method, and every button closes the dialog.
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
 * Asks how a red packet card is used: one card, or every card of the kind held. The choice goes
 * to the listener and the dialog closes.
 */
public class CardUseDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Key under which newInstance stores the code, so createView can still read it after the
     * dialog is recreated.
     */
    private static final String ARG_CODE = "code";

    /**
     * Held only in a field, so after recreation it is null and the buttons only close.
     */
    private CardUseListener listener;

    public interface CardUseListener {
        void onUseSingle();

        void onUseAll();
    }

    public static CardUseDialog newInstance(int code) {
        CardUseDialog dialog = new CardUseDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_CODE, code);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(CardUseListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_card_use, container, false);
        ((TextView) view.findViewById(R.id.card_use_code)).setText(
                getString(R.string.card_use_code, getArguments().getInt(ARG_CODE)));
        view.findViewById(R.id.card_use_single).setOnClickListener(this);
        view.findViewById(R.id.card_use_all).setOnClickListener(this);
        view.findViewById(R.id.card_use_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The listener check comes first in both tests, so a null listener or the cancel button
        // calls nothing.
        if (listener != null && v.getId() == R.id.card_use_single) {
            listener.onUseSingle();
        } else if (listener != null && v.getId() == R.id.card_use_all) {
            listener.onUseAll();
        }
        // Runs for every button, whichever branch was taken.
        dismissAllowingStateLoss();
    }
}
