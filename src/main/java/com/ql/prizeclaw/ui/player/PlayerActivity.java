/*
 * Runs the live claw-machine play screen: it loads the room through the presenter, shows the front
 * and side camera streams as two fragments, and turns arrow touches and the grab button into
 * device actions that the presenter sends. Results, network status, chat messages and red-packet
 * prompts arrive as PlayerMessageEvent codes on the main thread, and onEventMessage updates the
 * shared boolean flags (scene loaded, stream ready, in progress, grabbing, won) that gate
 * startGame, onTouch, quitRoom and handleRedPacket. A round goes through startGame, an optional
 * screen-capture permission handled in onActivityResult, presenter.requestStartGame, and then the
 * onDeviceReady callback, which starts recording, the game service and the countdown. The grab
 * button, or the countdown running out, sends "catch" and arms a 15-second timeout that a result
 * event cancels. Music, receivers, timers and recording are released in onStop once the activity
 * is finishing.
 */
package com.ql.prizeclaw.ui.player;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.GameStateSender;
import com.ql.prizeclaw.util.StatusBarUtil;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseApplication;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.event.GameMessageEvent;
import com.ql.prizeclaw.event.NormalMessageEvent;
import com.ql.prizeclaw.event.PlayerMessageEvent;
import com.ql.prizeclaw.model.bean.DeviceInfoBean;
import com.ql.prizeclaw.model.bean.MyUserInfoDataBean;
import com.ql.prizeclaw.model.bean.RedPacket;
import com.ql.prizeclaw.model.bean.RedPacketShare;
import com.ql.prizeclaw.model.bean.RoomBean;
import com.ql.prizeclaw.model.bean.RoomInfoBean;
import com.ql.prizeclaw.model.bean.ShareBean;
import com.ql.prizeclaw.model.bean.UserInfoBean;
import com.ql.prizeclaw.model.tim.bean.TIMMessageBean;
import com.ql.prizeclaw.other.RoundedCornersTransformation;
import com.ql.prizeclaw.receiver.NetworkConnectReceiver;
import com.ql.prizeclaw.service.PlayerGameService;
import com.ql.prizeclaw.service.UploadRecordService;
import com.ql.prizeclaw.ui.other.VersionGuideActivity;
import com.ql.prizeclaw.catchmodule.dialog.RechargeDialog;
import com.ql.prizeclaw.ui.player.contract.PlayerView;
import com.ql.prizeclaw.ui.user.otherparcel.OtherParcelActivity;
import com.ql.prizeclaw.util.BarrageManager;
import com.ql.prizeclaw.util.MessageUtils;
import com.ql.prizeclaw.util.CacheUtils;
import com.ql.prizeclaw.util.ScreenRecorder;
import com.ql.prizeclaw.widget.dialog.BarrageDialog;
import com.ql.prizeclaw.widget.dialog.CashRewardDialog;
import com.ql.prizeclaw.widget.dialog.CatchResultDialog;
import com.ql.prizeclaw.widget.dialog.CatchSuccessDialog;
import com.ql.prizeclaw.widget.dialog.ConfirmDialog3;
import com.ql.prizeclaw.widget.dialog.DollDetailDialog;
import com.ql.prizeclaw.widget.dialog.NoticeDialog;
import com.ql.prizeclaw.widget.dialog.RedPacketDialog;
import com.ql.prizeclaw.widget.dialog.ShareDialog;
import com.ql.prizeclaw.widget.dialog.VideoDialog;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.controller.IDanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as the presenter's PlayerView, so most state changes come in through the callback methods
 * below, while user input arrives through the click and touch listeners.
 */
public class PlayerActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, PlayerView {

    /**
     * Intent extra key shared by start, which writes it, and initModules, which reads it back.
     */
    private static final String MID_EXTRA = "mid";
    /**
     * The countdown is 31 seconds because the first tick comes slightly after the start: with
     * about 30998 ms left, the integer division in onTick shows 30.
     */
    private static final int COUNT_DOWN_MILLIS = 31 * 1000;
    private static final int COUNT_DOWN_INTERVAL = 1000;
    /**
     * The two request codes let onActivityResult tell the guide screen apart from the
     * screen-capture permission prompt.
     */
    private static final int REQUEST_VERSION_GUIDE = 1122;
    private static final int REQUEST_SCREEN_CAPTURE = 1133;

    private PlayerPresenter presenter;
    /**
     * Read from the launching intent. It is passed to every presenter call and compared with the
     * mid of incoming messages, so that only events for this room change this screen.
     */
    private int mid;
    /**
     * Time of the last accepted start click, used for the 2500 ms debounce in onClick; because it
     * starts at 0, the first click always passes.
     */
    private long lastStartClickTime;
    private RelativeLayout loadLayout;
    private TextView loadingText;
    private GifImageView loadingGif;
    private RelativeLayout normalLayout;
    private TextView startGamaBtn;
    private TextView startGamaCoinNumber;
    private TextView startNowCoin;
    private ImageView startGameImage;
    private ImageView startGamaImage;
    private RelativeLayout playerGameLayout;
    /**
     * Set to null by cancelTimers and rebuilt by onDeviceReady for each round, so every use of it
     * has to check for null.
     */
    private GameCountDownTimer countDownTimer;
    /**
     * Pending 15-second fallback after a catch; a result event disposes it through cancelTimers,
     * and it clears itself when it fires.
     */
    private Disposable timeoutDisposable;
    /**
     * Pending music restart scheduled after a result; onStop disposes it so music does not start
     * while the screen is hidden.
     */
    private Disposable bgmResumeDisposable;
    private GameStateSender gameStateSender;
    private CameraFragment frontCameraFragment;
    private CameraFragment sideCameraFragment;
    private NetworkConnectReceiver networkReceiver;
    private MediaPlayer bgmPlayer;
    private Vibrator vibrator;
    private FragmentManager fragmentManager;
    private ShareDialog shareDialog;
    private CatchSuccessDialog catchSuccessDialog;
    private CatchResultDialog catchResultDialog;
    private ImageView upArrow;
    private ImageView downArrow;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private ImageView grabButton;
    private RelativeLayout readyLayout;
    private GifImageView readyGif;
    private IDanmakuView danmakuView;
    private BarrageManager barrageManager;
    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;
    private ScreenRecorder screenRecorder;
    private ImageView vibratorImage;
    private ImageView mediaImage;
    private ImageView currentPicture;
    private TextView currentName;
    private TextView currentTypeText;
    private TextView roomNumberText;
    private ImageView networkStatusImage;
    private TextView netSpeedText;
    private TextView countdownText;

    /**
     * The room, user, device and doll beans stay null until the matching presenter callbacks
     * deliver them; several handlers use them without checking, so they rely on that order.
     */
    private RoomBean roomBean;
    private MyUserInfoDataBean myUserInfo;
    private UserInfoBean playerUserInfo;
    private DeviceInfoBean deviceInfo;
    private RoomInfoBean.DollInfo dollInfo;

    /**
     * True while the front stream is visible. It picks the fragment that switchFragment hides and
     * also remaps the arrow directions in onTouch.
     */
    private boolean isFrontCamera = true;
    /**
     * Set by event 600031 and cleared by 600033; startGame needs this flag and isStreamReady both
     * to be true.
     */
    private boolean isSceneLoaded = false;
    private boolean isStreamReady = false;
    /**
     * True from onDeviceReady until a result, a timeout or a failure. It decides whether quitting
     * asks for confirmation and whether onStop posts the abort events.
     */
    private boolean isGameInProgress = false;
    private boolean isVibrateEnabled = false;
    private boolean isMediaEnabled = false;
    /**
     * Set once a catch has been sent. It blocks arrow input and a second catch until onDeviceReady
     * clears it for the next round.
     */
    private boolean isGrabbing = false;
    /**
     * While false, handleGameState drops every state, so nothing reaches gameStateSender until the
     * presenter calls setGameReady.
     */
    private boolean isGameReady = false;
    private boolean needGuide = false;
    /**
     * Stays true until the first onDeviceReady and becomes true again after a timeout; while it is
     * true, result messages about this user are shown only as barrage and do not change the local
     * game UI.
     */
    private boolean isFirstEnter = true;
    /**
     * Controls whether startGame asks for screen capture. onActivityResult sets it after
     * permission is granted, and onDeviceReady clears it once recording has started, so later
     * rounds start without the prompt.
     */
    private boolean isRecordNeeded = true;
    /**
     * Set only by the result branch that shows CatchResultDialog; handleRedPacket reads it
     * together with isRedPacketHandled to choose between the share, the message and the dialog
     * paths.
     */
    private boolean isGameWon = false;
    private boolean isRedPacketHandled = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new PlayerPresenter(this);
        return presenter;
    }

    /**
     * Reloads room info and the coin count for the same mid, but not the settings that
     * loadRoomData also fetches.
     */
    @Override
    public void resetFirstStart() {
        super.resetFirstStart();
        presenter.loadRoomInfo(mid);
        presenter.loadUserCoin(mid);
    }

    /**
     * Reads mid, wires every click and touch listener, sets placeholder texts, binds the barrage
     * view and initialises the game-state sender. It also registers a receiver for wifi and
     * connectivity changes, which onStop or onDestroy unregisters, and starts the upload service.
     * The room load and the music come last, after all views they touch have been found.
     */
    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.init(getActivity());
        // A missing extra gives -1, which is then passed to the presenter unchanged.
        mid = getIntent().getIntExtra(MID_EXTRA, -1);
        findViewById(R.id.player_close_layout).setOnClickListener(this);
        findViewById(R.id.player_switch_camera_layout).setOnClickListener(this);
        findViewById(R.id.player_barrage_layout).setOnClickListener(this);
        findViewById(R.id.player_video_layout).setOnClickListener(this);
        findViewById(R.id.player_details_layout).setOnClickListener(this);
        findViewById(R.id.player_recharge_layout).setOnClickListener(this);
        findViewById(R.id.player_media_layout).setOnClickListener(this);
        findViewById(R.id.player_vibrator_layout).setOnClickListener(this);
        loadLayout = findViewById(R.id.player_load_layout);
        loadingText = findViewById(R.id.player_loading_text);
        loadingGif = findViewById(R.id.player_loading);
        startGamaBtn = findViewById(R.id.player_start_gama_btn);
        startGamaImage = findViewById(R.id.player_start_gama_img);
        startGamaCoinNumber = findViewById(R.id.player_start_gama_coin_number);
        startNowCoin = findViewById(R.id.player_start_now_coin);
        readyLayout = findViewById(R.id.player_ready_layout);
        readyGif = findViewById(R.id.player_ready);
        normalLayout = findViewById(R.id.player_normal_layout);
        normalLayout.setOnClickListener(this);
        playerGameLayout = findViewById(R.id.player_player_game_layout);
        loadLayout = findViewById(R.id.player_load_layout);
        vibratorImage = findViewById(R.id.player_vibrator_img);
        mediaImage = findViewById(R.id.player_media_img);
        countdownText = findViewById(R.id.player_countdown_text);
        upArrow = findViewById(R.id.player_up_arrow);
        upArrow.setOnTouchListener(this);
        downArrow = findViewById(R.id.player_down_arrow);
        downArrow.setOnTouchListener(this);
        leftArrow = findViewById(R.id.player_left_arrow);
        leftArrow.setOnTouchListener(this);
        rightArrow = findViewById(R.id.player_right_arrow);
        rightArrow.setOnTouchListener(this);
        grabButton = findViewById(R.id.player_grab_btn);
        grabButton.setOnClickListener(this);
        startGameImage = findViewById(R.id.player_start_game);
        startGameImage.setOnClickListener(this);
        currentPicture = findViewById(R.id.player_current_picture);
        currentName = findViewById(R.id.player_current_name);
        currentPicture.setOnClickListener(this);
        currentTypeText = findViewById(R.id.player_current_type_text);
        netSpeedText = findViewById(R.id.player_current_net_speed);
        networkStatusImage = findViewById(R.id.player_network_status);
        netSpeedText.setText(getString(R.string.net_status_good));
        roomNumberText = findViewById(R.id.player_room_number);
        roomNumberText.setText(getString(R.string.room_number, 0));
        currentTypeText.setText(getString(R.string.not_player_user));
        danmakuView = findViewById(R.id.player_danmaku);
        barrageManager = BarrageManager.getInstance();
        barrageManager.bindView(danmakuView);
        gameStateSender = GameStateSender.getInstance();
        gameStateSender.init(getActivity());
        fragmentManager = getSupportFragmentManager();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Not started here; onDeviceReady creates and starts a fresh instance for each round.
        countDownTimer = new GameCountDownTimer(COUNT_DOWN_MILLIS, COUNT_DOWN_INTERVAL);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkConnectReceiver();
        registerReceiver(networkReceiver, filter);
        startService(new Intent(getActivity(), UploadRecordService.class));
        // MediaProjectionManager exists only from Lollipop on. Below that projectionManager stays
        // null, and every recording path checks the same version before using it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
        loadRoomData();
        playRandomBgm();
    }

    private void loadRoomData() {
        presenter.loadRoomInfo(mid);
        presenter.loadUserCoin(mid);
        presenter.loadSettings();
    }

    /**
     * nextInt(3) returns 0 to 2, and adding 1 maps it onto cases 1 to 3, so each of the three
     * tracks is picked with equal chance. startBgm then plays the track only if media is enabled.
     */
    private void playRandomBgm() {
        switch (new Random().nextInt(3) + 1) {
            case 1:
                bgmPlayer = MediaPlayer.create(getActivity(), R.raw.bgm_1);
                break;
            case 2:
                bgmPlayer = MediaPlayer.create(getActivity(), R.raw.bgm_2);
                break;
            case 3:
                bgmPlayer = MediaPlayer.create(getActivity(), R.raw.bgm_3);
                break;
        }
        bgmPlayer.setLooping(true);
        startBgm();
    }

    /**
     * Starts playback only when a player exists, is not already playing and media is enabled. An
     * IllegalStateException means the player is in an unusable state, so it is released and a new
     * random track is created, which calls back into startBgm.
     */
    private void startBgm() {
        try {
            if (bgmPlayer != null && !bgmPlayer.isPlaying() && isMediaEnabled) bgmPlayer.start();
        } catch (IllegalStateException e) {
            bgmPlayer.release();
            bgmPlayer = null;
            playRandomBgm();
        }
    }

    /**
     * On an IllegalStateException the player is released and set to null, which onResume treats as
     * a request for a new track.
     */
    private void pauseBgm() {
        try {
            if (bgmPlayer != null && bgmPlayer.isPlaying()) bgmPlayer.pause();
        } catch (IllegalStateException e) {
            // a new track is created when the screen resumes
            bgmPlayer.release();
            bgmPlayer = null;
        }
    }

    /**
     * Forwards a numeric game state to gameStateSender, but only after setGameReady. States 3 and
     * 4, sent from the two result branches of onEventMessage, also pause the music and schedule it
     * to restart on the main thread 3 seconds later.
     */
    private void handleGameState(int state) {
        if (!isGameReady) return;
        switch (state) {
            case 3:
            case 4:
                // pause the music for 3 seconds while the result plays
                pauseBgm();
                bgmResumeDisposable = Observable.timer(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                startBgm();
                            }
                        });
                break;
        }
        gameStateSender.send(state);
    }

    private void setCountdownText(float size, String text) {
        countdownText.setTextSize(size);
        countdownText.setText(text);
    }

    /**
     * isGameWon is cleared before the checks, so even a refused start resets it. The round is
     * refused while either camera is not loaded, or while another user holds the machine.
     */
    private void startGame() {
        isGameWon = false;
        if (!isSceneLoaded || !isStreamReady) {
            Toast.makeText(getActivity(), getString(R.string.camera_not_load), Toast.LENGTH_SHORT).show();
            return;
        }
        // A null playerUserInfo means nobody is playing. Otherwise the uids are compared, so
        // myUserInfo must already have been delivered by setMyUserInfo.
        if (playerUserInfo != null && playerUserInfo.getUid() != myUserInfo.getUser_info().getUid()) {
            Toast.makeText(getActivity(), getString(R.string.game_started), Toast.LENGTH_SHORT).show();
            return;
        }
        // State 1 is sent before any permission prompt or start request.
        handleGameState(1);
        // With recording wanted on Lollipop or later, the start request waits for the capture
        // permission result in onActivityResult. If no activity can handle the capture intent, the
        // round starts without recording.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isRecordNeeded) {
            try {
                startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
            } catch (ActivityNotFoundException anf) {
                presenter.requestStartGame(mid);
            }
        } else {
            presenter.requestStartGame(mid);
        }
    }

    /**
     * Does nothing unless a recording is running. It finishes the file under the current device's
     * crid and drops the recorder and projection references. Event 600025 calls it, and so does
     * onStop when the activity is finishing.
     */
    private void releaseDevice() {
        if (screenRecorder == null) return;
        screenRecorder.finishRecord(deviceInfo.getCrid());
        screenRecorder = null;
        if (mediaProjection != null) mediaProjection = null;
    }

    /**
     * If no result event disposes this within 15 seconds, the round ends locally: the screen goes
     * back to idle and a dialog is shown. isFirstEnter is set back to true, so a late result for
     * this user is not applied.
     */
    private void startTimeoutTimer() {
        timeoutDisposable = Observable.timer(15, TimeUnit.SECONDS)
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        isGameInProgress = false;
                        showIdleState();
                        isFirstEnter = true;
                        CatchSuccessDialog.newInstance().showDialog(getSupportFragmentManager());
                        timeoutDisposable = null;
                    }
                });
    }

    /**
     * Shows the idle controls in place of the game controls and lights the grab button again.
     */
    private void showIdleState() {
        normalLayout.setVisibility(View.VISIBLE);
        playerGameLayout.setVisibility(View.GONE);
        grabButton.setImageResource(R.drawable.ic_grab_lighten);
    }

    /**
     * Leaves both fields null afterwards, so the grab click and onDeviceReady have to handle a
     * missing countdown.
     */
    private void cancelTimers() {
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The string selects the arrow to dim, not the device move: pressing the up arrow passes
     * "back", which dims upArrow and lights the other three. "stop" lights all four arrows.
     */
    private void setArrowState(String action) {
        switch (action) {
            case "left":
                leftArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_left_not_lighten));
                rightArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_right_lighten));
                upArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_up_lighten));
                downArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_down_lighten));
                break;
            case "right":
                rightArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_right_not_lighten));
                leftArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_left_lighten));
                upArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_up_lighten));
                downArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_down_lighten));
                break;
            case "back":
                upArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_up_not_lighten));
                leftArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_left_lighten));
                rightArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_right_lighten));
                downArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_down_lighten));
                break;
            case "forward":
                downArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_down_not_lighten));
                leftArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_left_lighten));
                rightArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_right_lighten));
                upArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_up_lighten));
                break;
            case "stop":
                leftArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_left_lighten));
                rightArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_right_lighten));
                upArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_up_lighten));
                downArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_down_lighten));
                break;
        }
    }

    /**
     * The argument is the camera currently shown. With true, the front fragment is hidden and the
     * side one is shown, and the side fragment is added first if it is not attached yet. With
     * false, the side fragment is hidden and the front one is shown.
     */
    private void switchFragment(boolean isFront) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isFront) {
            if (sideCameraFragment.isAdded()) {
                transaction.hide(frontCameraFragment);
                transaction.show(sideCameraFragment);
            } else {
                transaction.add(R.id.player_fragment, sideCameraFragment);
                transaction.hide(frontCameraFragment);
            }
        } else {
            transaction.hide(sideCameraFragment);
            transaction.show(frontCameraFragment);
        }
        // commitAllowingStateLoss does not throw when the activity state has already been saved;
        // the cost is that the change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.player_barrage_layout:
                BarrageDialog barrageDialog = BarrageDialog.newInstance();
                barrageDialog.showDialog(getSupportFragmentManager());
                barrageDialog.setOnSendListener(new BarrageDialog.OnSendListener() {
                    @Override
                    public void onSend(View view, String msg) {
                        StringBuilder barrage = new StringBuilder();
                        barrage.append(myUserInfo.getUser_info().getNickname())
                                .append(": ")
                                .append(msg);
                        barrageManager.addBarrage(barrage.toString(), R.color.dominantFontColor);
                        TIMMessageBean timMessageBean = new TIMMessageBean();
                        timMessageBean.setUserAction(0);
                        timMessageBean.setNickname(myUserInfo.getUser_info().getNickname());
                        timMessageBean.setAvatar(myUserInfo.getUser_info().getAvatar());
                        timMessageBean.setUserId(myUserInfo.getUser_info().getUid());
                        timMessageBean.setMsg(msg);
                        String content = new Gson().toJson(timMessageBean);
                        BaseApplication.getInstance().getTimManager().sendMessage(content);
                    }
                });
                break;
            case R.id.player_recharge_layout:
                RechargeDialog.newInstance().show(getSupportFragmentManager());
                break;
            case R.id.player_media_layout:
                // Passes the current state; the presenter answers through enableMedia or
                // disableMedia, which update the flag and the icon.
                presenter.switchMedia(isMediaEnabled);
                break;
            case R.id.player_vibrator_layout:
                presenter.switchVibrator(isVibrateEnabled);
                break;
            case R.id.player_video_layout:
                if (roomBean != null) {
                    VideoDialog.newInstance(roomBean.getDid())
                            .show(getSupportFragmentManager(), className);
                }
                break;
            case R.id.player_details_layout:
                if (dollInfo != null) {
                    DollDetailDialog.newInstance(dollInfo.getDetail()).show(getSupportFragmentManager(), className);
                }
                break;
            case R.id.player_close_layout:
                quitRoom();
                break;
            case R.id.player_switch_camera_layout:
                // switchFragment receives the value before the flip, so a press while the front
                // view is shown moves to the side view and then sets the flag to false.
                switchFragment(isFrontCamera);
                isFrontCamera = !isFrontCamera;
                handleGameState(1);
                break;
            case R.id.player_start_game:
                // Debounce of 2500 ms: a click at 1000 ms followed by one at 3000 ms gives 2000,
                // so the second is ignored; a click at 4000 ms gives 3000 and starts the game.
                if (System.currentTimeMillis() - lastStartClickTime > 2500) {
                    lastStartClickTime = System.currentTimeMillis();
                    startGame();
                }
                break;
            case R.id.player_grab_btn:
                // Guarded so that only one catch is sent per round. It sends state 2, vibrates for
                // 500 ms if enabled, stops the countdown, sends "catch" for the current device and
                // arms the 15-second timeout.
                if (!isGrabbing) {
                    handleGameState(2);
                    setCountdownText(24, getString(R.string.is_fetching_doll));
                    if (isVibrateEnabled) vibrator.vibrate(500);
                    grabButton.setImageResource(R.drawable.ic_grab_not_lighten);
                    isGrabbing = true;
                    isGameInProgress = false;
                    // The countdown may already be null after cancelTimers.
                    if (countDownTimer != null) countDownTimer.cancel();
                    presenter.sendAction(mid, deviceInfo.getDevid(), "catch");
                    startTimeoutTimer();
                }
                break;
            case R.id.player_current_picture:
                if (playerUserInfo != null) {
                    OtherParcelActivity.start(getActivity(), playerUserInfo.getUid());
                }
                break;
            default:
                break;
        }
    }

    /**
     * A press sends a move that lasts while the finger is down, and a release or cancel sends
     * "stop". Returning true for every event keeps the gesture on this view, so the matching UP or
     * CANCEL is delivered here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Input is ignored during a catch or before a device is assigned; returning true
                // still claims the gesture.
                if (isGrabbing || deviceInfo == null) return true;
                // the side camera turns the directions by a quarter
                switch (v.getId()) {
                    case R.id.player_up_arrow:
                        // For example, up sends "forward" from the front camera and "left" from
                        // the side camera.
                        presenter.sendAction(mid, deviceInfo.getDevid(), isFrontCamera ? "forward" : "left");
                        setArrowState("back");
                        break;
                    case R.id.player_down_arrow:
                        presenter.sendAction(mid, deviceInfo.getDevid(), isFrontCamera ? "back" : "right");
                        setArrowState("forward");
                        break;
                    case R.id.player_left_arrow:
                        presenter.sendAction(mid, deviceInfo.getDevid(), isFrontCamera ? "left" : "back");
                        setArrowState("left");
                        break;
                    case R.id.player_right_arrow:
                        presenter.sendAction(mid, deviceInfo.getDevid(), isFrontCamera ? "right" : "forward");
                        setArrowState("right");
                        break;
                }
                // The pattern waits 10 ms, vibrates for 20 s and repeats from index 0, so it runs
                // until vibrator.cancel on release.
                if (isVibrateEnabled) vibrator.vibrate(new long[]{10, 20000}, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a catch has started, no "stop" is sent, but the vibration and arrow icons
                // are still reset.
                if (!isGrabbing) {
                    presenter.sendAction(mid, deviceInfo.getDevid(), "stop");
                }
                vibrator.cancel();
                setArrowState("stop");
                break;
        }
        return true;
    }

    /**
     * Dispatches events posted on the EventBus, on the main thread. Some codes come from this
     * class itself, such as 600011 from the countdown, and the others from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(PlayerMessageEvent event) {
        String content;
        switch (event.getCode()) {
            case 1:
                // Both timers are cancelled for a result in any room. The local result UI only
                // appears when the message names this user and this room and a round has started
                // since the screen was entered.
                cancelTimers();
                if (myUserInfo.getUser_info().getUid() == event.getMessage().getUserId() && event.getMessage().getMid() == mid && !isFirstEnter) {
                    handleGameState(3);
                    isGameInProgress = false;
                    showIdleState();
                    isGameWon = false;
                    isRedPacketHandled = false;
                    catchSuccessDialog = CatchSuccessDialog.newInstance();
                    catchSuccessDialog.showDialog(getSupportFragmentManager());
                    // The toast text is formatted with the doll's award points, so dollInfo must
                    // already be set.
                    Toast toast = Toast.makeText(getActivity(), getString(R.string.game_fail_remind_text,
                            dollInfo.getAward_point()), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                // Every player's result in this room is shown as a coloured barrage line, whether
                // or not it concerns this user.
                if (mid == event.getMessage().getMid()) {
                    content = getString(R.string.barrage_capture_fail, event.getMessage().getNickname());
                    barrageManager.addBarrage(content, ContextCompat.getColor(getActivity(), R.color.barrage_fail));
                }
                break;
            case 2:
                cancelTimers();
                if (myUserInfo.getUser_info().getUid() == event.getMessage().getUserId() && event.getMessage().getMid() == mid && !isFirstEnter) {
                    isGameInProgress = false;
                    showIdleState();
                    handleGameState(4);
                    isRedPacketHandled = false;
                    isGameWon = true;
                    // The dialog receives the round's crid and the doll cover. The posted code
                    // 600001 is the same one that onGameFinished and a cancelled capture prompt
                    // post.
                    catchResultDialog = CatchResultDialog.newInstance(deviceInfo.getCrid(), dollInfo.getCover());
                    catchResultDialog.showDialog(getSupportFragmentManager());
                    GameMessageEvent gameEvent = new GameMessageEvent();
                    gameEvent.setCode(600001);
                    EventBus.getDefault().post(gameEvent);
                }
                if (mid == event.getMessage().getMid()) {
                    content = getString(R.string.barrage_capture_success, event.getMessage().getNickname());
                    barrageManager.addBarrage(content, ContextCompat.getColor(getActivity(), R.color.barrage_success));
                }
                break;
            case 600005:
                StringBuilder barrage = new StringBuilder();
                barrage.append(event.getMessage().getNickname())
                        .append(": ")
                        .append(event.getMessage().getMsg());
                barrageManager.addBarrage(barrage.toString(), R.color.dominantFontColor);
                break;
            // Posted by the countdown's onFinish. It sends "catch" on the user's behalf unless one
            // is already pending, so running out of time works like pressing grab.
            case 600011:
                isGameInProgress = false;
                if (!isGrabbing) {
                    isGrabbing = true;
                    presenter.sendAction(mid, deviceInfo.getDevid(), "catch");
                }
                if (!isSceneLoaded && !isStreamReady) {
                    NoticeDialog.newInstance().showDialog(getSupportFragmentManager());
                }
                break;
            // Starts a new round through the same checks as the start button, then runs the
            // red-packet logic, which for this code shows the saved-in-bag message when a red
            // packet exists.
            case 600017:
                startGame();
                handleRedPacket(600017);
                break;
            // These four codes rejoin the room's group and reload the current player, which
            // updates the start button through showPlayerInfo.
            case 600018:
            case 600019:
            case 600020:
            case 600021:
                presenter.joinGroup(roomBean.getIm());
                presenter.loadCurrentPlayer(mid);
                break;
            case 600023:
                presenter.loadUserCoin(mid);
                break;
            case 600024:
                // deviceInfo must be set before this code arrives.
                presenter.uploadRecord(deviceInfo.getRecord_no());
                break;
            case 600025:
                releaseDevice();
                break;
            // Resets the screen to loading and idle with no current player, then posts
            // NormalMessageEvent 600027.
            case 600028:
                cancelTimers();
                loadingText.setText(getString(R.string.player_loading));
                loadingGif.setImageResource(R.drawable.ic_player_loading_one);
                showIdleState();
                setStartButtonState(false);
                NormalMessageEvent normalEvent = new NormalMessageEvent();
                normalEvent.setCode(600027);
                EventBus.getDefault().post(normalEvent);
                break;
            case 600029:
                finish();
                break;
            // Marks the scene loaded, hides the loading overlay and joins the group. When the
            // presenter has flagged a guide, the guide screen opens and its result is handled in
            // onActivityResult.
            case 600031:
                isSceneLoaded = true;
                loadLayout.setVisibility(View.GONE);
                presenter.joinGroup(roomBean.getIm());
                if (needGuide) {
                    Intent guideIntent = new Intent(getActivity(), VersionGuideActivity.class);
                    startActivityForResult(guideIntent, REQUEST_VERSION_GUIDE);
                }
                break;
            case 600032:
                isStreamReady = true;
                presenter.joinGroup(roomBean.getIm());
                break;
            // Clears both readiness flags, so startGame refuses until 600031 and 600032 arrive
            // again, and brings back the loading overlay with the network error text.
            case 600033:
                isSceneLoaded = false;
                isStreamReady = false;
                loadLayout.setVisibility(View.VISIBLE);
                loadingText.setText(getString(R.string.network_error_loading));
                loadingGif.setImageResource(R.drawable.player_load_gif);
                break;
            // Codes 600034 to 600036 only switch the network icon and its label.
            case 600034:
                networkStatusImage.setImageResource(R.drawable.ic_network_status_bad);
                netSpeedText.setText(getString(R.string.net_status_bad));
                break;
            case 600035:
                networkStatusImage.setImageResource(R.drawable.ic_network_status_good);
                netSpeedText.setText(getString(R.string.net_status_good));
                break;
            case 600036:
                networkStatusImage.setImageResource(R.drawable.ic_network_status_kartun);
                netSpeedText.setText(getString(R.string.net_status_kartun));
                break;
            case 600040:
                handleRedPacket(600040);
                break;
            // Closes any share or result dialog that is still showing before the red-packet prompt
            // appears.
            case 600041:
                if (shareDialog != null && shareDialog.isVisible()) shareDialog.dismiss();
                if (catchSuccessDialog != null && catchSuccessDialog.isVisible()) catchSuccessDialog.dismiss();
                if (catchResultDialog != null && catchResultDialog.isVisible()) catchResultDialog.dismiss();
                handleRedPacket(600041);
                break;
            case 600042:
                handleRedPacket(600042);
                break;
        }
    }

    @Override
    public void showError(BaseBean error) {
        ErrorHandler.handle(getActivity(), error);
    }

    /**
     * A null player or an empty nickname means the machine is free: the player is cleared and the
     * start button is lit. Otherwise the button is dimmed, and the avatar is reloaded only when
     * the nickname differs from the one displayed, so a repeated update with the same player
     * leaves the image alone.
     */
    @Override
    public void showPlayerInfo(UserInfoBean userInfo) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getNickname())) {
            playerUserInfo = null;
            setStartButtonState(false);
        } else {
            playerUserInfo = userInfo;
            setStartButtonState(true);
            if (!userInfo.getNickname().equals(currentName.getText().toString())) {
                playerUserInfo = userInfo;
                currentName.setText(userInfo.getNickname());
                ImageLoader.with(getActivity())
                        .load(userInfo.getAvatar())
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                        .transform(new RoundedCornersTransformation(getActivity(), 8))
                        .into(currentPicture);
            }
            // Comparing uids with the presenter's user chooses between the wording for this user
            // and the one for another player; both show the doll count.
            if (userInfo.getUid() == presenter.getMyUserInfo().getUser_info().getUid()) {
                currentTypeText.setText(getString(R.string.player_user_me_capture_number, userInfo.getDoll_number()));
            } else {
                currentTypeText.setText(getString(R.string.player_user_capture_number, userInfo.getDoll_number()));
            }
        }
    }

    /**
     * true dims the start controls because the machine is taken; false lights them and resets the
     * player avatar, name and label to the empty texts.
     */
    private void setStartButtonState(boolean existent) {
        if (existent) {
            startGameImage.setImageResource(R.drawable.ic_start_not_light);
            startGamaImage.setBackgroundResource(R.drawable.ic_rocker_not_light);
            startGamaBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.start_not_light));
            startNowCoin.setTextColor(ContextCompat.getColor(getActivity(), R.color.start_not_light));
            startGamaCoinNumber.setTextColor(ContextCompat.getColor(getActivity(), R.color.start_not_light));
        } else {
            startGameImage.setImageResource(R.drawable.ic_start_light);
            startGamaImage.setBackgroundResource(R.drawable.ic_rocker_light);
            startGamaBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.dominantFontColor));
            startNowCoin.setTextColor(ContextCompat.getColor(getActivity(), R.color.dominantFontColor));
            startGamaCoinNumber.setTextColor(ContextCompat.getColor(getActivity(), R.color.dominantFontColor));
            currentPicture.setImageResource(R.drawable.ic_default_avatar);
            currentTypeText.setText(getString(R.string.not_player_user));
            currentName.setText(getString(R.string.not_player_game));
        }
    }

    /**
     * Builds both camera fragments from the room's stream addresses, with 1 for the front and 2
     * for the side, and adds both to the same container in one transaction, so switchFragment only
     * needs hide and show afterwards.
     */
    @Override
    public void showRoom(RoomBean roomBean) {
        this.roomBean = roomBean;
        frontCameraFragment = CameraFragment.newInstance(roomBean.getFront_camera_stream(), 1);
        sideCameraFragment = CameraFragment.newInstance(roomBean.getSide_camera_stream(), 2);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.player_fragment, sideCameraFragment);
        ft.add(R.id.player_fragment, frontCameraFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showDollInfo(RoomInfoBean.DollInfo dollInfo) {
        this.dollInfo = dollInfo;
    }

    @Override
    public void showRoomNumber(long roomNumber) {
        roomNumberText.setText(getString(R.string.room_number, roomNumber));
    }

    @Override
    public void resumeBgm() {
        startBgm();
    }

    @Override
    public void pauseBgmCallback() {
        pauseBgm();
    }

    /**
     * Opens the gate in handleGameState; setGameNotReady closes it again.
     */
    @Override
    public void setGameReady() {
        isGameReady = true;
    }

    @Override
    public void setGameNotReady() {
        isGameReady = false;
    }

    @Override
    public void enableMedia() {
        isMediaEnabled = true;
        mediaImage.setImageResource(R.drawable.ic_media_img);
    }

    @Override
    public void disableMedia() {
        isMediaEnabled = false;
        mediaImage.setImageResource(R.drawable.ic_media_close_img);
    }

    @Override
    public void enableVibrator() {
        isVibrateEnabled = true;
        vibratorImage.setImageResource(R.drawable.ic_vibrator_img);
    }

    @Override
    public void disableVibrator() {
        isVibrateEnabled = false;
        vibratorImage.setImageResource(R.drawable.ic_vibrator_close_img);
    }

    @Override
    public void disableRecording() {
        isRecordNeeded = false;
    }

    @Override
    public void setNeedGuide() {
        needGuide = true;
    }

    @Override
    public void showNowCoin(long nowCoin) {
        startNowCoin.setText(getString(R.string.main_now_coin, nowCoin));
    }

    @Override
    public void showCoinNumber(int coinNumber) {
        startGamaCoinNumber.setText(getString(R.string.main_coin_number, coinNumber));
    }

    /**
     * Starts the round for the assigned device. On Lollipop or later, with recording wanted, it
     * records to a file named after the current time in milliseconds under the cache "/record"
     * directory, using the projection from onActivityResult. It then sets the round flags, starts
     * PlayerGameService with mid, device and dgid, plays the ready animation and sends state 6.
     * dollInfo must already be set, because its dgid is read here.
     */
    @Override
    public void onDeviceReady(DeviceInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isRecordNeeded) {
            String path = CacheUtils.getDir("/record")
                    + "/" + System.currentTimeMillis() + ".mp4";
            screenRecorder = new ScreenRecorder(mediaProjection, path);
            screenRecorder.start();
            isRecordNeeded = false;
        }
        presenter.loadDollInfo(mid, dollInfo.getDgid());
        presenter.loadUserCoin(mid);
        isGameInProgress = true;
        isGrabbing = false;
        isFirstEnter = false;
        Intent serviceIntent = new Intent(getActivity(), PlayerGameService.class);
        serviceIntent.putExtra("mid", mid);
        serviceIntent.putExtra("device", this.deviceInfo);
        serviceIntent.putExtra("dgid", dollInfo.getDgid());
        startService(serviceIntent);
        readyGif.setImageResource(R.drawable.ready);
        ((GifDrawable) readyGif.getDrawable()).setLoopCount(1);
        readyLayout.setVisibility(View.VISIBLE);
        handleGameState(6);
        // After 2.2 s, roughly the length of the ready animation, the game controls replace the
        // idle ones and a new 31-second countdown starts on the main thread.
        Observable.timer(2200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        readyLayout.setVisibility(View.INVISIBLE);
                        normalLayout.setVisibility(View.GONE);
                        playerGameLayout.setVisibility(View.VISIBLE);
                        countDownTimer = new GameCountDownTimer(COUNT_DOWN_MILLIS, COUNT_DOWN_INTERVAL);
                        countDownTimer.start();
                    }
                });
    }

    @Override
    public void showShareDialog(ShareBean shareInfo) {
        shareDialog = ShareDialog.newInstance(4, shareInfo);
        shareDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void setMyUserInfo(MyUserInfoDataBean myUserInfo) {
        this.myUserInfo = myUserInfo;
    }

    /**
     * Shows the error, posts the same 600001 event as the result and capture-cancel paths, and
     * ends the in-progress state so that quitting no longer asks for confirmation.
     */
    @Override
    public void onGameFinished(BaseBean error) {
        ErrorHandler.handle(getActivity(), error);
        GameMessageEvent event = new GameMessageEvent();
        event.setCode(600001);
        EventBus.getDefault().post(event);
        isGameInProgress = false;
    }

    /**
     * Does nothing when the device's rpoid is 0. For 600041 after a win, the share variant is
     * loaded. Otherwise the saved message is shown for 600017, for 600041 after a win, and for
     * 600042 when a prompt was already handled. Every remaining case opens the type-0 dialog:
     * 600040 always, 600041 without a win, and 600042 before any prompt. All paths except the
     * first return mark the red packet as handled.
     */
    @Override
    public void handleRedPacket(int eventType) {
        if (deviceInfo.getRpoid() == 0) return;
        if (eventType == 600041 && isGameWon) {
            presenter.loadRedPacketShare(deviceInfo.getCrid());
            isRedPacketHandled = true;
        } else if (eventType != 600040
                && (eventType != 600041 || isGameWon)
                && (eventType != 600042 || isRedPacketHandled)) {
            MessageUtils.showMessage(getActivity(), getString(R.string.reb_packet_save_in_bag));
            isRedPacketHandled = true;
        } else {
            RedPacketDialog dialog = RedPacketDialog.newInstance(0);
            dialog.setCallback(new RedPacketDialog.Callback() {
                @Override
                public void onConfirm() {
                    presenter.openRedPacket(deviceInfo.getRpoid());
                }

                @Override
                public void onCancel() {
                    MessageUtils.showMessage(getActivity(), getString(R.string.reb_packet_save_in_bag));
                }
            });
            dialog.showDialog(getSupportFragmentManager());
            isRedPacketHandled = true;
        }
    }

    @Override
    public void showRedPacketShare(final RedPacketShare redPacketShare) {
        // The rpoid returned by the share request overwrites the device's, so the dialog's confirm
        // opens that red packet.
        deviceInfo.setRpoid(redPacketShare.getRpoid());
        RedPacketDialog dialog = RedPacketDialog.newInstance(1);
        dialog.setCallback(new RedPacketDialog.Callback() {
            @Override
            public void onConfirm() {
                presenter.openRedPacket(deviceInfo.getRpoid());
            }

            @Override
            public void onCancel() {
                MessageUtils.showMessage(getActivity(), getString(R.string.reb_packet_save_in_bag));
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void showRedPacket(RedPacket redPacket) {
        CashRewardDialog.newInstance(redPacket.getCash()).showDialog(getSupportFragmentManager());
    }

    /**
     * Only RESULT_OK and RESULT_CANCELED are acted on. The TargetApi annotation covers
     * getMediaProjection, and the capture prompt is only issued on Lollipop or later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_VERSION_GUIDE:
                    // Tells the presenter the guide is done and clears the local flag, so 600031
                    // does not open the guide again.
                    presenter.finishGuide();
                    needGuide = false;
                    break;
                case REQUEST_SCREEN_CAPTURE:
                    // The granted projection is kept for onDeviceReady, which reads
                    // isRecordNeeded, set here to true, and starts the recorder.
                    mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                    presenter.requestStartGame(mid);
                    isRecordNeeded = true;
                    break;
            }

        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_SCREEN_CAPTURE:
                    // Refusing capture cancels the round: no start request is sent, the idle
                    // controls return and 600001 is posted.
                    Toast.makeText(getActivity(), getString(R.string.permission_screen_record_text), Toast.LENGTH_SHORT).show();
                    isGameInProgress = false;
                    showIdleState();
                    GameMessageEvent event = new GameMessageEvent();
                    event.setCode(600001);
                    EventBus.getDefault().post(event);
                    break;
            }
        }
        //向sdk发送回调
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        quitRoom();
    }

    /**
     * Asks for confirmation only while a round is in progress; otherwise it closes right away.
     * onBackPressed routes here too.
     */
    private void quitRoom() {
        if (isGameInProgress) {
            ConfirmDialog3 dialog = ConfirmDialog3.newInstance(getString(R.string.quit_room),
                    getString(R.string.quit_room_text));
            dialog.showDialog(getSupportFragmentManager());
            dialog.setOnConfirmListener(new ConfirmDialog3.OnConfirmListener() {
                @Override
                public void onConfirm(View v) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Builds a new random track if pauseBgm or onStop released the player; otherwise it resumes
     * the existing one, still only when media is enabled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bgmPlayer == null) {
            playRandomBgm();
        } else {
            startBgm();
        }
    }

    /**
     * Always pauses music and cancels the pending music restart. The full teardown runs only when
     * the activity is finishing, not when it is merely stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        needGuide = false;
        // the music that a result paused is not resumed while stopped; onResume starts it again
        if (bgmResumeDisposable != null) bgmResumeDisposable.dispose();
        pauseBgm();
        if (isFinishing()) {
            // Setting the field to null lets onDestroy skip a second unregisterReceiver, which
            // would throw IllegalArgumentException.
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }
            if (roomBean != null) presenter.quitGroup(roomBean.getIm());
            // Abort events go out only for a running round, and 600009 is posted only when no
            // catch has been sent yet.
            if (isGameInProgress) {
                GameMessageEvent failEvent = new GameMessageEvent();
                failEvent.setCode(600004);
                EventBus.getDefault().post(failEvent);
                if (!isGrabbing) {
                    GameMessageEvent event = new GameMessageEvent();
                    event.setCode(600009);
                    EventBus.getDefault().post(event);
                }
            }
            releaseDevice();
            cancelTimers();
            if (bgmPlayer != null) {
                // The player is reset before release and then nulled, so onResume would build a
                // new one if it ran again.
                bgmPlayer.reset();
                bgmPlayer.release();
                bgmPlayer = null;
            }
            if (danmakuView != null) {
                danmakuView.release();
                danmakuView = null;
            }
            if (vibrator != null) vibrator = null;
        }
    }

    /**
     * Unregisters the receiver only if onStop has not already done so.
     */
    @Override
    protected void onDestroy() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Inner class, so ticks can update the activity's countdown text and states directly.
     */
    class GameCountDownTimer extends CountDownTimer {
        public GameCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Shows whole seconds left, for example 30998 ms shows 30. Once fewer than 6 whole
            // seconds remain, state 5 is sent on every tick, and handleGameState passes it
            // straight on.
            setCountdownText(36, getString(R.string.player_count_down_text, l / 1000));
            if (l / 1000 < 6) handleGameState(5);
        }

        /**
         * When time runs out, it sends state 2 like a grab, shows the overtime text and arms the
         * timeout. It also posts 600011, which sends "catch" unless the user already grabbed.
         */
        @Override
        public void onFinish() {
            handleGameState(2);
            setCountdownText(24, getString(R.string.overtime));
            startTimeoutTimer();
            PlayerMessageEvent catchEvent = new PlayerMessageEvent();
            catchEvent.setCode(600011);
            EventBus.getDefault().post(catchEvent);
        }
    }

    /**
     * Entry point for other screens: passes mid under the shared extra key, which initModules
     * reads, defaulting to -1.
     */
    public static void start(Context context, int mid) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(MID_EXTRA, mid);
        context.startActivity(intent);
    }

}
