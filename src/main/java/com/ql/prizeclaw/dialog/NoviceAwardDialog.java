/*
 * Shows the novice package layout with two buttons, close and invite.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;

public class NoviceAwardDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Takes no arguments; the dialog's content comes entirely from the layout.
     */
    public static NoviceAwardDialog newInstance() {
        return new NoviceAwardDialog();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.play_dialog_novice_package, container, false);

        View close = rootView.findViewById(R.id.close);
        View invite = rootView.findViewById(R.id.invite);
        close.setOnClickListener(this);
        invite.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {

        // Either button only calls dismiss(), and no event or callback leaves this class.
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.invite:
                dismiss();
                break;
        }
    }
}
