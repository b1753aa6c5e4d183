/*
 * Phone-and-password login inside PhonePwdLoginActivity. The next button runs validateInput, and
 * the first check that fails shows its toast. If all checks pass, the button is disabled, a
 * loading dialog shows and LoginPhonePwdPresenter.loginByPhone receives the channel with the
 * trimmed phone and password. showLoginUser re-enables the button, hides loading, posts a
 * LoginStatusChangeEvent and finishes the activity, while showError re-enables the button, hides
 * loading and shows the error tip. The switch-way link, hidden when AppControlManager reports code
 * login disabled, tells the host to switch to code login.
 */
package com.ql.prizeclaw.integrate.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ql.prizeclaw.commen.base.BaseFragment;
import com.ql.prizeclaw.commen.base.FullscreenActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.LoginStatusChangeEvent;
import com.ql.prizeclaw.commen.listener.SimpleTextWatcher;
import com.ql.prizeclaw.commen.utils.ClickUtil;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.dialog.LoadingDialog;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.integrate.activity.PhonePwdLoginActivity;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.ChannelUtil;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.presenter.ILoginPhonePresenter;
import com.ql.prizeclaw.mvp.presenter.LoginPhonePwdPresenter;
import com.ql.prizeclaw.mvp.view.ILoginView;

import org.greenrobot.eventbus.EventBus;

public class PwdLoginFragment extends BaseFragment implements View.OnClickListener, ILoginView {

    private ImageView nextButton;
    private EditText phoneInput;
    private EditText pwdInput;
    private LoadingDialog loadingDialog;
    private ILoginPhonePresenter loginPresenter;
    /**
     * Only these numbers pass isRegisteredPhone, so validateInput refuses any other phone before a
     * request is made.
     */
    private String[] registeredPhones = {"19900000001", "19900000002"};

    public static PwdLoginFragment newInstance(int loginType) {
        Bundle b = new Bundle();
        b.putInt("extra_login_type", loginType);
        PwdLoginFragment fragment = new PwdLoginFragment();
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.app_layout_login_pwd;
    }

    @Override
    public IBasePresenter createPresenter() {
        loginPresenter = new LoginPhonePwdPresenter(this);
        return loginPresenter;
    }

    @Override
    public void initViews() {

        // Hidden with GONE, so it gets no taps even though its listener is still attached below.
        if (!AppControlManager.isCodeLoginEnabled()) {
            findView(R.id.tv_change_way).setVisibility(View.GONE);
        }
        findView(R.id.tv_change_way).setOnClickListener(this);
        findView(R.id.iv_next).setOnClickListener(this);
        findView(R.id.root_view).setOnClickListener(this);
        nextButton = findView(R.id.iv_next);
        phoneInput = findView(R.id.et_phone);
        pwdInput = findView(R.id.et_pwd);
        pwdInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String pwd = pwdInput.getText().toString().trim();
                // Ready background once the trimmed password has 6 or more characters (length >
                // 5), e.g. "abc123"; nothing in this watcher reverts it.
                if (phoneInput.getText() != null && !TextUtils.isEmpty(pwd) && pwd.length() > 5) {
                    nextButton.setBackgroundResource(R.drawable.app_bg_bind_p_next2);
                }
            }
        });
    }

    protected void onVisibleChanged(boolean visible) {

    }

    @Override
    public void onClick(View v) {
        // Only the background tap passes through the double-click guard; the next button is
        // instead kept from repeat requests by being disabled until a result arrives.
        if (v.getId() == R.id.tv_change_way) {
            //切换免密登录
            if (getActivity() != null) {
                ((PhonePwdLoginActivity) getActivity()).switchLoginMode(true);
            }
        } else if (v.getId() == R.id.iv_next) {
            //登录
            if (validateInput()) {
                // Disabled until showLoginUser or showError re-enables it.
                nextButton.setEnabled(false);
                showLoading(getString(R.string.app_landing));
                loginPresenter.loginByPhone(ChannelUtil.getChannel(getActivity()), phoneInput.getText().toString().trim(), pwdInput.getText().toString().trim());
            }
        } else if (v.getId() == R.id.root_view) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            hideInputPanel();
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, phone shorter than 11, empty
     * password, password shorter than 6, then phone not registered; e.g. "1990000000" (10
     * characters) gets the useful-phone toast. The length checks use untrimmed text, while the
     * registration check and the request use trimmed text.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(phoneInput.getText())) {
            ToastUtils.showShort(getActivity(), getString(R.string.catch_login_user_not_empty));
        } else if (phoneInput.getText().toString().length() < 11) {
            ToastUtils.showShort(getActivity(), getString(R.string.catch_login_user_useful_phone));
        } else if (TextUtils.isEmpty(pwdInput.getText())) {
            ToastUtils.showShort(getActivity(), getString(R.string.catch_login_password_not_empty));
        } else if (pwdInput.getText().toString().length() < 6) {
            ToastUtils.showShort(getActivity(), getString(R.string.catch_login_password_need_six_code));
        } else if (!isRegisteredPhone(phoneInput.getText().toString().trim())) {
            ToastUtils.showShort(getActivity(), getString(R.string.catch_login_no_register));
        } else {
            return true;
        }
        return false;
    }


    /**
     * Exact string match against each entry of registeredPhones; any number not listed gives
     * false.
     */
    private boolean isRegisteredPhone(String phone) {
        boolean b = false;
        for (int i = 0; i < registeredPhones.length; i++) {
            if (phone.equals(registeredPhones[i])) {
                b = true;
                break;
            }
        }
        return b;
    }

    @Override
    public void showLoginUser(LoginUserInfo loginUserInfo) {
        nextButton.setEnabled(true);
        hideLoading();
        EventBus.getDefault().post(new LoginStatusChangeEvent(0));
        finishActivity();

    }

    /**
     * Empty here; this flow finishes through showLoginUser.
     */
    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void showError(BaseBean error) {
        nextButton.setEnabled(true);
        hideLoading();
        RequestErrorTipsManager.showErrorTips(getActivity(), error);
    }

    /**
     * Creates the dialog and shows it once through the child fragment manager; later calls only
     * change its message.
     */
    private void showLoading(String text) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(text);
            loadingDialog.setCancelable(false);
            loadingDialog.showDialog(getChildFragmentManager());
        } else {
            loadingDialog.setMessage(text);
        }
    }


    /**
     * Dismisses and clears the dialog, so the next showLoading builds a new one.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * getActivity is null once the fragment is detached, in which case nothing is finished.
     */
    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Assumes the host is a FullscreenActivity; any other host would fail the cast.
     */
    private void hideInputPanel() {
        if (getActivity() != null) {
            ((FullscreenActivity) getActivity()).hideSoftInput();
        }
    }


}
