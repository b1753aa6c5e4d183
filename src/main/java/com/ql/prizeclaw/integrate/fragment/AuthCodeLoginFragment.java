/*
 * Phone login by SMS code inside PhonePwdLoginActivity. The code button checks for an 11-character
 * phone and calls AutchCodePresenter; its showAuthCode callback records the phone and starts a
 * 60-second resend countdown. Submit checks that a code was sent and has 5 characters, then calls
 * logout on LoginPhonePresenter. onLoginSuccess repeats those checks after 300 ms and, with a
 * loading dialog shown, calls loginByPhone with the channel, the recorded phone and the code.
 * showLoginUser then hides loading, posts a LoginStatusChangeEvent and finishes the activity,
 * while showError hides loading and shows the error tip.
 */
package com.ql.prizeclaw.integrate.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseFragment;
import com.ql.prizeclaw.commen.base.FullscreenActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.LoginStatusChangeEvent;
import com.ql.prizeclaw.commen.listener.SimpleTextWatcher;
import com.ql.prizeclaw.commen.utils.ClickUtil;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.dialog.LoadingDialog;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.integrate.activity.PhonePwdLoginActivity;
import com.ql.prizeclaw.manager.ChannelUtil;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.presenter.AutchCodePresenter;
import com.ql.prizeclaw.mvp.presenter.LoginPhonePresenter;
import com.ql.prizeclaw.mvp.view.IAutchCodeView;
import com.ql.prizeclaw.mvp.view.ILoginView;

import org.greenrobot.eventbus.EventBus;

public class AuthCodeLoginFragment extends BaseFragment implements View.OnClickListener, IAutchCodeView, ILoginView {

    /**
     * 60000 ms lock-out with 1000 ms ticks for the code button label.
     */
    private static final int CODE_WAIT_MILLIS = 60 * 1000;
    private static final int COUNTDOWN_TICK_MILLIS = 1000;
    private TextView codeButton;
    private ImageView submitButton;
    private EditText codeInput;
    private EditText phoneInput;
    /**
     * Only loginPhonePresenter is returned to the base class; this one is used solely through its
     * field.
     */
    private AutchCodePresenter authCodePresenter;
    private LoginPhonePresenter loginPhonePresenter;
    /**
     * Non-null while a loading dialog is up; showLoading reuses it and hideLoading clears it.
     */
    private LoadingDialog loadingDialog;

    private WaitCodeCountTimer waitCodeTimer;
    /**
     * Set by showAuthCode; submit and the delayed login both require it, and the login sends
     * sentPhone rather than the current field text.
     */
    private boolean codeSent;
    private String sentPhone;

    public static AuthCodeLoginFragment newInstance(int loginType) {
        Bundle b = new Bundle();
        b.putInt("extra_login_type", loginType);
        AuthCodeLoginFragment fragment = new AuthCodeLoginFragment();
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.app_layout_login_authcode;
    }

    @Override
    public IBasePresenter createPresenter() {
        loginPhonePresenter = new LoginPhonePresenter(this);
        authCodePresenter = new AutchCodePresenter(this);
        return loginPhonePresenter;
    }

    @Override
    public void initViews() {
        findView(R.id.tv_change_way).setOnClickListener(this);
        findView(R.id.iv_submit).setOnClickListener(this);
        findView(R.id.root_view).setOnClickListener(this);
        findView(R.id.tv_code).setOnClickListener(this);
        findView(R.id.root_view).setOnClickListener(this);
        codeButton = findView(R.id.tv_code);
        codeInput = findView(R.id.et_code);
        phoneInput = findView(R.id.et_phone);
        submitButton = findView(R.id.iv_submit);
        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                String code = codeInput.getText().toString().trim();
                // Ready background only after a code was sent and the trimmed code is exactly 5
                // characters; nothing in this watcher reverts it.
                if (codeSent && sentPhone != null && !TextUtils.isEmpty(code) && code.length() == 5) {
                    submitButton.setBackgroundResource(R.drawable.app_bg_bind_p_next2);
                }
            }
        });
    }

    protected void onVisibleChanged(boolean visible) {

    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // A background tap hides the keyboard through the host activity and again for codeInput
        // through SoftInputUtils.
        if (v.getId() == R.id.root_view) {
            hideInputPanel();
            SoftInputUtils.hideSoftInput(getActivity(), codeInput);
        } else if (v.getId() == R.id.tv_code) {
            //获取验证码
            String phone = phoneInput.getText().toString().trim();
            // Exactly 11 characters after trimming, e.g. "13800138000"; anything else only shows
            // the phone hint toast.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                authCodePresenter.requestAuthCode(phone);
            } else {
                ToastUtils.showShort(getActivity(), getString(R.string.app_bind_phone_et_phone_tips1));
            }


        } else if (v.getId() == R.id.iv_submit) {
            // Same gate as the delayed step in onLoginSuccess: a code must have been sent, and the
            // trimmed code must be exactly 5 characters.
            if (codeSent) {
                String code = codeInput.getText().toString().trim();
                if (!TextUtils.isEmpty(code) && code.length() == 5) {
                    // The login request itself is issued from onLoginSuccess, not here.
                    loginPhonePresenter.logout();
                } else {
                    ToastUtils.showShort(getActivity(), getString(R.string.app_bind_phone_et_code_tips2));
                }
            } else {
                ToastUtils.showShort(getActivity(), getString(R.string.app_bind_phone_et_code_tips1));
            }
        } else if (v.getId() == R.id.tv_change_way) {
            ((PhonePwdLoginActivity) getActivity()).switchLoginMode(false);
        }
    }

    @Override
    public void showAuthCode(String phone) {
        // Records the phone the code went to and locks the code button until the countdown ends.
        codeSent = true;
        sentPhone = phone;
        codeButton.setEnabled(false);
        startCountdown();
    }

    @Override
    public void onLoginSuccess() {
        // Runs 300 ms later on the submit button's queue and re-reads the code field then, so an
        // edit made within that window is what gets sent.
        submitButton.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (codeSent) {
                    String code = codeInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(code) && code.length() == 5) {
                        // Loading is shown before the request; showLoginUser or showError hides
                        // it.
                        showLoading(getString(R.string.app_landing));
                        // The channel comes from ChannelUtil for the host activity, and the phone
                        // is the recorded sentPhone.
                        loginPhonePresenter.loginByPhone(ChannelUtil.getChannel(getActivity()), sentPhone, code);
                    } else {
                        ToastUtils.showShort(getActivity(), getString(R.string.app_bind_phone_et_code_tips2));
                    }
                } else {
                    ToastUtils.showShort(getActivity(), getString(R.string.app_bind_phone_et_code_tips1));
                }
            }
        }, 300);

    }

    private void startCountdown() {
        // A new timer each time a code is sent; the disabled button keeps this from being reached
        // again until onFinish re-enables it.
        waitCodeTimer = new WaitCodeCountTimer(CODE_WAIT_MILLIS, COUNTDOWN_TICK_MILLIS);
        waitCodeTimer.start();
    }


    /**
     * Cancels and drops the timer so onFinish won't run; with no timer it does nothing.
     */
    private void cancelCountdown() {
        if (waitCodeTimer != null) {
            waitCodeTimer.cancel();
            waitCodeTimer = null;
        }
    }

    @Override
    public void showLoginUser(LoginUserInfo loginUserInfo) {
        // Loading and the countdown are stopped before the activity finishes, so neither outlives
        // it; subscribers to LoginStatusChangeEvent(0) learn of the new login.
        submitButton.setEnabled(true);
        hideLoading();
        cancelCountdown();
        EventBus.getDefault().post(new LoginStatusChangeEvent(0));
        finishActivity();
    }

    @Override
    public void showError(BaseBean error) {
        submitButton.setEnabled(true);
        hideLoading();
        RequestErrorTipsManager.showErrorTips(getActivity(), error);
    }

    private void showLoading(String text) {
        // Creates the dialog and shows it once through the child fragment manager; later calls
        // only change its message.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountdown();
        // dismissAllowingStateLoss copes with state already saved during destruction; the isAdded
        // check skips a dialog that was never attached.
        if (loadingDialog != null) {
            if (loadingDialog.isAdded()) {
                loadingDialog.dismissAllowingStateLoss();
            }
            loadingDialog = null;
        }
    }

    public class WaitCodeCountTimer extends CountDownTimer {

        private WaitCodeCountTimer(long millisCountTime, long timeTickInterval) {
            super(millisCountTime, timeTickInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; integer division truncates, e.g. 4999 ms shows 4.
            codeButton.setText(getString(R.string.app_bind_phone_second_unit, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // isDestroyed is inherited from BaseFragment; the button is reset only while the
            // fragment is alive.
            if (!isDestroyed) {
                codeButton.setText(getString(R.string.app_bind_phone_code_get));
                codeButton.setEnabled(true);
            }
        }
    }

}
