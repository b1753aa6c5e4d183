/*
 * Hosts a three-step password flow in a ViewPager: checking the phone, requesting an auth code and
 * setting the new password. Each step is a fragment created with argument 3. The fragments drive
 * the flow through the FragmentContainerView methods: setStep moves between pages, and setAccount
 * and setAuthCode store the values that getAccount and getAuthCode return. A global-layout
 * listener on the decor view detects the soft keyboard and tells the fragments its height or that
 * it closed. Phone, auth code and status survive recreation through the saved-instance bundle,
 * while saved fragment state is discarded.
 */
package com.ql.prizeclaw.integrate.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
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
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.integrate.fragment.ApplyAuthCodeFragment;
import com.ql.prizeclaw.integrate.fragment.CheckPhoneStatusFragment;
import com.ql.prizeclaw.integrate.fragment.FragmentContainerView;
import com.ql.prizeclaw.integrate.fragment.SetPasswordFragment;
import com.ql.prizeclaw.integrate.lisenter.IGoBackListener;
import com.ql.prizeclaw.integrate.lisenter.InputActionListener;
import com.ql.prizeclaw.manager.ActivityManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdatePasswordActivity extends FullscreenActivity implements FragmentContainerView, View.OnClickListener {

    private ViewPager viewPager;
    /**
     * Last keyboard state seen by the layout listener; only a change from it is reported.
     */
    protected boolean keyboardVisible = false;
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Overwritten in initData by the extra_login_type extra, or -1 when that extra is absent.
     */
    private int mStatus = 2;
    /**
     * Holds the auth code: setAuthCode writes it and getAuthCode returns it.
     */
    private String title;
    private String mPhone;

    @Override
    public String getAuthCode() {
        return title;
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        mStatus = getIntent().getIntExtra("extra_login_type", -1);
        // mPhone may already hold a phone restored in onCreate; the intent extra fills it only
        // when it is still null.
        if (mPhone == null) {
            mPhone = getIntent().getStringExtra("extra_login_phone");
        }

        hideSystemUi();

    }

    @Override
    public String getAccount() {
        return mPhone;
    }


    @Override
    public int getLayoutId() {
        return R.layout.app_activity_auth_user;
    }

    /**
     * Creates and wires the three step fragments and the pager adapter, then starts keyboard
     * tracking.
     */
    public void hideSystemUi() {
        viewPager = findViewById(R.id.vp_fragment);
        CheckPhoneStatusFragment checkPhoneStatusFragment = CheckPhoneStatusFragment.newInstance(3);
        ApplyAuthCodeFragment applyAuthCodeFragment = ApplyAuthCodeFragment.newInstance(3);
        SetPasswordFragment setPasswordFragment = SetPasswordFragment.newInstance(3);
        mFragments.add(checkPhoneStatusFragment);
        mFragments.add(applyAuthCodeFragment);
        mFragments.add(setPasswordFragment);
        // Each fragment gets this activity as its container so it can change the step and share
        // the account and auth code.
        checkPhoneStatusFragment.setContainer(this);
        applyAuthCodeFragment.setContainer(this);
        setPasswordFragment.setContainer(this);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // With the limit equal to the page count, all three fragments stay alive, so each keeps
        // its input while the user moves between steps.
        viewPager.setOffscreenPageLimit(mFragments.size());
        //监听键盘高度
        setupKeyboardListener();
    }

    @Override
    public void setStep(int status) {
        // Steps 1 to 3 map to pages 0 to 2 with a smooth scroll; any other value is ignored.
        switch (status) {
            case 1:
                viewPager.setCurrentItem(0, true);
                break;
            case 2:
                viewPager.setCurrentItem(1, true);
                break;
            case 3:
                viewPager.setCurrentItem(2, true);
                break;
        }
    }

    public void setupKeyboardListener() {
        addKeyboardListener(getActivity(), new IKeyBoardVisibleListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean shown, int softkeyHeight, int screenHeight) {
                int statusBarHeight = CommonUtils.getStatusBarHeight(UpdatePasswordActivity.this.getActivity());
                if (shown) {
                    //设置键盘高度
                    int softKeyBoardHeight = softkeyHeight - statusBarHeight;
                    for (int i = 0; i < mFragments.size(); i++) {

                        // Every fragment in mFragments must implement InputActionListener, or this
                        // cast throws; only those whose handleBackKey returns true are notified.
                        InputActionListener inputActionListener = (InputActionListener) mFragments.get(i);

                        if (inputActionListener != null && inputActionListener.handleBackKey()) {

                            inputActionListener.onActionTriggered(softKeyBoardHeight);

                        }
                    }

                } else {
                    // When the keyboard hides, the system UI is shown again and each accepting
                    // fragment gets onBackPressed.
                    showSystemUi();
                    for (int i = 0; i < mFragments.size(); i++) {
                        InputActionListener inputActionListener = (InputActionListener) mFragments.get(i);
                        if (inputActionListener != null && inputActionListener.handleBackKey()) {
                            inputActionListener.onBackPressed();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setAccount(String phone) {
        this.mPhone = phone;
    }

    @Override
    public void setAuthCode(String authCode) {
        this.title = authCode;
    }

    @Override
    public void onBackPressed() {


        // Back never calls super. On the first page it exits the whole app through
        // ActivityManagerUtils; on later pages a fragment implementing IGoBackListener is asked to
        // go back; otherwise nothing happens.
        if (viewPager != null) {
            int positon = viewPager.getCurrentItem();
            if (positon == 0) {
                ActivityManagerUtils.getInstance().exitApp();

            } else if (positon < mFragments.size()) {
                BaseFragment baseFragment = mFragments.get(positon);
                if (baseFragment != null && baseFragment instanceof IGoBackListener) {
                    ((IGoBackListener) baseFragment).goBack();
                }

            }

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Nulling the support fragment state before super.onCreate keeps the FragmentManager from
        // restoring old fragments. The pager then uses the fresh ones in mFragments.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }


        if (savedInstanceState != null) {
            // Fields are restored before super.onCreate. The restored phone is kept because
            // initData reads the extra only when mPhone is null, while mStatus is replaced there.
            mStatus = savedInstanceState.getInt("mStatus", -1);
            mPhone = savedInstanceState.getString("mPhone");
            title = savedInstanceState.getString("mAuthCode");
        }

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        if (outState != null) {
            // Keys match those read back in onCreate.
            outState.putInt("mStatus", mStatus);
            outState.putString("mPhone", mPhone);
            outState.putString("mAuthCode", title);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The keyboard is hidden only when the activity is really leaving, not on a plain stop.
        if (isFinishing()) {
            SoftInputUtils.hideSoftInput(this);
        }
    }

    protected void addKeyboardListener(Activity activity, final IKeyBoardVisibleListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // app可见窗口区域大小
                Rect r = new Rect();
                // The visible frame excludes the keyboard, so its height shrinks when the keyboard
                // opens.
                decorView.getWindowVisibleDisplayFrame(r);
                // 窗口区域高度
                int visibleHeight = r.bottom - r.top;
                //当前屏幕高度
                int screenHeight = decorView.getHeight();
                // 窗口区域高度 / 当前屏幕高度 < 0.8 视为键盘显示
                boolean shown = ((double) visibleHeight / screenHeight) < 0.8;
                // 状态变化，说明键盘显示或隐藏
                if (shown != UpdatePasswordActivity.this.keyboardVisible) {
                    // The reported height is everything outside the visible frame, which is why
                    // the callback subtracts the status bar height.
                    listener.onKeyboardVisibilityChanged(shown, screenHeight - visibleHeight, screenHeight);
                }
                UpdatePasswordActivity.this.keyboardVisible = shown;
            }
        });
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Starts the flow with no extras, so initData reads -1 as the status and leaves the phone
     * null.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UpdatePasswordActivity.class);
        activity.startActivity(intent);
    }
}
