/*
 * Base for the module's tabbed main screens. Subclasses fill the tab views and one fragment per
 * tab in initTabs, and this class wires them into a ViewPager, keeps the selected tab highlighted
 * and reselects the saved tab after recreation. It also runs looping background music through the
 * lifecycle and EventBus messages, and holds a partial wake lock from onCreate that onStop
 * releases and onStart takes back. Two back presses within two seconds are needed to exit. User
 * info is reloaded on balance or profile events, and login changes are passed to every tab
 * fragment that listens for them.
 */
package com.ql.prizeclaw.module_b;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseFragment;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.base.FullscreenActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.commen.event.LoginStatusChangeEvent;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.event.UserBalanceChangeEvent;
import com.ql.prizeclaw.commen.listener.OnLoginRefreshView;
import com.ql.prizeclaw.commen.listener.OnTabChangeRefreshView;
import com.ql.prizeclaw.commen.utils.BackgroundMusic;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.commen.widget.VpItemView;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.engine.im.ImManager;
import com.ql.prizeclaw.manager.ActivityManagerUtils;
import com.ql.prizeclaw.manager.BuglyUtil;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.ActivityDialogConfigInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.MusicControlPresenter;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IActivityConfigView;
import com.ql.prizeclaw.mvp.view.IUserInfoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BPkgBaseMainActivity extends FullscreenActivity implements IUserInfoView, IActivityConfigView, View.OnClickListener {
    /**
     * Key under which the support fragment manager saves its state in the activity bundle;
     * onCreate clears it.
     */
    private final static String FRAGMENTS_TAG = "android:support:fragments";
    protected ActivityDialogConfigInfo mActivityDialogConfig;
    private UserInfoPresenter mUserInfoPresenter;
    private MusicControlPresenter mMusicControlPresenter;
    private ViewPager mViewPager;
    /**
     * Tab fragments keyed by tab index 0..n-1 as filled by initTabs; the pager adapter and the
     * login loop both read them by index, so the keys must stay dense.
     */
    protected SparseArray<BaseFragment> mFragments = new SparseArray<>();
    protected List<VpItemView> mTabItems = new ArrayList<>();
    /**
     * Maps a tab view's id to its index in mTabItems and mFragments; onClick needs every clicked
     * tab id to be a key here.
     */
    protected Map<Integer, Integer> mTabIdToIndex = new LinkedHashMap<>();
    /**
     * mCurrentTabIndex is the tab last chosen and mIndex the page last shown by scheduleUiRestore;
     * onClick compares the two so it can skip the tab already shown.
     */
    private int mCurrentTabIndex;
    private int mIndex;
    private boolean mIsFirstShowDialog = true;
    private boolean mIsEnterOtherPage = false;
    /**
     * Cleared in onCreate so the first onResume does not resume music that onCreate has just
     * started or paused; that onResume sets it back to true, and from then on onPause pauses and
     * onResume resumes.
     */
    private boolean mShouldResumeMusic = true;

    /**
     * Armed by the first back press and cleared by a Timer thread, so it is volatile to make that
     * background write visible to the main thread.
     */
    private volatile boolean mIsExitPending = false;

    /**
     * Dialog queue filled and consumed by subclasses; the head entry is the one being shown.
     */
    protected List<ActivityDialogConfigInfo> mDialogConfigs = new ArrayList<>();
    /**
     * Replaced on every setKeepScreenOn call, released in onStop, taken again in onStart, and set
     * to null when the activity finishes.
     */
    private PowerManager.WakeLock mWakeLock = null;

    @Override
    public IBasePresenter createPresenter() {
        mMusicControlPresenter = new MusicControlPresenter();
        mUserInfoPresenter = new UserInfoPresenter(this);
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TLog.log("initialized>>>> ");
        setEventBusEnabled(true);
        super.initView(savedInstanceState);

        // Saved tab indices and dialog flags are read back before the tabs and pager are built, so
        // setupViewPager can reselect the saved tab.
        if (savedInstanceState != null) {
            mCurrentTabIndex = savedInstanceState.getInt("mCurrentTabIndex");
            mIndex = savedInstanceState.getInt("mIndex");
            mIsFirstShowDialog = savedInstanceState.getBoolean("isFirstShowDialog");
            mIsEnterOtherPage = savedInstanceState.getBoolean("isEnterOtherPage");
        }

        // initTabs must fill mFragments before setupViewPager, because the adapter count and the
        // offscreen limit are taken from it.
        initTabs();
        setupViewPager(savedInstanceState);

        // Subclass hook that runs once the pager exists; the subclasses here use it to queue and
        // show startup dialogs.
        hideSystemUi();
        mUserInfoPresenter.loadUserInfo();
    }

    protected void setupViewPager(Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.vp_home);
        // The adapter returns the prebuilt fragment for each position; since onCreate discards the
        // saved fragment state, these are the instances the pager attaches after recreation.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // A limit equal to the tab count keeps every tab page attached while switching, instead of
        // destroying far-off pages.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        if (savedInstanceState != null) {
            // Only restored state reselects a tab here; a fresh start leaves the pager on page 0
            // and the tab views as initTabs set them up.
            scheduleUiRestore(mCurrentTabIndex);
            updateTabSelection(mCurrentTabIndex);
        }
    }

    public void pauseBackgroundMusic(){
        // Pauses only while playing, so a call while already paused does nothing.
        if (BackgroundMusic.getInstance(this).isPlaying()){
            BackgroundMusic.getInstance(this).pause();
        }
    }

    public void playBackgroundMusic(){
        // Resumes whatever the music setting is; callers such as onResume check isMusicOn first
        // where it matters.
        BackgroundMusic.getInstance(this).resume();
    }

    protected abstract void initTabs();

    /**
     * Moves the pager to position without animation and records it in mIndex; does nothing before
     * setupViewPager has found the pager.
     */
    protected void scheduleUiRestore(int position) {
        if (mViewPager != null) {
            mIndex = position;
            mViewPager.setCurrentItem(mIndex, false);
        }
    }

    public void updateTabSelection(int position) {
        // Positions past the last tab are ignored; a negative position passes this check and the
        // loop then deselects every tab, e.g. -1 with four tabs clears all four.
        if (position > mTabItems.size() - 1) {
            return;
        }
        for (int i = 0; i < mTabItems.size(); i++) {
            if (i == position) {
                mTabItems.get(i).setSelect(true);
            } else {
                mTabItems.get(i).setSelect(false);
            }
        }
    }

    protected abstract void hideSystemUi();

    @Override
    public void onBackPressed() {
        // First press shows the exit hint and arms the flag; a Timer thread disarms it after 2000
        // ms.
        if (!mIsExitPending) {
            mIsExitPending = true;
            ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_application_exit));
            // a second back press within this window exits the app
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mIsExitPending = false;
                }
            }, 2000);
        } else {
            // Second press inside that window: with a hot fix applied the process is killed at
            // once, otherwise exitApp is called.
            if (BuglyUtil.hotfixApplied) {
                Log.e("CrashReport: ", "****************hotfix!*******************");
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                ActivityManagerUtils.getInstance().exitApp();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id must be a key of mTabIdToIndex; a missing id gives null, and
        // unboxing it into the int field throws.
        mCurrentTabIndex = mTabIdToIndex.get(v.getId());
        // Clicking the tab already shown does nothing; otherwise the pager moves, the highlight
        // follows, and a fragment that implements OnTabChangeRefreshView is notified.
        if (mCurrentTabIndex != mIndex) {
            scheduleUiRestore(mCurrentTabIndex);
            updateTabSelection(mCurrentTabIndex);
            if (mFragments.get(mCurrentTabIndex) instanceof OnTabChangeRefreshView) {
                ((OnTabChangeRefreshView) mFragments.get(mCurrentTabIndex)).onTabChanged();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        TLog.log("onCreate>>>> ");
        // Clearing must come before super.onCreate, which is where the support fragment manager
        // restores fragments from this bundle.
        if (savedInstanceState != null) {
            // drop the saved fragment state so the tab fragments are created anew
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
        }
        super.onCreate(savedInstanceState);
        // Acquires a wake lock that is released in onStop and acquired again in onStart.
        setKeepScreenOn(this,true);
        // Starts the looping track, then pauses it at once when the music setting is off; the
        // false flag keeps the first onResume from resuming it.
        mShouldResumeMusic = false;
        playMainBackgroundMusic();
        if (!mMusicControlPresenter.isMusicOn()){
            pauseBackgroundMusic();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Takes back the lock that onStop released; does nothing if it is still held or was set to
        // null when finishing.
        if (mWakeLock != null && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    private void playMainBackgroundMusic(){
        // Loops the asset track through the shared player instance.
        BackgroundMusic.getInstance(getActivity()).play("sound/game_backgroup.mp3", true);
    }

    @Override
    protected void onDestroy() {
        TLog.log("onDestroy>>>> ");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TLog.log("onPause>>>> ");
        if (mShouldResumeMusic){
            pauseBackgroundMusic();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TLog.log("onResume>>>> ");
        // Example: onCreate sets false, the first onResume only flips it to true, and every later
        // onResume resumes music if the setting is on.
        if (mShouldResumeMusic){
            if (mMusicControlPresenter.isMusicOn()){
                playBackgroundMusic();
            }
        }else {
            mShouldResumeMusic = true;
        }
        // Both flags are reset each time the screen comes back to the front, so a saved true value
        // lasts only until the next resume.
        mIsFirstShowDialog = false;
        mIsEnterOtherPage = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones initView reads back after recreation.
        outState.putInt("mCurrentTabIndex", mCurrentTabIndex);
        outState.putInt("mIndex", mIndex);
        outState.putBoolean("isEnterOtherPage", mIsEnterOtherPage);
        outState.putBoolean("isFirstShowDialog", mIsFirstShowDialog);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The wake lock is held only while the activity is started; every stop releases it.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        // Teardown only when finishing: the wake lock reference is dropped so onStart will not
        // take it again, the image cache and IM connection are closed, and both presenters are
        // destroyed and set to null, which the event handlers check for.
        if (isFinishing()) {
            if (mWakeLock != null) {
                mWakeLock = null;
            }
            ImageUtil.clearMemoryCache(this);
            ImManager.close(getApplicationContext());
            if (mUserInfoPresenter != null) {
                mUserInfoPresenter.destroy();
                mUserInfoPresenter = null;
            }
            if (mMusicControlPresenter != null) {
                mMusicControlPresenter.destroy();
                mMusicControlPresenter = null;
            }
        }
    }

    @Override
    public void showUserInfo(UserInfo_ uerInfo) {
        // Ignores the loaded object and posts an account-change event for other subscribers
        // instead.
        EventBus.getDefault().post(new AcountInfoChangeEvent("user_info_refresh_load_local"));
    }

    @Override
    public void showError(BaseBean error) {
        RequestErrorTipsManager.showErrorTips(getActivity(), error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainMessageEvent(MainMessageEvent changeEvent) {
        // Delivered on the main thread; any exception while handling is caught and printed here.
        try {
            switch (changeEvent.getCode()) {
                case "main_relogin":
                    // Relogin finishes the tracked activities except those matched by the given
                    // name, then opens the register/login screen.
                    ActivityManagerUtils.getInstance().finishActivitiesExcept(new String[]{"Login"});
                    IntentUtil.startRegisterLoginActivity(getActivity(), 2, false);
                    break;
                case "music_pause":
                case "music_open":
                case "app_change_environment_foreground":
                case "app_change_environment_background":
                    handleMusicEvent(changeEvent.getCode());
                    break;
                // Turns pause and resume handling back on, so the next onPause pauses and the next
                // onResume can resume.
                case "notify_mian_stop_bg_music":
                    mShouldResumeMusic = true;
                    break;
                case "notify_mian_enter_page":
                    // Recorded so it is saved with the instance state; onResume clears it again.
                    mIsEnterOtherPage = true;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(LoginStatusChangeEvent changeEvent) {
        switch (changeEvent.getCode()) {
            case "login":
            case "logout":
                // Iterates by index, which works because initTabs stores fragments under dense
                // keys 0..n-1; login and logout are both passed on with their code.
                for (int i = 0; i < mFragments.size(); i++) {
                    Fragment fragment = mFragments.get(i);
                    if (fragment instanceof OnLoginRefreshView) {
                        ((OnLoginRefreshView) fragment).onLoginRefresh(changeEvent.getCode());
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBalanceChanged(UserBalanceChangeEvent changeEvent) {
        // Reload ends in showUserInfo; once the presenter has been set to null on finishing, the
        // event is ignored.
        if ("update_user_balance_data".equals(changeEvent.getCode())) {
            if (mUserInfoPresenter != null) {
                mUserInfoPresenter.loadUserInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountInfoChanged(AcountInfoChangeEvent changeEvent) {
        if ("user_profile_change".equals(changeEvent.getCode())) {
            if (mUserInfoPresenter != null) {
                mUserInfoPresenter.loadUserInfo();
            }
        }
    }

    private void handleMusicEvent(String code) {
        switch (code) {
            case "music_pause":
                pauseBackgroundMusic();
                return;
            case "music_open":
                playBackgroundMusic();
                return;
            // Returning to the foreground resumes only when the presenter still exists and the
            // music setting is on; going to the background always pauses.
            case "app_change_environment_foreground":
                if (mMusicControlPresenter != null && mMusicControlPresenter.isMusicOn()) {
                    playBackgroundMusic();
                }
                return;
            case "app_change_environment_background":
                pauseBackgroundMusic();
                return;
        }
    }

    /**
     * Sets or clears the window keep-screen-on flag, then creates a new partial wake lock, which
     * keeps the CPU running, acquires it and stores it for onStart and onStop; errors are printed
     * and swallowed.
     */
    public void setKeepScreenOn(Activity activity, boolean on) {
        try {
            Window windows = activity.getWindow();

            if (on) {
                windows.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                windows.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, BPkgBaseMainActivity.class.getName());
                mWakeLock.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
