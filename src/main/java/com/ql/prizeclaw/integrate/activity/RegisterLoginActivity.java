/*
 * Hosts four steps as pages of a ViewPager: phone check, auth code, password login and set
 * password. It also holds the phone number and auth code that the pages share. The pages use this
 * activity as their FragmentContainerView to read and write those values and to switch pages
 * through setStep. A keyboard observer on the decor view passes keyboard changes to pages whose
 * handleBackKey returns true, and back presses go to the current page. The phone, code and login
 * type are kept across recreation through the saved instance state.
 */
package com.ql.prizeclaw.integrate.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ql.prizeclaw.commen.base.BaseFragment;
import com.ql.prizeclaw.commen.base.FullscreenActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.listener.IKeyBoardVisibleListener;
import com.ql.prizeclaw.commen.utils.CommonUtils;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.integrate.fragment.ApplyAuthCodeFragment;
import com.ql.prizeclaw.integrate.fragment.CheckPhoneStatusFragment;
import com.ql.prizeclaw.integrate.fragment.FragmentContainerView;
import com.ql.prizeclaw.integrate.fragment.PasswordLoginFragment;
import com.ql.prizeclaw.integrate.fragment.SetPasswordFragment;
import com.ql.prizeclaw.integrate.lisenter.IGoBackListener;
import com.ql.prizeclaw.integrate.lisenter.InputActionListener;
import com.ql.prizeclaw.manager.ActivityManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class RegisterLoginActivity extends FullscreenActivity
        implements FragmentContainerView, View.OnClickListener {
    /**
     * This starts at 2, but initData replaces it with the intent extra, or -1 when the extra is
     * absent.
     */
    private int loginType = 2;
    private String phone;
    private String authCode;
    private ViewPager viewPager;
    private List<BaseFragment> mFragments = new ArrayList<BaseFragment>();

    @Override
    public String getAuthCode() {
        return authCode;
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        loginType = getIntent().getIntExtra("extra_login_type", -1);
        hideSystemUi();
    }

    @Override
    public String getAccount() {
        return phone;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RegisterLoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_auth_user;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    /**
     * Builds the pages in a fixed order that setStep and onBackPressed depend on: phone check 0,
     * auth code 1, password login 2, set password 3. Each page gets this activity as its
     * container.
     */
    public void hideSystemUi() {
        viewPager = findViewById(R.id.vp_fragment);
        CheckPhoneStatusFragment checkPhoneStatusFragment = CheckPhoneStatusFragment.newInstance(2);
        ApplyAuthCodeFragment applyAuthCodeFragment = ApplyAuthCodeFragment.newInstance(1);
        SetPasswordFragment resetPasswordFragment = SetPasswordFragment.newInstance(1);
        PasswordLoginFragment passwordLoginFragment = PasswordLoginFragment.newInstance(2);
        mFragments.add(checkPhoneStatusFragment);
        mFragments.add(applyAuthCodeFragment);
        mFragments.add(passwordLoginFragment);
        mFragments.add(resetPasswordFragment);
        checkPhoneStatusFragment.setContainer(this);
        applyAuthCodeFragment.setContainer(this);
        resetPasswordFragment.setContainer(this);
        passwordLoginFragment.setContainer(this);
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        viewPager.setAdapter(mFragmentPagerAdapter);
        // A limit equal to the page count keeps every page alive, so each one keeps its state
        // while the steps switch.
        viewPager.setOffscreenPageLimit(mFragments.size());
        addKeyboardListener();
    }

    @Override
    public void setStep(int status) {
        // Step codes do not follow list order: 1 goes to the phone check, 2 to the auth code, 3 to
        // set password at index 3, and 4 to password login at index 2. Any other value leaves the
        // current page unchanged.
        switch (status) {
            case 1:
                viewPager.setCurrentItem(0, true);
                break;
            case 2:
                viewPager.setCurrentItem(1, true);
                break;
            case 3:
                viewPager.setCurrentItem(3, true);
                break;
            case 4:
                viewPager.setCurrentItem(2, true);
                break;
        }
    }

    public void addKeyboardListener() {
        observeKeyboardVisibility(getActivity(), new IKeyBoardVisibleListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean visible, int keyboardHeight, int screenHeight) {
                int bottomNavigationBarHeight = CommonUtils.getNavigationBarHeight(getActivity());
                // Subtracts the navigation bar from the reported height, so a 900 px difference
                // with a 120 px bar passes 780 px to the pages.
                keyboardHeight = keyboardHeight - bottomNavigationBarHeight;
                if (visible) {
                    for (int i = 0; i < mFragments.size(); i++) {
                        // Every page must implement InputActionListener or this cast throws. Only
                        // pages whose handleBackKey returns true are told about the change.
                        InputActionListener fragment = (InputActionListener) mFragments.get(i);
                        if (fragment != null && fragment.handleBackKey()) {
                            fragment.onActionTriggered(keyboardHeight);
                        }
                    }
                } else {
                    // When the keyboard hides, fullscreen is restored before the pages are asked
                    // to handle back.
                    restoreFullscreen();
                    for (int i = 0; i < mFragments.size(); i++) {
                        InputActionListener fragment = (InputActionListener) mFragments.get(i);
                        if (fragment != null && fragment.handleBackKey()) {
                            fragment.onBackPressed();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setAccount(String account) {
        this.phone = account;
    }

    @Override
    public void setAuthCode(String code) {
        this.authCode = code;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            // On the first page, back exits the whole app. On any other page, back goes to the
            // page's goBack if the page implements IGoBackListener. super is never called, so back
            // never simply finishes this activity.
            if (currentItem == 0) {
                ActivityManagerUtils.getInstance().exitApp();
            } else {
                if (currentItem < mFragments.size()) {
                    BaseFragment baseFragment = mFragments.get(currentItem);
                    if (baseFragment != null && baseFragment instanceof IGoBackListener) {
                        ((IGoBackListener) baseFragment).goBack();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Clearing the saved fragment state before super.onCreate stops the fragment manager
            // from restoring old page instances. The adapter then gives the pager the new ones
            // built in hideSystemUi.
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        if (savedInstanceState != null) {
            loginType = savedInstanceState.getInt("mStatus", -1);
            phone = savedInstanceState.getString("mPhone");
            authCode = savedInstanceState.getString("mAuthCode");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TLog.d("onRequestPermissionsResult >> currentItem >>>>>>>>>>>>>>>>>>>>>>>>>");

        if (requestCode == 102) {
            if (viewPager != null) {

                int currentItem = viewPager.getCurrentItem();
                TLog.d("onRequestPermissionsResult >> currentItem " + currentItem);
                TLog.d("onRequestPermissionsResult >> mFragments.size() - 1 " + (mFragments.size() - 1));
                // Only pages 0 to 2 receive the result of request 102; this bound excludes the
                // set-password page at the last index.
                if (currentItem < mFragments.size() - 1) {
                    Fragment fragment = mFragments.get(currentItem);
                    if (fragment != null) {
                        TLog.d("onRequestPermissionsResult >> mFragments.size() - 1 " + fragment);
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putInt("mStatus", loginType);
            outState.putString("mPhone", phone);
            outState.putString("mAuthCode", authCode);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isFinishing()) {
            // Hides the soft keyboard only when the activity is finishing, not on an ordinary
            // stop.
            SoftInputUtils.hideSoftInput(this);
        }
    }

    /**
     * Holds the last reported keyboard visibility; the listener fires only when a layout pass
     * changes it.
     */
    protected boolean keyboardShown = false;

    protected void observeKeyboardVisibility(final Activity activity, final IKeyBoardVisibleListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        // Compares the visible frame height with the full decor height. A 2000 px
                        // window with 1500 px visible gives a 500 px difference and a ratio of
                        // 0.75, which is below 0.8, so the keyboard counts as shown.
                        int displayHeight = rect.bottom - rect.top;
                        int height = decorView.getHeight();
                        int heightDiff = height - displayHeight;
                        // the keyboard counts as shown once the visible area drops below 80% of the window
                        boolean isShown = (double) displayHeight / height < 0.8D;
                        if (isShown != keyboardShown) {
                            listener.onKeyboardVisibilityChanged(isShown, heightDiff, height);
                        }
                        // Updated after the comparison, so the next layout pass compares against
                        // this pass's state.
                        keyboardShown = isShown;
                    }
                });
    }
}
