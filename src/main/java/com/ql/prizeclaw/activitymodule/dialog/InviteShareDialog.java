/*
 * Shows the user's invite code in a borderless, cancelable dialog and offers copy, bind-code and
 * share actions. When the view is created, a ShareInvitePresenter is built with this dialog as its
 * view and asked to load the code. It answers through showInviteCode, which fills the label and
 * keeps the string for the copy button, or through handleResponse when a request fails. The share
 * button writes two values to the "other" preferences before opening the generic share dialog. The
 * presenter is detached and dropped in onDestroy.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.manager.RequestDisposeUtils;
import com.ql.prizeclaw.commen.utils.DeviceUtils;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.dialog.ShareDialog;
import com.ql.prizeclaw.model.bean.ShareBean;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.mvp.presenter.ShareInvitePresenter;
import com.ql.prizeclaw.mvp.view.IShareInviteView;

/**
 * 分享好友的弹框
 */
public class InviteShareDialog extends BaseDialog implements View.OnClickListener, IShareInviteView {

    private TextView inviteCodeView;
    /**
     * Stays null until showInviteCode runs; the copy branch checks it, so tapping copy before the
     * code arrives does nothing.
     */
    private String inviteCode;

    private ShareInvitePresenter presenter;

    public static InviteShareDialog newInstance() {
        return new InviteShareDialog();
    }

    @Override
    public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.act_dialog_share_invite, container, false);
        v.findViewById(R.id.iv_close).setOnClickListener(this);
        v.findViewById(R.id.tv_copy).setOnClickListener(this);
        v.findViewById(R.id.tv_bind_invite_code).setOnClickListener(this);
        v.findViewById(R.id.tv_invite_share).setOnClickListener(this);
        inviteCodeView = v.findViewById(R.id.tv_invite_code);
        presenter = new ShareInvitePresenter(this);
        // The load starts only after inviteCodeView is bound, because the callback writes into
        // that view.
        presenter.loadInviteCode();
        return v;
    }

    @Override
    public void showInviteCode(String code) {
        this.inviteCode = code;
        // String.valueOf turns a null code into the text "null" instead of throwing.
        inviteCodeView.setText(String.valueOf(code));
    }

    @Override
    public void handleResponse(BaseBean response) {
        RequestDisposeUtils.showRequestError(getActivity(), response);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_copy:
                if (inviteCode != null) {
                    DeviceUtils.copyToClipboard(getActivity(), inviteCode);
                    ToastUtils.showShortToast(getActivity(), getString(R.string.app_tips_copy_success));
                }
                break;
            case R.id.tv_bind_invite_code:
                // Uses the child fragment manager, so the bind dialog is nested under this
                // dialog's fragment.
                InviteBindDialog
                        .newInstance()
                        .showDialog(getChildFragmentManager());
                break;
            case R.id.tv_invite_share:
                // Each editor is committed synchronously, so both keys are stored before the share
                // dialog is created.
                SharedPreferences.Editor editor = PreferencesUtils.getEditor("other");
                editor.putInt("share_subject", 1);
                editor.commit();
                SharedPreferences.Editor editor0 = PreferencesUtils.getEditor("other");
                editor0.putInt("share_content", 0);
                editor0.commit();
                // The bean is built from a freshly obtained Parcel, which goes back to the pool
                // right away; the fields the share dialog reads are then set explicitly.
                Parcel parcel = Parcel.obtain();
                ShareBean shareBean = new ShareBean(parcel);
                parcel.recycle();
                shareBean.setStatus(4);
                shareBean.setSubject(1);
                shareBean.setShareType("2");
                // Shown through this dialog's own fragment manager rather than the child one, so
                // it is a sibling of this dialog.
                ShareDialog.newInstance(shareBean)
                        .showDialog(getFragmentManager());
                break;
        }
    }

    @Override
    public void onShareBeanLoaded(ShareBean shareBean) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog and its view are created.
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        setCancelable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset let onDestroy run more than once without detaching twice.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }
}
