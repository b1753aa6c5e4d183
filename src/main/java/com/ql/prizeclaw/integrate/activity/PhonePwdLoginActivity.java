/*
 * Container screen that hosts a password login fragment and a verification-code login fragment in
 * one frame and switches between them. initFragments always adds the password fragment. When
 * AppControlManager reports that code login comes first, it also adds the code fragment and hides
 * the password one. switchLoginMode later shows one fragment and hides the other with fade
 * animations, creating the code fragment only when it is first needed. The page has no presenter
 * of its own.
 */
package com.ql.prizeclaw.integrate.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ql.prizeclaw.commen.base.FullscreenActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.ClickUtil;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.integrate.fragment.AuthCodeLoginFragment;
import com.ql.prizeclaw.integrate.fragment.PwdLoginFragment;
import com.ql.prizeclaw.manager.ActivityManagerUtils;
import com.ql.prizeclaw.manager.AppControlManager;

import io.reactivex.annotations.NonNull;

public class PhonePwdLoginActivity extends FullscreenActivity implements View.OnClickListener {

	private FragmentManager fragmentManager;
	/**
	 * Overwritten in initView by the launch extra, or -1 when the extra is absent, and passed to
	 * both fragments.
	 */
	private Integer loginType = 2;

	private PwdLoginFragment pwdFragment;
	private AuthCodeLoginFragment authCodeFragment;

	@Override
	public int getLayoutId() {
		return R.layout.catch_activity_phone_login_pwd_container;
	}

	@Override
	public IBasePresenter createPresenter() {
		return null;
	}

	@Override
	public void initView() {
		super.initView();
		loginType = getIntent().getIntExtra("extra_login_type", -1);
		findViewById(R.id.root_view).setOnClickListener(this);
		initFragments();
	}

	public void initFragments() {
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		pwdFragment = PwdLoginFragment.newInstance(loginType);
		transaction.add(R.id.fl_container, pwdFragment);
		// Both fragments sit in fl_container, so hiding the password fragment leaves the code
		// fragment as the visible one.
		if (AppControlManager.isAuthCodeLoginFirst()) {
			authCodeFragment = AuthCodeLoginFragment.newInstance(loginType);
			transaction.add(R.id.fl_container, authCodeFragment);
			transaction.hide(pwdFragment);
		}
		transaction.commit();
	}

	public void switchLoginMode(boolean isAuthCodeMode) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Enter, exit, pop-enter and pop-exit all use the same fade pair.
		transaction.setCustomAnimations(R.anim.fade_entry, R.anim.fade_exit, R.anim.fade_entry, R.anim.fade_exit);
		if (isAuthCodeMode) {
			// If the code fragment was never added, it is created when needed and added on top
			// before the password fragment is hidden.
			if (authCodeFragment != null && authCodeFragment.isAdded()) {
				transaction.hide(pwdFragment);
				transaction.show(authCodeFragment);
			} else {
				if (authCodeFragment == null) {
					authCodeFragment = AuthCodeLoginFragment.newInstance(loginType);
				}
				transaction.add(R.id.fl_container, authCodeFragment);
				transaction.hide(pwdFragment);
			}
		} else {
			transaction.hide(authCodeFragment);
			transaction.show(pwdFragment);
		}
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.root_view) {
			if (!ClickUtil.isFastDoubleClick()) {
				hideSoftInput();
			}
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

	/**
	 * Unlike the other login screens, this start has no launch throttle.
	 */
	public static void start(Context context, @NonNull Integer type) {
		Intent intent = new Intent(context, PhonePwdLoginActivity.class);
		intent.putExtra("extra_login_type", type);
		context.startActivity(intent);
	}

}
