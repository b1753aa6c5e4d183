/*
 * Runs a live-video grab game screen. The player pays the room's gold cost, steers with a
 * direction pad that sends move commands, then sends a catch command either by tapping or when a
 * 31-second countdown runs out. A round runs from a click or restart event, through an optional
 * screen-capture permission and presenter startGame, to onStartGameSuccess, the countdown and
 * catchDoll, and ends in onGameResult from a pushed event or a 15-second fallback, followed by
 * result submission and reset. Two integer fields steer it: gameStep tracks this device's round,
 * while playerStatus, set through setPlayerStatus, decides which bottom panel is shown.
 */
package com.ql.prizeclaw.playmodule.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.GameMessageEvent;
import com.ql.prizeclaw.commen.utils.ScreenRecorderUtils;
import com.ql.prizeclaw.commen.utils.SoundPoolUtils;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.commen.widget.HWRemoteControlMenu;
import com.ql.prizeclaw.commen.widget.StartGameButton;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.manager.EventUtil;
import com.ql.prizeclaw.manager.FileManager;
import com.ql.prizeclaw.mvp.model.bean.RoomContent;
import com.ql.prizeclaw.mvp.model.entiy.GamePlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.GameWWDollInfo;
import com.ql.prizeclaw.mvp.model.entiy.GameWWJRoomData;
import com.ql.prizeclaw.mvp.model.entiy.GameWWJStartGameInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IUserInfoView;
import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.dialog.GameFinishFailureDialog;
import com.ql.prizeclaw.playmodule.dialog.GameFinishWWjDialog;
import com.ql.prizeclaw.playmodule.dialog.PlayingCatchExplainDialog;
import com.ql.prizeclaw.playmodule.mvp.presenter.WawaGamePresenter;
import com.ql.prizeclaw.playmodule.mvp.view.IWWJGameView;
import com.ql.prizeclaw.playmodule.service.UploadWawaVideoRecordService;
import com.ql.prizeclaw.playmodule.service.WawaGameService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * It is also the touch listener for the direction pad, and onTouch returns false so the pad's own
 * touch handling still runs after it.
 */
public class WawaGameActivity extends BaseVideoGameActivity implements IWWJGameView, IUserInfoView, View.OnTouchListener {

    /**
     * Length of the countdown started in the ready step. With one-second ticks the shown seconds
     * fall from about 30, and onFinish sends the catch automatically.
     */
    private static final int GAME_DURATION_MS = 31000;

    private static final int WAIT_TIMEOUT_MS = 10000;

    private static final int TICK_INTERVAL_MS = 1000;

    private static final int REQUEST_CODE_SECONDARY = 1122;

    /**
     * Request code for the screen-capture permission screen; onActivityResult matches it to start
     * the round after the user answers.
     */
    private static final int REQUEST_CODE_SCREEN_RECORD = 1133;

    /**
     * Exists only while a round is being recorded: built in onStartGameSuccess and dropped by
     * closeScreenRecord.
     */
    private ScreenRecorderUtils screenRecorder;

    /**
     * 房间信息
     */
    protected GameWWJRoomData roomData;
    /**
     * 娃娃机信息
     */
    protected GameWWDollInfo dollInfo;
    /**
     * 开始游戏信息
     */
    protected GameWWJStartGameInfo startGameInfo;

    /**
     * Shown in the ready step, hidden once the catch is locked in or the view returns to idle or
     * finished.
     */
    private View tipsLayout;
    /**
     * A fresh one is built and started each time the ready view is shown. cancelTimers cancels and
     * nulls it, so every user of the field checks for null first.
     */
    private PlayGameCountTimer playGameTimer;
    private MediaPlayer bgmPlayer;
    private UserInfoPresenter userInfoPresenter;

    /**
     * Pending 800 ms delay after a restart event before the start is requested again; disposed on
     * release.
     */
    private Disposable startGameSubscription;
    /**
     * Pending 2-second delay before the room is reloaded after another player finishes; disposed
     * on release.
     */
    private Disposable otherFinishSubscription;
    /**
     * The 15-second fallback set by catchDoll. Disposing it in cancelTimers stops a second
     * onGameResult(0) after a real result has already been handled.
     */
    private Disposable timeoutSubscription;

    private GifImageView loadingView;
    private RelativeLayout readyLayout;
    private GifImageView readyImage;
    private View grabLayout;
    private HWRemoteControlMenu remoteControlMenu;

    private StartGameButton startGameButton;


    /**
     * One numeric scale shared by gameStep and playerStatus, ordered so range checks work. Steps 1
     * and 2 mean a round is live and a catch may still be sent, 3 means the catch went out, and 4
     * means a result was handled.
     */
    private final int statusIdle = 0;
    private final int statusReady = 1;
    private final int statusStarting = 2;
    private final int statusGrabbing = 3;
    private final int statusFinished = 4;

    /**
     * This device's progress in its own round. It returns to 0 in onGameFinished, resetGame, the
     * game_finish event and releaseSubclassResources.
     */
    private int gameStep = statusIdle;

    /**
     * 默认玩家状态
     */
    protected final int defaultPlayerStatus = 1;
    /**
     * 默认游戏过程
     */
    protected final int defaultGameStep = 0;

    private View arrowUpView;
    private View arrowLeftView;
    private View arrowRightView;
    private View arrowDownView;

    /**
     * While false, initResources skips the upload service and projection manager, and
     * requestScreenRecord calls startGame directly; disableRecord clears it.
     */
    private boolean recordEnabled = false;

    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;
    /**
     * Set when capture permission is granted and cleared in onStartGameSuccess after one use, so
     * each round must be approved again before it is recorded.
     */
    private boolean projectionGranted = false;
    /**
     * Checked together with playerStreamReady before any start request; it starts true and nothing
     * here changes it.
     */
    private boolean cameraReady = true;
    /**
     * Set by onLoadingStart and cleared by onLoadingEnd; playEffect plays nothing while it is
     * false.
     */
    private boolean inGameState = false;

    private WawaGamePresenter wawaPresenter;


    /**
     * Moves are sent only while gameStep is below 3, so once the catch is locked in the pad only
     * clears highlights and vibration.
     */
    HWRemoteControlMenu.MenuListener menuListener = new HWRemoteControlMenu.MenuListener() {
        @Override
        public void onCancel() {
            // Releasing the pad sends "stop" to end the move begun in onCliched; the vibration and
            // arrow highlights are cleared whatever the step.
            if (gameStep < statusGrabbing) {
                if (startGameInfo != null && wawaPresenter != null) {
                    wawaPresenter.sendMoveAction(pushPmId, startGameInfo.getOptid(), "stop");
                }
            }
            cancelVibrator();
            hideSystemUi();
            arrowUpView.setSelected(false);
            arrowDownView.setSelected(false);
            arrowLeftView.setSelected(false);
            arrowRightView.setSelected(false);
        }

        @Override
        public void onCliched(int direction) {
            // Direction codes map as 1 forward, 2 right, 3 back, 4 left, and exactly one arrow is
            // highlighted. Any other code sends "stop" at once and leaves action null.
            if (gameStep < statusGrabbing) {
                if (startGameInfo != null && wawaPresenter != null) {
                    String action = null;
                    if (direction == 1) {
                        arrowUpView.setSelected(true);
                        arrowDownView.setSelected(false);
                        arrowLeftView.setSelected(false);
                        arrowRightView.setSelected(false);
                        action = "forward";
                    } else if (direction == 3) {
                        arrowUpView.setSelected(false);
                        arrowDownView.setSelected(true);
                        arrowLeftView.setSelected(false);
                        arrowRightView.setSelected(false);
                        action = "back";

                    } else if (direction == 4) {
                        arrowUpView.setSelected(false);
                        arrowDownView.setSelected(false);
                        arrowLeftView.setSelected(true);
                        arrowRightView.setSelected(false);
                        action = "left";
                    } else if (direction == 2) {
                        arrowUpView.setSelected(false);
                        arrowDownView.setSelected(false);
                        arrowLeftView.setSelected(false);
                        arrowRightView.setSelected(true);
                        action = "right";
                    } else {
                        hideSystemUi();
                        wawaPresenter.sendMoveAction(pushPmId, startGameInfo.getOptid(), "stop");
                        arrowUpView.setSelected(false);
                        arrowDownView.setSelected(false);
                        arrowLeftView.setSelected(false);
                        arrowRightView.setSelected(false);
                    }
                    // Only the four real directions reach this. The vibration pattern is passed
                    // with repeat index 0, and onCancel calls cancelVibrator when the pad is
                    // released.
                    if (action != null) {
                        vibratePattern(new long[]{10, 20000}, 0);
                        wawaPresenter.sendMoveAction(pushPmId, startGameInfo.getOptid(), action);
                    }
                }
            }
        }
    };


    /**
     * Sets up the sound pool and builds a countdown that is not started here; the countdown that
     * actually runs is built when the ready view is shown. The upload service and projection
     * manager are prepared only with recording enabled, and the manager only on API 21 or later.
     */
    private void initResources() {

        soundPoolUtils = SoundPoolUtils.getInstance();
        soundPoolUtils.init(getApplicationContext());

        playGameTimer = new PlayGameCountTimer(GAME_DURATION_MS, TICK_INTERVAL_MS);
        if (recordEnabled) {
            startService(new Intent(getApplicationContext(), UploadWawaVideoRecordService.class));
            if (Build.VERSION.SDK_INT >= 21) {
                projectionManager = (MediaProjectionManager) getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            }
        }
    }

    /**
     * Entry point for a start from the start button or a restart event. It refuses while the video
     * or camera is not ready, or while playerInfo names another user. With recording on and API 21
     * or later it opens the capture permission screen and leaves the start to onActivityResult.
     * Otherwise, or when no screen handles that intent, it calls startGame directly.
     */
    private void requestScreenRecord() {
        if (playerStreamReady && cameraReady) {
            // A uid of 0 or less counts as a free machine, so the start goes ahead.
            if (playerInfo != null && playerInfo.getUid() > 0 && wawaPresenter.getUserInfo() != null && playerInfo.getUid() != wawaPresenter.getUserInfo().getUid()) {
                ToastUtils.show(getApplicationContext(), UIUtil.getString(getActivity(), R.string.play_c_game_started));
                return;
            }
            if (Build.VERSION.SDK_INT >= 21 && recordEnabled) {
                try {
                    Log.d("upload v", "request record limit ! ");
                    if (projectionManager != null) {
                        startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CODE_SCREEN_RECORD);
                    } else {
                        wawaPresenter.startGame(pushPmId);
                    }
                } catch (ActivityNotFoundException anfEx) {
                    Log.d("upload v", "no find record function ! ");
                    ToastUtils.show(getApplicationContext(), UIUtil.getString(getActivity(), R.string.play_c_video_screen_error));
                    wawaPresenter.startGame(pushPmId);
                }
            } else {
                Log.d("upload v", recordEnabled ? "because sdk < 21 ,has close record !" : "has close record !");
                wawaPresenter.startGame(pushPmId);
            }
        } else {
            ToastUtils.show(getApplicationContext(), UIUtil.getString(getActivity(), R.string.play_c_camera_not_load));
        }
    }

    /**
     * 15s后进入游戏结果
     */
    private void scheduleTimeout() {
        // A result event that arrives first reaches onGameResult, whose cancelTimers disposes this
        // subscription. Otherwise the round ends as a failure after 15 seconds.
        timeoutSubscription = Observable.timer(15, TimeUnit.SECONDS).observeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                TLog.log("15 秒倒计时 结束");
                onGameResult(0);
            }
        });
    }

    /**
     * Shared by onGameResult and release. Nulling playGameTimer means a later catch finds no
     * countdown to cancel until the ready view builds a new one.
     */
    private void cancelTimers() {
        if (timeoutSubscription != null) {
            timeoutSubscription.dispose();
            timeoutSubscription = null;
        }
        if (playGameTimer != null) {
            playGameTimer.cancel();
            playGameTimer = null;
        }
    }


    /**
     * Effects 3 and 4 are the failure and success sounds from onGameResult. Music pauses for them
     * and comes back 3 seconds later through resumeBgm, which still honours musicOn.
     */
    private void playEffect(int soundId) {
        if (inGameState) {
            if (soundId == 3 || soundId == 4) {
                pauseBgm();
                // This timer waits on RxJava's computation scheduler and delivers on the main
                // thread. After 3 seconds it resumes the music paused for the result sound.
                Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        resumeBgm();
                    }
                });
            }
            soundPoolUtils.play(soundId);
        }
    }

    /**
     * Lays out the play area for a step value. Idle and finished both hide the tips and the
     * countdown; finished also brings back the start key, while idle clears the tip text. The
     * starting case changes nothing.
     */
    private void updateGameStateView(int status) {
        switch (status) {
            case statusIdle:
            case statusFinished:
                tipsLayout.setVisibility(View.INVISIBLE);
                gameCountdownText.setVisibility(View.GONE);
                if (status == statusFinished) {
                    startKeyLayout.setVisibility(View.VISIBLE);
                    controlKeyLayout.setVisibility(View.GONE);
                } else {
                    cutdownTipsText.setText("");
                }
                break;
            // Plays the ready GIF once and hides it after one second; the cast needs that drawable
            // to decode as a GifDrawable. It then shows the control keys, re-enables grab and
            // starts a fresh 31-second countdown, so it must run once per round.
            case statusReady:
                readyImage.setImageResource(R.drawable.play_c_ic_ready);
                GifDrawable gifDrawable = (GifDrawable) readyImage.getDrawable();
                gifDrawable.setLoopCount(1);
                readyLayout.setVisibility(View.VISIBLE);
                tipsLayout.setVisibility(View.VISIBLE);

                playEffect(6);
                Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        readyLayout.setVisibility(View.INVISIBLE);
                    }
                });
                startKeyLayout.setVisibility(View.GONE);
                controlKeyLayout.setVisibility(View.VISIBLE);
                grabLayout.setSelected(false);
                grabLayout.setEnabled(true);
                gameCountdownText.setVisibility(View.VISIBLE);
                playGameTimer = new PlayGameCountTimer(GAME_DURATION_MS, TICK_INTERVAL_MS);
                playGameTimer.start();
                break;
            case statusStarting:
                break;
            // Uses the same grab lock as catchDoll, so a second tap cannot send another catch.
            case statusGrabbing:
                tipsLayout.setVisibility(View.INVISIBLE);
                grabLayout.setSelected(true);
                grabLayout.setEnabled(false);
                break;
        }
    }

    /**
     * Sends the catch for the current round. Without startGameInfo no command goes out and a
     * network error is shown, but the fallback is still scheduled, so the round still ends through
     * onGameResult(0). The click and dialog callers cancel the countdown afterwards so its
     * onFinish cannot send the catch again.
     */
    private void catchDoll() {
        playEffect(2);
        if (vibratorOn) {
            vibrate(500);
        }
        grabLayout.setSelected(true);
        grabLayout.setEnabled(false);
        if (startGameInfo != null) {
            wawaPresenter.sendControlAction(pushPmId, startGameInfo.getOptid(), "catch");
        } else {
            ToastUtils.showMessage(getActivity(), UIUtil.getString(getActivity(), R.string.app_network_error));
        }
        scheduleTimeout();
    }


    @Override
    public void disableRecord() {
        this.recordEnabled = false;
    }

    /**
     * Stops recording for the round id in pmId when one is set, then resets pmId to -1; a second
     * call finds no recorder and does nothing.
     */
    private void closeScreenRecord() {
        if (screenRecorder != null) {
            if (pmId != -1) {
                screenRecorder.stopRecord(pmId);
            }
            screenRecorder = null;
            pmId = -1;
        }
    }


    /**
     * nextInt(3) + 1 yields 1 to 3, one per track. The track loops and is started through
     * resumeBgm, so it stays silent while musicOn is false.
     */
    private void startRandomBgm() {
        int temp = new Random().nextInt(3) + 1;
        switch (temp) {
            case 1:
                bgmPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bgm_1);
                break;
            case 2:
                bgmPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bgm_2);
                break;
            case 3:
                bgmPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bgm_3);
                break;
        }
        bgmPlayer.setLooping(true);
        resumeBgm();
    }

    /**
     * Calls super first, then stores the game presenter as gamePresenter and returns it; the user
     * info presenter is kept apart for balance refreshes.
     */
    @Override
    public IBasePresenter createPresenter() {
        super.createPresenter();
        wawaPresenter = new WawaGamePresenter(this, getGameType());
        userInfoPresenter = new UserInfoPresenter(this);
        this.gamePresenter = wawaPresenter;
        return wawaPresenter;
    }

    /**
     * Every request here uses pushPmId, so this has to run after initChatList reads it from the
     * intent.
     */
    private void initPresenters() {
        userInfoPresenter.refreshUserInfo();
        wawaPresenter.bindPmId(pushPmId);
        wawaPresenter.refreshRoom(pushPmId);
        wawaPresenter.loadRepairProblems();
    }

    /**
     * The order matters: views and pushPmId first, then the presenter requests that need pushPmId,
     * then sounds and the countdown, then music.
     */
    @Override
    public void initData() {
        super.initData();
        destroyed = false;
        initChatList();
        initPresenters();
        initResources();
        startRandomBgm();
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_activity_game_catch_play;
    }

    /**
     * Acts only while this user's panel is in the starting state. Before the catch it posts a
     * game_grab_in_service event and closes the screen; after the catch the result is submitted
     * with the flag set to true instead.
     */
    @Override
    public void quitForMaintain() {
        if (playerStatus == statusStarting) {
            if (gameStep < statusGrabbing) {
                GameMessageEvent event = new GameMessageEvent();
                event.setCode("game_grab_in_service");
                EventProxy.post(event);
                this.finish();
            } else {
                if (wawaPresenter != null) {
                    wawaPresenter.submitGameResult(pushPmId, true);
                }
            }
        }
    }

    @Override
    public void onBalanceRefresh() {
        if (userInfoPresenter != null) {
            userInfoPresenter.refreshUserInfo();
        }
    }

    /**
     * Both texts show the per-play cost. onRoomDataLoaded passes the doll's cost_gold as amount.
     */
    @Override
    public void scheduleUiRestore(int amount) {
        if (startGameButton != null) {
            startGameButton.setCostText(UIUtil.getFormatString(getActivity(), R.string.play_game_cost_gold_unit_once, amount));
        }
        if (goldCostText != null) {
            goldCostText.setText(UIUtil.getFormatString(getActivity(), R.string.play_game_cost_gold_unit_once, amount));
        }
    }

    /**
     * Tears down in order: step reset, music paused and released, user presenter destroyed,
     * recording stopped, timers cancelled, GIF drawables dropped and pending delays disposed.
     * Fields are nulled so later null checks treat them as gone.
     */
    @Override
    public void releaseSubclassResources() {
        gameStep = defaultGameStep;
        if (bgmPlayer != null) {
            if (bgmPlayer.isPlaying()) {
                bgmPlayer.pause();
            }
            bgmPlayer.reset();
            bgmPlayer.release();
            bgmPlayer = null;
        }
        if (userInfoPresenter != null) {
            userInfoPresenter.destroy();
            userInfoPresenter = null;
        }
        closeScreenRecord();
        projectionManager = null;

        cancelTimers();

        if (waitFinishTimer != null) {
            waitFinishTimer.cancel();
            waitFinishTimer = null;
        }
        if (readyImage != null) {
            readyImage.setImageDrawable(null);
            readyImage = null;
        }
        if (loadingView != null) {
            loadingView.setImageDrawable(null);
            loadingView = null;
        }
        if (startGameSubscription != null) {
            startGameSubscription.dispose();
            startGameSubscription = null;
        }
        if (otherFinishSubscription != null) {
            otherFinishSubscription.dispose();
            otherFinishSubscription = null;
        }
        if (timeoutSubscription != null) {
            timeoutSubscription.dispose();
            timeoutSubscription = null;
        }
    }

    /**
     * Stores the value in playerStatus, passes the same number to updatePlayerStatus and switches
     * the bottom panel. Ready shows the start key marked as another player's game with the cost
     * hidden, starting shows the control keys and countdown, and grabbing returns to the start key
     * with the countdown still visible. Value 4 only updates playerStatus.
     */
    protected void setPlayerStatus(int status) {
        playerStatus = status;
        switch (status) {
            case statusIdle:
                updatePlayerStatus(null, null, 0);
                controlKeyLayout.setVisibility(View.GONE);
                startKeyLayout.setVisibility(View.VISIBLE);
                goldCostText.setVisibility(View.VISIBLE);
                startGameButton.setNoStartGame();
                gameCountdownText.setVisibility(View.INVISIBLE);
                playerStatusText.setVisibility(View.VISIBLE);
                break;
            case statusReady:
                if (playerInfo != null) {
                    updatePlayerStatus(playerInfo.getNickname(), playerInfo.getAvatar(), 1);
                }
                controlKeyLayout.setVisibility(View.GONE);
                startKeyLayout.setVisibility(View.VISIBLE);
                goldCostText.setVisibility(View.INVISIBLE);
                startGameButton.setOtherStartingGame();
                gameCountdownText.setVisibility(View.INVISIBLE);
                playerStatusText.setVisibility(View.VISIBLE);
                break;
            case statusStarting:
                if (playerInfo != null) {
                    updatePlayerStatus(playerInfo.getNickname(), playerInfo.getAvatar(), 2);
                }
                controlKeyLayout.setVisibility(View.VISIBLE);
                startKeyLayout.setVisibility(View.GONE);
                goldCostText.setVisibility(View.VISIBLE);
                startGameButton.setMimeStartingGame();
                gameCountdownText.setVisibility(View.VISIBLE);
                playerStatusText.setVisibility(View.INVISIBLE);
                break;
            case statusGrabbing:
                if (playerInfo != null) {
                    updatePlayerStatus(playerInfo.getNickname(), playerInfo.getAvatar(), 3);
                }
                controlKeyLayout.setVisibility(View.GONE);
                startKeyLayout.setVisibility(View.VISIBLE);
                goldCostText.setVisibility(View.VISIBLE);
                startGameButton.setMimeStartingGame();
                gameCountdownText.setVisibility(View.VISIBLE);
                playerStatusText.setVisibility(View.INVISIBLE);
                break;
        }
    }


    /**
     * Targets API 21 because getMediaProjection needs it, and the capture request is made only on
     * 21 or later.
     */
    @Override
    @TargetApi(21)
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On approval the projection is kept for onStartGameSuccess and only then is the server
        // asked to start, so the start waits for the user's answer.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SCREEN_RECORD:
                    Log.d("upload v", "record request success! ");
                    if (projectionManager != null) {
                        mediaProjection = projectionManager.getMediaProjection(resultCode, intent);
                        projectionGranted = true;
                    }
                    if (wawaPresenter != null) {
                        wawaPresenter.startGame(pushPmId);
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_CODE_SCREEN_RECORD:
                    ToastUtils.show(getActivity(), UIUtil.getString(getActivity(), R.string.app_permission_screen_record_text));
                    if (gameStep == statusFinished) {
                        if (wawaPresenter != null) {
                            wawaPresenter.submitGameResult(pushPmId, false);
                        }
                    }
                    break;
            }

        }
    }

    /**
     * The start button also needs checkOperateEnabled and no fast repeat click. It reconnects
     * messaging before the start request so the round's events can arrive.
     */
    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.start_game_button) {
            if (checkOperateEnabled() && !ClickUtil.isFastClick()) {
                if (playerStreamReady) {
                    reconnectIm();
                    requestScreenRecord();
                } else {
                    ToastUtils.showMessage(getActivity(), UIUtil.getString(getActivity(), R.string.play_c_camera_not_load));
                }
            }
        } else if (view.getId() == R.id.layout_control_grab) {
            // Only steps 1 and 2 pass, so taps before a round or after the catch are ignored.
            if (gameStep < statusGrabbing && gameStep >= statusReady) {
                catchDoll();
                if (playGameTimer != null) {
                    playGameTimer.cancel();
                }
            }
        } else if (view.getId() == R.id.layout_paly_way) {
            // roomData stays null until the first room load, and until then the explain dialog
            // cannot open.
            if (roomData != null) {
                PlayingCatchExplainDialog.newInstance(roomData.getDoll_info().getCost_gold()).showDialog(getSupportFragmentManager());
            }
        }
    }

    /**
     * Music follows visibility: it resumes here and pauses in onStop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeBgm();
    }


    @Override
    protected void onStop() {
        super.onStop();
        pauseBgm();
    }

    /**
     * If the player is in a bad state, pause throws IllegalStateException. The player is then
     * dropped and a fresh random track is built, which starts only if musicOn allows.
     */
    @Override
    public void pauseBgm() {
        try {
            if (bgmPlayer != null && bgmPlayer.isPlaying()) {
                bgmPlayer.pause();
            }
        } catch (IllegalStateException ex) {
            bgmPlayer = null;
            startRandomBgm();
        }
    }

    protected void initChatList() {
        // -1 when the launch intent carries no id. start() puts the id under this same key.
        pushPmId = getIntent().getIntExtra("extra_push_game_pmid", -1);
        // The grab area and start button both report to onClickEvent, and grabLayout is the same
        // grab view. The direction pad reports through menuListener instead.
        findViewById(R.id.layout_control_grab).setOnClickListener(this);
        findViewById(R.id.start_game_button).setOnClickListener(this);
        loadingView = findViewById(R.id.player_loading);
        readyLayout = findViewById(R.id.player_ready_layout);
        readyImage = findViewById(R.id.player_ready);
        grabLayout = findViewById(R.id.layout_control_grab);
        remoteControlMenu = findViewById(R.id.layout_control_deretion);
        remoteControlMenu.setListener(menuListener);
        remoteControlMenu.setOnTouchListener(this);
        arrowUpView = findViewById(R.id.iv_arrow_up);
        arrowLeftView = findViewById(R.id.iv_arrow_left);
        arrowRightView = findViewById(R.id.iv_arrow_right);
        arrowDownView = findViewById(R.id.iv_arrow_down);
        tipsLayout = findViewById(R.id.layout_tips);
        startGameButton = findViewById(R.id.start_game_button);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    @Override
    public void onLoadingEnd() {
        inGameState = false;
    }

    /**
     * Acts only after a result was handled (step 4). It clears the round, puts the panel in status
     * 1 and the play area in idle, then reloads the room.
     */
    @Override
    public void resetGame() {
        if (gameStep == statusFinished) {
            this.gameStep = defaultGameStep;
            startGameInfo = null;
            setPlayerStatus(defaultPlayerStatus);
            updateGameStateView(statusIdle);
            if (wawaPresenter != null) {
                wawaPresenter.refreshRoom(pushPmId);
            }
        }
    }

    /**
     * The server accepted the catch. Step 3 locks grab and blocks pad moves until the result
     * arrives.
     */
    @Override
    public void onGrabSuccess() {
        gameStep = statusGrabbing;
        updateGameStateView(gameStep);
        logState("下爪成功");
    }

    /**
     * Passed to WawaGamePresenter in createPresenter.
     */
    @Override
    protected int getGameType() {
        return 1;
    }

    @Override
    public void onLoadingStart() {
        inGameState = true;
    }

    /**
     * Starts only when not already playing and musicOn is set. A bad player state is handled as in
     * pauseBgm, by building a new track.
     */
    @Override
    public void resumeBgm() {
        try {
            if (bgmPlayer != null && !bgmPlayer.isPlaying() && musicOn) {
                bgmPlayer.start();
            }
        } catch (IllegalStateException ex) {
            bgmPlayer = null;
            startRandomBgm();
        }
    }


    /**
     * Step 2 still lies inside the 1–2 range, so grab and the countdown's onFinish can still fire;
     * the view case for 2 does nothing.
     */
    @Override
    public void onStartGameFailed(String msg) {
        gameStep = statusStarting;
        updateGameStateView(statusStarting);
    }

    /**
     * The presenter's user is what every uid comparison here reads, so operate data counts as
     * ready only once it is set.
     */
    @Override
    public void showUserInfo(UserInfo_ userInfo) {
        if (wawaPresenter != null && userInfo != null) {
            wawaPresenter.setUserInfo(userInfo);
            updateGoldAndScore(userInfo.getNow_gold(), userInfo.getNow_score());
            operateDataReady = true;
        }
    }

    /**
     * 游戏结果
     *
     * @param result 0-failure 1-success
     */
    @Override
    public void onGameResult(int result) {
        // Step 4 is set first so that later result events, which need step 2 or 3, and grab taps
        // are ignored; cancelTimers stops both the fallback and the countdown. Success plays
        // effect 4, and failure plays effect 3 and moves the panel to status 3. Both submit with
        // false and show the result dialog.
        gameStep = statusFinished;
        cancelTimers();
        updateGameStateView(gameStep);
        if (result == 1) {//成功
            playEffect(4);
            if (wawaPresenter != null) {
                wawaPresenter.submitGameResult(pushPmId, false);
            }
            showResultDialog(result, dollInfo);
        } else {//失败
            playEffect(3);
            setPlayerStatus(statusGrabbing);
            if (wawaPresenter != null) {
                wawaPresenter.submitGameResult(pushPmId, false);
            }

            showResultDialog(result, dollInfo);
        }
        logState("处理游戏回调结果");
    }

    /**
     * 更新到房间信息
     *
     * @param data 房间信息
     */
    @Override
    public void onRoomDataLoaded(GameWWJRoomData data) {
        // Every load refreshes busId, which result events are matched against, and the cost text.
        // The stream start and settings load happen only on the first load. The explain dialog
        // shows while the "wwj_g_e" preference reads 0, and it also reads 0 when the key is
        // missing.
        roomData = data;
        busId = roomData.getRoom_info().getBusid();
        updateRoomInfo(roomData.getRoom_info().getBusid(), roomData.getRoom_info().getTimestamp());
        if (firstLaunch) {
            firstLaunch = false;
            startPlay(data.getRoom_info().getQpull_url());
            if (wawaPresenter != null) {
                wawaPresenter.loadSettings();
            }
        }
        scheduleUiRestore(roomData.getDoll_info().getCost_gold());

        boolean showExplain = PreferencesUtils.getPreferences("config_game_file").getInt("wwj_g_e", 0) == 0;
        if (showExplain) {
            PlayingCatchExplainDialog.newInstance(roomData.getDoll_info().getCost_gold()).showDialog(getSupportFragmentManager());
        }
        logState("房间信息初始化");
    }

    /**
     * Builds a multi-line debug dump of step, status, round info and ids under the given tag.
     */
    private void logState(String tag) {
        logPlayerInfo(tag, tag + "\nPlayerStatus:  " + playerStatus
                + "\nGameCurStep:  " + gameStep
                + "\nPmid:  " + pushPmId
                + "\nGameId:  " + pmId
                + "\nStartGameInfo:  " + startGameInfo
                + "\n玩家状态:  " + playerStatus
                + "\n当前游戏步骤:  " + gameStep
                + "\n是否已开始游戏:  " + (startGameInfo != null)
                + "\nBmid:  " + pushPmId
                + "\nGameId:  " + pmId);
    }

    /**
     * With force the activity closes. Otherwise room and balance are reloaded so the next round
     * starts from fresh server state.
     */
    @Override
    public void onGameFinished(boolean force) {
        gameStep = defaultGameStep;
        startGameInfo = null;
        setPlayerStatus(statusIdle);
        updateGameStateView(statusIdle);
        if (!force) {
            if (wawaPresenter != null) {
                wawaPresenter.refreshRoom(pushPmId);
            }
            if (userInfoPresenter != null) {
                userInfoPresenter.refreshUserInfo();
            }
        } else {
            finish();
        }
        logState("结束游戏成功  ");
    }

    /**
     * A non-zero uid is compared with the presenter's user directly, so user info must be loaded
     * by then. Own uid with startGameInfo gives 2, own uid without it gives 1, another uid gives
     * 1, and null or uid 0 gives 0. The chat then gets the resulting status.
     */
    @Override
    public void onPlayerChanged(GamePlayerInfo info) {
        this.playerInfo = info;
        if (info != null && info.getUid() != 0) {
            if (info.getUid() == wawaPresenter.getUserInfo().getUid()) {
                if (startGameInfo != null) {
                    setPlayerStatus(statusStarting);
                } else {
                    setPlayerStatus(statusReady);
                }
            } else {
                setPlayerStatus(statusReady);
            }
        } else {
            setPlayerStatus(statusIdle);
        }
        setChatPlayerInfo(info == null ? null : info.getNickname(), playerStatus);
    }

    /**
     * Delivered on the main thread; events after destruction are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWawaGameMessage(GameMessageEvent event) {
        if (destroyed) {
            return;
        }
        switch (event.getCode()) {
            case "game_restart_game":
                if (waitFinishTimer != null) {
                    waitFinishTimer.cancel();
                    waitFinishTimer = null;
                }
                // A restart retries after 800 ms through requestScreenRecord, so the same
                // readiness checks and permission prompt apply again.
                startGameSubscription = Observable.timer(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        requestScreenRecord();
                    }
                });
                break;
            case "global_action_wwj_result_notinfication":
                RoomContent content = event.getMessage();
                // Taken only for this user, this busId and step 2 or 3. At step 1, just after
                // onStartGameSuccess, or at 4, after a result, the event is dropped.
                if (content != null && wawaPresenter != null && wawaPresenter.getUserInfo().getUid() == content.getUid() && busId == content.getBusid()) {
                    if (gameStep > statusReady && gameStep < statusFinished) {
                        onGameResult(content.getResult());
                    }
                }
                break;
            case "game_other_start_game":
                RoomContent contentI = event.getMessage();
                // Another user's start shows their profile, puts the panel in status 1 and reloads
                // the room.
                if (wawaPresenter != null && contentI != null && contentI.getUid() != wawaPresenter.getUserInfo().getUid()) {
                    setPlayerInfo(contentI.getNickname(), contentI.getAvatar(), contentI.getUid());
                    setPlayerStatus(statusReady);
                    wawaPresenter.refreshRoom(pushPmId);
                }
                break;
            case "game_other_finish_game":
                RoomContent content1 = event.getMessage();
                // Reloads the room 2 seconds later when the panel is in status 1 or the finisher
                // is another user.
                if (playerStatus == statusReady || (content1 != null && content1.getUid() != wawaPresenter.getUserInfo().getUid())) {
                    otherFinishSubscription = Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (!destroyed && wawaPresenter != null) {
                                wawaPresenter.refreshRoom(pushPmId);
                            }
                        }
                    });
                }
                break;
            case "game_finish":
                // Steps 1 to 4 count as a live or just-ended round. The step goes back to 0 and
                // the result is submitted with false.
                if (gameStep >= statusReady && gameStep <= statusFinished) {
                    gameStep = defaultGameStep;
                    if (waitFinishTimer != null) {
                        waitFinishTimer.cancel();
                        waitFinishTimer = null;
                    }
                    if (wawaPresenter != null) {
                        wawaPresenter.submitGameResult(pushPmId, false);
                    }
                }
                break;
            case "game_close_record":
                closeScreenRecord();
                break;
            case "game_result_share":
                if (wawaPresenter != null && startGameInfo != null) {
                    wawaPresenter.shareGameResult(startGameInfo.getCrid());
                }
                break;
        }
    }

    @Override
    public void onStartGameSuccess(GameWWJStartGameInfo info) {
        gameStep = statusReady;
        balanceChanged = true;
        startGameInfo = info;
        if (startGameInfo != null) {
            this.pmId = info.getCrid();
            if (Build.VERSION.SDK_INT >= 21 && recordEnabled && projectionGranted && mediaProjection != null) {
                try {
                    Log.d("upload v", "has get a new MediaProjection  -> start game");
                    screenRecorder = new ScreenRecorderUtils(mediaProjection, FileManager.createVideoPath());
                    screenRecorder.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    EventUtil.reportEvent(2);
                }
            }
            // Cleared whether or not recording started, so the next round needs a fresh approval.
            projectionGranted = false;
            if (wawaPresenter != null) {
                if (wawaPresenter.getUserInfo() != null) {
                    setPlayerInfo(wawaPresenter.getUserInfo().getNickname(), wawaPresenter.getUserInfo().getAvatar(), wawaPresenter.getUserInfo().getUid());
                }
                if (wawaPresenter.getUserInfo() != null && roomData != null) {
                    wawaPresenter.getUserInfo().setNow_gold(wawaPresenter.getUserInfo().getNow_gold() - roomData.getDoll_info().getCost_gold());
                    updateGoldAndScore(wawaPresenter.getUserInfo().getNow_gold(), wawaPresenter.getUserInfo().getNow_score());
                } else if (userInfoPresenter != null) {
                    userInfoPresenter.refreshUserInfo();
                }
            }
            setPlayerStatus(statusStarting);
            updateGameStateView(statusReady);
            if (wawaPresenter != null) {
                wawaPresenter.refreshRoom(pushPmId);
            }

            Intent intent = new Intent(getApplicationContext(), WawaGameService.class);
            intent.putExtra("extra_push_game_pmid", pushPmId);
            intent.putExtra("extra_game_optid", dollInfo.getDgid());
            startService(intent);
            logState("开始成功");
        }

    }

    @Override
    protected void onDialogCancel(BaseDialog dialog) {
        // Closing a dialog during this user's round sends the catch at steps 1 and 2 and stops the
        // countdown; at other steps it submits the result. The dialog is dismissed either way.
        if (playerStatus == statusStarting) {
            if (gameStep < statusGrabbing && gameStep >= statusReady) {
                catchDoll();
                if (playGameTimer != null) {
                    playGameTimer.cancel();
                }
            } else {
                if (wawaPresenter != null) {
                    wawaPresenter.submitGameResult(pushPmId, false);
                }
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDollInfoLoaded(GameWWDollInfo dollInfo) {
        this.dollInfo = dollInfo;
    }

    /**
     * Shows a dialog only for a round started on this device; the success dialog reads the doll's
     * name, so dollInfo must be set.
     */
    private void showResultDialog(int result, GameWWDollInfo dollInfo) {
        if (startGameInfo != null) {
            if (result == 1) {
                dialog = GameFinishWWjDialog.newInstance(dollInfo.getName(), gameType);
            } else {
                dialog = GameFinishFailureDialog.newInstanceWithType(gameType);
            }
            dialog.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Confirm only dismisses; it triggers no game action.
     */
    @Override
    protected void onDialogConfirm(BaseDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    public class PlayGameCountTimer extends CountDownTimer {

        private PlayGameCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are millisUntilFinished / 1000. At 5400 ms that gives 5, so effect 5 plays
            // and the tip shows 5 with a click animation. At 9500 ms it gives 9, which is inside
            // the 10-second band but above 8, so the tip stays as it is. At 30 or more the tip is
            // reset and cleared.
            gameCountdownText.setText(UIUtil.getFormatString(getActivity(), R.string.play_game_second_unit, millisUntilFinished / 1000));
            if (millisUntilFinished / 1000 < 6) {
                playEffect(5);
            }
            if (millisUntilFinished / 1000 <= 10) {
                if (millisUntilFinished / 1000 <= 8) {
                    cutdownTipsText.setText(UIUtil.getFormatString(getActivity(), R.string.play_game_second_unit2, millisUntilFinished / 1000));
                    playClickAnimation(cutdownTipsText);
                }
            } else if (millisUntilFinished / 1000 >= 30) {
                resetViewAnimation(cutdownTipsText);
                cutdownTipsText.setText("");
            }
        }

        @Override
        public void onFinish() {
            // When time runs out at step 1 or 2, the tip is cleared and the catch is sent; later
            // steps mean the catch already went out.
            if (!destroyed && gameStep < statusGrabbing && gameStep >= statusReady) {
                TLog.log("30秒倒计时结束");
                resetViewAnimation(cutdownTipsText);
                cutdownTipsText.setText("");
                catchDoll();
            }
        }
    }

    public class WaitFinishCountTimer extends CountDownTimer {

        private WaitFinishCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Puts pmid under the same extra key that initChatList reads into pushPmId.
     */
    public static void start(Context context, int pmid) {
        Intent intent = new Intent(context, WawaGameActivity.class);
        intent.putExtra("extra_push_game_pmid", pmid);
        context.startActivity(intent);
    }

    /**
     * Cancelled and cleared on a restart event, on game_finish and on release.
     */
    private WaitFinishCountTimer waitFinishTimer;
}
