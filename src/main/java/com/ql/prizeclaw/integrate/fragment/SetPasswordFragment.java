/*
 * Second step of phone sign-up or password reset: the user types a new password twice and submits
 * it. loginType, read from the arguments, picks register (1) or reset; account and auth code come
 * from the FragmentContainerView given through setContainer, which must be set before any click.
 * Outside check mode, a submit first checks three phone and storage permissions. If any is
 * missing, they are requested with code 102, and onRequestPermissionsResult repeats the check and
 * the submit. A successful register, or a reset followed by an automatic phone login, closes the
 * container page; errors re-enable the next button.
 */
package com.ql.prizeclaw.integrate.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ql.prizeclaw.commen.base.BaseFragment;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.integrate.lisenter.IGoBackListener;
import com.ql.prizeclaw.integrate.lisenter.InputActionListener;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.ChannelManager;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.presenter.LoginPhonePwdPresenter;
import com.ql.prizeclaw.mvp.presenter.UserForgetPasswordPresenter;
import com.ql.prizeclaw.mvp.presenter.UserRegisterPresenter;
import com.ql.prizeclaw.mvp.view.IFotgetPasswordView;
import com.ql.prizeclaw.mvp.view.ILoginView;
import com.ql.prizeclaw.mvp.view.IRegisterView;

/**
 * 注册填写密码
 */
public class SetPasswordFragment extends BaseFragment implements IRegisterView, IGoBackListener, IFotgetPasswordView, ILoginView, InputActionListener, View.OnClickListener {
    /**
     * The three presenters are created in createPresenter and destroyed and nulled in onDestroy.
     */
    UserRegisterPresenter registerPresenter;
    UserForgetPasswordPresenter forgetPasswordPresenter;
    LoginPhonePwdPresenter loginPresenter;
    /**
     * Set from outside through setContainer; every submit and callback reads it.
     */
    FragmentContainerView container;
    private EditText etPwd1;
    private EditText etPwd2;
    /**
     * The iv_next button; onActionTriggered and onBackPressed move it by changing its bottom
     * margin.
     */
    private View nextView;

    /**
     * Requested together under code 102 whenever any one of them is not granted.
     */
    private String[] permissions = new String[]{
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Holds the last confirmed entry; reused by the permission retry and by the login after a
     * reset.
     */
    private String password;

    // 1 = register, otherwise forgotten password
    int loginType = 1;

    public static SetPasswordFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("extra_login_type", type);
        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onBackPressed() {
        if (nextView != null) {
            // The cast requires iv_next to sit in a RelativeLayout; back resets the margin to 0.
            RelativeLayout.LayoutParams llMain = (RelativeLayout.LayoutParams) nextView.getLayoutParams();
            llMain.bottomMargin = 0;
            nextView.setLayoutParams(llMain);
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        // Returns null, so the base class gets no presenter; each presenter is kept in its own
        // field.
        registerPresenter = new UserRegisterPresenter(this);
        forgetPasswordPresenter = new UserForgetPasswordPresenter(this);
        loginPresenter = new LoginPhonePwdPresenter(this);
        return null;
    }

    @Override
    protected void loadData(boolean isVisibleToUser) {
    }

    @Override
    public void initViews() {
        findView(R.id.iv_next).setOnClickListener(this);
        findView(R.id.toolbar).setOnClickListener(this);
        etPwd1 = findView(R.id.et_pwd1);
        etPwd2 = findView(R.id.et_pwd2);
        nextView = findView(R.id.iv_next);

        // Tapping the page background hides the keyboard for both fields.
        if (rootView != null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoftInputUtils.hideSoftInput(getActivity(), etPwd1);
                    SoftInputUtils.hideSoftInput(getActivity(), etPwd2);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_login_register_check_pwd;
    }

    @Override
    public void showLoginUser(LoginUserInfo loginUserInfo) {
        // Reached after the automatic login that follows a reset; re-enables next and closes the
        // page.
        hideLoading();
        nextView.setEnabled(true);
        container.closePage();
    }

    @Override
    public void goBack() {
        // Returns the container to step 2.
        container.setStep(2);
    }

    @Override
    public void onActionTriggered(int offset) {
        if (nextView != null) {
            RelativeLayout.LayoutParams llMain = (RelativeLayout.LayoutParams) nextView.getLayoutParams();
            // Lifts the next button by the given offset as its bottom margin.
            llMain.bottomMargin = offset;
            nextView.setLayoutParams(llMain);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_next) {
            // Both entries are trimmed before the comparison, so "abc " matches "abc", and two
            // empty fields also count as matching. A mismatch only shows a toast.
            String code1 = etPwd1.getText().toString().trim();
            password = etPwd2.getText().toString().trim();
            if (loginType == 1) {
                if (code1.equals(password)) {
                    // The confirmed password goes into the password field, and the container's auth
                    // code is passed as the code.
                    submitRegister(container.getAccount(), container.getAuthCode());
                } else {
                    ToastUtils.show(getActivity(), UIUtil.getString(getActivity(), R.string.catch_login_phone_no_same));
                }
            } else {
                if (code1.equals(password)) {
                    String account = container.getAccount();
                    // The container's auth code is sent as the reset code.
                    String title = container.getAuthCode();
                    submitForgetPassword(account, password, title);
                } else {
                    ToastUtils.show(getActivity(), UIUtil.getString(getActivity(), R.string.catch_login_phone_no_same));
                }
            }
        } else if (v.getId() == R.id.toolbar) {
            goBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is destroyed once and its field nulled.
        BasePresenter register = registerPresenter;
        if (register != null) {
            register.destroy();
            registerPresenter = null;
        }
        BasePresenter forgetPassword = forgetPasswordPresenter;
        if (forgetPassword != null) {
            forgetPassword.destroy();
            forgetPasswordPresenter = null;
        }
        BasePresenter login = loginPresenter;
        if (login != null) {
            login.destroy();
            loginPresenter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is not consumed here.
        return false;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 102 is the code used by submitRegister and submitForgetPassword.
        if (requestCode == 102) {
            int permissionSum = 0;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    permissionSum++;
                }
            }
            TLog.debug("onRequestPermissionsResult permissionSum : " + permissionSum);
            // Runs only if every result is granted and the array is non-empty; e.g. results [0,
            // -1, 0] give permissionSum 1, nothing is sent, and the user must tap next again.
            if (permissionSum == 0 && grantResults.length > 0) {
                //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                //这里进行授权被允许的处理
                try {
                    String code1 = etPwd1.getText().toString().trim();
                    password = etPwd2.getText().toString().trim();
                    if (loginType == 1) {
                        TLog.debug("onRequestPermissionsResult 1 : ");
                        if (code1.equals(password)) {
                            String account = container.getAccount();
                            String title = container.getAuthCode();
                            // Disabled until onRegisterSuccess, showLoginUser or showError enables
                            // it again.
                            nextView.setEnabled(false);
                            showMessage(getString(R.string.brvah_loading));
                            // As in submitRegister, the container's auth code is passed as the
                            // code.
                            registerPresenter.register(account, password, title, ChannelManager.getChannel(getActivity()));
                        } else {
                            ToastUtils.show(getActivity(), UIUtil.getString(getActivity(), R.string.catch_login_phone_no_same));
                        }
                    } else {
                        TLog.debug("onRequestPermissionsResult 2 : ");
                        if (code1.equals(password)) {
                            String account = container.getAccount();
                            String title = container.getAuthCode();
                            nextView.setEnabled(false);
                            showMessage(getString(R.string.brvah_loading));
                            forgetPasswordPresenter.resetPassword(account, password, title);
                        } else {
                            ToastUtils.show(getActivity(), UIUtil.getString(getActivity(), R.string.catch_login_phone_no_same));
                        }
                    }
                } catch (Exception e) {
                    // Any exception here, such as from a null field, is only printed.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        if (getArguments() != null) {
            // getInt returns 0 when the key is missing, which selects the reset path.
            loginType = getArguments().getInt("extra_login_type");
        }
    }

    @Override
    public void onRegisterSuccess(LoginUserInfo loginUserInfo) {
        hideLoading();
        nextView.setEnabled(true);
        container.closePage();
    }

    @Override
    public void onLoginSuccess() {

    }

    public void setContainer(FragmentContainerView container) {
        this.container = container;
    }

    @Override
    public void showForgotPasswordResult(LoginUserInfo loginUserInfo) {
        // After a reset, logs in with the account and the new password kept in the field;
        // showLoginUser then closes the page.
        String phone = container.getAccount();
        loginPresenter.loginByPhone(ChannelManager.getChannel(getActivity()), phone, password);
    }

    @Override
    public void showError(BaseBean baseBean) {
        // Re-enables next and shows the tips RequestErrorTipsManager derives from the response.
        nextView.setEnabled(true);
        hideLoading();
        RequestErrorTipsManager.showErrorTips(getActivity(), baseBean);
    }

    private void submitRegister(String phone, String code) {
        // In check mode the permission step is skipped and the request is sent at once.
        if (!AppControlManager.isCheckMode()) {
            int requestCount = 0;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    // Stops at the first missing permission but requests the whole array; the
                    // register request then waits for onRequestPermissionsResult.
                    requestPermissions(permissions, 102);
                    requestCount++;
                    break;
                }
            }
            // A count of 0 means all three permissions were already granted.
            if (requestCount == 0) {
                nextView.setEnabled(false);
                showMessage(getString(R.string.brvah_loading));
                // The password comes from the field, not from a parameter.
                registerPresenter.register(phone, password, code, ChannelManager.getChannel(getActivity()));
            }
        } else {
            nextView.setEnabled(false);
            showMessage(getString(R.string.brvah_loading));
            registerPresenter.register(phone, password, code, ChannelManager.getChannel(getActivity()));
        }
    }

    private void submitForgetPassword(String phone, String password, String code) {
        // Same permission gate as submitRegister, ending in a password reset instead of a
        // register.
        if (!AppControlManager.isCheckMode()) {
            int requestCount = 0;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 102);
                    requestCount++;
                    break;
                }
            }
            if (requestCount == 0) {
                nextView.setEnabled(false);
                showMessage(getString(R.string.brvah_loading));
                // Success leads to showForgotPasswordResult, which starts the phone login.
                forgetPasswordPresenter.resetPassword(phone, password, code);
            }
        } else {
            nextView.setEnabled(false);
            showMessage(getString(R.string.brvah_loading));
            forgetPasswordPresenter.resetPassword(phone, password, code);
        }
    }
}
