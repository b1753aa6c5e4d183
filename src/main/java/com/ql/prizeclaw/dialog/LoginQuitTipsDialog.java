/*
 * Confirmation dialog with two buttons. Cancel just closes it. Enter builds a NormalMessageEvent
 * carrying code 300001, hands it to EventBus.a().d so that subscribers can react, and then closes.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.event.NormalMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginQuitTipsDialog extends BaseDialog implements View.OnClickListener {

    public static LoginQuitTipsDialog newInstance() {
        return new LoginQuitTipsDialog();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_dialog_login_quit, container, false);

        rootView.findViewById(R.id.cancel).setOnClickListener(this);
        rootView.findViewById(R.id.enter).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            // The event is handed off before dismiss(). This dialog does nothing further with the
            // choice, so any follow-up depends on whoever receives code 300001.
            case R.id.enter:
                NormalMessageEvent event = new NormalMessageEvent();
                event.setCode(300001);
                EventBus.a().d(event);
                dismiss();
                break;
            default:
                break;
        }
    }
}
