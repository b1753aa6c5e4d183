/*
 * Splash screen that loads app configuration in stages before it opens the main page. Version
 * config is requested first. Its callback picks review mode, switches server domains, may send the
 * user to an update screen, and otherwise calls hideSystemUi, which either opens login or starts
 * five more loads. Each load callback stores its result, sets a flag and calls tryEnterMainPage,
 * which navigates only once all six load flags and skipped are true, so the last event to arrive
 * triggers entry. skipped comes from the three-second countdown, the skip button, or a tap on a
 * start image that carries a uri; failures show a retry dialog that resumes from the stage
 * reached.
 */
package com.ql.prizeclaw.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.base.FullscreenActivity;
import com.ql.prizeclaw.commen.listener.OnConfirmListener;
import com.ql.prizeclaw.commen.utils.NetUtil;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.config.EnvConfig;
import com.ql.prizeclaw.dialog.CommenTipsDialog;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.engine.im.ImManager;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.AppPackageInfoManager;
import com.ql.prizeclaw.manager.ChannelManager;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.module_b.BPkgHW2MainActivity;
import com.ql.prizeclaw.module_b.BPkgHWMainActivity;
import com.ql.prizeclaw.module_b.BPkgWWMainActivity;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.HuopinMsg;
import com.ql.prizeclaw.mvp.model.bean.StartPageInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.BookMachineTicketMessage;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.VersionConfig;
import com.ql.prizeclaw.mvp.model.entiy.VersionInfo;
import com.ql.prizeclaw.mvp.presenter.ActivityConfigPresenter;
import com.ql.prizeclaw.mvp.presenter.BannersConfigPresenter;
import com.ql.prizeclaw.mvp.presenter.BookMachineTicketMessagePresenter;
import com.ql.prizeclaw.mvp.presenter.ConfigInfoPresenter;
import com.ql.prizeclaw.mvp.presenter.HpAwardMessagePresenter;
import com.ql.prizeclaw.mvp.presenter.StartImagePresenter;
import com.ql.prizeclaw.mvp.presenter.VersionConfigPresenter;
import com.ql.prizeclaw.mvp.view.IActivityConfigView;
import com.ql.prizeclaw.mvp.view.IBannerConfigView;
import com.ql.prizeclaw.mvp.view.IBookMachineTicketMessageView;
import com.ql.prizeclaw.mvp.view.IConfigInfoView;
import com.ql.prizeclaw.mvp.view.IHpAwardMessageView;
import com.ql.prizeclaw.mvp.view.IStartPageInfoView;
import com.ql.prizeclaw.mvp.view.IVersionConfigView;
import com.ql.prizeclaw.update.UpdateAppActivity;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends FullscreenActivity implements
        IStartPageInfoView, IVersionConfigView, IConfigInfoView,
        IActivityConfigView, IBannerConfigView, IBookMachineTicketMessageView, IHpAwardMessageView,
        View.OnClickListener {
    // 倒计时(毫秒)
    private static final int COUNTDOWN_MILLIS = 3000;
    /**
     * onActivityResult reruns hideSystemUi for this request code and for 900.
     */
    private static final int REQUEST_LOGIN_CODE = 1000;

    private TextView countDownText;
    private TextView errorText;
    private ImageView startImage;

    private StartImagePresenter startImagePresenter;
    private VersionConfigPresenter versionConfigPresenter;
    private ConfigInfoPresenter configInfoPresenter;
    private ActivityConfigPresenter activityConfigPresenter;
    private BannersConfigPresenter bannersConfigPresenter;
    private BookMachineTicketMessagePresenter ticketMessagePresenter;
    private HpAwardMessagePresenter hpAwardMessagePresenter;

    private boolean versionChecked; //版本配置信息加载
    private boolean configInfoLoaded; //App和第三方配置信息加载
    private boolean activityConfigLoaded; //活动配置信息加载
    private boolean bannersLoaded; //轮播图配置信息加载
    /**
     * Set by the ticket message and award message callbacks; tryEnterMainPage needs these two, the
     * four flags above and skipped all true.
     */
    private boolean ticketMessageLoaded;
    private boolean goodsLoaded;

    /**
     * Starts as the intent extra and is replaced by the start page's uri when showStartPage runs.
     */
    private String jumpUri;
    /**
     * True once the countdown ends, skip is tapped, or a start image with a uri is tapped;
     * startCountDown resets it to false.
     */
    private boolean skipped;
    private boolean jumpUriFromImage; //点击启动图
    private boolean checkMode;        //是否审核模式
    private View skipLayout;
    /**
     * At most one timer runs; startCountDown and cancelCountDown cancel the old one before
     * dropping it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Each dialog field is non-null only while its dialog is up; it stops a second copy from
     * stacking and is cleared on confirm or in onDestroy.
     */
    private CommenTipsDialog notNetDialog;
    private CommenTipsDialog loadErrorDialog;


    /**
     * Results of the load callbacks, passed on to the next screen by tryEnterMainPage; each stays
     * null until its callback runs.
     */
    private ActConfigBean actConfig;
    private BookMachineTicketMessage ticketMessage;

    private List<BannerConfigBean> banners;
    private List<HuopinMsg> goodsList;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StartActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_start;
    }

    @Override
    public BasePresenter createPresenter() {
        // The seven presenters take this activity as their view and live in fields; null goes back
        // to the base class, and onDestroy destroys each one itself.
        startImagePresenter = new StartImagePresenter(this);
        versionConfigPresenter = new VersionConfigPresenter(this);
        configInfoPresenter = new ConfigInfoPresenter(this);
        activityConfigPresenter = new ActivityConfigPresenter(this);
        bannersConfigPresenter = new BannersConfigPresenter(this);
        ticketMessagePresenter = new BookMachineTicketMessagePresenter(this);
        hpAwardMessagePresenter = new HpAwardMessagePresenter(this);
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        // When launched into a task that already has activities below it, the splash closes at
        // once instead of loading configuration again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        jumpUri = getIntent().getStringExtra("extra_jump_uri");

        findViewById(R.id.start_skip_layout).setOnClickListener(this);
        skipLayout = findViewById(R.id.start_skip_layout);
        skipLayout.setVisibility(View.VISIBLE);
        countDownText = findViewById(R.id.start_down_count);
        errorText = findViewById(R.id.tv_error);
        startImage = findViewById(R.id.start_img);
        startImage.setOnClickListener(this);
        requestConfigData();
    }

    private void requestConfigData() {
        // Without a connection nothing is requested; the no-network dialog's confirm starts the
        // chain again.
        if (NetUtil.isNetworkConnected(getContext())) {
            showLoading(UIUtil.getString(getContext(), R.string.app_request_data_config_loading), false);
            versionConfigPresenter.loadVersionConfig();
        } else {
            errorText.setText("not network error -1");
            showNoNetworkDialog();
        }
    }

    private void showLoadConfigErrorDialog() {
        // Only one load error dialog is kept on screen; the field is cleared on confirm.
        if (loadErrorDialog != null) {
            return;
        }
        loadErrorDialog = CommenTipsDialog.newInstanceWithText(UIUtil.getString(getContext(), R.string.app_dialog_commen_text_title),
                UIUtil.getString(getContext(), R.string.app_dialog_load_config_error),
                UIUtil.getString(getContext(), R.string.app_dialog_not_net_btn_text), 2);
        loadErrorDialog.setDismissListener(new OnConfirmListener() {
            @Override
            public void onConfirm(View view, BaseDialog dialog) {
                // A failure after version config only needs the data loads repeated, while one
                // before it restarts from version config; flags already true stay true.
                if (versionChecked) {
                    hideSystemUi();
                } else {
                    requestConfigData();
                }
                if (loadErrorDialog != null) {
                    loadErrorDialog.dismiss();
                    loadErrorDialog = null;
                }
            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        });
        loadErrorDialog.showDialog(getSupportFragmentManager());
    }

    private void showNoNetworkDialog() {
        if (notNetDialog == null) {
            notNetDialog = CommenTipsDialog.newInstanceWithText(UIUtil.getString(getContext(), R.string.app_dialog_commen_text_title),
                    UIUtil.getString(getContext(), R.string.app_dialog_not_net_text),
                    UIUtil.getString(getContext(), R.string.app_dialog_not_net_btn_text), 2);
            notNetDialog.setDismissListener(new OnConfirmListener() {
                @Override
                public void onConfirm(View view, BaseDialog dialog) {
                    // The dialog stays open until a connection exists; pressing confirm while
                    // offline only shows a toast.
                    if (NetUtil.isNetworkConnected(getContext())) {
                        if (versionChecked) {
                            hideSystemUi();
                        } else {
                            requestConfigData();
                        }
                        if (notNetDialog != null) {
                            notNetDialog.dismiss();
                            notNetDialog = null;
                        }
                    } else {
                        ToastUtils.showToast(getContext(), UIUtil.getString(getContext(), R.string.app_dialog_not_net_text));
                    }
                }

                @Override
                public void onCancel(BaseDialog dialog) {

                }
            });
            notNetDialog.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Starts the data stage: with saved login info and a non-empty ssid it fires five loads, and
     * each callback checks entry itself, so their order does not matter; otherwise it opens login
     * instead.
     */
    public void hideSystemUi() {
        TLog.debug(TAG + " requestActivityConfigAndOtherData>>>>>>>>>>>>> getBaseUrl " + AppControlManager.getBaseUrl());
        if (new UserModelImpl().getLoginInfo() != null && !TextUtils.isEmpty(AcountManager.getSsid())) {
            bannersConfigPresenter.loadBanners(4);
            ticketMessagePresenter.loadTicketMessage();
            activityConfigPresenter.loadActivityConfig("activity_preload");
            configInfoPresenter.loadConfigInfo();
            hpAwardMessagePresenter.loadAwardMessages();
        } else {
            jumpToLogin(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancelled login, reruns the login check, so a user who is
        // still not logged in sees login again.
        if (requestCode == REQUEST_LOGIN_CODE) {
            hideSystemUi();
        } else if (requestCode == 900) {
            hideSystemUi();
        }
    }


    /**
     * onTick shows whole seconds by integer division, e.g. 2400 ms left shows 2; onFinish hides
     * the skip layout and marks skipped so entry can pass once the loads are done.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            countDownText.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            skipLayout.setVisibility(View.GONE);
            skipped = true;
            tryEnterMainPage(jumpUri);
        }
    }

    /**
     * Replaces any running timer and sets skipped back to false, so each call restarts the full
     * three seconds.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        skipped = false;
        skipLayout.setVisibility(View.VISIBLE);
        countDownTimer = new MyCountDownTimer(COUNTDOWN_MILLIS, 1000);
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * 跳转登录
     *
     * @param sessionError 是否token过期
     */
    public void jumpToLogin(boolean sessionError) {
        // A session error passes 2 to the login screen, any other case -1.
        IntentUtil.startRegisterLoginActivity(getContext(), sessionError ? 2 : -1, true);
    }

    /**
     * Runs after every result and every skip; it returns silently until the last of the seven
     * flags is true, then opens one main screen and finishes the splash.
     */
    protected void tryEnterMainPage(final String uri) {
        // 所有数据配置接口请求完毕
        if (versionChecked && configInfoLoaded && activityConfigLoaded && bannersLoaded && ticketMessageLoaded && skipped && goodsLoaded) {
            String channel = ChannelManager.getChannel(getApplicationContext());
            // In review mode with a channel present, the B-package main screen is chosen by
            // channel id 1, 4 or 7; any other channel opens the main page.
            if (checkMode && channel != null) {

                switch (AppControlManager.getChannelId()) {
                    case 1:
                        BPkgWWMainActivity.start(getContext(), null, (ArrayList<BannerConfigBean>) banners, null, actConfig);
                        break;
                    case 4:
                        BPkgHWMainActivity.start(getContext(), null, (ArrayList<BannerConfigBean>) banners, null, actConfig);
                        break;
                    case 7:
                        BPkgHW2MainActivity.start(getContext(), uri, (ArrayList<BannerConfigBean>) banners, null, actConfig);
                        break;
                    default:
                        // The uri reaches MainActivity only after a tap on the start image; a skip
                        // or timeout passes null, while channel 7 above always receives uri.
                        MainActivity.start(getContext(), jumpUriFromImage ? uri : null, (ArrayList<BannerConfigBean>) banners, null, actConfig, ticketMessage, (ArrayList<HuopinMsg>) goodsList);
                        break;
                }
            } else {
                MainActivity.start(getContext(), jumpUriFromImage ? uri : null, (ArrayList<BannerConfigBean>) banners, null, actConfig, ticketMessage, (ArrayList<HuopinMsg>) goodsList);
            }
            // finish runs after every branch, so the splash leaves the back stack once entry
            // happens.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_img:
                // The image acts as a link only when a uri exists; jumpUriFromImage makes
                // tryEnterMainPage forward it.
                if (!TextUtils.isEmpty(jumpUri)) {
                    cancelCountDown();
                    skipped = true;
                    jumpUriFromImage = true;
                    tryEnterMainPage(jumpUri);
                }
                break;
            case R.id.start_skip_layout:
                // jumpUriFromImage is left unchanged, so unless the image was tapped earlier the
                // main page gets no uri.
                cancelCountDown();
                skipped = true;
                tryEnterMainPage(jumpUri);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onFinish from opening the main page after this activity is
        // gone; dialogs are dismissed only if still attached, with state loss allowed.
        cancelCountDown();
        if (notNetDialog != null) {
            if (notNetDialog.isAdded()) {
                notNetDialog.dismissAllowingStateLoss();
            }
            notNetDialog = null;
        }
        if (loadErrorDialog != null) {
            if (loadErrorDialog.isAdded()) {
                loadErrorDialog.dismissAllowingStateLoss();
            }
            loadErrorDialog = null;
        }
        if (startImagePresenter != null) {
            startImagePresenter.destroy();
            startImagePresenter = null;
        }
        if (configInfoPresenter != null) {
            configInfoPresenter.destroy();
            configInfoPresenter = null;
        }
        if (activityConfigPresenter != null) {
            activityConfigPresenter.destroy();
            activityConfigPresenter = null;
        }
        if (bannersConfigPresenter != null) {
            bannersConfigPresenter.destroy();
            bannersConfigPresenter = null;
        }
        if (versionConfigPresenter != null) {
            versionConfigPresenter.destroy();
            versionConfigPresenter = null;
        }
        if (ticketMessagePresenter != null) {
            ticketMessagePresenter.destroy();
            ticketMessagePresenter = null;
        }
        if (hpAwardMessagePresenter != null) {
            hpAwardMessagePresenter.destroy();
            hpAwardMessagePresenter = null;
        }
    }

    @Override
    public void showVersionConfig(VersionConfig config) {
        VersionInfo last_version_info = config.getLast_version_info();
        VersionInfo version_info = config.getVersion_info();

        // 是否审核模式
        if (AppControlManager.isReviewModeAllowed() && version_info.getIs_review() == 2) {
            checkMode = true;
            SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("setting_file");
            editor.putBoolean("check_mode", checkMode);
            editor.commit();

            AppControlManager.setUrlsAndReconnect(version_info.getAudit_api_domain(), version_info.getAudit_websocket_domain());
        } else {
            checkMode = false;
            SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("setting_file");
            editor.putBoolean("check_mode", checkMode);
            editor.commit();

            AppControlManager.setUrlsAndReconnect(version_info.getApi_domain(), version_info.getWebsocket_domain());

            // The start image is fetched only outside review mode; clearing jumpUriFromImage first
            // means only a tap on the new image forwards its uri.
            jumpUriFromImage = false;
            startImagePresenter.loadStartImage();
        }

        if (!checkMode) {
            //是否更新版本提示
            if (version_info.getIs_must() == 1 ||
                    version_info.getIs_must() == 2) {
                if (AppPackageInfoManager.getVersionCode() < last_version_info.getVersion_int() && !EnvConfig.useStableEnv) {
                    last_version_info.setIs_must(version_info.getIs_must());
                    UpdateAppActivity.start(getContext(), last_version_info);
                } else {
                    // In the stable environment an outdated version only gets a toast, and loading
                    // continues.
                    if (EnvConfig.useStableEnv && AppPackageInfoManager.getVersionCode() < last_version_info.getVersion_int()) {
                        ToastUtils.showMessage(getContext(), "测试模式提示( " + (version_info.getIs_must() == 2 ? "强制 更新" : "推荐 更新") + " )，不进入更新");
                    }
                    hideSystemUi();
                }
            } else {
                hideSystemUi();
            }
        } else {
            hideSystemUi();
        }
        // Set after the next stage has been started; the error dialogs read it to choose between
        // repeating the loads and restarting from version config.
        versionChecked = true;
        dismissLoading();
    }

    @Override
    public void showConfigInfo(ConfigInfoBean bean) {
        ImManager.getInstance().joinTimRoom(getApplicationContext(), bean.getIm_global_group());
        ImManager.getInstance().connect();
        // In check mode the svip state is forced to 0; otherwise it takes is_kgold.
        AppControlManager.setSvipState(AppControlManager.isCheckMode() ? 0 : bean.getIs_kgold());
        configInfoLoaded = true;
        // The entry check runs before the countdown restarts, so an earlier skip still counts if
        // this was the last load to arrive.
        tryEnterMainPage(jumpUri);
        startCountDown();
    }

    @Override
    public void showActivityConfig(ActConfigBean bean, String type) {
        actConfig = bean;
        activityConfigLoaded = true;
        tryEnterMainPage(jumpUri);
    }

    @Override
    public void showTicketMessage(BookMachineTicketMessage bean) {
        ticketMessage = bean;
        ticketMessageLoaded = true;
        tryEnterMainPage(jumpUri);
    }

    @Override
    public void showBanners(List<BannerConfigBean> beans, int position) {
        banners = beans;
        bannersLoaded = true;
        tryEnterMainPage(jumpUri);
    }

    @Override
    public void showStartPage(StartPageInfoBean startPageInfoBean) {
        // Only the uri and image are used; the new uri replaces the intent extra for both image
        // taps and channel 7 entry.
        jumpUri = startPageInfoBean.getUri();
        ImageUtil.loadImageWithFade(getContext(), startPageInfoBean.getImage_url(), startImage);
    }

    @Override
    public void showError(BaseBean baseBean) {
        // -2005 is handled as a session error and sends the user to login; other errors pick a
        // retry dialog by current connectivity and also show a failure toast.
        if (baseBean.getC() == -2005) {
            errorText.setText("request error -4 ：" + "login");
            jumpToLogin(true);
        } else {
            if (NetUtil.isNetworkConnected(getContext())) {
                errorText.setText("response result error -3  ：" + baseBean.getM());
                showLoadConfigErrorDialog();
            } else {
                errorText.setText("response result error -2  ：" + "response not network error ");
                showNoNetworkDialog();
            }
            ToastUtils.showToast(getContext(), UIUtil.getString(getContext(), R.string.app_request_server_fail));
        }
        // Loading is hidden on every error path, including the login jump.
        dismissLoading();
    }

    @Override
    public void showAwardMessages(List<HuopinMsg> awardMessages) {
        // Stored as is and later passed to MainActivity; this is the sixth load flag
        // tryEnterMainPage waits for.
        goodsList = awardMessages;
        goodsLoaded = true;
        tryEnterMainPage(jumpUri);
    }
}
