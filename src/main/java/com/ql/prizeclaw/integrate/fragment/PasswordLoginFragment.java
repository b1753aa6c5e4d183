/*
 * Password step of phone login, hosted by a FragmentContainerView that supplies the account and
 * receives step and close requests. The next button reads the password and calls doLogin. Outside
 * check mode, doLogin first needs three runtime permissions; if any is missing, it requests them
 * with code 102 and the login resumes in onRequestPermissionsResult. Presenter callbacks end in
 * showLoginUser, which posts a login event and closes the page, or showError, which shows tips.
 * Both re-enable the button that was disabled when the request started. setContainer must be
 * called before the next button is used.
 */
package com.ql.prizeclaw.integrate.fragment;

import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.LoginStatusChangeEvent;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.integrate.lisenter.IGoBackListener;
import com.ql.prizeclaw.integrate.lisenter.InputActionListener;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.ChannelManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.presenter.LoginPhonePwdPresenter;
import com.ql.prizeclaw.mvp.view.ILoginView;

public class PasswordLoginFragment extends BaseFragment implements ILoginView, IGoBackListener, InputActionListener, View.OnClickListener {

    private FragmentContainerView container;

    private EditText passwordEdit;
    private View nextButton;
    private LoginPhonePwdPresenter loginPresenter;

    /**
     * All three must be granted before a login request is sent, unless the app is in check mode.
     */
    private String[] permissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    public static PasswordLoginFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("extra_login_type", type);
        PasswordLoginFragment fragment = new PasswordLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // Resets the margin that onActionTriggered raised, putting the next button back at the
        // bottom.
        if (nextButton != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
            params.bottomMargin = 0;
            nextButton.setLayoutParams(params);
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        // The presenter is kept in a field for login calls and destroyed in onDestroy; the base
        // class receives null.
        loginPresenter = new LoginPhonePwdPresenter(this);
        return null;
    }

    @Override
    public void initViews() {
        findView(R.id.iv_next).setOnClickListener(this);
        findView(R.id.tv_forget).setOnClickListener(this);
        findView(R.id.toolbar).setOnClickListener(this);
        nextButton = findView(R.id.iv_next);
        passwordEdit = findView(R.id.et_pwd);

        TextView forgetTV = findView(R.id.tv_forget);
        forgetTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgetTV.getPaint().setAntiAlias(true);

        // Tapping anywhere on the page hides the soft keyboard for the password field.
        if (rootView != null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftInputUtils.hideSoftInput(getActivity(), passwordEdit);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_login_pwd;
    }

    @Override
    public void showLoginUser(LoginUserInfo user) {
        nextButton.setEnabled(true);
        hideLoading();
        EventProxy.post(new LoginStatusChangeEvent("login"));
        container.closePage();
    }

    @Override
    public void goBack() {
        // Asks the container to switch to step 1.
        container.setStep(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public void onActionTriggered(int offset) {
        // Sets the next button's bottom margin to offset pixels; onBackPressed sets it back to 0.
        if (nextButton != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
            params.bottomMargin = offset;
            nextButton.setLayoutParams(params);
        }
    }

    @Override
    protected void loadData(boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_next) {
            String password = passwordEdit.getText().toString();
            // An empty password only shows a toast and sends no request.
            if (!TextUtils.isEmpty(password)) {
                doLogin(container.getAccount(), password);
            } else {
                ToastUtils.showLong(getActivity(), getString(R.string.catch_login_password_not_empty));
            }
        } else if (v.getId() == R.id.tv_forget) {
            // Opens the password-reset screen with the current account, then closes the login
            // page.
            if (container != null) {
                String account = container.getAccount();
                IntentUtil.startUpdatePasswordActivity(getActivity(), account);
                container.closePage();
            }
        } else if (v.getId() == R.id.toolbar) {
            goBack();
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loginPresenter != null) {
            loginPresenter.destroy();
            loginPresenter = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the request made by doLogin, code 102, is handled here.
        if (102 == requestCode) {
            int failCount = 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    failCount++;
                }
            }

            // An empty results array counts as not granted, so a cancelled request never logs in.
            // The password is read again because the field may have changed while the request was
            // open.
            if (failCount == 0 && grantResults.length > 0) {
                try {
                    String password = passwordEdit.getText().toString();
                    if (!TextUtils.isEmpty(password)) {
                        String account = container.getAccount();
                        nextButton.setEnabled(false);
                        showMessage(UIUtil.getString(getActivity(), R.string.app_landing));
                        loginPresenter.loginByPhone(ChannelManager.getChannel(getActivity()), account, password);
                    } else {
                        ToastUtils.showLong(getActivity(), getString(R.string.catch_login_password_not_empty));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public void setContainer(FragmentContainerView container) {
        this.container = container;
    }

    @Override
    public void showError(BaseBean error) {
        nextButton.setEnabled(true);
        hideLoading();
        RequestErrorTipsManager.showErrorTips(getActivity(), error);
    }

    /**
     * Example: two of the three permissions missing gives ungranted 2. The permissions are
     * requested and nothing is sent now, because the login continues in
     * onRequestPermissionsResult. In check mode the permission check is skipped entirely.
     */
    private void doLogin(String account, String pwd) {
        if (!AppControlManager.isCheckMode()) {
            int ungranted = 0;
            for (String permision : permissions) {
                if (ContextCompat.checkSelfPermission(getActivity(), permision) != PackageManager.PERMISSION_GRANTED) {
                    ungranted++;
                }
            }
            if (ungranted > 0) {
                ActivityCompat.requestPermissions(getActivity(), permissions, 102);
            }


            if (ungranted == 0) {
                // Disabled until showLoginUser or showError, which prevents duplicate requests.
                nextButton.setEnabled(false);
                showMessage(UIUtil.getString(getActivity(), R.string.app_landing));
                loginPresenter.loginByPhone(ChannelManager.getChannel(getActivity()), account, pwd);
            }
        } else {
            nextButton.setEnabled(false);
            showMessage(UIUtil.getString(getActivity(), R.string.app_landing));
            loginPresenter.loginByPhone(ChannelManager.getChannel(getActivity()), account, pwd);
        }
    }
}
