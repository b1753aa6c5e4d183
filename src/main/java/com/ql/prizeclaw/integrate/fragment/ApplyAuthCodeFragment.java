/*
 * Runs the second step of a phone login flow shown inside a FragmentContainerView. It reads the
 * phone number the container holds, asks AutchCodePresenter for a verification code and, on
 * success, runs a 60-second countdown on the code button. Becoming visible triggers one automatic
 * request, deferred to onResume if the fragment is not yet resumed; later requests come from
 * tapping the code button. A trimmed five-character code is stored in the container and the flow
 * moves to step 3, while the toolbar returns it to step 1. setContainer must be called before any
 * of this runs.
 */
package com.ql.prizeclaw.integrate.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.integrate.lisenter.IGoBackListener;
import com.ql.prizeclaw.integrate.lisenter.InputActionListener;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.presenter.AutchCodePresenter;
import com.ql.prizeclaw.mvp.view.IAutchCodeView;

public class ApplyAuthCodeFragment extends BaseFragment implements IAutchCodeView, IGoBackListener, InputActionListener, View.OnClickListener {

    /**
     * A 60 s total at 1 s ticks, so the button counts down roughly 59, 58 and so on until onFinish
     * resets it.
     */
    private static final int COUNTDOWN_MILLIS = 60000;
    private static final int TICK_INTERVAL_MILLIS = 1000;

    private AutchCodePresenter presenter;
    private TextView sendToView;
    private TextView codeButton;
    private EditText codeInput;
    private View nextButton;


    private int loginType = 1;
    private String phone;

    /**
     * Holds the running timer so a new request or onDestroy can cancel it; null when none is
     * running.
     */
    private WaitCodeCountTimer countDownTimer;

    private FragmentContainerView container;
    /**
     * Set when the fragment becomes visible before it is resumed, so onResume can issue the
     * automatic request then.
     */
    private boolean pendingSubmit = false;
    /**
     * True once the presenter reports a sent code; the next button refuses to advance until then.
     */
    private boolean codeSent;
    /**
     * Limits submitPhoneNumber to one automatic request per instance; taps on the code button
     * neither check nor set it.
     */
    private boolean codeRequested;

    /**
     * Success callback from the presenter; the button stays disabled until the countdown's
     * onFinish enables it again.
     */
    @Override
    public void showAuthCode(String phone) {
        codeSent = true;
        codeButton.setEnabled(false);
        startCountDown();
        sendToView.setText(getString(R.string.app_login_code_send_to, phone));
    }

    /**
     * An inner class so its callbacks can update codeButton directly; only startCountDown creates
     * it.
     */
    public class WaitCodeCountTimer extends CountDownTimer{

        private WaitCodeCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if(!destroyed) {
                codeButton.setText(getString(R.string.app_bind_phone_code_get));
                codeButton.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division of the time left, so 42,700 ms shows 42.
            codeButton.setText(getString(R.string.app_bind_phone_second_unit, millisUntilFinished / 1000));
        }
    }

    /**
     * The field is replaced without cancelling; the request paths call cancelCountDown first so
     * that two timers never write to the button.
     */
    private void startCountDown() {
        countDownTimer = new WaitCodeCountTimer(COUNTDOWN_MILLIS, TICK_INTERVAL_MILLIS);
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public static ApplyAuthCodeFragment newInstance(int loginType){
        Bundle bundle = new Bundle();
        bundle.putInt("extra_login_type", loginType);
        ApplyAuthCodeFragment fragment = new ApplyAuthCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(pendingSubmit){
            pendingSubmit = false;
            submitPhoneNumber();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(isResumed()) {
                submitPhoneNumber();
            }else{
                pendingSubmit = true;
            }
        }else{
            if(isResumed()) {
                lazyLoad();
            }
        }
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        if(getArguments() != null){
            loginType = getArguments().getInt("extra_login_type");
        }
    }

    @Override
    protected void loadData(boolean refresh) {

    }


    public void lazyLoad() {

    }

    @Override
    public IBasePresenter createPresenter() {
        presenter = new AutchCodePresenter(this);
        return null;
    }

    @Override
    public void initViews() {
        findView(R.id.iv_next).setOnClickListener(this);
        findView(R.id.tv_code).setOnClickListener(this);
        findView(R.id.toolbar).setOnClickListener(this);
        sendToView = findView(R.id.tv_send_to);
        codeButton = findView(R.id.tv_code);
        codeInput = findView(R.id.et_code);
        nextButton = findView(R.id.iv_next);
        SoftInputUtils.showSoftInput(getActivity(), codeInput);
        if(rootView != null){
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftInputUtils.showSoftInput(getActivity(), codeInput);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_login_authcode;
    }

    /**
     * Cancelling the timer keeps onFinish from running after teardown, and the presenter is
     * released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountDown();
        if(presenter != null){
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    /**
     * Resets the next button's bottom margin to 0, while onActionTriggered sets it to the given
     * value; both cast the params, so the button's parent must be a RelativeLayout.
     */
    @Override
    public void onBackPressed() {
        if (nextButton != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
            params.bottomMargin = 0;
            nextButton.setLayoutParams(params);
        }
    }

    @Override
    public void onActionTriggered(int bottomMargin) {
        if (nextButton != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
            params.bottomMargin = bottomMargin;
            nextButton.setLayoutParams(params);
        }
    }

    /**
     * Requests only when the account has exactly 11 characters and no automatic request has been
     * made yet. A 10-character account does nothing and leaves codeRequested false, so a later
     * visit can retry.
     */
    public void submitPhoneNumber(){
        phone = container.getAccount();
        if(!codeRequested && !TextUtils.isEmpty(phone) && phone.length() == 11){
            codeRequested = true;
            cancelCountDown();
            presenter.requestAuthCode(phone);
            codeButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil.isFastClick flags are dropped before any branch runs.
        if(ClickUtil.isFastClick()){
            return;
        }
        if(v.getId() == R.id.tv_code){
            String phone = container.getAccount();
            // Unlike submitPhoneNumber, this path ignores codeRequested, so a resend is possible
            // whenever the button is enabled.
            if(!TextUtils.isEmpty(phone) && phone.length() == 11){
                cancelCountDown();
                codeButton.setEnabled(false);
                presenter.requestAuthCode(phone);
            }else{
                ToastUtils.showShortToast(getActivity(), getString(R.string.app_bind_phone_et_phone_tips1));
            }
        }else if(v.getId() == R.id.iv_next){
            // codeSent is set only by showAuthCode, so a code typed before any was sent gets the
            // tips1 toast instead.
            if(codeSent) {
                String code = codeInput.getText().toString().trim();
                // The trimmed code must be exactly 5 characters. It is handed over through
                // setAuthCode before moving to step 3.
                if (!TextUtils.isEmpty(code) && code.length() == 5) {
                    container.setAuthCode(code);
                    container.setStep(3);
                } else {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.app_bind_phone_et_code_tips2));
                }
            }else{
                ToastUtils.showShortToast(getActivity(), getString(R.string.app_bind_phone_et_code_tips1));
            }

        }else if(v.getId() == R.id.toolbar){
            goBack();
        }
    }

    public void setContainer(FragmentContainerView container) {
        this.container = container;
    }

    @Override
    public void goBack() {
        container.setStep(1);
    }

    @Override
    public void showError(BaseBean baseBean) {
        // Re-enables the code button for a retry and shows the send-failure text along with the
        // server's error tips.
        codeButton.setEnabled(true);
        sendToView.setText(getString(R.string.app_login_code_send__fail));
        RequestErrorTipsManager.showErrorTips(getActivity(), baseBean);
    }
}
