/*
 * Screen that signs the user in with a phone number and a texted verification code. Requesting a
 * code validates the number and goes through the auth-code presenter, whose showAuthCode callback
 * stores the returned token, sets codeSent and starts a 60-second countdown on the code button.
 * Submitting checks for a 5-character code and asks the login presenter to log out. Its
 * onLoginSuccess callback re-checks the input after 300 ms before calling loginByPhone with
 * channel, token and code. showLoginUser or showError ends the attempt, the static launch time
 * throttles start, and onDestroy releases the timer and loading dialog.
 */
package com.ql.prizeclaw.integrate.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.FullscreenActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.LoginStatusChangeEvent;
import com.ql.prizeclaw.commen.listener.SimpleTextWatcher;
import com.ql.prizeclaw.commen.utils.ClickUtil;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.dialog.LoadingDialog;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.manager.ActivityManagerUtils;
import com.ql.prizeclaw.manager.ChannelUtil;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.presenter.AutchCodePresenter;
import com.ql.prizeclaw.mvp.presenter.LoginPhonePresenter;
import com.ql.prizeclaw.mvp.view.IAutchCodeView;
import com.ql.prizeclaw.mvp.view.ILoginView;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;

public class PhoneLoginActivity extends FullscreenActivity implements View.OnClickListener, IAutchCodeView, ILoginView {

	private EditText phoneInput;
	private EditText codeInput;
	private TextView codeButton;
	private ImageView submitButton;
	public static long lastLaunchTime;
	/**
	 * Stays null until showAuthCode runs; each new code request overwrites it.
	 */
	private String codeToken;
	/**
	 * Becomes true on the first showAuthCode and is never set back to false in this class, so
	 * later submits use whatever token arrived last.
	 */
	private boolean codeSent;
	/**
	 * 60000 ms in total with 1000 ms ticks gives one button update per second for a minute.
	 */
	private static final int COUNTDOWN_TOTAL_MS = 60 * 1000;
	private static final int COUNTDOWN_INTERVAL_MS = 1000;
	private WaitCodeCountTimer countDownTimer;
	private Integer loginType;
	private AutchCodePresenter authCodePresenter;
	private LoginPhonePresenter loginPhonePresenter;
	private LoadingDialog loadingDialog;

	public class WaitCodeCountTimer extends CountDownTimer {

		private WaitCodeCountTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, truncated: 59500 ms shows 59, and anything below 1000 ms
			// shows 0.
			codeButton.setText(getString(R.string.app_bind_phone_second_unit, millisUntilFinished / 1000));
		}

		@Override
		public void onFinish() {
			// views are only reset while the page is still alive
			if (!destroyed) {
				codeButton.setText(getString(R.string.app_bind_phone_code_get));
				codeButton.setEnabled(true);
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.app_activity_login_phone;
	}

	@Override
	public IBasePresenter createPresenter() {
		loginPhonePresenter = new LoginPhonePresenter(this);
		authCodePresenter = new AutchCodePresenter(this);
		return loginPhonePresenter;
	}

	@Override
	public void initView() {
		super.initView();
		loginType = getIntent().getIntExtra("extra_login_type", -1);
		findViewById(R.id.iv_submit).setOnClickListener(this);
		findViewById(R.id.root_view).setOnClickListener(this);
		findViewById(R.id.tv_code).setOnClickListener(this);
		findViewById(R.id.root_view).setOnClickListener(this);
		codeButton = findViewById(R.id.tv_code);
		codeInput = findViewById(R.id.et_code);
		phoneInput = findViewById(R.id.et_phone);
		submitButton = findViewById(R.id.iv_submit);
		codeInput.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				String code = codeInput.getText().toString().trim();
				// Switches the submit background to its ready look only once a token exists and
				// exactly 5 trimmed characters are typed.
				if (codeSent && codeToken != null && !TextUtils.isEmpty(code) && code.length() == 5) {
					submitButton.setBackgroundResource(R.drawable.app_bg_bind_p_next2);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Every tap on this page, including the background, is dropped when ClickUtil flags it as
		// a fast double click.
		if (!ClickUtil.isFastDoubleClick()) {
			if (v.getId() == R.id.root_view) {
				hideSoftInput();
				SoftInputUtils.hideSoftInput(getContext(), codeInput);
			}else if (v.getId() == R.id.tv_code) {
				String phoneNumber = phoneInput.getText().toString().trim();
				// The number must be exactly 11 characters after trimming; its content is not
				// otherwise checked here.
				if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
					authCodePresenter.requestAuthCode(phoneNumber);
				} else {
					ToastUtils.showToast(getContext(), getString(R.string.app_bind_phone_et_phone_tips1));
				}
			} else if (v.getId() == R.id.iv_submit) {
				// Tapping only checks the input here. The actual login call happens in
				// onLoginSuccess(), after the presenter calls back.
				if (codeSent) {
					String code = codeInput.getText().toString().trim();
					if (!TextUtils.isEmpty(code) && code.length() == 5) {
						loginPhonePresenter.logout();
					} else {
						ToastUtils.showToast(getContext(), getString(R.string.app_bind_phone_et_code_tips2));
					}
				} else {
					ToastUtils.showToast(getContext(), getString(R.string.app_bind_phone_et_code_tips1));
				}
			}
		}
	}

	@Override
	public void showAuthCode(String token) {
		// codeToken is sent together with the entered code in loginByPhone.
		codeSent = true;
		codeToken = token;
		// The code button stays disabled until the countdown's onFinish re-enables it, so only one
		// code request can be made per 60 seconds.
		codeButton.setEnabled(false);
		startCountDown();
	}

	@Override
	public void onLoginSuccess() {
		submitButton.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The input is checked again because the user can edit the code during the 300 ms
				// delay; the loading dialog appears only when the request is actually sent.
				if (codeSent) {
					String code = codeInput.getText().toString().trim();
					if (!TextUtils.isEmpty(code) && code.length() == 5) {
						showLoading(getString(R.string.app_landing));
						loginPhonePresenter.loginByPhone(ChannelUtil.getChannel(getContext()), codeToken, code);
					} else {
						ToastUtils.showToast(getContext(), getString(R.string.app_bind_phone_et_code_tips2));
					}
				} else {
					ToastUtils.showToast(getContext(), getString(R.string.app_bind_phone_et_code_tips1));
				}
			}
		}, 300);
	}

	private void startCountDown() {
		// Each call builds a fresh timer and keeps it in countDownTimer so that cancelCountDown
		// can stop it.
		countDownTimer = new WaitCodeCountTimer(COUNTDOWN_TOTAL_MS, COUNTDOWN_INTERVAL_MS);
		countDownTimer.start();
	}

	private void cancelCountDown() {
		// The field is nulled after cancel, so a second call does nothing.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@Override
	public void showLoginUser(LoginUserInfo loginUserInfo) {
		submitButton.setEnabled(true);
		dismissLoading();
		// Stops the countdown before finishing so that no more ticks reach the button.
		cancelCountDown();
		EventBus.getDefault().post(new LoginStatusChangeEvent(0));
		finish();
	}

	@Override
	public void showError(BaseBean responseBody) {
		submitButton.setEnabled(true);
		dismissLoading();
		RequestErrorTipsManager.showErrorTips(getContext(), responseBody);
	}

	private void showLoading(String text) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.newInstance(text);
			loadingDialog.setCancelable(false);
			loadingDialog.showDialog(getSupportFragmentManager());
		} else {
			loadingDialog.setMessage(text);
		}
	}

	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void onBackPressed() {
		// With launch type 2, back exits the whole app; any other value, including the -1 default,
		// only closes this page.
		if(loginType.intValue() == 2){
			ActivityManagerUtils.getInstance().exitApp();
		}else {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		IntentUtil.lastClickTime = 0;
		lastLaunchTime = 0;
		// Stops the timer so its callbacks do not keep running after the page is gone.
		cancelCountDown();
		if(loadingDialog != null){
			if(loadingDialog.isAdded()){
				loadingDialog.dismissAllowingStateLoss();
			}
			loadingDialog = null;
		}
	}


	/**
	 * Shares the 5000 ms throttle with the other overload through lastLaunchTime, so a call 3000
	 * ms after an accepted launch is ignored.
	 */
	public static void start(Context context, @NonNull Integer type) {
		long nowTime = System.currentTimeMillis();
		if((nowTime - lastLaunchTime) >= 5000) {
			lastLaunchTime = System.currentTimeMillis();
			Intent intent = new Intent(context, PhoneLoginActivity.class);
			intent.putExtra("extra_login_type", type);
			context.startActivity(intent);
		}
	}

	/**
	 * Starts the screen for a result with request code 1000.
	 */
	public static void start(Activity activity, @NonNull Integer type) {
		long nowTime = System.currentTimeMillis();
		if((nowTime - lastLaunchTime) >= 5000) {
			lastLaunchTime = System.currentTimeMillis();
			Intent intent = new Intent(activity, PhoneLoginActivity.class);
			intent.putExtra("extra_login_type", type);
			activity.startActivityForResult(intent, 1000);
		}
	}

}
