/*
 * Base screen for a live-video remote game room: it plays a stream through TXLivePlayer inside a
 * resized TXCloudVideoView, shows player, coin and score panels, and turns recharge, game,
 * balance, network and socket events into UI or presenter calls. Subclasses supply the game
 * presenter, the game type, the quit and dialog handling and the balance refresh, while this class
 * owns the player, the network receiver, the server-time presenter and a recharge manager.
 * initData builds the views and player and can run again from onNewIntent when the room id
 * changes. The destroyed flag makes every event handler except onPayAction return early, and makes
 * releaseResources run only once, whether reached from finish or from onStop. A reconnect timer
 * retries the stream after a network event until the play listener reports playback started.
 */
package com.ql.prizeclaw.playmodule.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.FullscreenActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AppBackGroundActionEvent;
import com.ql.prizeclaw.commen.event.GameMessageEvent;
import com.ql.prizeclaw.commen.event.HuopinMessageEvent;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.event.NormalMessageEvent;
import com.ql.prizeclaw.commen.event.PayActionEvent;
import com.ql.prizeclaw.commen.event.RechargeEvent;
import com.ql.prizeclaw.commen.event.UserBalanceChangeEvent;
import com.ql.prizeclaw.commen.event.WsConnectChangeEvent;
import com.ql.prizeclaw.commen.listener.OnConfirmListener;
import com.ql.prizeclaw.commen.utils.CommonUtils;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.NetUtil;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.commen.widget.GameAwardView;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.engine.im.ImManager;
import com.ql.prizeclaw.integrate.manager.RechargePayManager;
import com.ql.prizeclaw.manager.ActivityManagerUtils;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ChatBean;
import com.ql.prizeclaw.mvp.model.bean.RechargeConfig;
import com.ql.prizeclaw.mvp.model.bean.ShareConfig;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.RepairProblem;
import com.ql.prizeclaw.mvp.presenter.ActivityConfigPresenter;
import com.ql.prizeclaw.mvp.view.IActivityConfigView;
import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.dialog.ActivityDailyGiftBagDialog;
import com.ql.prizeclaw.playmodule.dialog.MaintainMachineTipsDialog;
import com.ql.prizeclaw.playmodule.dialog.QuitGameTipsDialog;
import com.ql.prizeclaw.playmodule.mvp.presenter.IBaseGamePresenter;
import com.ql.prizeclaw.playmodule.mvp.view.IVideoGameView;
import com.ql.prizeclaw.playmodule.timer.IServerSystemTimerView;
import com.ql.prizeclaw.playmodule.timer.ServerSystemTimerPresenter;
import com.ql.prizeclaw.receiver.NetworkConnectReceiver;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseHWVideoGameActivity extends FullscreenActivity implements IVideoGameView, IActivityConfigView,
        IServerSystemTimerView, View.OnClickListener {

    /**
     * Values compared against playerStatus; STATUS_TWO and STATUS_THREE make quitting ask for
     * confirmation and block the follow-up dialogs in showNextDialog.
     */
    public static final int STATUS_ONE = 1 ;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;
    public static int defaultStatus = STATUS_ONE;
    /**
     * Ids default to -1 and releaseResources sets them back to -1; pmid is also compared with the
     * new intent's extra in onNewIntent.
     */
    protected int busId = -1;
    protected int optid = -1;
    protected int pmid = -1;
    /**
     * -1 means the remaining count is not known yet; in that state a game_join_group event joins
     * the chat room instead of adding one.
     */
    protected long awardCount = -1L;
    protected int gameType = -1;

    protected TextView cutdownTipsView, goldView, scoreView, goldCostView, playerNameView, countdownView;
    protected ImageView playerPictureView;
    protected GameAwardView goldAwardView;

    /**
     * Handle of the 2.5 s reconnect interval; retryCount counts its ticks and is zeroed when the
     * timer starts and when playback starts.
     */
    private Disposable retryDisposable;
    private int retryCount;
    /**
     * Set true by the play listener on the playback-started event and false on the disconnect or
     * end events; a net_connection event starts the retry timer only while this is false.
     */
    protected boolean playStarted;
    private TXLivePlayer player;
    private TXCloudVideoView videoView;
    protected View controlKeyLayout, startKeyLayout;
    private FrameLayout videoContainer;
    private NetworkConnectReceiver networkReceiver;
    protected IBaseGamePresenter gamePresenter;
    protected ActivityConfigPresenter configPresenter;
    protected boolean rechargeClicked;
    /**
     * Mute preference restored in onResume; the player is muted whenever this is false, and
     * onPause always mutes.
     */
    protected boolean unmuted = false;
    protected BaseDialog quitTipsDialog, dialog;
    protected int playerStatus;
    protected boolean simpleLayout = false;
    protected boolean showTools = true;
    protected TextView statusImageView;
    /**
     * When true, releaseResources posts a balance update event after this activity has
     * unregistered, so it goes to other subscribers.
     */
    protected boolean needsBalanceRefresh;
    protected TextView userIdView;
    private TextView timeView;
    /**
     * Gate checked by checkOperateEnabled; set outside this class.
     */
    protected boolean dataInitialized;
    private ServerSystemTimerPresenter timerPresenter;
    protected boolean readyFlag = true;
    protected String playerUrl;
    /**
     * Timestamp used to drop net_connection events that arrive within 3000 ms of the previous
     * accepted one or of receiver registration.
     */
    private long lastNetEventTime;
    /**
     * Shared by onUserBalanceChange and onAppBackgroundEvent, so together they call
     * refreshUserBalance at most once per 1500 ms.
     */
    long lastBalanceRefreshTime;
    protected final int initialStatus = 0;
    protected final int defaultMode = 1;
    protected  int renderMode = defaultMode;//视频显示的模式，目前支持平台铺满和按比例适应
    protected boolean renderRotated = false;//画面顺时针旋转270度

    /**
     * Creates the recharge manager with source type -2; initData and onNewIntent replace it with
     * the subclass's getGameType().
     */
    public BaseHWVideoGameActivity() {
        rechargeManager = new RechargePayManager(getSupportFragmentManager() , getActivity() , this.getClass().getSimpleName(), -2);
    }
    private RechargePayManager rechargeManager;

    protected CompositeDisposable disposables;

    /**
     * Resets lastNetEventTime first, so a net_connection broadcast produced right after
     * registering does not start a retry; any earlier receiver is unregistered before the new one
     * is registered, so at most one is registered at a time.
     */
    private void registerNetworkReceiver() {
        lastNetEventTime = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        networkReceiver = new NetworkConnectReceiver();
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public IBasePresenter createPresenter() {
        configPresenter = new ActivityConfigPresenter(this);
        timerPresenter = new ServerSystemTimerPresenter(this);
        disposables = new CompositeDisposable();
        return null;
    }
    @Override
    public void initData() {
        // The source type is set before super.initData so the recharge manager reflects this game
        // before any base initialisation runs.
        gameType = getGameType();
        if(rechargeManager != null){
            rechargeManager.setSourceType(gameType);
        }
        super.initData();

        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.layout_paly_way).setOnClickListener(this);
        findViewById(R.id.layout_recharge).setOnClickListener(this);
        playerNameView = findViewById(R.id.tv_player_current_name);
        statusImageView = findViewById(R.id.tv_status_img);
        playerPictureView = findViewById(R.id.iv_player_current_picture);
        countdownView = findViewById(R.id.tv_game_time_cutdown);
        goldView = findViewById(R.id.tv_player_gold);
        scoreView = findViewById(R.id.tv_player_score);
        goldCostView = findViewById(R.id.tv_player_gold_cost2);
        timeView = findViewById(R.id.tv_time);
        userIdView = findViewById(R.id.tv_user_id);
        controlKeyLayout = findViewById(R.id.layout_control_key);
        startKeyLayout = findViewById(R.id.layout_start_key);
        goldAwardView = findViewById(R.id.view_gold_award);
        cutdownTipsView = findViewById(R.id.tv_cutdown_tips);

        // In check mode the recharge entry is hidden. onInsufficientBalance shows only a toast in that
        // mode.
        if(AppControlManager.isCheckMode()){
            findViewById(R.id.layout_recharge).setVisibility(View.GONE);
        }

        // The player survives re-initialisation; only a missing one is created, so playback
        // settings on it persist.
        if (player == null) {
            player = new TXLivePlayer(getActivity());
        }

        videoContainer = findViewById(R.id.player_video_view_layout);
        // The old view is kept until the new one is attached and bound to the player, so the
        // player never points at a destroyed view.
        TXCloudVideoView oldVideoView = videoView;
        videoView = new TXCloudVideoView(getApplicationContext());

        int screenWidth = CommonUtils.getScreenWidth(getActivity());
        int screenHeight = CommonUtils.getScreenHeight(getActivity());

        // Video width is the screen width times 1.7777778, e.g. 1080 px gives 1920 px, centred
        // horizontally in the container and wider than the screen.
        int playerWidthHD = (int) (screenWidth * 1.7777778f);

        // Horizontal scale is the screen height to video width ratio as returned in text by
        // NumberUtil.divide; if parsing fails the scale stays 1.0 and only the stack trace is
        // printed.
        String scaleRadio = NumberUtil.divide(screenHeight, playerWidthHD);
        float scale = 1.0f;
        try{
            scale = Float.parseFloat(scaleRadio);
        }catch (Exception e){
            e.printStackTrace();
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(playerWidthHD, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        videoContainer.addView(videoView, layoutParams);
        videoView.animate().scaleX(scale);
        player.setPlayerView(videoView);
        if (oldVideoView != null) {
            videoContainer.removeView(oldVideoView);
            oldVideoView.onDestroy();
        }
        // Re-registered on every initData call; registerNetworkReceiver unregisters the previous
        // receiver first.
        registerNetworkReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_activity_base_hw_game_layout;
    }
    @Override
    public void finish() {
        if (!destroyed) {
            releaseResources();
        }
        super.finish();
    }
    /**
     * Returns true once dataInitialized is set; otherwise shows a toast telling the user data is
     * still loading and returns false.
     */
    protected boolean checkOperateEnabled() {
        if (dataInitialized) {
            return true;
        }
        ToastUtils.showTip(this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_data_init_no_complete));
        return false;
    }

    /**
     * Animates scale and alpha from their current values back to 1 over 20 ms, undoing
     * shrinkAndFade almost instantly.
     */
    protected void animateShow(View v) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 1f);

        set.setDuration(20);
        set.play(scaleX).with(scaleY).with(alpha);
        set.start();
    }

    /**
     * Shrinks the view to 70% and fades it to 30% alpha over 700 ms; the end state stays until
     * animateShow resets it.
     */
    protected void shrinkAndFade(View v) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.7f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.7f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 1f, 0.3f);

        set.setDuration(700);
        set.play(scaleX).with(scaleY).with(alpha);
        set.start();
    }


    @Override
    public void onMusicOff() {
        if (player != null) {
            unmuted = false;
            player.setMute(true);
        }
    }

    /**
     * Sets destroyed first so event handlers bail out, then unregisters from the event bus, leaves
     * the room, stops presenters, the receiver, the player and dialogs, and clears subscriptions
     * before the subclass releases its own module.
     */
    public void releaseResources() {
        gameType = -1;
        destroyed = true;
        ActivityManagerUtils.getInstance().removeActivity(getActivity());
        EventProxy.unregister(this);
        SoftInputUtils.hideSoftInput(this);

        if (gamePresenter != null) {
            gamePresenter.leaveRoom();
            gamePresenter.destroy();
            gamePresenter = null;
        }

        if (timerPresenter != null) {
            timerPresenter.destroy();
            timerPresenter = null;
        }

        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        // Views are removed from the container before the player is stopped and the video view
        // destroyed.
        if (videoContainer != null) {
            videoContainer.removeAllViews();
            videoContainer = null;
        }

        if (player != null) {
            player.stopPlay(true);
            player = null;
        }
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        if (quitTipsDialog != null) {
            quitTipsDialog.dismiss();
            quitTipsDialog = null;
        }

        releaseBaseResources();

        if(disposables != null){
            disposables.clear();
        }

        releaseGameModule();

        // Posted after EventProxy.unregister above, so this activity's own onUserBalanceChange
        // does not receive it.
        if (needsBalanceRefresh) {
            EventProxy.post(new UserBalanceChangeEvent("update_user_balance_data"));
        }

        // Room ids and play state go back to their initial values.
        pmid = -1;
        busId = -1;
        optid = -1;
        playerStatus = 0;
        readyFlag = true;
        playStarted = false;
        System.gc();

    }

    /**
     * Only updates the per-play cost text; coinsUsed is formatted into the string resource.
     */
    public void scheduleUiRestore(int coinsUsed) {
        if(goldCostView != null){
            goldCostView.setText(UIUtil.getFormatString(getActivity(), R.string.play_game_cost_gold_unit_once, coinsUsed));
        }
    }
    @Override
    public void updateGoldAndScore(int points , int donwId) {
        if(goldView != null){
            if(points > 999999){
                goldView.setText(UIUtil.getString(getActivity(), R.string.play_game_show_max_value));
            }else{
                goldView.setText(String.valueOf(points));
            }
        }
        if(scoreView != null){
            if(donwId > 999999){
                scoreView.setText(UIUtil.getString(getActivity(), R.string.play_game_show_max_value));
            }else{
                scoreView.setText(String.valueOf(donwId));
            }
        }
    }

    protected abstract void releaseGameModule();
    public abstract void exitGame();

    public abstract void onClickEvent(View view);

    @Override
    public void onMachineMaintain(int errorCode) {
        if (errorCode == -2007) {
            BaseDialog tipsDialog = MaintainMachineTipsDialog.newInstance(UIUtil.getString(getActivity(), R.string.play_game_fix), UIUtil.getString(getActivity(), R.string.play_dialog_game_fix_content1), 2);
            tipsDialog.setDismissListener(new OnConfirmListener() {
                @Override
                public void onConfirm(View v, BaseDialog dialog) {
                    destroyed = true;
                    exitGame();
                }

                @Override
                public void onCancel(BaseDialog dialog) {

                }
            });
            tipsDialog.showDialog(getSupportFragmentManager());
        } else {
            if (playerStatus != STATUS_TWO) {
                BaseDialog tipsDialog = MaintainMachineTipsDialog.newInstance(UIUtil.getString(getActivity(), R.string.play_game_fix), UIUtil.getString(getActivity(), R.string.play_dialog_game_fix_content1), 2);
                tipsDialog.setDismissListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm(View v, BaseDialog dialog) {
                        finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                });
                tipsDialog.showDialog(getSupportFragmentManager());
            }
        }
    }


    @Override
    public void onBackPressed() {
        onQuitRequested();
    }
    /**
     * Ignores rapid repeat taps; in STATUS_TWO or STATUS_THREE it asks for confirmation, otherwise
     * it finishes directly.
     */
    protected void onQuitRequested() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (playerStatus == STATUS_TWO || playerStatus == STATUS_THREE) {
            quitTipsDialog = QuitGameTipsDialog.newInstance(UIUtil.getString(getActivity(), R.string.app_quit_pusher_room),
                    UIUtil.getString(getActivity(), R.string.app_quit_pusher_room_text), STATUS_TWO);
            quitTipsDialog.showDialog(getSupportFragmentManager());
            quitTipsDialog.setDismissListener(new OnConfirmListener() {
                @Override
                public void onConfirm(View v, BaseDialog dialog) {
                    // The close icon only dismisses; the confirm button quits through the subclass
                    // when the network is up, and without a network it shows a toast and finishes
                    // without calling confirmQuit.
                    if (v.getId() == R.id.iv_close) {
                        dismissDialog(quitTipsDialog);
                    } else if (v.getId() == R.id.btn_ack) {
                        if (NetUtil.isNetworkAvailable(getApplicationContext())) {
                            confirmQuit(quitTipsDialog);
                        } else {
                            ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_network_fail));
                            finish();
                        }
                    }
                }

                @Override
                public void onCancel(BaseDialog dialog) {

                }
            });
        } else {
            finish();
        }
    }

    protected abstract void confirmQuit(BaseDialog dialog);
    protected abstract void dismissDialog(BaseDialog dialog);

    protected abstract int getGameType();

    @Override
    public void onPlayStopped() {
    }

    /**
     * serverTimestamp is not used; a costMills of zero or below is replaced by the current epoch
     * time in seconds, e.g. currentTimeMillis 1000000000000 gives 1000000000, before starting the
     * timer presenter.
     */
    public void syncServerTime(int serverTimestamp , int costMills) {
        if(timerPresenter != null){
            if(costMills <= 0){
                costMills = (int) (System.currentTimeMillis() / 1000);
            }
            timerPresenter.start(costMills);
        }
    }

    @Override
    public void onMusicOn() {
        if (player != null) {
            unmuted = true;
            player.setMute(false);
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null){
            playerStatus = savedInstanceState.getInt("mPlayerStatus", -1);
            gameType = savedInstanceState.getInt("mGameType", -1);
            pmid = savedInstanceState.getInt("mPmid", -1);
            busId = savedInstanceState.getInt("mBusid", -1);
            playerUrl = savedInstanceState.getString("mPlayerUrl");
            playerUrl = savedInstanceState.getString("mPlayerUrl");
            simpleLayout = savedInstanceState.getBoolean("isSimpleLayout");
            showTools = savedInstanceState.getBoolean("isShowTools");
        }
        super.onCreate(savedInstanceState);
        setKeepScreenOn(this , true);
        EventProxy.register(this);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null){
            outState.putInt("mPlayerStatus", playerStatus);
            outState.putInt("mGameType", gameType);
            outState.putInt("mPmid", pmid);
            outState.putInt("mBusid", busId);
            outState.putString("mPlayerUrl", playerUrl);
            outState.putBoolean("isSimpleLayout", simpleLayout);
            outState.putBoolean("isShowTools", showTools);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Adds or clears the window flag that stops the screen from sleeping; onCreate turns it on for
     * this activity.
     */
    public static void setKeepScreenOn(Activity activityRef, boolean isKeepScreenOn) {
        Window window = activityRef.getWindow();
        if (isKeepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void startPlay(String playerUrl) {
        this.playerUrl = playerUrl;
        TXLivePlayConfig livePlayConfig = new TXLivePlayConfig();
        livePlayConfig.setAutoAdjustCacheTime(true);
        livePlayConfig.setMinAutoAdjustCacheTime(0f);
        livePlayConfig.setMaxAutoAdjustCacheTime(0f);
        livePlayConfig.setCacheTime(0f);
        if (renderRotated) {
            player.setRenderRotation(270);
        }
        player.setConfig(livePlayConfig);
        player.startPlay(playerUrl, 0);

        // Only renderMode 1 passes 1 to the player; every other value passes 0.
        if (renderMode == 1) {
            player.setRenderMode(1);
        } else {
            player.setRenderMode(0);
        }

        // The listener holds the activity weakly, so the player does not keep a finished activity
        // reachable.
        player.setPlayListener(new MITXLivePlayListener(this));

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isFinishing() && !destroyed) {
            releaseResources();
        }
        if(rechargeManager != null){
            rechargeManager.setStateSuccess();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopRetryTimer();

        if(rechargeManager != null){
            rechargeManager.setStateFailed();
        }
    }
    @Override
    public void onInsufficientBalance(BaseBean baseBean , int gameType) {
        if (AppControlManager.isCheckMode()) {
            ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.play_store_insufficient_gold));
            return;
        }
        if(configPresenter != null){
            configPresenter.getActivityConfig("activity_normal");
        }else{
            ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.play_store_insufficient_gold));
        }
    }
    @Override
    public void showActivityConfig(ActConfigBean actConfigBean, String arg1) {
        if (actConfigBean != null){
            if(actConfigBean.getFish_charge() != null && actConfigBean.getFish_charge().getStatus() == 1 && actConfigBean.getFish_charge().getUser_status() == 1) {
                if(rechargeManager != null){
                    rechargeManager.toGiftPackageRecharge(new RechargeConfig(TAG),false);
                }
            }else if(actConfigBean.getDaily_gold() != null && actConfigBean.getDaily_gold().getStatus() == 1 && actConfigBean.getDaily_gold().getUser_status() == 1){
                ActivityDailyGiftBagDialog.newInstance(actConfigBean, gameType).showDialog(getSupportFragmentManager());
            }else{
                if(rechargeManager != null){
                    rechargeManager.toFastRecharge(new RechargeConfig(TAG));
                }
            }
        }else {
            ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.play_store_insufficient_gold));
        }
    }
    /**
     * Status -1 shows the maintenance text and hides the picture; STATUS_TWO and STATUS_THREE hide
     * the status badge, 0 hides the picture, STATUS_ONE shows both, and any other status changes
     * nothing.
     */
    protected void onUserInfoUpdate(String name, String pictureUrl, int status) {
        if(status != -1){
            switch (status) {
                case STATUS_ONE:
                    ImageUtil.loadImageWithPlaceholder(getActivity(), pictureUrl, R.drawable.comm_ic_default_avatar, playerPictureView);
                    playerNameView.setText(String.valueOf(name));
                    statusImageView.setVisibility(View.VISIBLE);
                    playerPictureView.setVisibility(View.VISIBLE);
                    break;
                case STATUS_TWO:
                case STATUS_THREE:
                    ImageUtil.loadImageWithPlaceholder(getActivity(), pictureUrl, R.drawable.comm_ic_default_avatar, playerPictureView);
                    playerNameView.setText(name);
                    statusImageView.setVisibility(View.INVISIBLE);
                    playerPictureView.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    ImageUtil.loadImageWithPlaceholder(getActivity(), pictureUrl, R.drawable.comm_ic_default_avatar, playerPictureView);
                    playerNameView.setText(String.valueOf(name));
                    statusImageView.setVisibility(View.VISIBLE);
                    playerPictureView.setVisibility(View.INVISIBLE);
                    break;
            }
        }else{
            playerNameView.setText(UIUtil.getString(getActivity(), R.string.play_game_fix));
            playerPictureView.setImageResource(R.drawable.comm_ic_default_avatar);
            statusImageView.setVisibility(View.VISIBLE);
            playerPictureView.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onShareConfig(ShareConfig shareConfig) {

    }
    @Override
    public void addChatMessage(String code, String msg, int msgType) {

    }
    @Override
    public void updateRemainCount(long awardCount) {
        this.awardCount = awardCount;
    }
    @Override
    public void showElapsed(long timestamp) {
        String showTime = DateTimeUtils.formatTimestampString(String.valueOf(timestamp), "yyyy-MM-dd HH:mm:ss");
        if(timeView != null){
            timeView.setText(showTime);
        }
    }
    @Override
    public void onRepairProblems(List<RepairProblem> problems) {

    }
    @Override
    public void onShowLoading() {

    }
    @Override
    public void onHideLoading() {

    }
    @Override
    public void onLoadError() {

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        gameType = getGameType();
        if(rechargeManager != null){
            rechargeManager.setSourceType(gameType);
        }
        int newPmid = getIntent().getIntExtra("extra_push_game_pmid", -1);
        if(pmid != newPmid){
            pmid = newPmid;
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        rechargeClicked = false;

        if (player != null) {
            player.resume();
            player.setMute(!unmuted);
        }

        if(rechargeManager != null){
            rechargeManager.setStateRecharging();
        }
        EventProxy.post(new MainMessageEvent("notify_mian_enter_page"));
    }
    @Override
    protected void onPause() {
        super.onPause();

        if (player != null) {

            if (getActivity() != null && isFinishing()) {
                player.pause();
            }

            player.setMute(true);
        }
    }
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.close) {
            onQuitRequested();
        } else if(view.getId() == R.id.layout_recharge) {
            if(rechargeManager != null){
                rechargeManager.toRecharge(new RechargeConfig(TAG));
            }
            rechargeClicked = true;
        } else {
            onClickEvent(view);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(RechargeEvent event) {
        if(destroyed){
            return;
        }
        switch (event.getCode()) {
            case "open_dialog_recharge_in_game": {
                if(rechargeManager != null){
                    rechargeManager.toRecharge(new RechargeConfig(TAG));
                }
            }
            break;
            case "open_dialog_recharge_select_payway_dialog": {
                if(rechargeManager != null){
                    rechargeManager.showPayWayDialog(event.getRechargeInfo(), 11, new RechargeConfig(TAG));
                }
            }
            break;
            case "open_dialog_recharge_page":
                if(rechargeManager != null){
                    rechargeManager.onRechargeWaySelected(event.getRechargeInfo(), new RechargeConfig(TAG));
                }
                break;
            default:
        }
    }

    protected void leaveChatGroup() {
        if (gamePresenter != null) {
            gamePresenter.leaveRoom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayAction(PayActionEvent event) {
        switch (event.getCode()) {
            case "recharge_recharge_success": {
                if(rechargeManager != null){
                    rechargeManager.showSuccessDialog(new RechargeConfig(TAG), event.getRechargeInfo());
                }
            }
            break;
            case "recharge_recharge_fail": {
                if(rechargeManager != null){
                    rechargeManager.showPayErrorDialog(new RechargeConfig(TAG), event.getRechargeInfo());
                }
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameMessage(GameMessageEvent event) {
        try {
            if (destroyed) {
                return;
            }
            switch (event.getCode()) {
                case "room_message":
                    break;
                case "return_home":
                    onQuitRequested();
                    break;
                // While awardCount is -1 the count is unknown, so the room is joined if the
                // presenter has a group id; otherwise the count goes up by one.
                case "game_join_group": {
                    if (awardCount == -1) {
                        if (gamePresenter != null && gamePresenter.getChatGroupId() != null) {
                            gamePresenter.joinRoom(gamePresenter.getChatGroupId());
                        }
                    } else {
                        updateRemainCount(awardCount = awardCount + 1);
                    }
                }
                break;
                case "game_quit_group": {
                    updateRemainCount(awardCount = awardCount - 1);
                }
                break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBalanceChange(UserBalanceChangeEvent event) {
        if (destroyed) {
            return;
        }
        TLog.info(" onRefreshUserBalanceEvent  onUserBalanceChangeEvent--------------->>>  ");
        if (!"update_user_balance_data".equals(event.getCode())) {
            return;
        }
        if (System.currentTimeMillis() - lastBalanceRefreshTime < 1500) {
            return;
        }
        lastBalanceRefreshTime = System.currentTimeMillis();
        TLog.debug(" onRefreshUserBalanceEvent  onUserBalanceChangeEvent--------------->>>  通过");
        refreshUserBalance();
    }
    abstract void refreshUserBalance();
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppBackgroundEvent(AppBackGroundActionEvent event) {
        if (destroyed) {
            return;
        }
        TLog.info("onRefreshUserBalanceEvent   AppBackGroundActionEvent--------------->>>  ");
        if (!"outside_back_open_app".equals(event.getCode())) {
            return;
        }
        if (event.getIsEnterBack() == true) {//后台
            return;
        }
        if (System.currentTimeMillis() - lastBalanceRefreshTime < 1500) {
            return;
        }
        lastBalanceRefreshTime = System.currentTimeMillis();

        TLog.info("onRefreshUserBalanceEvent   AppBackGroundActionEvent--------------->>> 通过 ");
        refreshUserBalance();
    }

    @Override
    protected void showNextDialog(boolean isQuit, int dialogType) {
        if (playerStatus != STATUS_TWO && playerStatus != STATUS_THREE) {
            super.showNextDialog(isQuit, this.gameType);
        }
    }

    @Override
    public void handleHuopinMessage(HuopinMessageEvent activityBaseEvent) {
        if (activityBaseEvent.getCode().equals("activity_huopin_show_new_dialog")) {
            showNextDialog(false, gameType);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNormalMessage(NormalMessageEvent normalMessageEvent) {
        if (destroyed) {
            return;
        }
        if ("net_connection".equals(normalMessageEvent.getCode())) {
            if (System.currentTimeMillis() - lastNetEventTime > 3000) {
                lastNetEventTime = System.currentTimeMillis();
                if (!playStarted) {
                    startRetryTimer();
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsConnectChange(WsConnectChangeEvent event) {
        if (destroyed) {
            return;
        }
        switch (event.getCode()) {
            case "wsocket_disconnect":
                if (!NetUtil.isNetworkAvailable(getActivity())) {
                    RequestErrorTipsManager.showErrorTips(getActivity(), new BaseBean(-3));
                }
                break;
            case "wsocket_connect":
                TLog.debug("wSocket 检测到 ws 重连");
                reloadGameData();
                break;
            default:
        }
    }
    @Override
    public void setChatList(List<ChatBean> list) {

    }
    /**
     * Subclasses can override this to reload more data after a socket reconnect.
     */
    protected void reloadGameData() {
        if (gamePresenter != null) {
            gamePresenter.rejoinRoom();
        }
    }
    /**
     * Replaces any running interval; the first tick comes after 2500 ms, ticks 1 to 3 restart the
     * stream with hardware decoding, and tick 4 at 10000 ms restarts it once more and stops the
     * timer.
     */
    private void startRetryTimer() {
        if (player == null) {
            return;
        }

        if (retryDisposable != null && !retryDisposable.isDisposed()) {
            retryDisposable.dispose();
        }
        retryCount = 0;

        retryDisposable = Observable.interval(2500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long integer) throws Exception {

                        // retryCount is reset each time the timer is started, and when playback
                        // starts (event 2004), so every round makes its full set of attempts.
                        retryCount++;
                        // The count is incremented before this check, so ticks skipped here still
                        // use up attempts.
                        if (destroyed || player == null || playerUrl == null) {
                            return;
                        }

                        if (retryCount > 3) {
                            player.pause();
                            player.stopPlay(true);
                            player.enableHardwareDecode(true);
                            player.startPlay(playerUrl, 0);
                            stopRetryTimer();
                        } else {
                            player.resume();
                            player.stopPlay(true);
                            player.enableHardwareDecode(true);
                            player.startPlay(playerUrl, 0);
                        }

                    }
                });
    }

    /**
     * The handle is cleared only when it was still active; disposing an already disposed handle is
     * skipped.
     */
    private void stopRetryTimer() {

        if (retryDisposable != null && !retryDisposable.isDisposed()) {
            retryDisposable.dispose();
            retryDisposable = null;
        }

    }
    /**
     * Static nested class holding a weak reference, so it can update playStarted and stop the
     * retry timer without keeping the activity alive.
     */
    public static class MITXLivePlayListener implements ITXLivePlayListener {
        private WeakReference<BaseHWVideoGameActivity> listenerActivity;

        MITXLivePlayListener(BaseHWVideoGameActivity context) {
            listenerActivity = new WeakReference<>(context);
        }

        @Override
        public void onPlayEvent(int event, Bundle param) {
            switch (event) {
                // network disconnected / playback ended
                case -2301:
                case 2006:
                    if (listenerActivity != null && listenerActivity.get() != null) {
                        listenerActivity.get().playStarted = false;
                    }
                    break;
                // playback started
                case 2004:
                    if (listenerActivity != null && listenerActivity.get() != null) {
                        listenerActivity.get().playStarted = true;
                        // Resetting the count and stopping the timer ends any reconnect round once
                        // the stream is playing.
                        listenerActivity.get().retryCount = 0;
                        listenerActivity.get().stopRetryTimer();
                    }
                    break;
                default:
            }
        }

        @Override
        public void onNetStatus(Bundle status) {

        }
    }
}
