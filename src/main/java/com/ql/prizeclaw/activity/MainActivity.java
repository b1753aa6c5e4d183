/*
 * Hosts the app's four main tabs in a ViewPager with a custom tab bar, and runs a queue of
 * home-screen popups. It also controls looping background music and a wake lock, and reacts to
 * EventBus events. On start it restores saved flags, builds the tabs, and fills dialogQueue from a
 * preference and from launch intent extras. It then shows the queue head; each home_close_dialog
 * event drops that head and shows the next one. The presenters report back through the view
 * callbacks, and several of those callbacks append to the same queue. The flags isFirstShowDialog,
 * isEnterOtherPage and needResumeMusic decide, across lifecycle calls, when banners reload and
 * when music resumes.
 */
package com.ql.prizeclaw.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.BaseFragment;
import com.ql.prizeclaw.commen.base.FullscreenActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.commen.event.HomeViewDialogEvent;
import com.ql.prizeclaw.commen.event.JumpEvent;
import com.ql.prizeclaw.commen.event.LoginStatusChangeEvent;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.event.NormalMessageEvent;
import com.ql.prizeclaw.commen.event.PayActionEvent;
import com.ql.prizeclaw.commen.event.RechargeEvent;
import com.ql.prizeclaw.commen.event.TabChangeEvent;
import com.ql.prizeclaw.commen.event.UpdateConfigEvent;
import com.ql.prizeclaw.commen.event.UserBalanceChangeEvent;
import com.ql.prizeclaw.commen.listener.OnLoginRefreshView;
import com.ql.prizeclaw.commen.listener.OnTabChangeRefreshView;
import com.ql.prizeclaw.commen.utils.BackgroundMusic;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.commen.widget.VpItemView;
import com.ql.prizeclaw.config.EnvConfig;
import com.ql.prizeclaw.config.ProtocolConfig;
import com.ql.prizeclaw.dialog.ActivityBannerDialog;
import com.ql.prizeclaw.dialog.ForwardHuopinAwardListTypeDialog;
import com.ql.prizeclaw.dialog.HomeBookMachineMessageDialog;
import com.ql.prizeclaw.dialog.NewUserAwardDialog;
import com.ql.prizeclaw.dialog.NewYearSignInDialog;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.engine.im.ImManager;
import com.ql.prizeclaw.fragment.MachineFragment;
import com.ql.prizeclaw.fragment.MyBagFragment;
import com.ql.prizeclaw.fragment.MyUserFragment;
import com.ql.prizeclaw.fragment.StoreFragment;
import com.ql.prizeclaw.integrate.manager.RechargePayManager;
import com.ql.prizeclaw.manager.ActivityManagerUtils;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.BannerJumpManager;
import com.ql.prizeclaw.manager.BuglyUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.manager.UmenUtil;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.bean.HuopinMsg;
import com.ql.prizeclaw.mvp.model.bean.RechargeConfig;
import com.ql.prizeclaw.mvp.model.bean.StartPageInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.ActivityDialogConfigInfo;
import com.ql.prizeclaw.mvp.model.entiy.ActivityLevelGiftInfo;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.BookMachineTicketMessage;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawInfo;
import com.ql.prizeclaw.mvp.presenter.ActivityConfigPresenter;
import com.ql.prizeclaw.mvp.presenter.BannersConfigPresenter;
import com.ql.prizeclaw.mvp.presenter.ConfigInfoPresenter;
import com.ql.prizeclaw.mvp.presenter.MusicControlPresenter;
import com.ql.prizeclaw.mvp.presenter.PreLoadWithdrawSettingListPresenter;
import com.ql.prizeclaw.mvp.presenter.StartImagePresenter;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IActivityConfigView;
import com.ql.prizeclaw.mvp.view.IBannerConfigView;
import com.ql.prizeclaw.mvp.view.IBookMachineTicketMessageView;
import com.ql.prizeclaw.mvp.view.IConfigInfoView;
import com.ql.prizeclaw.mvp.view.IHpAwardMessageView;
import com.ql.prizeclaw.mvp.view.IStartPageInfoView;
import com.ql.prizeclaw.mvp.view.IUserInfoView;
import com.ql.prizeclaw.mvp.view.IWithdrawSettingView;
import com.ql.prizeclaw.playmodule.dialog.ActivityDailyGiftBagDialog;
import com.ql.prizeclaw.playmodule.util.ChatContentFilter;
import com.ql.prizeclaw.util.BannerUtil;
import com.ql.prizeclaw.webmodule.web.WebEveryDaySignInActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FullscreenActivity implements IBannerConfigView, IUserInfoView, IActivityConfigView, IConfigInfoView, IWithdrawSettingView, IStartPageInfoView, IBookMachineTicketMessageView, IHpAwardMessageView, View.OnClickListener {
    /**
     * Same bundle key that onCreate clears before calling super.
     */
    private static final String FRAGMENTS_TAG = "android:support:fragments";
    private UserInfoPresenter userInfoPresenter;
    private MusicControlPresenter musicControlPresenter;
    private BannersConfigPresenter bannersConfigPresenter;
    private ActivityConfigPresenter activityConfigPresenter;
    private ConfigInfoPresenter configInfoPresenter;
    private StartImagePresenter startImagePresenter;
    private PreLoadWithdrawSettingListPresenter withdrawSettingPresenter;
    /**
     * Keyed by tab index 0 to 3 and filled once in initViewPager. The pager adapter, the login
     * handler and the tab handlers all read fragments from here.
     */
    private SparseArray<BaseFragment> mFragments = new SparseArray();
    /**
     * The tab last asked for by a click or by restored state. currentIndex is the page actually
     * shown, and onClick compares the two to skip a click on the tab already shown.
     */
    private int currentTabIndex;
    private List<VpItemView> tabItemViews = new ArrayList();
    private ViewPager viewPager;
    /**
     * True until the first onResume. While true, resumes and tab clicks do not reload banners. Its
     * value is also passed to BannerUtil.filterBanners.
     */
    private boolean isFirstShowDialog = true;// 标识首页有没有显示弹窗
    /**
     * Set by the notify_mian_enter_page event and cleared on every onResume. A resume reloads
     * banners only while it is set.
     */
    private boolean isEnterOtherPage = false;// 标识有没有进入过其外页面
    /**
     * Cleared in onCreate so the first onResume does not resume music that was just started; that
     * resume sets it back to true. When true, onPause pauses music and onResume resumes it if the
     * music setting is on.
     */
    private boolean needResumeMusic = true;
    /**
     * Limits the launch intent's jump URI to the first onResume. It is saved in instance state so
     * a recreated activity does not jump again.
     */
    private boolean isFirstOpenApp = true;
    /**
     * Volatile because the Timer thread in onBackPressed resets it while the main thread reads it.
     */
    private volatile boolean isExiting = false; // 标识退出的过程

    /**
     * The head entry is the popup currently shown. Producers only append, and showNextDialog
     * removes the head only when asked to, so the order of appends is the order of display.
     */
    private List<ActivityDialogConfigInfo> dialogQueue = new ArrayList();
    private ActivityDialogConfigInfo currentDialogConfig;

    /**
     * These values match the integer literals used when entries are queued and in showNextDialog's
     * switch: 1 new-user award, 2 recharge, 3 new-year sign-in, 4 daily sign-in page, 5 booking
     * ticket, 6 award list, 7 banner.
     */
    private final int flagNewUserAward = 1;
    private final int flagRecharge = 2;
    private final int flagNewYearSignIn = 3;
    private final int flagEveryDaySignIn = 4;
    private final int flagBookMachine = 5;
    private final int flagHuopinAward = 6;
    private final int flagBanner = 7;
    /**
     * Only the latest list is kept. Queued flag-6 entries read it when they are shown, not when
     * they are queued.
     */
    private List<HuopinMsg> huopinAwardList;
    private BookMachineTicketMessage ticketMessage;

    private int currentIndex;
    /**
     * Assigned fixed values 0 to 3 in initViewPager; they must match the order in which initView
     * adds the tab views.
     */
    private int homeTabIndex;
    private int bagTabIndex;
    private int storeTabIndex;
    private int meTabIndex;
    /**
     * Its state is set to recharging in onResume, to success in onStop and to failed in onDestroy.
     */
    private RechargePayManager rechargePayManager;

    /**
     * Acquired in setKeepScreenOn and again in each onResume. Released in each onStop, and dropped
     * when the activity is finishing.
     */
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Built when the activity object is constructed, so it exists before onCreate. Later uses
     * still check it for null.
     */
    public MainActivity() {
        this.rechargePayManager = new RechargePayManager(getSupportFragmentManager(), getContext(), MainActivity.class.getSimpleName(), -2);
    }

    /**
     * Builds all seven presenters, passing this activity as the view to six of them. It returns
     * null rather than any one of them. Each presenter lives in its own field and is destroyed in
     * onStop when the activity finishes.
     */
    @Override
    public IBasePresenter createPresenter() {
        this.musicControlPresenter = new MusicControlPresenter();
        this.startImagePresenter = new StartImagePresenter(this);
        this.userInfoPresenter = new UserInfoPresenter(this);
        this.activityConfigPresenter = new ActivityConfigPresenter(this);
        this.configInfoPresenter = new ConfigInfoPresenter(this);
        this.bannersConfigPresenter = new BannersConfigPresenter(this);
        this.withdrawSettingPresenter = new PreLoadWithdrawSettingListPresenter(this);
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_main;
    }

    /**
     * Saved flags must be read before initViewPager, because that method reads currentTabIndex
     * when restoring. The popup queue is filled and started before the network loads begin, whose
     * callbacks may append more entries.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        TLog.log("initialized>>>> ");
        this.setEventBusEnabled(true);
        // These keys must match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            this.currentTabIndex = savedInstanceState.getInt("mCurrentTabIndex");
            this.currentIndex = savedInstanceState.getInt("mIndex");
            this.isFirstShowDialog = savedInstanceState.getBoolean("isFirstShowDialog");
            this.isEnterOtherPage = savedInstanceState.getBoolean("isEnterOtherPage");
            this.isFirstOpenApp = savedInstanceState.getBoolean("isFirstOpenApp");
        }
        this.findViewById(R.id.layout_recharge).setOnClickListener(this);
        VpItemView item_tab_huopin = this.findViewById(R.id.item_home);
        VpItemView item_tab_machine = this.findViewById(R.id.item_store);
        VpItemView item_tab_wallet = this.findViewById(R.id.item_bag);
        VpItemView item_tab_machine_finder = this.findViewById(R.id.item_me);
        // The add order sets each tab's position: home 0, store 1, bag 2, me 3. updateTabSelection
        // highlights views by this position.
        this.tabItemViews.add(item_tab_huopin);
        this.tabItemViews.add(item_tab_machine);
        this.tabItemViews.add(item_tab_wallet);
        this.tabItemViews.add(item_tab_machine_finder);
        this.initViewPager(savedInstanceState);
        this.showInitialDialogs();
        this.initEnvButton();
        this.userInfoPresenter.loadUserInfo();
        this.configInfoPresenter.loadConfigInfo();
        this.startImagePresenter.loadStartImage();
        ChatContentFilter.getInstance().updateDirtyWords();
    }

    /**
     * The adapter serves pages straight from mFragments, so the page count is always the four tabs
     * put here.
     */
    protected void initViewPager(Bundle savedInstanceState) {
        this.viewPager = this.findViewById(R.id.vp_home);
        this.homeTabIndex = 0;
        this.storeTabIndex = 1;
        this.bagTabIndex = 2;
        this.meTabIndex = 3;
        this.mFragments.put(this.homeTabIndex, MachineFragment.newInstance(0));
        this.mFragments.put(this.storeTabIndex, StoreFragment.newInstance(0));
        this.mFragments.put(this.bagTabIndex, MyBagFragment.newInstance(0));
        this.mFragments.put(this.meTabIndex, MyUserFragment.newInstance());
        this.viewPager.setAdapter(new FragmentPagerAdapter(this.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return (Fragment) mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // An offscreen limit equal to the page count keeps every tab's fragment alive while
        // switching, so event handlers can call into a tab that is not shown.
        this.viewPager.setOffscreenPageLimit(this.mFragments.size());
        // After recreation, jumps without animation to the saved tab and highlights it.
        if (savedInstanceState != null) {
            this.scheduleUiRestore(this.currentTabIndex);
            this.updateTabSelection(this.currentTabIndex);
        }

    }

    /**
     * Queue order is: new-user award, then the activity-config entries (flags 2, 3, 4), then
     * booking ticket (5), award list (6) and banners (7). Missing extras add nothing, because each
     * handler skips null or empty input.
     */
    private void showInitialDialogs() {
        if (PreferencesUtils.getPreferences("users_file").getBoolean("user_new_client", false)) {
            ActivityDialogConfigInfo dialogConfigInfo = new ActivityDialogConfigInfo((String) null, (String) null, 1);
            this.dialogQueue.add(dialogConfigInfo);
        }

        if (this.getIntent() != null) {
            ActConfigBean configBeans = this.getIntent().getParcelableExtra("extra_config_activity_info");
            // The type activity_normal only queues entries; it never shows a dialog directly.
            this.showActivityConfig(configBeans, "activity_normal");
            BookMachineTicketMessage ticketMessage = this.getIntent().getParcelableExtra("home_book_machine_ticket_message");
            this.showTicketMessage(ticketMessage);
            ArrayList<HuopinMsg> huopinMsgs = this.getIntent().getParcelableArrayListExtra("extra_huopin_award_msg");
            this.showAwardMessages(huopinMsgs);
            List bannerInfo = this.getIntent().getParcelableArrayListExtra("extra_banner_info");
            // Load type 0 keeps every banner unfiltered. It also never triggers showNextDialog, so
            // the call below is what starts the queue.
            this.showBanners(bannerInfo, 0);
        }

        this.showNextDialog(false);
    }

    /**
     * With isRemove true, drops the head (the dialog just closed) and shows the new head, which
     * stays in the queue until the next close. Example: the queue [1, 6, 7] shows 1 first; one
     * close removes 1 and shows 6. An empty queue does nothing.
     */
    protected void showNextDialog(boolean isRemove) {
        try {
            if (!ListUtils.isEmpty(this.dialogQueue)) {
                if (isRemove) {
                    this.dialogQueue.remove(0);
                }

                if (this.dialogQueue.size() > 0) {
                    this.currentDialogConfig = this.dialogQueue.get(0);
                    // Flags 2 and 4 open a recharge flow or a web activity, not a dialog in this
                    // activity. Their entry stays at the head until a home_close_dialog event
                    // arrives.
                    switch (this.currentDialogConfig.getFlag()) {
                        case 1:
                            (NewUserAwardDialog.newInstance()).show(this.getSupportFragmentManager());
                            break;
                        case 2:
                            if (this.rechargePayManager != null) {
                                this.rechargePayManager.toGiftPackageRecharge(new RechargeConfig(this.TAG), false);
                            }
                            break;
                        case 3:
                            (NewYearSignInDialog.newInstance()).show(this.getSupportFragmentManager());
                            break;
                        case 4:
                            WebEveryDaySignInActivity.start(this.getContext(), ProtocolConfig.getSignInUrl());
                            break;
                        case 5:
                            (HomeBookMachineMessageDialog.newInstance(this.ticketMessage)).show(this.getSupportFragmentManager());
                            break;
                        case 6:
                            (ForwardHuopinAwardListTypeDialog.newInstance((ArrayList) this.huopinAwardList)).show(this.getSupportFragmentManager());
                            break;
                        case 7:
                            BaseDialog bannerDialog = ActivityBannerDialog.newInstance(this.currentDialogConfig.getBannerConfigBean());
                            bannerDialog.setCancelOutside(false);
                            bannerDialog.show(this.getSupportFragmentManager());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure empties the whole queue, so no later event retries the remaining popups.
            e.printStackTrace();
            this.dialogQueue.clear();
        }

    }

    /**
     * Turns a message code into an action number, then acts on it. Codes it does not know leave
     * the action at -1, which does nothing.
     */
    private void handleMusicAction(String code) {
        int action = -1;
        switch (code) {
            case "music_open":
                action = 0;
                break;
            case "app_change_environment_foreground":
                action = 3;
                break;
            case "music_pause":
                action = 1;
                break;
            case "app_change_environment_background":
                action = 2;
                break;
            default:
                break;
        }

        switch (action) {
            case 0:
                this.resumeBackgroundMusic();
                break;
            // Pausing and going to the background both only pause playback.
            case 1:
            case 2:
                this.hideSystemUi();
                break;
            // Coming back to the foreground resumes music only when the user's music setting is
            // on. music_open, by contrast, resumes without checking that setting.
            case 3:
                if (this.musicControlPresenter != null && this.musicControlPresenter.isMusicOn()) {
                    this.resumeBackgroundMusic();
                }
        }

    }

    /**
     * The button is shown only when EnvConfig.showEnvSwitch is set. Its label shows which
     * environment is active, and a tap opens APPControlActivity.
     */
    private void initEnvButton() {
        TextView btn_api = this.findViewById(R.id.btn_Api);
        if (EnvConfig.showEnvSwitch) {
            btn_api.setVisibility(View.VISIBLE);
            if (EnvConfig.isGrayEnv) {
                btn_api.setText("灰度");
            } else {
                btn_api.setText("线上");
            }

            btn_api.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    APPControlActivity.start(MainActivity.this.getContext());
                }
            });
        } else {
            btn_api.setVisibility(View.GONE);
        }

    }

    private void playBackgroundMusic() {
        // The true argument makes the track loop.
        BackgroundMusic.getInstance(this.getContext()).play("sound/game_backgroup.mp3", true);
    }

    /**
     * Only pauses the background music, and only when it is playing.
     */
    public void hideSystemUi() {
        if (BackgroundMusic.getInstance(this).isPlaying()) {
            BackgroundMusic.getInstance(this).pause();
        }

    }

    public void resumeBackgroundMusic() {
        BackgroundMusic.getInstance(this).resume();
    }

    /**
     * Switches the page at once without smooth scrolling and records it in currentIndex. Before
     * viewPager exists it does nothing, and currentIndex is not updated either.
     */
    protected void scheduleUiRestore(int index) {
        if (this.viewPager != null) {
            this.currentIndex = index;
            this.viewPager.setCurrentItem(this.currentIndex, false);
        }
    }

    /**
     * The start image result is not used here.
     */
    @Override
    public void showStartPage(StartPageInfoBean startPageInfoBean) {

    }

    /**
     * The withdraw settings are only preloaded; this callback does nothing with them.
     */
    @Override
    public void showWithdrawOptions(List<WithdrawInfo> infoList) {

    }

    /**
     * Each non-empty call replaces the stored list and queues another flag-6 entry. If two calls
     * arrive, both entries show the second list.
     */
    @Override
    public void showAwardMessages(List<HuopinMsg> huopinMsgs) {
        if (!ListUtils.isEmpty(huopinMsgs)) {
            this.huopinAwardList = huopinMsgs;
            ActivityDialogConfigInfo dialogConfigInfo = new ActivityDialogConfigInfo((String) null, (String) null, 6);
            this.dialogQueue.add(dialogConfigInfo);
        }

    }

    /**
     * Exit needs two presses within 2000 ms. The first press shows a toast and arms isExiting, and
     * a timer clears it after 2 seconds. A second press while it is armed kills the process if
     * BuglyUtil.hasHotfix is set; otherwise it exits through ActivityManagerUtils.
     */
    @Override
    public void onBackPressed() {
        if (!this.isExiting) {
            this.isExiting = true;
            ToastUtils.showToast(this.getContext(), UIUtil.getString(this.getContext(), R.string.app_application_exit));
            (new Timer()).schedule(new TimerTask() {
                @Override
                public void run() {
                    isExiting = false;
                }
            }, 2000L);
        } else if (BuglyUtil.hasHotfix) {
            Log.e("CrashReport: ", "*******************hotfix!*******************");
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            ActivityManagerUtils.getInstance().exitApp();
        }

    }

    /**
     * Maps the clicked view to a tab index. The recharge layout instead opens the web recharge
     * page and skips the tab logic, leaving currentTabIndex unchanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_bag:
                this.currentTabIndex = this.bagTabIndex;
                break;
            case R.id.item_home:
                this.currentTabIndex = this.homeTabIndex;
                break;
            case R.id.item_me:
                this.currentTabIndex = this.meTabIndex;
                break;
            case R.id.item_store:
                this.currentTabIndex = this.storeTabIndex;
                break;
            case R.id.layout_recharge:
                IntentUtil.startWebRechargeActivity(this.getContext());
        }

        // Clicking the tab already shown does nothing. Otherwise the page and highlight change,
        // and the new fragment is told about the change if it implements OnTabChangeRefreshView.
        if (v.getId() != R.id.layout_recharge && this.currentTabIndex != this.currentIndex) {
            this.scheduleUiRestore(this.currentTabIndex);
            this.updateTabSelection(this.currentTabIndex);
            if (this.mFragments.get(this.currentTabIndex) instanceof OnTabChangeRefreshView) {
                ((OnTabChangeRefreshView) this.mFragments.get(this.currentTabIndex)).onTabChanged();
            }
            // Banners reload (load type 4) only when switching to home, after the first resume,
            // and while no popup is queued. This avoids stacking banner popups on top of pending
            // ones.
            if (this.bannersConfigPresenter != null && !this.isFirstShowDialog && dialogQueue.size() == 0 && this.currentIndex == homeTabIndex) {
                this.bannersConfigPresenter.loadBanners(4);
            }
        }

    }

    /**
     * An index above the last tab is ignored. A negative index clears every highlight, since no
     * position matches it. Example: index 2 selects the third view and deselects the other three.
     */
    public void updateTabSelection(int index) {
        if (index > this.tabItemViews.size() - 1) {
            return;
        }
        for (int i = 0; i < this.tabItemViews.size(); ++i) {
            VpItemView vpItemView;
            if (i == index) {
                vpItemView = this.tabItemViews.get(i);
                vpItemView.setSelect(true);
            } else {
                vpItemView = this.tabItemViews.get(i);
                vpItemView.setSelect(false);
            }
        }

    }

    /**
     * Clearing the saved fragment state before super.onCreate keeps the support library from
     * restoring the old fragment instances. initViewPager then creates fresh ones on every
     * creation.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }

        super.onCreate(savedInstanceState);
        // Adds the keep-screen-on window flag (128) and acquires a wake lock of level 1, the
        // platform's partial wake lock. The lock is released in onStop and acquired again in
        // onResume.
        this.setKeepScreenOn(this, true);
        // Music starts right here, so the first onResume must not resume it again; onResume sets
        // this flag back to true.
        this.needResumeMusic = false;
        this.playBackgroundMusic();
        // When the music setting is off, the track is paused straight after it starts.
        if (!this.musicControlPresenter.isMusicOn()) {
            this.hideSystemUi();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.rechargePayManager != null) {
            this.rechargePayManager.setStateFailed();
        }

    }

    /**
     * Replacing the intent lets later getIntent calls see the new extras. Its jump URI is followed
     * here at once, while a first launch's URI waits for onResume.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        if (intent != null) {
            String uriString = intent.getStringExtra("extra_jump_uri");
            if (!TextUtils.isEmpty(uriString)) {
                BannerJumpManager.jump(this.getContext(), uriString);
            }
        }

    }

    /**
     * needResumeMusic is true after the first onResume, so pausing normally pauses music as well.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (this.needResumeMusic) {
            this.hideSystemUi();
        }

    }

    /**
     * Re-acquires the wake lock that onStop released, then handles music, banners, recharge state
     * and the one-time jump, in that order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.wakeLock != null && !this.wakeLock.isHeld()) {
            this.wakeLock.acquire();
        }

        // The first resume after onCreate skips resuming and arms the flag. Later resumes restart
        // music if the setting is on.
        if (this.needResumeMusic) {
            if (this.musicControlPresenter.isMusicOn()) {
                this.resumeBackgroundMusic();
            }
        } else {
            this.needResumeMusic = true;
        }

        // Coming back from another page reloads banners, but not on the first resume and not while
        // popups are still queued.
        if (this.bannersConfigPresenter != null && this.isEnterOtherPage && !this.isFirstShowDialog && dialogQueue.size() == 0) {
            this.bannersConfigPresenter.loadBanners(4);
        }

        // From here on, tab clicks and returns may reload banners. The value is also passed to
        // BannerUtil.filterBanners.
        this.isFirstShowDialog = false;
        this.isEnterOtherPage = false;
        if (this.rechargePayManager != null) {
            this.rechargePayManager.setStateRecharging();
        }

        // Follows the launch intent's jump URI once. After that, onNewIntent and JumpEvent handle
        // jumps.
        if (this.isFirstOpenApp) {
            String uriString = this.getIntent().getStringExtra("extra_jump_uri");
            if (!TextUtils.isEmpty(uriString)) {
                BannerJumpManager.jump(this.getContext(), uriString);
            }
        }

        this.isFirstOpenApp = false;
    }

    /**
     * These keys are read back in initView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("mCurrentTabIndex", this.currentTabIndex);
        outState.putInt("mIndex", this.currentIndex);
        outState.putBoolean("isEnterOtherPage", this.isEnterOtherPage);
        outState.putBoolean("isFirstShowDialog", this.isFirstShowDialog);
        outState.putBoolean("isFirstOpenApp", this.isFirstOpenApp);
        super.onSaveInstanceState(outState);
    }

    /**
     * The wake lock is released on every stop. Full teardown runs only when the activity is
     * finishing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (this.rechargePayManager != null) {
            this.rechargePayManager.setStateSuccess();
        }

        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }

        // Each presenter is destroyed and set to null, so the event handlers' null checks skip
        // presenters that are gone.
        if (this.isFinishing()) {
            if (this.wakeLock != null) {
                this.wakeLock = null;
            }

            UmenUtil.onAppExit(this.getContext());
            ImageUtil.clearMemoryCache(this);
            ImManager.close(this.getApplicationContext());
            if (this.userInfoPresenter != null) {
                this.userInfoPresenter.destroy();
                this.userInfoPresenter = null;
            }

            if (this.musicControlPresenter != null) {
                this.musicControlPresenter.destroy();
                this.musicControlPresenter = null;
            }

            if (this.bannersConfigPresenter != null) {
                this.bannersConfigPresenter.destroy();
                this.bannersConfigPresenter = null;
            }

            if (this.activityConfigPresenter != null) {
                this.activityConfigPresenter.destroy();
                this.activityConfigPresenter = null;
            }

            if (this.startImagePresenter != null) {
                this.startImagePresenter.destroy();
                this.startImagePresenter = null;
            }

            if (this.configInfoPresenter != null) {
                this.configInfoPresenter.destroy();
                this.configInfoPresenter = null;
            }

            if (this.withdrawSettingPresenter != null) {
                this.withdrawSettingPresenter.destroy();
                this.withdrawSettingPresenter = null;
            }
        }

    }

    /**
     * The user info argument is not used. The event only tells listeners to reload user info from
     * local data.
     */
    @Override
    public void showUserInfo(UserInfo_ UserInfo) {
        EventProxy.post(new AcountInfoChangeEvent("user_info_refresh_load_local"));
    }

    /**
     * Type picks the branch: activity_normal queues up to three popups, activity_fish_charge opens
     * a recharge directly, and activity_gift_bag shows the daily gift dialog at once. A null
     * configBean or an unknown type does nothing.
     */
    @Override
    public void showActivityConfig(ActConfigBean configBean, String Type) {
        if (configBean != null) {
            byte typeIndex = -1;
            // The hashCode switch only narrows the choice; the equals check confirms the exact
            // string, so a hash collision cannot pick the wrong branch.
            switch (Type.hashCode()) {
                case -598800053:
                    if (Type.equals("activity_fish_charge")) {
                        typeIndex = 1;
                    }
                    break;
                case 529860631:
                    if (Type.equals("activity_normal")) {
                        typeIndex = 0;
                    }
                    break;
                case 1707948969:
                    if (Type.equals("activity_gift_bag")) {
                        typeIndex = 2;
                    }
            }

            ActivityDailyGiftBagDialog giftBagDialog;
            long lastSignTime;
            long curTodayTimeMillis;
            long tomorrowTimeMillis;
            switch (typeIndex) {
                case 0:
                    if (configBean != null) {
                        // The recharge popup is queued only if the activity is on, the user
                        // qualifies, the stored act_new_gift time is outside today, and the gold
                        // balance is 0.
                        if (configBean.getFish_charge() != null && configBean.getFish_charge().getStatus() == 1 && configBean.getFish_charge().getUser_status() == 1) {
                            lastSignTime = PreferencesUtils.getPreferences("other_info_file").getLong("act_new_gift", 0L);
                            curTodayTimeMillis = DateTimeUtils.getTodayStartMillis();
                            tomorrowTimeMillis = DateTimeUtils.getTodayEndMillis();
                            // A missing stored time defaults to 0, which is before today's start,
                            // so the user qualifies. Example: a stored time of 23:00 yesterday is
                            // below today's start, so the user qualifies again.
                            if (lastSignTime < curTodayTimeMillis || lastSignTime >= tomorrowTimeMillis) {
                                UserInfo_ userInfo = (new UserModelImpl()).getUserInfo();
                                if (userInfo != null && userInfo.getNow_gold() == 0) {
                                    ActivityDialogConfigInfo dialogConfigInfo = new ActivityDialogConfigInfo((String) null, (String) null, 2);
                                    this.dialogQueue.add(dialogConfigInfo);
                                }
                            }
                        }

                        // The new-year and week-login popups are queued while their activity is on
                        // and the user has not signed in.
                        if (configBean.getNewyear_login() != null && configBean.getNewyear_login().getStatus() == 1 && configBean.getNewyear_login().getHas_sign() != 1) {
                            ActivityDialogConfigInfo dialogConfigInfo = new ActivityDialogConfigInfo((String) null, (String) null, 3);
                            this.dialogQueue.add(dialogConfigInfo);
                        }

                        if (configBean.getWeekLogin() != null && configBean.getWeekLogin().getStatus() == 1 && configBean.getWeekLogin().getHas_sign() != 1) {
                            ActivityDialogConfigInfo dialogConfigInfo = new ActivityDialogConfigInfo((String) null, (String) null, 4);
                            this.dialogQueue.add(dialogConfigInfo);
                        }
                    }

                    return;
                // This branch runs the same eligibility check as the recharge popup, but opens the
                // recharge flow at once instead of queuing it.
                case 1:
                    if (configBean != null) {
                        if (configBean.getFish_charge() != null && configBean.getFish_charge().getStatus() == 1 && configBean.getFish_charge().getUser_status() == 1) {
                            lastSignTime = PreferencesUtils.getPreferences("other_info_file").getLong("act_new_gift", 0L);
                            curTodayTimeMillis = DateTimeUtils.getTodayStartMillis();
                            tomorrowTimeMillis = DateTimeUtils.getTodayEndMillis();
                            if (lastSignTime < curTodayTimeMillis || lastSignTime >= tomorrowTimeMillis) {
                                UserInfo_ userInfo = (new UserModelImpl()).getUserInfo();
                                if (userInfo != null && userInfo.getNow_gold() == 0 && this.rechargePayManager != null) {
                                    this.rechargePayManager.toGiftPackageRecharge(new RechargeConfig(this.TAG), false);
                                }
                            }
                        }
                    }

                    return;
                case 2:
                    // The daily gift dialog opens directly, outside the popup queue.
                    if (configBean != null && configBean.getDaily_gold() != null && configBean.getDaily_gold().getStatus() == 1 && configBean.getDaily_gold().getUser_status() == 1) {
                        giftBagDialog = ActivityDailyGiftBagDialog.newInstance(configBean, 1);
                        giftBagDialog.show(this.getSupportFragmentManager());
                    }
            }
        }

    }

    /**
     * Load type 0 keeps every banner. Any other load type keeps only banners whose action is 2 or
     * 3. BannerUtil then turns the result into flag-7 queue entries.
     */
    @Override
    public void showBanners(List<BannerConfigBean> bannerConfigBeans, int loadType) {
        if (!ListUtils.isEmpty(bannerConfigBeans)) {
            List<BannerConfigBean> filterBanners = new ArrayList<>();
            if (loadType == 0) {
                filterBanners.addAll(bannerConfigBeans);
            } else {
                for (int i = 0; i < bannerConfigBeans.size(); i++) {
                    BannerConfigBean bannerConfigBean = bannerConfigBeans.get(i);
                    if (bannerConfigBean.getAction() == 2 || bannerConfigBean.getAction() == 3) {
                        filterBanners.add(bannerConfigBean);
                    }
                }
            }
            BannerUtil.fillDialogConfigs(BannerUtil.filterBanners(filterBanners, this.isFirstShowDialog), filterBanners, dialogQueue, 7);

            // Only load type 2, after the first resume, starts the queue from here. With other
            // load types the entries wait for the next showNextDialog call.
            if (!this.isFirstShowDialog && loadType == 2) {
                this.showNextDialog(false);
            }

        }
    }

    @Override
    public void showConfigInfo(ConfigInfoBean configInfo) {
        // Stores the is_kgold setting and tells listeners to reload config from local data.
        // Withdraw settings are preloaded only when withdraw is open.
        AppControlManager.setIsKgold(configInfo.getIs_kgold());
        EventProxy.post(new UpdateConfigEvent("config_refresh_load_local"));
        if (AppControlManager.isWithdrawOpen()) {
            this.withdrawSettingPresenter.preloadWithdrawSettings();
        }

    }

    @Override
    public void showTicketMessage(BookMachineTicketMessage message) {
        // Only messages with popup_status 1 are queued. The stored message is the one the flag-5
        // dialog shows.
        if (message != null && message.getPopup_status() == 1) {
            this.ticketMessage = message;
            ActivityDialogConfigInfo dialogConfigInfo = new ActivityDialogConfigInfo((String) null, (String) null, 5);
            this.dialogQueue.add(dialogConfigInfo);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onPayActionEvent(PayActionEvent payActionEvent) {
        if (!this.mDestroyed) {
            byte actionIndex = -1;
            switch (payActionEvent.getCode().hashCode()) {
                case 206238979:
                    if (payActionEvent.getCode().equals("recharge_recharge_success")) {
                        actionIndex = 0;
                    }
                    break;
                case -360824290:
                    if (payActionEvent.getCode().equals("recharge_recharge_fail")) {
                        actionIndex = 1;
                    }
            }

            switch (actionIndex) {
                case 0:
                    if (this.rechargePayManager != null) {
                        this.rechargePayManager.showSuccessDialog(new RechargeConfig(this.TAG), payActionEvent.getRechargeInfo());
                    }
                    break;
                case 1:
                    if (this.rechargePayManager != null) {
                        this.rechargePayManager.showPayErrorDialog(new RechargeConfig(this.TAG), payActionEvent.getRechargeInfo());
                    }
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onRechargeEvent(RechargeEvent rechargeEvent) {
        if (!this.mDestroyed) {
            if ("open_dialog_recharge_select_payway_dialog".equals(rechargeEvent.getCode()) && this.rechargePayManager != null && rechargeEvent.getRechargeInfo() != null) {
                this.rechargePayManager.showPayWayDialog(rechargeEvent.getRechargeInfo(), 13, new RechargeConfig(this.TAG));
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMainMessageEvent(MainMessageEvent messageEvent) {
        if (!this.mDestroyed) {
            try {
                switch (messageEvent.getCode()) {
                    case "main_relogin":
                        // Closes activities matching "Login" before opening the register/login
                        // screen, so only one copy of that screen remains.
                        ActivityManagerUtils.getInstance().finishActivities(new String[]{"Login"});
                        IntentUtil.startRegisterLoginActivity(this.getContext(), 2, false);
                        break;
                    case "music_pause":
                    case "music_open":
                    case "app_change_environment_foreground":
                    case "app_change_environment_background":
                        this.handleMusicAction(messageEvent.getCode());
                        break;
                    case "notify_mian_stop_bg_music":
                        // Arms resuming, so the next onPause pauses music and a later onResume can
                        // resume it.
                        this.needResumeMusic = true;
                        break;
                    case "notify_mian_enter_page":
                        this.isEnterOtherPage = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onLoginStatusChangeEvent(LoginStatusChangeEvent event) {
        if (!this.mDestroyed) {
            byte statusIndex = -1;
            switch (event.getCode().hashCode()) {
                case 103149417:
                    if (event.getCode().equals("login")) {
                        statusIndex = 0;
                    }
                    break;
                case -1097329270:
                    if (event.getCode().equals("logout")) {
                        statusIndex = 1;
                    }
            }

            switch (statusIndex) {
                case 0:
                case 1:
                    // Using i as both count and key works because the fragment keys are the
                    // contiguous values 0 to 3.
                    for (int i = 0; i < this.mFragments.size(); ++i) {
                        BaseFragment fragment = this.mFragments.get(i);
                        if (fragment instanceof OnLoginRefreshView) {
                            ((OnLoginRefreshView) fragment).onLoginRefresh(event.getCode());
                        }
                    }

                    if (event.getCode().equals("login")) {
                        if (this.configInfoPresenter != null) {
                            this.configInfoPresenter.refreshConfigInfo();
                        }

                        if (this.userInfoPresenter != null) {
                            this.userInfoPresenter.loadUserInfo();
                        }
                    }
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onUserBalanceChangeEvent(UserBalanceChangeEvent event) {
        if (!this.mDestroyed) {
            String code = event.getCode();
            if ("update_user_balance_data".equals(code) && this.userInfoPresenter != null) {
                this.userInfoPresenter.loadUserInfo();
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onAcountInfoChangeEvent(AcountInfoChangeEvent acountInfoChangeEvent) {
        if (!this.mDestroyed) {
            String code = acountInfoChangeEvent.getCode();
            if ("user_profile_change".equals(code) && this.userInfoPresenter != null) {
                this.userInfoPresenter.loadUserInfo();
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onJumpEvent(JumpEvent jumpEvent) {
        if (!this.mDestroyed) {
            String code = jumpEvent.getCode();
            if ("jump_uri".equals(code) && !TextUtils.isEmpty(jumpEvent.getUri())) {
                BannerJumpManager.jump(this.getContext(), jumpEvent.getUri());
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onNormalMessageEvent(NormalMessageEvent event) {
        if (!this.mDestroyed) {
            byte typeIndex = -1;
            switch (event.getCode().hashCode()) {
                case -598800053:
                    if (event.getCode().equals("activity_fish_charge")) {
                        typeIndex = 0;
                    }
                    break;
                case 1707948969:
                    if (event.getCode().equals("activity_gift_bag")) {
                        typeIndex = 1;
                    }
            }

            switch (typeIndex) {
                case 0:
                    if (ActivityManagerUtils.getInstance().getTopActivity() instanceof MainActivity && this.activityConfigPresenter != null) {
                        this.activityConfigPresenter.loadActivityConfig("activity_fish_charge");
                    }
                    break;
                case 1:
                    if (ActivityManagerUtils.getInstance().getTopActivity() instanceof MainActivity && this.activityConfigPresenter != null) {
                        this.activityConfigPresenter.loadActivityConfig("activity_gift_bag");
                    }
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onHomeViewDialogEvent(HomeViewDialogEvent event) {
        try {
            if (!this.mDestroyed) {
                String code = event.getCode();
                if ("home_close_dialog".equals(code)) {
                    this.showNextDialog(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onTabChangeEvent(TabChangeEvent tabChangeEvent) {
        if (!this.mDestroyed) {
            try {

                int tabIndex = -1;
                switch (tabChangeEvent.getCode()) {
                    case "tab_home":
                        tabIndex = 0;
                        break;
                    case "tab_store":
                        tabIndex = 1;
                        break;
                    case "tab_bag":
                        tabIndex = 2;
                        break;
                    case "tab_my":
                        tabIndex = 3;
                        break;
                    default:
                        break;
                }

                switch (tabIndex) {
                    case 0:
                        this.scheduleUiRestore(this.homeTabIndex);
                        this.updateTabSelection(this.homeTabIndex);
                        break;
                    case 1:
                        this.scheduleUiRestore(this.storeTabIndex);
                        this.updateTabSelection(this.storeTabIndex);
                        // The store tab's data is parsed as a sub-tab number. A non-numeric value
                        // throws, and the exception is only logged.
                        if (!TextUtils.isEmpty(tabChangeEvent.getData())) {
                            ((StoreFragment) this.mFragments.get(this.storeTabIndex)).showTab(Integer.parseInt(tabChangeEvent.getData()));
                        }
                        break;
                    case 2:
                        this.scheduleUiRestore(this.bagTabIndex);
                        this.updateTabSelection(this.bagTabIndex);
                        break;
                    case 3:
                        this.scheduleUiRestore(this.meTabIndex);
                        this.updateTabSelection(this.meTabIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Each call creates and acquires a new wake lock and stores it in the field. Any failure is
     * logged, and the method returns without rethrowing.
     */
    public void setKeepScreenOn(Activity activity, boolean keepScreenOn) {
        try {
            Window window = activity.getWindow();
            if (keepScreenOn) {
                window.addFlags(128);
            } else {
                window.clearFlags(128);
            }

            PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                this.wakeLock = powerManager.newWakeLock(1, MainActivity.class.getName());
                this.wakeLock.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Packs the extras that showInitialDialogs reads, plus the jump URI that the first onResume
     * follows. Null lists or objects simply leave their popups out.
     */
    public static void start(Context context, String jumpDataUri, ArrayList<BannerConfigBean> bannerInfo, ActivityLevelGiftInfo levelGiftInfo, ActConfigBean configBeans, BookMachineTicketMessage ticketMessage, ArrayList<HuopinMsg> huopinMsgs) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extra_jump_uri", jumpDataUri);
        intent.putParcelableArrayListExtra("extra_banner_info", bannerInfo);
        intent.putParcelableArrayListExtra("extra_huopin_award_msg", huopinMsgs);
        intent.putExtra("extra_level_gift_info", levelGiftInfo);
        intent.putExtra("extra_config_activity_info", configBeans);
        intent.putExtra("home_book_machine_ticket_message", ticketMessage);
        context.startActivity(intent);
    }

    /**
     * Starts with no extras, so only the new-user preference can queue an initial popup.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }
}
