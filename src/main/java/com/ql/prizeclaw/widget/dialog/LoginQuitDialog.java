/*
 * Shows a two-button confirm dialog built from the shared dialog_confirm3 layout, with its title
 * and text set to the logout wording; one click listener serves both buttons and tells them apart
 * by view id.
 */
package com.ql.prizeclaw.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseDialog;
import com.ql.prizeclaw.event.NormalMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks to confirm the logout: confirm posts event 300001, on which the settings screen logs
 * out; both buttons close.
 */
public class LoginQuitDialog extends BaseDialog implements View.OnClickListener {

    public static LoginQuitDialog newInstance() {
        return new LoginQuitDialog();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm3, container, false);
        ((TextView) view.findViewById(R.id.confirm3_title)).setText(R.string.catch_setting_login_quit);
        ((TextView) view.findViewById(R.id.confirm3_text)).setText(R.string.g13b_login_quit_text);
        view.findViewById(R.id.confirm3_ok).setOnClickListener(this);
        view.findViewById(R.id.confirm3_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The dismiss comes first, so either button closes the dialog; allowing state loss keeps
        // it from throwing when the tap lands after the host has saved its state.
        dismissAllowingStateLoss();
        if (v.getId() == R.id.confirm3_ok) {
            // The event goes through the default EventBus, so only subscribers registered at this
            // moment receive it.
            EventBus.getDefault().post(new NormalMessageEvent(300001));
        }
    }
}
