/*
 * Formats the amount given to newInstance with AmountFormatter, fills R.string.cash_reward_sum
 * with it and shows it until OK is pressed.
 */
package com.ql.prizeclaw.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseDialog;
import com.ql.prizeclaw.util.AmountFormatter;

/**
 * Shows the cash of an opened red packet; the button closes it.
 */
public class CashRewardDialog extends BaseDialog {

    private static final String ARG_CASH = "cash";

    public static CashRewardDialog newInstance(double cash) {
        CashRewardDialog dialog = new CashRewardDialog();
        Bundle args = new Bundle();
        // Stored as a double in the arguments so the amount survives recreation of the dialog.
        args.putDouble(ARG_CASH, cash);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cash_reward, container, false);
        ((TextView) view.findViewById(R.id.cash_reward_sum)).setText(
                getString(R.string.cash_reward_sum, AmountFormatter.format(getArguments().getDouble(ARG_CASH))));
        // OK only closes the dialog; no result goes back to the host.
        view.findViewById(R.id.cash_reward_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
