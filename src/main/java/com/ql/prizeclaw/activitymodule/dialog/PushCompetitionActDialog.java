/*
 * Frameless, transparent promotion dialog: its enter button hands off to a web page and its close
 * icon simply dismisses it.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.config.ProtocolConfig;
import com.ql.prizeclaw.webmodule.web.WebViewActivity;

/**
 * Promotion dialog that opens the top activity page in WebViewActivity. Only the close icon or the
 * enter button closes it.
 */
public class PushCompetitionActDialog extends BaseDialog implements View.OnClickListener {

    public static PushCompetitionActDialog newInstance() {
        return new PushCompetitionActDialog();
    }

    @Override
    public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_dialog_push_competition, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_enter_cp).setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_enter_cp:
                // Opens the URL from ProtocolConfig.getTopActivityUrl with a toolbar, then closes
                // this dialog so it is not left behind the page.
                WebViewActivity.startWithToolbar(getActivity(), ProtocolConfig.getTopActivityUrl(), true);
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        // setCancelable(false) blocks the back key and taps outside the window.
        setCancelable(false);
    }
}
