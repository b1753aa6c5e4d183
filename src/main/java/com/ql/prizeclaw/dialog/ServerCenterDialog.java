/*
 * Support dialog with two entries. The question row opens CommenQuestionDialog with argument 1.
 * The online row checks through the Umeng share API whether QQ is installed, then opens a chat
 * link if it is and shows a toast otherwise. The dialog is cancelable and drawn without a frame on
 * a transparent theme.
 */
package com.ql.prizeclaw.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 客服中心
 */
public class ServerCenterDialog extends BaseDialog implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        setCancelable(true);
    }

    public static ServerCenterDialog newInstance() {
        return new ServerCenterDialog();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_dialog_server_center, container, false);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.rl_commen_question).setOnClickListener(this);
        rootView.findViewById(R.id.rl_online_server).setOnClickListener(this);
        TextView questionView = rootView.findViewById(R.id.tv_commen_question);
        TextView serverView = rootView.findViewById(R.id.tv_online_server);
        // Both labels take BaseApplication's shared text typeface.
        serverView.setTypeface(BaseApplication.getTextTypeFace());
        questionView.setTypeface(BaseApplication.getTextTypeFace());


        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_commen_question:
                // This dialog stays open; the question dialog is shown through the same fragment
                // manager.
                CommenQuestionDialog.newInstance(1).showDialog(getFragmentManager());
                break;
            case R.id.rl_online_server:
                // Opens a QQ chat with customer service when QQ is installed
                boolean isInstall = BaseApplication.getInstance().getUMShareApi().isInstall(getActivity(), SHARE_MEDIA.QQ);
                if (isInstall) {
                    // ACTION_VIEW with this URI depends on an installed app handling the scheme,
                    // and the install check above is the only step before startActivity.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                    startActivity(intent);
                } else {
                    ToastUtils.showLongToast(getActivity(), getString(R.string.app_qq_uninstall_remind_text));
                }
                break;

        }
    }
}
