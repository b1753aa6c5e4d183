/*
 * Error dialog that cannot be closed by the back key or an outside tap. Its only control, the
 * main_request_data view, sends a MainMessageEvent with code 2514 through EventBus.a().d so that a
 * receiver can act on it.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.event.MainMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class MainLoadDataErrorDialog extends BaseDialog implements View.OnClickListener {

    public static MainLoadDataErrorDialog newInstance() {
        return new MainLoadDataErrorDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        // With cancelable off, the dialog has no built-in way to close, and the click handler
        // below never calls dismiss. The dialog therefore stays up until code outside it dismisses
        // it.
        setCancelable(false);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_dialog_load_data_error, container, false);

        View requestData = rootView.findViewById(R.id.main_request_data);
        requestData.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.main_request_data:
                MainMessageEvent message = new MainMessageEvent();
                message.setCode(2514);
                EventBus.a().d(message);
                break;
        }

    }
}
