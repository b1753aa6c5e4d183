/*
 * A frameless dialog fragment: onCreate sets its style, onCreateDialogView inflates the fixed
 * layout and wires the close icon to onClick, and onClick dismisses the dialog.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;

/**
 * 获取现金方式: the cash dialog's tips on how cash is won. A fixed text; the close button
 * dismisses it.
 */
public class WayForAwardDialog extends BaseDialog implements View.OnClickListener {

    public static WayForAwardDialog newInstance() {
        return new WayForAwardDialog();
    }

    @Override
    public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the view is returned for the caller to place.
        View view = inflater.inflate(R.layout.act_dialog_way_for_award, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment reads its style when it builds the dialog, so this has to be set here in
        // onCreate, before that happens.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
    }
}
