/*
 * Dialog that collects a new password from three fields and sends it to
 * UserUpdatePasswordPresenter, which answers through the IUpdatePasswordView callbacks.
 * createPresenter builds the presenter but returns null, so this class keeps it and destroys it in
 * onDestroy. Submit is disabled while a request runs and re-enabled on error. On success, an
 * account-change event is posted and the dialog closes.
 */
package com.ql.prizeclaw.integrate.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.presenter.UserUpdatePasswordPresenter;
import com.ql.prizeclaw.mvp.view.IUpdatePasswordView;

public class UpdatePwdDialog extends BaseDialog implements IUpdatePasswordView,View.OnClickListener {
    /**
     * et_pwd feeds the first presenter argument, et_pwd1 is the repeat checked for a match, and
     * et_pwd2 is stored in the newPassword field.
     */
    private EditText newPwdEdit, confirmPwdEdit, repeatPwdEdit;
    private View submitView;
    private String newPassword;
    @Override
    public IBasePresenter createPresenter() {
        // The presenter is kept in a field here, while the base class gets null.
        passwordPresenter = new UserUpdatePasswordPresenter(this);
        return null;
    }

    public static UpdatePwdDialog newInstance() {
        UpdatePwdDialog newPwdDialog = new UpdatePwdDialog();
        Bundle dialogArgs = new Bundle();
        newPwdDialog.setArguments(dialogArgs);
        return newPwdDialog;
    }


    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_next).setOnClickListener(this);
        newPwdEdit = view.findViewById(R.id.et_pwd);
        confirmPwdEdit = view.findViewById(R.id.et_pwd1);
        repeatPwdEdit = view.findViewById(R.id.et_pwd2);
        submitView = view.findViewById(R.id.tv_next);
        if (getRootView() != null) {
            // Tapping the dialog's root hides the soft keyboard for each of the three fields.
            getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftInputUtils.hideSoftInput(UpdatePwdDialog.this.getActivity(), newPwdEdit);
                    SoftInputUtils.hideSoftInput(UpdatePwdDialog.this.getActivity(), confirmPwdEdit);
                    SoftInputUtils.hideSoftInput(UpdatePwdDialog.this.getActivity(), repeatPwdEdit);
                }
            });
        }
        startSlideInAnimation(view);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_dialog_update_password;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_next) {
            // This local newPassword shadows the field of the same name, which is filled on the
            // next line from et_pwd2.
            String newPassword = newPwdEdit.getText().toString().trim();
            String repeat = confirmPwdEdit.getText().toString().trim();
            this.newPassword = repeatPwdEdit.getText().toString().trim();
            // Only the first two fields are checked for emptiness, and the third is compared
            // against the second. For example, "abc", "abc", "" passes this check but then fails
            // the match and shows the not-same toast.
            if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(repeat)) {
                ToastUtils.showToast(getActivity(), getString(R.string.catch_login_password_not_empty));
                return;
            }
            if (repeat.equals(this.newPassword)) {
                // Submit stays disabled until showError re-enables it, so a second tap cannot send
                // a duplicate request. On success the dialog closes instead.
                submitView.setEnabled(false);
                // The presenter receives the et_pwd value and the et_pwd2 value.
                passwordPresenter.updatePassword(newPassword, this.newPassword);
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.catch_login_phone_no_same));
            }
        }
    }

    private UserUpdatePasswordPresenter passwordPresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed and cleared here, because the base class never received it.
        if (passwordPresenter != null) {
            passwordPresenter.destroy();
            passwordPresenter = null;
        }
    }


    @Override
    public void showPasswordUpdated(LoginUserInfo loginUserInfo) {
        // Other screens learn of the change through this event, and then the dialog closes.
        EventProxy.post(new AcountInfoChangeEvent("user_info_update_pwd_success"));
        dismiss();
    }


    @Override
    public void showError(BaseBean errorEntity) {
        // Re-enabling submit lets the user correct the input and retry after the error tip is
        // shown.
        submitView.setEnabled(true);
        RequestErrorTipsManager.showErrorTips(getActivity(),errorEntity);
    }

}
