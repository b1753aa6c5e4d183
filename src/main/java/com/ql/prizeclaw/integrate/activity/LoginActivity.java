/*
 * Screen that signs the user in through WeChat. A tap on the WeChat button shows a non-cancelable
 * loading dialog, disables the button and asks the presenter to log out. The presenter's
 * onLoginSuccess callback then starts the WeChat request after 800 ms, and the WeChat outcome
 * arrives as a WXMessageEvent on the main-thread EventBus. An accepted authorization passes its
 * data and the channel to presenter.login, whose result reaches showLoginUser or showError.
 * EventBus registration spans onCreate to onDestroy, and a static launch time throttles both start
 * methods.
 */
package com.ql.prizeclaw.integrate.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ql.prizeclaw.commen.base.FullscreenActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.LoginStatusChangeEvent;
import com.ql.prizeclaw.commen.event.MessageEvent;
import com.ql.prizeclaw.commen.event.WXMessageEvent;
import com.ql.prizeclaw.commen.utils.ClickUtil;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.dialog.LoadingDialog;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.integrate.dialog.BindPhoneDialog;
import com.ql.prizeclaw.integrate.dialog.CommenTipsDialog;
import com.ql.prizeclaw.manager.ActivityManagerUtils;
import com.ql.prizeclaw.manager.ChannelUtil;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.presenter.ILoginPresenter;
import com.ql.prizeclaw.mvp.presenter.LoginPresenter;
import com.ql.prizeclaw.mvp.view.ILoginView;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends FullscreenActivity implements View.OnClickListener, ILoginView {

	private  Button wechatLoginButton;

	/**
	 * Time of the last accepted start call, shared by both start overloads; onDestroy resets it to
	 * 0 so a new launch is allowed right after the screen closes.
	 */
	public static long lastLaunchTime;
	private ILoginPresenter presenter;
	private LoadingDialog loadingDialog;
	private CommenTipsDialog tipsDialog;
	/**
	 * Launch type from the intent extra, -1 when the extra is absent; the value 2 makes back exit
	 * the whole app.
	 */
	private Integer loginType;
	private BindPhoneDialog bindPhoneDialog;

	@Override
	public int getLayoutId() {
		return R.layout.app_activity_login;
	}

	@Override
	public IBasePresenter createPresenter() {
		presenter = new LoginPresenter(this);
		return presenter;
	}

	@Override
	public void initView() {
		super.initView();
		loginType = getIntent().getIntExtra("extra_login_type", -1);
		findViewById(R.id.wechat_login).setOnClickListener(this);
		findViewById(R.id.root_view).setOnClickListener(this);
		wechatLoginButton = findViewById(R.id.wechat_login);
		ImageView view = findViewById(R.id.iv_light);
		ImageUtil.loadResource(getContext(), R.drawable.app_ic_login_light, view);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.wechat_login) {
			showLoading(getString(R.string.app_landing));
			// The button stays disabled until a callback or a WeChat event re-enables it, which
			// blocks a second login while one is running.
			wechatLoginButton.setEnabled(false);
			presenter.logout();
		} else if (v.getId() == R.id.root_view) {
			// Only the background tap is checked against double clicks, and it only hides the
			// keyboard.
			if (!ClickUtil.isFastDoubleClick()) {
				hideSoftInput();
			}
		}
	}

	@Override
	public void showLoginUser(LoginUserInfo loginUserInfo) {
		wechatLoginButton.setEnabled(true);
		dismissLoading();
		// Tells other screens the login state changed before this page closes.
		EventBus.getDefault().post(new LoginStatusChangeEvent(0));
		finish();
	}

	@Override
	public void showError(BaseBean responseBody) {
		wechatLoginButton.setEnabled(true);
		dismissLoading();
		RequestErrorTipsManager.showErrorTips(getContext(), responseBody);
	}

	/**
	 * Reuses one dialog: the first call creates and shows it, and later calls only change its text
	 * until dismissLoading clears the field.
	 */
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
	public void onLoginSuccess() {
		// Runs the WeChat request 800 ms later on the UI thread through the button's handler
		// instead of inside the callback itself.
		wechatLoginButton.postDelayed(new Runnable() {
			@Override
			public void run() {
				presenter.loginWithWechat();
			}
		},800);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWxMessage(WXMessageEvent messageEvent) {
		// The event code arrives as a string and must parse as an integer; a non-numeric value
		// throws NumberFormatException before any case runs.
		int code = Integer.parseInt(messageEvent.getCode());
		switch (code) {
			case 200002: // 拒绝授权
				dismissLoading();
				wechatLoginButton.setEnabled(true);
				ToastUtils.showToast(this, getString(R.string.app_wx_denien_remind_text));
			break;
			case 200003://用户取消
				dismissLoading();
				wechatLoginButton.setEnabled(true);
				ToastUtils.showToast(this, getString(R.string.app_wx_cancel_remind_text));
			break;
			case 200005://用户同意
				String code2 = messageEvent.getData();
				// Loading stays up and the button stays disabled here because the flow goes on to
				// the server login, with the event's data string passed as the login code.
				presenter.login(code2, ChannelUtil.getChannel(getContext()));
			break;
			default:
				dismissLoading();
				wechatLoginButton.setEnabled(true);
				ToastUtils.showToast(this, getString(R.string.app_undefinition_error));
			break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessage(MessageEvent msgEvent) {
		switch (msgEvent.getCode()) {
			case 200014://绑定手机号码的消息通知
				if (bindPhoneDialog != null) {
					bindPhoneDialog.dismiss();
				}
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		if(loginType.intValue() == 2){
			ActivityManagerUtils.getInstance().exitApp();
		}else {
			finish();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The isRegistered check keeps a repeated onCreate from registering twice, which EventBus
		// rejects.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		IntentUtil.lastClickTime = 0;
		lastLaunchTime = 0;
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
		if(loadingDialog != null){
			// Only dialogs still attached are dismissed, and dismissAllowingStateLoss also works
			// after the activity state is saved, where plain dismiss would throw.
			if(loadingDialog.isAdded()){
				loadingDialog.dismissAllowingStateLoss();
			}
			loadingDialog = null;
		}
		if(tipsDialog != null){
			if(tipsDialog.isAdded()){
				tipsDialog.dismissAllowingStateLoss();
			}
			tipsDialog = null;
		}
		if(bindPhoneDialog != null){
			if(bindPhoneDialog.isAdded()){
				bindPhoneDialog.dismissAllowingStateLoss();
			}
			bindPhoneDialog = null;
		}
	}

	/**
	 * Ignores calls within 5000 ms of the last accepted one: after a launch at t=10000, a call at
	 * t=13000 does nothing and a call at t=15000 starts the screen.
	 */
	public static void start(Context context, @NonNull Integer type) {
		long nowTime = System.currentTimeMillis();
		if((nowTime - lastLaunchTime) >= 5000) {
			lastLaunchTime = System.currentTimeMillis();
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("extra_login_type", type);
			context.startActivity(intent);
		}
	}

	/**
	 * Same throttle, but the screen is started for a result with request code 1000 so the caller's
	 * onActivityResult receives it.
	 */
	public static void start(Activity activity, @NonNull Integer type) {
		long nowTime = System.currentTimeMillis();
		if((nowTime - lastLaunchTime) >= 5000) {
			lastLaunchTime = System.currentTimeMillis();
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("extra_login_type", type);
			activity.startActivityForResult(intent, 1000);
		}
	}

}
