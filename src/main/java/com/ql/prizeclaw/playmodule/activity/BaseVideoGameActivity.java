/*
 * Provides the shared screen for a live-video machine game room. It builds the stream, danmaku and
 * chat views, plays the room stream through TXLivePlayer, fills the player, balance and room
 * panels, and routes clicks, keys and event-bus messages to abstract hooks that subclasses
 * implement. initData wires the views and creates the player, and startPlay starts the stream. The
 * MITXLivePlayListener callbacks and network-restored events then decide when a 2.5-second retry
 * timer restarts the stream. Handlers, presenters and callbacks share the destroyed flag,
 * playerStatus, throttling timestamps and toggle flags, which survive recreation through the
 * saved-state bundle. releaseResources runs once, from finish or a finishing onStop, tears
 * everything down and resets the room ids.
 */
package com.ql.prizeclaw.playmodule.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ql.prizeclaw.commen.listener.IKeyBoardVisibleListener;
import com.ql.prizeclaw.commen.listener.OnConfirmListener;
import com.ql.prizeclaw.commen.utils.CommonUtils;
import com.ql.prizeclaw.commen.utils.DanmakuUtils;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.NetUtil;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.commen.utils.SoundPoolUtils;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.commen.widget.GameAwardView;
import com.ql.prizeclaw.commen.widget.ScrollListenerView;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.engine.im.ImManager;
import com.ql.prizeclaw.integrate.manager.RechargePayManager;
import com.ql.prizeclaw.manager.ActivityManagerUtils;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ChatBean;
import com.ql.prizeclaw.mvp.model.bean.RechargeConfig;
import com.ql.prizeclaw.mvp.model.bean.ShareConfig;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;
import com.ql.prizeclaw.mvp.model.entiy.RepairProblem;
import com.ql.prizeclaw.mvp.presenter.ActivityConfigPresenter;
import com.ql.prizeclaw.mvp.view.IActivityConfigView;
import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.adapter.GameChatViewAdapter;
import com.ql.prizeclaw.playmodule.dialog.ActivityDailyGiftBagDialog;
import com.ql.prizeclaw.playmodule.dialog.MachineRepairDialog;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the video-game, activity-config and server-timer view interfaces, so the presenters
 * created in createPresenter and the subclass's gamePresenter can call back into this screen. It
 * is also the click listener for every shared control wired in initData.
 */
public abstract class BaseVideoGameActivity extends FullscreenActivity
        implements
        IVideoGameView,
        IActivityConfigView,
        IServerSystemTimerView,
        View.OnClickListener {

    /**
     * Values compared with gameType, which subclasses supply through getGameType. They pick the
     * room-info string in updateRoomInfo, hide the score panel for TYPE_C_GAME and give
     * TYPE_PUSH_GAME its stretched video layout.
     */
    public static final int TYPE_PUSH_GAME = 2; // 推币机
    public static final int TYPE_PB_GAME = 3;
    public static final int TYPE_C_GAME = 1;
    /**
     * Stays -1 until initData or onNewIntent asks the subclass, and releaseResources sets it back
     * to -1.
     */
    protected int gameType = -1;

    /**
     * init data
     */
    protected int busId = -1;
    protected int pmId = -1;
    /**
     * onNewIntent compares this with the extra_push_game_pmid extra and re-runs initData when they
     * differ. It is saved under mPmid and reset to -1 on release.
     */
    protected int pushPmId = -1;
    /**
     * -1 means no count has arrived yet. In that state a join event asks the presenter to join the
     * chat group again instead of counting. Join and quit events move the value by one, and it can
     * drop below zero while the label still shows 0.
     */
    protected long remainCountValue = -1;
    /**
     * Read by checkOperateEnabled: only 0 lets the user operate, and 1, 2, 4 and 5 each show their
     * own refusal toast. onQuitRequested asks for confirmation only for 2 and 3. Release resets it
     * to 0.
     */
    protected int playerStatus;
    protected GamePlayerInfo playerInfo = new GamePlayerInfo();
    /**
     * The four toggle flags change only inside the matching view callbacks (onVibratorOn/Off,
     * onMusicOn/Off, show/hideSimpleMode, show/hideChat). They are saved and restored across
     * recreation.
     */
    protected boolean vibratorOn = false;
    protected boolean musicOn = false;
    protected boolean simpleMode = false;
    protected boolean chatShown = true;

    /**
     * Set back to true by releaseResources.
     */
    protected boolean firstLaunch = true;
    protected final int STATE_IDLE = 0;
    protected final int STATE_ACTIVE = 1;
    /**
     * Last stream address given to startPlay. The retry timer restarts this URL and does nothing
     * while it is null. It is saved under mPlayerUrl.
     */
    protected String playUrl;
    /**
     * Becomes true on the player's play-start event and false on disconnect or end. A
     * network-restored event starts the retry timer only while this is false.
     */
    protected boolean playerStreamReady;

    /**
     * 1 makes startPlay use render mode 1; any other value uses mode 0.
     */
    protected int renderMode = 1;
    /**
     * When true, startPlay rotates rendering by 270 degrees before applying the config.
     */
    protected boolean renderRotated = false;
    private NetworkConnectReceiver networkReceiver;
    /**
     * Time of the last accepted network event. It is set during receiver setup, so network events
     * in the first 3 seconds after initData are dropped as well.
     */
    private long lastNetworkEventTime;

    /**
     * Shared by the balance-change and app-foreground handlers, so together they call
     * onBalanceRefresh at most once per 1.5 seconds.
     */
    long lastBalanceRefreshTime;
    /**
     * When true at release, a balance-update event is posted on the bus after this screen has
     * unregistered.
     */
    protected boolean balanceChanged;
    /**
     * Set when the balance panels or the recharge entry are clicked; onResume clears it again.
     */
    protected boolean quitRequested;
    private final boolean destroyed2 = false;

    /**
     * common dialog
     */
    protected BaseDialog dialog, quitDialog;
    /**
     * Recreated on each initData run. The previous view is removed from its container and
     * destroyed first, so only one stream surface exists.
     */
    private TXCloudVideoView videoView;
    protected DanmakuView danmakuView;
    private FrameLayout danmakuLayout;
    private FrameLayout playerVideoLayout;
    protected ScrollListenerView danmakuControlView;
    /**
     * Created in createPresenter and cleared near the end of releaseResources.
     */
    protected CompositeDisposable disposables;

    protected TextView goldText, scoreText, diamondText, cashText;
    protected View goldLayout, scoreLayout, diamondLayout, cashLayout;
    protected TextView goldCostText;
    protected View hideChatButton, showChatButton;
    protected View controlKeyLayout;
    protected View startKeyLayout;
    protected View sendMsgLayout;
    protected EditText inputEditText;
    /**
     * Built during field initialisation with source type -2. initData and onNewIntent replace the
     * source type with gameType. Lifecycle steps set its state: recharging in onResume, success in
     * onStop and failed in onDestroy.
     */
    protected RechargePayManager rechargePayManager = new RechargePayManager(getSupportFragmentManager(),
            getActivity(), getClass().getSimpleName(), -2);
    protected View chatLayout;
    private View toolsLayout, leftGroupLayout, goldInfoLayout;
    protected View handUpLayout;
    private View addGroupLayout;
    protected ImageView vibratorSwitchImage, musicSwitchImage, chatSwitchImage;
    private ImageView simpleSwitchImage;
    private RecyclerView chatRecyclerView;
    private GameChatViewAdapter chatAdapter;
    private TextView timeText, roomInfoText;
    protected TextView userIdText;
    protected TextView gameCountdownText;
    protected TextView playerStatusText;
    protected TextView playerNameText;
    protected ImageView playerAvatarView;
    protected TextView remainCountText;
    protected SoundPoolUtils soundPoolUtils;
    protected GameAwardView goldAwardView;
    protected TextView cutdownTipsText;
    protected Vibrator vibrator;

    protected DanmakuUtils danmakuUtils;
    /**
     * Must be true before checkOperateEnabled looks at playerStatus. Until then every operation
     * attempt shows the data-not-ready toast.
     */
    protected boolean operateDataReady;
    /**
     * STATUS_BUSY (2) and STATUS_HAND_UP (3) are the statuses for which showNextDialog shows
     * nothing.
     */
    public final int STATUS_OK = 1;
    public final int STATUS_BUSY = 2;
    public final int STATUS_HAND_UP = 3;
    public final int STATUS_ERROR = 4;

    /**
     * Last keyboard state computed by the layout listener. The listener fires its callback only
     * when a new measurement differs from this value.
     */
    protected boolean keyboardVisible = false;

    // 游戏流地址重试
    private Disposable retryTimer;
    public static int defaultGameType = 1;
    /**
     * Ticks counted in the current retry round. The fourth tick makes the final attempt and stops
     * the timer.
     */
    private int retryCount;
    /**
     * Created once in initData and kept when initData runs again; only its view is swapped.
     * releaseResources nulls it, after which the music callbacks return early.
     */
    private TXLivePlayer livePlayer;

    /**
     * Supplied by the subclass. Calls in this class check it for null, and releaseResources leaves
     * the room and destroys it before clearing the field.
     */
    protected IBaseGamePresenter gamePresenter;
    protected ActivityConfigPresenter activityConfigPresenter;
    protected ServerSystemTimerPresenter systemTimerPresenter;

    protected TextView gameDataText;

    /**
     * Set by onRepairProblems and handed to the repair dialog. It stays null until that callback
     * runs.
     */
    private ArrayList<RepairProblem> repairProblems;

    /**
     * Builds the vertical chat list. The adapter gets the user's nickname when gamePresenter and
     * its user info exist, otherwise an empty string. The list starts empty; setChatList,
     * addChatMessage and addChatMessages fill it.
     */
    private void initChatList() {
        chatRecyclerView = findViewById(R.id.rv_chat_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatRecyclerView.setLayoutManager(layoutManager);
        if (gamePresenter != null && gamePresenter.getUserInfo() != null) {
            chatAdapter = new GameChatViewAdapter(null, gamePresenter.getUserInfo().getNickname());
        } else {
            chatAdapter = new GameChatViewAdapter(null, "");
        }

        chatRecyclerView.setAdapter(chatAdapter);
    }


    /**
     * Read at the start of initData and onNewIntent. The result drives the room strings, the video
     * sizing and the recharge source type.
     */
    protected abstract int getGameType();

    /**
     * 重新拉取游戏数据
     */
    protected void reloadGameData() {
        // Runs after the websocket reconnects, so the room state is fetched again by rejoining.
        // Without a presenter it does nothing.
        if (gamePresenter != null) {
            gamePresenter.rejoinRoom();
        }
    }

    /**
     * Registers a new network receiver for wifi and connectivity changes, unregistering any
     * earlier one first so repeated initData runs keep only one registered. It then installs the
     * keyboard listener, which lifts the send-message bar above the keyboard. For example,
     * keyboardHeight 820 and a 60-pixel status bar give a bottom margin of 760. When the keyboard
     * closes, the bar hides, the input is cleared and the system UI is hidden again.
     */
    private void initReceiverAndKeyboard() {
        lastNetworkEventTime = System.currentTimeMillis();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        networkReceiver = new NetworkConnectReceiver();
        registerReceiver(networkReceiver, intentFilter);

        addKeyboardVisibleListener(this, new IKeyBoardVisibleListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean isShow, int keyboardHeight, int screenHeight) {
                int statusHeight = CommonUtils.getStatusBarHeight(getActivity());
                if (isShow) {
                    sendMsgLayout.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sendMsgLayout.getLayoutParams();
                    layoutParams.bottomMargin = keyboardHeight - statusHeight;
                    sendMsgLayout.setLayoutParams(layoutParams);
                } else {
                    sendMsgLayout.setVisibility(View.INVISIBLE);
                    inputEditText.setText("");
                    hideSystemUi();
                }
            }
        });
    }

    /**
     * Stops any running vibration. After release has nulled the vibrator this does nothing.
     */
    public void cancelVibrator() {
        if (vibrator != null) vibrator.cancel();
    }

    public int getPlayerStatus() {
        return playerStatus;
    }

    /**
     * 游戏流数据重连处理
     */
    private void startPlayRetryTimer() {
        // Without a player no round starts. A running round is disposed first so only one timer
        // ticks, then a new one fires every 2500 ms on the main thread. Ticks 1 to 3 (at 2.5, 5
        // and 7.5 s) resume and restart the stream. Tick 4 at 10 s pauses, restarts once more and
        // stops the timer. After that, only another network-restored event starts a new round.
        if (livePlayer == null) return;
        if (retryTimer != null && !retryTimer.isDisposed()) {
            retryTimer.dispose();
        }
        retryCount = 0;
        retryTimer = Observable.interval(2500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // retryCount is reset each time the timer is started, and the play-start
                        // event in MITXLivePlayListener also sets it back to 0, so every round
                        // makes its full set of attempts.
                        retryCount++;
                        // Ticks after release, or before any stream URL is known, still count but
                        // restart nothing.
                        if (!destroyed && livePlayer != null && playUrl != null) {
                            if (retryCount > 3) {
                                livePlayer.pause();
                                livePlayer.stopPlay(true);
                                livePlayer.enableHardwareDecode(true);
                                // Restarts here use the plain RTMP play type, while startPlay uses
                                // the accelerated one.
                                livePlayer.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
                                stopPlayRetryTimer();
                            } else {
                                livePlayer.resume();
                                livePlayer.stopPlay(true);
                                livePlayer.enableHardwareDecode(true);
                                livePlayer.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
                            }
                        }
                    }
                });
    }

    /**
     * The field is cleared only when a live timer was disposed. A timer that is already disposed
     * stays referenced, and the start check treats it as not running.
     */
    private void stopPlayRetryTimer() {
        if (retryTimer != null && !retryTimer.isDisposed()) {
            retryTimer.dispose();
            retryTimer = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_activity_base_game_layout;
    }

    /**
     * Creates the activity-config and server-timer presenters and the disposable container. It
     * returns null, so no presenter is handed back from here, and gamePresenter is left for the
     * subclass to set.
     */
    @Override
    public IBasePresenter createPresenter() {
        activityConfigPresenter = new ActivityConfigPresenter(this);
        systemTimerPresenter = new ServerSystemTimerPresenter(this);
        disposables = new CompositeDisposable();
        return null;
    }

    @Override
    public void updateRemainCount(long remainCount) {
        // The raw value is stored even when it is negative, but the label shows at least 0, so -1
        // or -2 both display as 0.
        remainCountValue = remainCount;
        remainCountText.setText(String.valueOf(remainCountValue < 0 ? 0 : remainCountValue));
    }

    /**
     * Also runs again from onNewIntent when the push pmid changes, so it replaces things instead
     * of only creating them: the stream view, the danmaku view and the network receiver. gameType
     * and the recharge source type are set before super.initData runs.
     */
    @Override
    public void initData() {
        gameType = getGameType();
        if (rechargePayManager != null) {
            rechargePayManager.setSourceType(gameType);
        }
        super.initData();
        findViewById(R.id.layout_back).setOnClickListener(this);
        findViewById(R.id.layout_paly_way).setOnClickListener(this);
        findViewById(R.id.layout_switch_vibrator).setOnClickListener(this);
        findViewById(R.id.layout_switch_music).setOnClickListener(this);
        findViewById(R.id.layout_apply_repair).setOnClickListener(this);
        findViewById(R.id.layout_switch_simple).setOnClickListener(this);
        findViewById(R.id.layout_recharge).setOnClickListener(this);
        findViewById(R.id.layout_send_chat_msg).setOnClickListener(this);
        findViewById(R.id.layout_switch_chat).setOnClickListener(this);
        findViewById(R.id.btn_chat).setOnClickListener(this);
        findViewById(R.id.layout_add_group).setOnClickListener(this);
        findViewById(R.id.btn_show_chat).setOnClickListener(this);
        findViewById(R.id.btn_hide_chat).setOnClickListener(this);
        // Only this button is null-checked, so the layout may leave it out without a crash here.
        if (findViewById(R.id.btn_refresh_data) != null)
            findViewById(R.id.btn_refresh_data).setOnClickListener(this);
        // The C game hides the score panel with INVISIBLE, so it still takes its space in the row.
        if (gameType == TYPE_C_GAME) {
            findViewById(R.id.layout_score).setVisibility(View.INVISIBLE);
        }
        /**
         * 游戏流屏幕相关配置初始化
         */
        if (livePlayer == null) livePlayer = new TXLivePlayer(this.getActivity());

        // The player survives re-runs; only the view it draws into is replaced below.
        playerVideoLayout = findViewById(R.id.player_video_view_layout);
        // On a re-run the previous view is detached and destroyed before the new one is attached.
        if (videoView != null) {
            playerVideoLayout.removeView(videoView);
            videoView.onDestroy();
        }
        videoView = new TXCloudVideoView(this.getApplicationContext());
        if (gameType == TYPE_PUSH_GAME) {
            // 推币机：高度按 16:9 计算后再按比例纵向缩放
            int screenWidth = CommonUtils.getScreenWidth(this.getActivity());
            // The push layout height is the screen height times 16/9. For example, a 1920-pixel
            // screen gives (int)(1920 × 1.7778) = 3413.
            int screenHeight = (int) (CommonUtils.getScreenHeight(getActivity()) * 1.777777777777778f);
            // The width and this stretched height go to NumberUtil.divide. Its text result is
            // parsed as the vertical scale, which is animated onto the view after it is added.
            String scales = NumberUtil.divide(screenWidth, screenHeight);
            float scale = 1f;
            // If NumberUtil.divide gives a string that cannot be parsed, scale stays 1 and the view is
            // not stretched vertically.
            try {
                scale = Float.parseFloat(scales);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // -1 is MATCH_PARENT width. The height is the stretched value, centred vertically in
            // the container.
            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(-1, screenHeight);
            params3.gravity = Gravity.CENTER_VERTICAL;
            playerVideoLayout.addView(videoView, params3);
            videoView.animate().scaleY(scale);
        } else {
            // The other game types use MATCH_PARENT width and WRAP_CONTENT (-2) height, centred
            // vertically.
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(-1, -2);
            params2.gravity = Gravity.CENTER_VERTICAL;
            playerVideoLayout.addView(videoView, params2);
        }
        // The player is bound on every run, so it draws into the view that was just created.
        livePlayer.setPlayerView(videoView);
        danmakuLayout = findViewById(R.id.layout_player_danmaku);
        // The danmaku view is replaced the same way: the old one is removed and released before a
        // new one is added.
        if (danmakuView != null) {
            danmakuLayout.removeView(danmakuView);
            danmakuView.release();
        }
        danmakuView = new DanmakuView(this.getApplicationContext());
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(-1, -2);
        params3.gravity = Gravity.CENTER_VERTICAL;
        danmakuLayout.addView(danmakuView, params3);
        danmakuControlView = findViewById(R.id.layout_player_danmaku_control);
        // DanmakuUtils is a shared instance pointed at the newest view, so showDanmaku draws into
        // this screen.
        danmakuUtils = DanmakuUtils.getInstance();
        danmakuUtils.setDanmakuView(danmakuView);

        sendMsgLayout = findViewById(R.id.control_layout_send_msg);
        inputEditText = findViewById(R.id.et_input);
        chatLayout = findViewById(R.id.layout_game_chat);
        hideChatButton = findViewById(R.id.btn_hide_chat);
        showChatButton = findViewById(R.id.btn_show_chat);
        goldInfoLayout = findViewById(R.id.layout_gold_info);
        toolsLayout = findViewById(R.id.layout_tools);
        leftGroupLayout = findViewById(R.id.layout_left_group);
        addGroupLayout = findViewById(R.id.layout_add_group);
        handUpLayout = findViewById(R.id.layout_hand_up);
        simpleSwitchImage = findViewById(R.id.iv_switch_simple);
        vibratorSwitchImage = findViewById(R.id.layout_switch_vibrator);
        musicSwitchImage = findViewById(R.id.layout_switch_music);
        chatSwitchImage = findViewById(R.id.layout_switch_chat);
        remainCountText = findViewById(R.id.rm_num);

        playerNameText = findViewById(R.id.tv_player_current_name);
        playerStatusText = findViewById(R.id.tv_status_img);
        playerAvatarView = findViewById(R.id.iv_player_urrent_picture);
        gameCountdownText = findViewById(R.id.tv_game_time_cutdown);

        goldText = findViewById(R.id.tv_player_gold);
        scoreText = findViewById(R.id.tv_player_score);
        cashText = findViewById(R.id.tv_player_cash);
        diamondText = findViewById(R.id.tv_player_diamond);
        goldLayout = findViewById(R.id.layout_gold);
        scoreLayout = findViewById(R.id.layout_score);
        cashLayout = findViewById(R.id.layout_cash);
        diamondLayout = findViewById(R.id.layout_diamond);
        goldCostText = findViewById(R.id.tv_player_gold_cost2);
        timeText = findViewById(R.id.tv_time);
        roomInfoText = findViewById(R.id.tv_room_info);
        userIdText = findViewById(R.id.tv_user_id);
        controlKeyLayout = findViewById(R.id.layout_control_key);
        startKeyLayout = findViewById(R.id.layout_start_key);
        goldAwardView = findViewById(R.id.view_gold_award);

        cutdownTipsText = findViewById(R.id.tv_cutdown_tips);
        // The chat list is built after the view lookups and uses whatever gamePresenter holds at
        // this point.
        initChatList();
        initReceiverAndKeyboard();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // In check mode the group and recharge entries are removed with GONE; showChat and
        // hideChat also keep the chat hidden in that mode.
        if (AppControlManager.isCheckMode()) {
            addGroupLayout.setVisibility(View.GONE);
            findViewById(R.id.layout_recharge).setVisibility(View.GONE);
        }

        gameDataText = findViewById(R.id.tv_game_data);

    }

    /**
     * Receives every click that onClick does not handle itself.
     */
    public abstract void onClickEvent(View view);

    /**
     * In check mode the chat panel and its show button stay invisible even though the flag and
     * icon say on. Otherwise the panel appears and the floating show button hides.
     */
    @Override
    public void showChat() {
        chatShown = true;
        if (chatSwitchImage != null)
            chatSwitchImage.setImageResource(R.drawable.play_ic_game_chat_on);
        if (AppControlManager.isCheckMode()) {
            showChatButton.setVisibility(View.INVISIBLE);
            if (chatLayout != null) chatLayout.setVisibility(View.INVISIBLE);
        } else {
            showChatButton.setVisibility(View.INVISIBLE);
            if (chatLayout != null) chatLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Outside check mode the panel becomes GONE and the show button appears, so the user can bring
     * the chat back.
     */
    @Override
    public void hideChat() {
        chatShown = false;
        if (chatSwitchImage != null)
            chatSwitchImage.setImageResource(R.drawable.play_ic_game_chat_off);
        if (AppControlManager.isCheckMode()) {
            showChatButton.setVisibility(View.INVISIBLE);
            if (chatLayout != null) chatLayout.setVisibility(View.INVISIBLE);
        } else {
            if (chatLayout != null) chatLayout.setVisibility(View.GONE);
            showChatButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the chat panel and show button by the dp_n_200 dimension, the tools and gold panels
     * by dp_120, and the left group by dp_40. While this mode is on, chat toggle clicks are
     * ignored.
     */
    @Override
    public void showSimpleMode() {
        simpleMode = true;
        if (simpleSwitchImage != null)
            simpleSwitchImage.setImageResource(R.drawable.play_ic_simple_mode_open);
        showChatButton.animate().translationX(UIUtil.getDimension(getActivity(), R.dimen.dp_n_200));
        chatLayout.animate().translationX(UIUtil.getDimension(getActivity(), R.dimen.dp_n_200));
        toolsLayout.animate().translationX(UIUtil.getDimension(getActivity(), R.dimen.dp_120));
        goldInfoLayout.animate().translationX(UIUtil.getDimension(getActivity(), R.dimen.dp_120));
        leftGroupLayout.animate().translationX(UIUtil.getDimension(getActivity(), R.dimen.dp_40));
    }

    /**
     * Animates every view that showSimpleMode shifted back to translation 0.
     */
    @Override
    public void hideSimpleMode() {
        simpleMode = false;
        if (simpleSwitchImage != null)
            simpleSwitchImage.setImageResource(R.drawable.play_ic_simple_mode);
        showChatButton.animate().translationX(0);
        chatLayout.animate().translationX(0);
        toolsLayout.animate().translationX(0);
        goldInfoLayout.animate().translationX(0);
        leftGroupLayout.animate().translationX(0);
    }

    /**
     * 检查当前是否可以操作机器，不可操作时提示原因
     */
    protected boolean checkOperateEnabled() {
        // Data readiness is checked first, so status 0 still refuses before the operate data
        // arrives.
        if (!operateDataReady) {
            ToastUtils.showShortToast(this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_data_init_no_complete));
            return false;
        }
        // Only 0 returns true. For example, 4 or 5 shows the hand-up toast and returns false, and
        // an unlisted value such as 3 or -1 gets the generic error toast.
        switch (playerStatus) {
            case 0:
                return true;
            case 1:
                ToastUtils.showShortToast(this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_using));
                return false;
            case 2:
                ToastUtils.showShortToast(this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_has_use));
                return false;
            case 4:
            case 5:
                ToastUtils.showShortToast(this, UIUtil.getString(getActivity(), R.string.play_game_hand_up_tips));
                return false;
            default:
                ToastUtils.showShortToast(this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_error));
                return false;
        }
    }

    /**
     * 震动开启
     */
    @Override
    public void onVibratorOn() {
        vibratorOn = true;
        if (vibratorSwitchImage != null)
            vibratorSwitchImage.setImageResource(R.drawable.play_ic_game_shock_on);
    }

    /**
     * 震动关闭
     */
    @Override
    public void onVibratorOff() {
        vibratorOn = false;
        if (vibratorSwitchImage != null)
            vibratorSwitchImage.setImageResource(R.drawable.play_ic_game_shock_off);
    }

    /**
     * 游戏声音开启
     */
    @Override
    public void onMusicOn() {
        // Both music callbacks return early once releaseResources has nulled the player, leaving
        // the flag and icon unchanged.
        if (livePlayer == null) {
            return;
        }
        if (musicSwitchImage != null)
            musicSwitchImage.setImageResource(R.drawable.play_ic_game_music_on);
        musicOn = true;
        livePlayer.setMute(false);
    }

    /**
     * 游戏声音关闭
     */
    @Override
    public void onMusicOff() {
        if (livePlayer == null) {
            return;
        }
        musicOn = false;
        if (musicSwitchImage != null)
            musicSwitchImage.setImageResource(R.drawable.play_ic_game_music_off);
        livePlayer.setMute(true);
    }

    /**
     * Declared final, so subclasses cannot override the shared routing; their own controls arrive
     * through onClickEvent. The gold and score panels and the recharge entry all open recharge.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.layout_back) {
            onQuitRequested();
        } else if (view.getId() == R.id.layout_score
                || view.getId() == R.id.layout_gold
                || view.getId() == R.id.layout_recharge) {
            showRechargeDialog();
            // Marks that the user went to recharge; onResume clears the flag.
            quitRequested = true;
        } else if (view.getId() == R.id.layout_apply_repair) {
            // Repair needs a machine id, so while busId is -1 the click does nothing.
            if (busId != -1) {
                MachineRepairDialog.newInstance(busId, gameType, repairProblems).showDialog(getSupportFragmentManager());
            }
        } else if (view.getId() == R.id.layout_switch_vibrator) {
            // Each switch hands its current flag to the presenter. The flag and icon change only
            // when the matching view callback runs later.
            if (gamePresenter != null) gamePresenter.setVibratorEnabled(vibratorOn);
        } else if (view.getId() == R.id.layout_switch_music) {
            if (gamePresenter != null) gamePresenter.setSoundEnabled(musicOn);
        } else if (view.getId() == R.id.layout_switch_simple) {
            if (gamePresenter != null) gamePresenter.setSimpleLayout(simpleMode);
        } else if (view.getId() == R.id.btn_chat) {
            // Shows the send bar and the keyboard, and forces focus into the input so typed text
            // goes there at once.
            sendMsgLayout.setVisibility(View.VISIBLE);
            SoftInputUtils.showSoftInput(getApplicationContext(), inputEditText);
            inputEditText.setFocusable(true);
            inputEditText.setFocusableInTouchMode(true);
            inputEditText.requestFocus();
            inputEditText.findFocus();
        } else if (view.getId() == R.id.layout_add_group) {
            // The contact number comes from stored config. When it is null or empty, a loading
            // toast is shown and nothing opens.
            String qq = null;
            ConfigModelImpl config = new ConfigModelImpl();
            ConfigInfoBean info = config.getConfigInfo();
            if (info != null) {
                qq = info.getQq();
            }
            if (TextUtils.isEmpty(qq)) {
                ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_request_data_loading3));
                return;
            }

            try {
                // The trimmed number is appended to a chat URI. If no app handles it,
                // ActivityNotFoundException gives the not-installed toast; any other failure gives
                // the unknown-error toast.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq.trim();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof ActivityNotFoundException) {
                    ToastUtils.showShortToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_qq_uninstall_remind_text));
                } else {
                    ToastUtils.showShortToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_not_kwon_error));
                }
            }
        } else if (view.getId() == R.id.layout_send_chat_msg) {
            // Sends the trimmed text and clears the input only when there is text and a presenter
            // exists. The keyboard is hidden in every case.
            if (!TextUtils.isEmpty(inputEditText.getText())) {
                if (gamePresenter != null) {
                    gamePresenter.sendChatMessage(inputEditText.getText().toString().trim());
                    inputEditText.setText("");
                }
            }
            SoftInputUtils.hideSoftInput(getApplicationContext(), inputEditText);
        } else if (view.getId() == R.id.layout_switch_chat) {
            // Both chat toggles are ignored in simple mode. They decide from the panel's actual
            // visibility, not from chatShown.
            if (!simpleMode) {
                if (chatLayout.getVisibility() != View.VISIBLE) {
                    showChat();
                } else {
                    hideChat();
                }
            }
        } else if (view.getId() == R.id.btn_hide_chat
                || view.getId() == R.id.btn_show_chat) {
            if (!simpleMode) {
                if (chatLayout.getVisibility() != View.VISIBLE) {
                    showChat();
                } else {
                    hideChat();
                }
            }
        } else {
            onClickEvent(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adopts the new intent so getIntent returns it, then refreshes gameType and the recharge
     * source. The screen is rebuilt only when extra_push_game_pmid changes. The same pmid, or a
     * missing extra while pushPmId is -1, keeps the current room.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        gameType = getGameType();
        if (rechargePayManager != null) {
            rechargePayManager.setSourceType(gameType);
        }
        int pmid = getIntent().getIntExtra("extra_push_game_pmid", -1);
        if (pushPmId != pmid) {
            pushPmId = pmid;
            this.initData();
        }
    }

    /**
     * Saved keys are read before super.onCreate runs. Missing int keys fall back to -1 and missing
     * booleans to false. Without a bundle the field defaults stay. Bus registration happens after
     * the base setup.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            playerStatus = savedInstanceState.getInt("mPlayerStatus", -1);
            gameType = savedInstanceState.getInt("mGameType", -1);
            pushPmId = savedInstanceState.getInt("mPmid", -1);
            busId = savedInstanceState.getInt("mBusid", -1);
            chatShown = savedInstanceState.getBoolean("isShowChat");
            musicOn = savedInstanceState.getBoolean("isMedia");
            vibratorOn = savedInstanceState.getBoolean("isVibrator");
            simpleMode = savedInstanceState.getBoolean("isSimpleLayout");
            playUrl = savedInstanceState.getString("mPlayerUrl");
        }
        super.onCreate(savedInstanceState);
        // The screen is kept on while the game room is open.
        setKeepScreenOn(this, true);
        EventProxy.register(this);


    }

    /**
     * 控制保持屏幕常亮
     */
    public static void setKeepScreenOn(Activity activity, boolean isKeepScreenOn) {
        // Adds or clears FLAG_KEEP_SCREEN_ON on the given activity's window.
        Window window = activity.getWindow();
        if (isKeepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }


    /**
     * Stops the retry timer even if release never ran, then marks the recharge manager as failed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlayRetryTimer();
        if (rechargePayManager != null) {
            rechargePayManager.setStateFailed();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same confirmation path as the on-screen back
        // control.
        onQuitRequested();
    }


    /**
     * Repeated taps are dropped by the fast-click guard. Statuses 2 and 3 need confirmation: the
     * close icon calls onDialogConfirm, and the ack button calls onDialogCancel when the network
     * is up. Without network, a toast shows and the screen finishes. Any other status finishes at
     * once.
     */
    protected void onQuitRequested() {
        if (ClickUtil.isFastClick()) return;
        if (playerStatus == 2 || playerStatus == 3) {
            quitDialog = QuitGameTipsDialog.newInstance(
                    UIUtil.getString(getActivity(), R.string.app_quit_pusher_room),
                    UIUtil.getString(getActivity(), R.string.app_quit_pusher_room_text), 1);
            quitDialog.showDialog(getSupportFragmentManager());
            quitDialog.setDismissListener(new OnConfirmListener() {
                @Override
                public void onConfirm(View v, BaseDialog dialog) {
                    if (v.getId() == R.id.iv_close) {
                        onDialogConfirm(quitDialog);
                    } else if (v.getId() == R.id.btn_ack) {
                        if (NetUtil.isNetworkAvailable(getApplicationContext())) {
                            onDialogCancel(quitDialog);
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
            this.finish();
        }
    }

    /**
     * Enter sends the chat text like the send button, but clears the input even without a
     * presenter, and consumes the key. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && inputEditText != null) {
            if (!TextUtils.isEmpty(inputEditText.getText())) {
                if (gamePresenter != null) {
                    gamePresenter.sendChatMessage(inputEditText.getText().toString().trim());
                }
                inputEditText.setText("");
            }
            SoftInputUtils.hideSoftInput(getApplicationContext(), inputEditText);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 网络恢复后重试拉流
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NormalMessageEvent event) {
        // Every bus handler here returns early once destroyed is set, because release may already
        // have nulled the views and the player.
        if (destroyed) return;
        if ("net_connection".equals(event.getCode())) {
            // Events within 3 s of the last accepted one are dropped. For example, events at 10 s,
            // 12 s and 14 s accept the first and the third, because 14 − 10 = 4 s passes.
            if (System.currentTimeMillis() - lastNetworkEventTime > 3000) {
                lastNetworkEventTime = System.currentTimeMillis();
                // A stream that is already playing needs no retry.
                if (!playerStreamReady) {
                    startPlayRetryTimer();
                }
            }
        }
    }

    /**
     * 长连接状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WsConnectChangeEvent event) {
        if (destroyed) return;
        // A reconnect rejoins the room to resync. A disconnect shows the network error tip (code
        // -3) only when the device has no network.
        switch (event.getCode()) {
            case "wsocket_connect":
                TLog.info("wSocket 检测到 ws 重连");
                reloadGameData();
                break;
            case "wsocket_disconnect":
                if (!NetUtil.isNetworkAvailable(getActivity())) {
                    RequestErrorTipsManager.showErrorTips(getActivity(), new BaseBean<>(-3));
                }
                break;
        }
    }

    protected void reconnectIm() {
        ImManager.getInstance().connectIfNeeded();
    }

    /**
     * 全局余额监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserBalanceChangeEvent event) {
        if (destroyed) return;
        TLog.debug(" onRefreshUserBalanceEvent  onUserBalanceChangeEvent--------------->>>  ");
        // Only update_user_balance_data is handled, and the shared timestamp throttles it. For
        // example, events at 0, 1.0 and 1.6 s refresh at 0 and 1.6 s only.
        if ("update_user_balance_data".equals(event.getCode())) {
            if ((System.currentTimeMillis() - lastBalanceRefreshTime) < 1500) {
                return;
            }
            lastBalanceRefreshTime = System.currentTimeMillis();
            TLog.info(" onRefreshUserBalanceEvent  onUserBalanceChangeEvent--------------->>>  通过");
            onBalanceRefresh();
        }
    }

    /**
     * Subclasses reload balances here. The method is package-private, so only subclasses in this
     * package can implement it.
     */
    abstract void onBalanceRefresh();

    /**
     * 全局余额监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppBackGroundActionEvent event) {
        if (destroyed) return;
        TLog.debug("onRefreshUserBalanceEvent   AppBackGroundActionEvent--------------->>>  ");
        // Coming back to the foreground with outside_back_open_app refreshes balances through the
        // same 1.5 s throttle as balance events; entering the background does nothing.
        if ("outside_back_open_app".equals(event.getCode()) && !event.getIsEnterBack()) {
            if ((System.currentTimeMillis() - lastBalanceRefreshTime) < 1500) {
                return;
            }
            lastBalanceRefreshTime = System.currentTimeMillis();
            TLog.debug("onRefreshUserBalanceEvent   AppBackGroundActionEvent--------------->>> 通过 ");
            onBalanceRefresh();
        }
    }

    /**
     * Writes exactly the keys that onCreate reads back, including the last stream URL.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putInt("mPlayerStatus", playerStatus);
            outState.putInt("mGameType", gameType);
            outState.putInt("mPmid", pushPmId);
            outState.putInt("mBusid", busId);
            outState.putBoolean("isShowChat", chatShown);
            outState.putBoolean("isMedia", musicOn);
            outState.putBoolean("isVibrator", vibratorOn);
            outState.putBoolean("isSimpleLayout", simpleMode);
            outState.putString("mPlayerUrl", playUrl);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Resumes the stream and sets mute from musicOn again, because onPause always mutes. It also
     * posts notify_mian_enter_page on the bus.
     */
    @Override
    protected void onResume() {
        super.onResume();
        quitRequested = false;
        if (livePlayer != null) {
            livePlayer.resume();
            livePlayer.setMute(!musicOn);
        }
        if (rechargePayManager != null) {
            rechargePayManager.setStateRecharging();
        }
        EventProxy.post(new MainMessageEvent("notify_mian_enter_page"));
    }

    /**
     * The stream is paused only while finishing. Otherwise it keeps running, muted.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (livePlayer != null) {
            if (getActivity() != null && isFinishing()) {
                livePlayer.pause();
            }
            livePlayer.setMute(true);
        }

    }

    /**
     * A finishing stop releases resources unless finish already did, then marks the recharge
     * manager as successful.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isFinishing()) {
            if (!destroyed) {
                releaseResources();
            }
        }
        if (rechargePayManager != null) {
            rechargePayManager.setStateSuccess();
        }
    }

    /**
     * Releases before super.finish, so the room is left and the player stopped right away. The
     * destroyed check keeps onStop from releasing a second time.
     */
    @Override
    public void finish() {
        if (!destroyed) {
            releaseResources();
        }
        super.finish();
    }

    /**
     * Order matters. destroyed is set and the bus unregistered first, so late events are ignored.
     * The presenters leave and are destroyed before the views and player go. Subclass cleanup runs
     * after the base cleanup and the disposables. Each step checks for null, so fields that were
     * never set up are skipped.
     */
    public void releaseResources() {
        gameType = -1;
        destroyed = true;
        ActivityManagerUtils.getInstance().removeActivity(getActivity());
        EventProxy.unregister(this);
        if (inputEditText != null) SoftInputUtils.hideSoftInput(getApplicationContext(), inputEditText);
        SoftInputUtils.hideSoftInput(this);
        if (gamePresenter != null) {
            gamePresenter.leaveRoom();
            gamePresenter.destroy();
            gamePresenter = null;
        }

        if (systemTimerPresenter != null) {
            systemTimerPresenter.destroy();
            systemTimerPresenter = null;
        }

        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }

        // Views are removed from their container before the player stops and its view is
        // destroyed.
        if (playerVideoLayout != null) {
            playerVideoLayout.removeAllViews();
            playerVideoLayout = null;
        }

        if (livePlayer != null) {
            livePlayer.stopPlay(true);
            livePlayer = null;
        }
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }

        if (danmakuLayout != null) {
            danmakuLayout.removeAllViews();
            danmakuLayout = null;
        }
        // Danmaku teardown is wrapped so an exception there does not skip the dialog, disposable
        // and subclass cleanup that follows.
        try {
            if (danmakuView != null) {
                danmakuView.stop();
                danmakuView.removeAllDanmakus(true);
                danmakuView.release();
                danmakuView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (quitDialog != null) {
            quitDialog.dismiss();
            quitDialog = null;
        }
        releaseBaseResources();
        if (disposables != null) disposables.clear();
        releaseSubclassResources();
        // The update is posted after unregistering, so this screen does not react to its own
        // event.
        if (balanceChanged) {
            EventProxy.post(new UserBalanceChangeEvent("update_user_balance_data"));
        }
        // Room ids, status and stream readiness return to their initial values.
        pushPmId = -1;
        busId = -1;
        pmId = -1;
        playerStatus = 0;
        firstLaunch = true;
        playerStreamReady = false;
        System.gc();
    }

    protected abstract void releaseSubclassResources();

    /**
     * Gets the vibrator again if release nulled it. It vibrates for the given milliseconds only
     * when enabled, otherwise cancels. Exceptions are printed and ignored.
     */
    public void vibrate(int milliseconds) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            }
            if (vibrator != null) {
                if (vibratorOn) {
                    vibrator.vibrate(milliseconds);
                } else {
                    vibrator.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A call that has to fetch the vibrator does only that; later calls play or cancel the
     * pattern. repeat follows Vibrator.vibrate: -1 plays once, and an index loops from that
     * position.
     */
    public void vibratePattern(long[] pattern, int repeat) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            } else {
                if (vibratorOn) {
                    vibrator.vibrate(pattern, repeat);
                } else {
                    vibrator.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For player
     *
     * @param nickname 昵称
     * @param avatar   头像
     * @param uid      用户id
     */
    protected void setPlayerInfo(String nickname, String avatar, int uid) {
        // Recreates the holder if it was cleared, then overwrites all three fields.
        if (playerInfo == null) playerInfo = new GamePlayerInfo();
        playerInfo.setNickname(nickname);
        playerInfo.setAvatar(avatar);
        playerInfo.setUid(uid);
    }

    /**
     * Starts the server clock from uptime. When uptime is 0 or negative, the current time in
     * seconds is used instead. The busId parameter shadows the field, which is not changed here.
     * Game types other than the three named ones keep the existing room text.
     */
    public void updateRoomInfo(int busId, int uptime) {
        if (systemTimerPresenter != null) {
            if (uptime <= 0) uptime = (int) (System.currentTimeMillis() / 1000);
            systemTimerPresenter.start(uptime);
        }
        switch (gameType) {
            case TYPE_C_GAME:
                roomInfoText.setText(UIUtil.formatString(getActivity(),
                        R.string.play_c_game_room_info, String.valueOf(busId)));
                break;
            case TYPE_PB_GAME:
                roomInfoText.setText(UIUtil.formatString(getActivity(),
                        R.string.pb_game_room_info, String.valueOf(busId)));
                break;
            case TYPE_PUSH_GAME:
                roomInfoText.setText(UIUtil.formatString(getActivity(),
                        R.string.push_game_room_info, String.valueOf(busId)));
                break;
            default:
                // no thing to do
                break;
        }
    }

    /**
     * Values above 999999 show the max-value string, so 999999 prints as digits and 1000000 as the
     * cap text.
     */
    @Override
    public void updateGoldAndScore(int gold, int score) {
        if (goldText != null) {
            if (gold > 999999) {
                goldText.setText(UIUtil.getString(getActivity(), R.string.play_game_show_max_value));
            } else {
                goldText.setText(String.valueOf(gold));
            }
        }
        if (scoreText != null) {
            if (score > 999999) {
                scoreText.setText(UIUtil.getString(getActivity(), R.string.play_game_show_max_value));
            } else {
                scoreText.setText(String.valueOf(score));
            }
        }
    }

    /**
     * Diamonds, gold and score use the same 999999 cap. Cash goes through NumberUtil.formatPrice
     * with no cap.
     */
    public void updateAllBalances(int gold, int score, double cash, int dimand) {
        if (diamondText != null) {
            if (dimand > 999999) {
                diamondText.setText(UIUtil.getString(getActivity(), R.string.play_game_show_max_value));
            } else {
                diamondText.setText(String.valueOf(dimand));
            }
        }
        if (goldText != null) {
            if (gold > 999999) {
                goldText.setText(UIUtil.getString(getActivity(), R.string.play_game_show_max_value));
            } else {
                goldText.setText(String.valueOf(gold));
            }
        }
        if (scoreText != null) {
            if (score > 999999) {
                scoreText.setText(UIUtil.getString(getActivity(), R.string.play_game_show_max_value));
            } else {
                scoreText.setText(String.valueOf(score));
            }
        }
        if (cashText != null) cashText.setText(NumberUtil.formatPrice(cash));

    }

    /**
     * Only sets the per-play cost label, formatting money into the cost string.
     */
    public void scheduleUiRestore(int money) {
        if (goldCostText != null)
            goldCostText.setText(UIUtil.formatString(getActivity(), R.string.play_game_cost_gold_unit_once, money));
    }

    /**
     * 用户信息的刷新
     */
    protected void updatePlayerStatus(String nickName, String avatar, int status) {
        // -1 shows repair. 0 shows no player, except for gameType 4, which shows the given user.
        // 1, 2, 3 and 6 show the player as playing, with 6 using the book-machine text. 4 and 5
        // show hand-up. Any other status leaves the panel unchanged.
        switch (status) {
            case -1:
                playerNameText.setText(UIUtil.getString(getActivity(), R.string.play_game_fix));
                playerNameText.setTextColor(Color.WHITE);
                playerAvatarView.setImageResource(R.drawable.comm_ic_default_avatar);
                playerStatusText.setText(UIUtil.getString(getActivity(), R.string.play_game_fix));
                break;
            case 0:
                // 4 matches none of the named type constants; for that type the free status still
                // shows the given avatar and name.
                if (gameType == 4) {
                    ImageUtil.loadImageWithPlaceholder(getActivity(), avatar, R.drawable.comm_ic_default_avatar, playerAvatarView);
                    playerNameText.setText(String.valueOf(nickName));
                } else {
                    playerNameText.setText(UIUtil.getString(getActivity(), R.string.play_game_no_player));
                    playerNameText.setTextColor(Color.WHITE);
                    playerAvatarView.setImageResource(R.drawable.comm_ic_default_avatar);
                    playerStatusText.setText(UIUtil.getString(getActivity(), R.string.play_game_no_player));
                }
                break;
            case 1:
            case 2:
            case 3:
            case 6: {
                ImageUtil.loadImageWithPlaceholder(getActivity(), avatar, R.drawable.comm_ic_default_avatar, playerAvatarView);
                if (gameType != 4) {
                    // The comparison is inside try because the presenter or its user info may be
                    // null. The exception is printed and the name is still set below.
                    try {
                        if (nickName.equals(gamePresenter.getUserInfo().getNickname())) {
                            playerNameText.setTextColor(0xFFF081F9);
                        } else {
                            playerNameText.setTextColor(0xFFF081F9);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                playerNameText.setText(nickName);
                if (status == 6) {
                    playerStatusText.setText(UIUtil.getString(getActivity(), R.string.play_game_playing_book_machine));
                } else {
                    // 全部默认使用正在游戏中
                    playerStatusText.setText(UIUtil.getString(getActivity(), R.string.play_game_playing));
                }

                break;
            }

            case 4:
            case 5: {
                playerStatusText.setText(UIUtil.getString(getActivity(), R.string.play_game_hand_up));
                ImageUtil.loadImageWithPlaceholder(getActivity(), avatar, R.drawable.comm_ic_default_avatar, playerAvatarView);
                try {
                    if (nickName.equals(gamePresenter.getUserInfo().getNickname())) {
                        playerNameText.setTextColor(0xFFF081F9);
                    } else {
                        playerNameText.setTextColor(0xFFF081F9);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                playerNameText.setText(nickName);
                break;
            }
        }
    }

    protected void setChatPlayerInfo(String name, int uid) {
        if (chatAdapter != null) chatAdapter.setPlayerInfo(uid, name);
    }

    /**
     * 添加一条信息到聊天列表
     */
    @Override
    public void addChatMessage(String name, String msg, int msgUserId) {
        // Appends the message and scrolls to the last item. Before the adapter exists this does
        // nothing.
        if (chatAdapter != null) {
            ChatBean bean = new ChatBean(name, msg, msgUserId);
            chatAdapter.addData(bean);
            if (chatAdapter.getItemCount() > 0 && chatRecyclerView.getLayoutManager() != null)
                chatRecyclerView.getLayoutManager().scrollToPosition(chatAdapter.getItemCount() - 1);
        }

    }

    /**
     * 加载历史聊天列表
     */
    @Override
    public void setChatList(List<ChatBean> data) {
        // Replaces the whole list and scrolls to the newest message.
        if (chatAdapter != null) {
            chatAdapter.setNewData(data);
            if (chatAdapter.getItemCount() > 0 && chatRecyclerView.getLayoutManager() != null)
                chatRecyclerView.getLayoutManager().scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void addChatMessages(List<ChatBean> data) {
        // Each entry is changed in place to uid -1 and the admin name, so the caller's list is
        // modified. The batch is inserted at the top, then the list scrolls to the end. Null or
        // empty input does nothing.
        if (chatAdapter != null) {
            if (!ListUtils.isEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setUid(-1);
                    data.get(i).setName(UIUtil.getString(getActivity(), R.string.play_game_chat_admin));
                }
                chatAdapter.addData(0, data);
                if (chatAdapter.getItemCount() > 0 && chatRecyclerView.getLayoutManager() != null) {
                    chatRecyclerView.getLayoutManager().scrollToPosition(chatAdapter.getItemCount() - 1);
                }
            }
        }
    }


    @Override
    public void showElapsed(long elapsedTime) {
        // The elapsed value is turned into text and formatted as year/month/day hour:minute.
        String date = DateTimeUtils.formatTimestampString
                (String.valueOf(elapsedTime), "yyyy/MM/dd HH:mm");
        if (timeText != null) timeText.setText(date);
    }


    /**
     * 开启弹幕功能
     */
    protected void showDanmaku(String content, int type) {
        // Type 1 draws in red and is used for uid -1 room messages. Type 2 draws in white and is
        // skipped in simple mode. Other types are ignored.
        if (danmakuUtils != null) {
            switch (type) {
                case 1:
                    danmakuUtils.addColoredDanmaku(content, Color.RED);
                    break;
                case 2:
                    if (!simpleMode) {
                        danmakuUtils.addColoredDanmaku(content,
                                UIUtil.getColor(getActivity(), R.color.white));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置软键盘显示隐藏的监听
     */
    protected void addKeyboardVisibleListener(Activity activity, final IKeyBoardVisibleListener keyboardListener) {
        // Detects the keyboard from the visible display frame: it counts as visible when less than
        // 80% of the decor height is usable. For example, 1920 total and 1100 usable gives 0.57,
        // visible with keyboardHeight 820. 1800 usable gives 0.94, hidden. The callback runs only
        // when this differs from keyboardVisible.
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int usableHeightNow = rect.bottom - rect.top;
                int totalHeight = decorView.getHeight();
                int keyboardHeight = totalHeight - usableHeightNow;
                boolean isVisible = usableHeightNow / (double) totalHeight < 0.8;
                if (isVisible != keyboardVisible) {
                    keyboardListener.onKeyboardVisibilityChanged(isVisible, keyboardHeight, totalHeight);
                }
                keyboardVisible = isVisible;
            }
        });
    }


    /**
     * Opens a link built from the given number in a handling app. Returns false when starting it
     * throws, for example when no app can handle it.
     */
    public boolean openQqChat(String qq) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qq));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Snaps scale and alpha back to 1 over 20 ms, undoing playClickAnimation.
     */
    protected void resetViewAnimation(View view) {
        AnimatorSet animator = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f);
        ObjectAnimator alph = ObjectAnimator.ofFloat(view, "alpha", 1f);
        animator.setDuration(20);
        animator.play(scaleX).with(scaleY).with(alph);
        animator.start();
    }

    /**
     * 点击动画
     */
    protected void playClickAnimation(View view) {
        // Shrinks the view to 70% and fades it to 30% alpha over 700 ms. It stays that way until
        // resetViewAnimation runs.
        AnimatorSet animator = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.7f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.7f);
        ObjectAnimator alph = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f);
        animator.setDuration(700);
        animator.play(scaleX).with(scaleY).with(alph);
        animator.start();
    }

    /**
     * Called from the quit dialog: confirm for the close icon, and cancel for the ack button when
     * the network is up.
     */
    protected abstract void onDialogConfirm(BaseDialog d);

    protected abstract void onDialogCancel(BaseDialog d);

    /**
     * Called when the user confirms the dialog for maintenance code -2007.
     */
    public abstract void quitForMaintain();

    /**
     * Opens the pay-way chooser for the given package, passing the fixed value 11 and a config
     * tagged with this screen's TAG.
     */
    protected void startRecharge(RechargeInfo rechargeInfo) {
        if (rechargePayManager != null) {
            rechargePayManager.showPayWayDialog(
                    rechargeInfo,
                    11,
                    new RechargeConfig(TAG));
        }
    }

    /**
     * Three bus codes lead into recharge: the pay-way chooser for a package, the in-game recharge
     * entry, or handling of an already chosen way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(RechargeEvent event) {
        if (destroyed) return;
        switch (event.getCode()) {
            case "open_dialog_recharge_select_payway_dialog":
                startRecharge(event.getRechargeInfo());
                break;
            case "open_dialog_recharge_in_game":
                showRechargeDialog();
                break;
            case "open_dialog_recharge_page":
                if (rechargePayManager != null)
                    rechargePayManager.onRechargeWaySelected(event.getRechargeInfo(), new RechargeConfig(TAG));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the manager's success or failure dialog for the matching pay result; other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayAction(PayActionEvent event) {
        switch (event.getCode()) {
            case "recharge_recharge_success":
                if (rechargePayManager != null) {
                    rechargePayManager.showSuccessDialog(
                            new RechargeConfig(TAG), event.getRechargeInfo());
                }
                break;
            case "recharge_recharge_fail":
                if (rechargePayManager != null) {
                    rechargePayManager.showPayErrorDialog(
                            new RechargeConfig(TAG), event.getRechargeInfo());
                }
                break;
            default:
                break;
        }
    }

    protected void showRechargeDialog() {
        if (rechargePayManager != null)
            rechargePayManager.toRecharge(new RechargeConfig(TAG));
    }

    /**
     * Nothing is shown while the status is busy or hand-up. The gameType argument is replaced by
     * this screen's field.
     */
    @Override
    protected void showNextDialog(boolean dontShowAgain, int gameType) {
        if (playerStatus != STATUS_BUSY && playerStatus != STATUS_HAND_UP) {
            super.showNextDialog(dontShowAgain, this.gameType);
        }
    }

    /**
     * Only activity_huopin_show_new_dialog moves on to the next dialog.
     */
    @Override
    public void handleHuopinMessage(HuopinMessageEvent event) {
        if (event.getCode().equals("activity_huopin_show_new_dialog")) {
            showNextDialog(false, gameType);
        }
    }

    @Override
    public void onShareConfig(ShareConfig config) {
    }

    /**
     * An active fish_charge entry (status and user_status both 1) opens the gift-package recharge.
     * Otherwise an active daily_gold entry opens the daily gift dialog, unless the id is
     * recharge_fast_diamond. Every other case goes to fast recharge by id. A null config only
     * shows the insufficient-gold toast.
     */
    @Override
    public void showActivityConfig(ActConfigBean config, String scretId) {
        if (config != null) {
            if (config.getFish_charge() != null &&
                    config.getFish_charge().getStatus() == 1 &&
                    config.getFish_charge().getUser_status() == 1) {
                if (rechargePayManager != null) {
                    rechargePayManager.toGiftPackageRecharge(new
                            RechargeConfig(TAG), false);
                }
            } else if (config.getDaily_gold() != null && config.getDaily_gold().getStatus() == 1 &&
                    config.getDaily_gold().getUser_status() == 1) {
                if (!"recharge_fast_diamond".equals(scretId)) {
                    ActivityDailyGiftBagDialog dialog = ActivityDailyGiftBagDialog.newInstance(config, gameType);
                    dialog.showDialog(getSupportFragmentManager());
                } else {
                    handleFastRecharge(scretId);
                }
            } else {
                handleFastRecharge(scretId);
            }
        } else {
            ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.play_store_insufficient_gold));
        }
    }

    /**
     * recharge_fast_diamond picks the diamond fast recharge. Any other id, including
     * recharge_fast_gold, uses the gold path.
     */
    protected void handleFastRecharge(String type) {
        if ("recharge_fast_diamond".equals(type)) {
            if (rechargePayManager != null) {
                rechargePayManager.toDiamondFastRecharge(new RechargeConfig(TAG));
            }
        } else {
            if (rechargePayManager != null) {
                rechargePayManager.toFastRecharge(new RechargeConfig(TAG));
            }
        }
    }

    /**
     * Check mode only shows a toast. Otherwise code -2071 requests config under
     * recharge_fast_diamond and any other code under recharge_fast_gold, the ids that
     * showActivityConfig and handleFastRecharge branch on.
     */
    @Override
    public void onInsufficientBalance(BaseBean bean, int status) {
        if (AppControlManager.isCheckMode()) {
            ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.play_store_insufficient_gold));
        } else {
            if (activityConfigPresenter != null) {
                if (bean.getC() == -2071) {
                    activityConfigPresenter.getActivityConfig("recharge_fast_diamond");
                } else {
                    activityConfigPresenter.getActivityConfig("recharge_fast_gold");
                }
            } else {
                ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.play_store_insufficient_gold));
            }
        }

    }

    /**
     * 保存引导问题
     */
    @Override
    public void onRepairProblems(List<RepairProblem> problemList) {
        // Stored by a cast, so a list that is not an ArrayList throws ClassCastException here.
        repairProblems = (ArrayList<RepairProblem>) problemList;
    }

    /**
     * 机器维护提示
     */
    @Override
    public void onMachineMaintain(int code) {
        // -2007 always shows a dialog whose confirm sets destroyed, which stops event handling,
        // and calls quitForMaintain. Other codes show the dialog only when playerStatus is not 2,
        // and its confirm finishes the screen.
        if (code == -2007) {
            BaseDialog maintainDialog = MaintainMachineTipsDialog.newInstance(
                    UIUtil.getString(getActivity(), R.string.play_game_fix),
                    UIUtil.getString(getActivity(), R.string.play_dialog_game_fix_content1), 2);
            maintainDialog.setDismissListener(new OnConfirmListener() {
                @Override
                public void onConfirm(View v, BaseDialog dialog) {
                    destroyed = true;
                    quitForMaintain();
                }

                @Override
                public void onCancel(BaseDialog dialog) {

                }
            });
            maintainDialog.showDialog(getSupportFragmentManager());
        } else if (playerStatus != 2) {
            BaseDialog maintainDialog = MaintainMachineTipsDialog.newInstance(
                    UIUtil.getString(getActivity(), R.string.play_game_fix),
                    UIUtil.getString(getActivity(), R.string.play_dialog_game_fix_content1), 2);
            maintainDialog.setDismissListener(new OnConfirmListener() {
                @Override
                public void onConfirm(View v, BaseDialog dialog) {
                    finish();
                }

                @Override
                public void onCancel(BaseDialog dialog) {

                }
            });
            maintainDialog.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * 开始播放游戏流
     */
    @Override
    public void startPlay(String url) {
        // Saves the URL for retries. It sets a zero cache with auto-adjust bounds of 0 and 0,
        // stops any earlier play and starts with the accelerated RTMP type. Rotation and render
        // mode follow renderRotated and renderMode. Each call attaches a new listener.
        playUrl = url;
        TXLivePlayConfig config = new TXLivePlayConfig();
        config.setAutoAdjustCacheTime(true);
        config.setMinAutoAdjustCacheTime(0f);
        config.setMaxAutoAdjustCacheTime(0f);
        config.setCacheTime(0f);
        if (renderRotated) {
            livePlayer.setRenderRotation(270);
        }
        livePlayer.setConfig(config);
        livePlayer.stopPlay(true);
        livePlayer.enableHardwareDecode(true);
        livePlayer.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
        if (renderMode == 1) {
            livePlayer.setRenderMode(1);
        } else {
            livePlayer.setRenderMode(0);
        }
        livePlayer.setPlayListener(new MITXLivePlayListener(this));
    }

    /**
     * 新数据监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final GameMessageEvent event) {
        // Codes map to actions 0 to 3; unknown codes stay -1 and do nothing. The whole body is
        // caught, so exceptions are printed instead of thrown back to the bus.
        if (destroyed) return;
        try {
            int action = -1;
            switch (event.getCode()) {
                case "room_message":
                    action = 0;
                    break;
                case "game_join_group":
                    action = 1;
                    break;
                case "game_quit_group":
                    action = 2;
                    break;
                case "return_home":
                    action = 3;
                    break;
            }
            switch (action) {
                case 0:
                    try {
                        if (event.getMessage() != null) {
                            // Messages with uid -1 are also shown as red danmaku, with the
                            // nickname prefixed to the text.
                            if (event.getMessage().getUid() == -1) {
                                showDanmaku(event.getMessage().getNickname() + event.getMessage().getMes(), 1);
                            }
                            addChatMessage(event.getMessage().getNickname(), event.getMessage().getMes(), event.getMessage().getUid());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    if (event.getMessage() != null) {
                        showDanmaku(UIUtil.formatString(getActivity(), R.string.play_barrage_upline, event.getMessage().getNickname()), 2);
                    }
                    // With no count yet (-1), a join makes the presenter join the chat group again
                    // instead of counting. With a count, for example 5, it becomes 6.
                    if (remainCountValue == -1) {
                        if (gamePresenter != null && gamePresenter.getChatGroupId() != null)
                            gamePresenter.joinRoom(gamePresenter.getChatGroupId());
                    } else {
                        remainCountValue += 1;
                        updateRemainCount(remainCountValue);
                    }
                    break;
                case 2:
                    // A quit lowers the count even from -1, giving -2, which the label shows as 0.
                    remainCountValue -= 1;
                    updateRemainCount(remainCountValue);
                    break;
                case 3:
                    onQuitRequested();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Prints value in two banner lines; the second parameter is not printed.
     */
    protected void logPlayerInfo(String value, String i) {
        TLog.info("\n\n\n-----------------    " + value + "     --------------------------\n\n");
        TLog.info("\n\n\n----------------    " + value + "     ----------------------------\n\n");
    }



    /**
     * 游戏流开始播放｜结束、断开事件
     */
    public static class MITXLivePlayListener implements ITXLivePlayListener {

        /**
         * Holds the activity weakly, so the player's listener does not keep a released screen
         * reachable. Each callback checks the reference first.
         */
        private WeakReference<BaseVideoGameActivity> activityRef;

        MITXLivePlayListener(BaseVideoGameActivity activity) {
            activityRef = new WeakReference<BaseVideoGameActivity>(activity);
        }

        @Override
        public void onPlayEvent(int i, Bundle bundle) {
            switch (i) {
                case 2004: // 开始播放
                    if (activityRef != null && activityRef.get() != null) {
                        // Play start marks the stream ready and ends any running retry round.
                        activityRef.get().playerStreamReady = true;
                        activityRef.get().retryCount = 0;
                        activityRef.get().stopPlayRetryTimer();
                    }
                    break;
                case -2301: // 网络断开
                case 2006: // 播放结束
                    if (activityRef != null && activityRef.get() != null)
                        activityRef.get().playerStreamReady = false;
                    break;
            }


        }

        /**
         * Network statistics callbacks are ignored.
         */
        @Override
        public void onNetStatus(Bundle bundle) {
        }
    }
}
