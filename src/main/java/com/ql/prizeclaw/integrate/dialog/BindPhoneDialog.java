/*
 * Non-cancelable dialog that links a phone number to the logged-in user in two steps. The code
 * button checks for an 11-character phone and asks BindPhonePresenter to send a code. The
 * presenter's showVerifyError callback then records that phone, disables the button and runs a
 * 60-second countdown. Binding is accepted only after that callback and always uses the recorded
 * phone, together with a 5-character code. On success the cached login info is marked as bound and
 * saved, and a MessageEvent is posted on the default EventBus.
 */
package com.ql.prizeclaw.integrate.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.MessageEvent;
import com.ql.prizeclaw.commen.listener.SimpleTextWatcher;
import com.ql.prizeclaw.commen.utils.ClickUtil;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.presenter.BindPhonePresenter;
import com.ql.prizeclaw.mvp.view.IBindPhoneView;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneDialog extends BaseDialog implements View.OnClickListener, IBindPhoneView {

    /**
     * Resend lock-out of 60000 ms counted in 1000 ms ticks, so the code button label changes once
     * per second.
     */
    private static final int CODE_WAIT_MILLIS = 60 * 1000;
    private static final int COUNTDOWN_TICK_MILLIS = 1000;

    private TextView codeButton;
    private ImageView bindButton;
    private EditText codeInput;
    private EditText phoneInput;
    private BindPhonePresenter bindPhonePresenter;

    private WaitCodeCountTimer waitCodeTimer;
    /**
     * Set only by showVerifyError; it gates both the bind action and the ready background.
     */
    private boolean codeSent;
    /**
     * Phone the code was sent for; bindPhone uses this rather than re-reading phoneInput, so
     * editing the field afterwards doesn't change the bound number.
     */
    private String sentPhone;

    public static BindPhoneDialog newInstance() {
        return new BindPhoneDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_bind_phone;
    }

    @Override
    public IBasePresenter createPresenter() {
        // The presenter is kept in this field and driven directly; the base class is handed null
        // instead of it.
        bindPhonePresenter = new BindPhonePresenter(this);
        return null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.iv_bind).setOnClickListener(this);
        view.findViewById(R.id.tv_code).setOnClickListener(this);
        codeButton = view.findViewById(R.id.tv_code);
        codeInput = view.findViewById(R.id.et_code);
        phoneInput = view.findViewById(R.id.et_phone);
        bindButton = view.findViewById(R.id.iv_bind);
        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                String code = codeInput.getText().toString().trim();
                // Switches to the ready background only once a code was sent and the trimmed code
                // is exactly 5 characters, e.g. "12345"; nothing in this watcher switches it back.
                if (codeSent && sentPhone != null && !TextUtils.isEmpty(code) && code.length() == 5) {
                    bindButton.setBackgroundResource(R.drawable.app_bg_bind_p_next2);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Drops taps that ClickUtil reports as too soon after the previous one, so a double tap
        // can't fire two code requests or two binds.
        if (ClickUtil.isFastDoubleClick())
            return;

        if (v.getId() == R.id.tv_code) {
            //获取验证码
            String phone = phoneInput.getText().toString().trim();
            // Exactly 11 characters after trimming: "13800138000" passes, while a 10-character
            // entry only shows the hint toast.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                bindPhonePresenter.verifyPhoneCode(phone);
            } else {
                ToastUtils.showShort(getActivity(), getString(R.string.app_bind_phone_et_phone_tips1));
            }


        } else if (v.getId() == R.id.iv_bind) {
            //绑定
            if (codeSent) {
                // Without a prior code callback the bind is refused with a toast; with one, the
                // trimmed code must have exactly 5 characters.
                String code = codeInput.getText().toString().trim();
                if (!TextUtils.isEmpty(code) && code.length() == 5) {
                    bindPhonePresenter.bindPhone(sentPhone, code);
                } else {
                    ToastUtils.showShort(getActivity(), getString(R.string.app_bind_phone_et_code_tips2));
                }
            } else {
                ToastUtils.showShort(getActivity(), getString(R.string.app_bind_phone_et_code_tips1));
            }
        }
    }

    private void startCountdown() {
        // A new timer each time a code is sent; the code button stays disabled meanwhile, so this
        // path isn't reached again until onFinish re-enables it.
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
    public void showVerifyError(String phone) {
        // Marks the code as sent for phone, locks the code button and starts the countdown.
        codeSent = true;
        sentPhone = phone;
        codeButton.setEnabled(false);
        startCountdown();
    }

    @Override
    public void showBindSuccess() {
        // After binding the button stays disabled and the countdown is cancelled, so onFinish
        // won't re-enable it.
        codeButton.setEnabled(false);
        cancelCountdown();
        // Reads the stored login info, sets bind_phone to 1 and writes it back so the bound state
        // persists, then notifies EventBus subscribers.
        UserModelImpl userModel = new UserModelImpl();
        LoginUserInfo loginUserInfo = userModel.getLoginUserInfo();
        loginUserInfo.setBind_phone(1);
        userModel.saveLoginUserInfo(loginUserInfo);
        EventBus.getDefault().post(new MessageEvent(200014));
    }

    @Override
    public void showError(BaseBean error) {
        RequestErrorTipsManager.showErrorTips(getActivity(), error);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setDialogStyle(1);
        super.onCreate(savedInstanceState);
        // Back press and outside touches won't close the dialog.
        setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no later tick updates the views of a destroyed dialog.
        cancelCountdown();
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
            // destroyed is inherited from BaseDialog; label and button are reset only while the
            // dialog is still alive.
            if (!destroyed) {
                codeButton.setText(getString(R.string.app_bind_phone_code_get));
                codeButton.setEnabled(true);
            }
        }
    }


}
