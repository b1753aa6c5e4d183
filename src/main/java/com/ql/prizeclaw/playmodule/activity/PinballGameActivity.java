/*
 * Runs one player's pinball coin-push round over a live video stream and keeps the on-screen
 * controls in step with it. The player starts a round (paying the room's cost_gold), may push more
 * coins, drops a ball, then holds the launch area to charge power and releases it to launch.
 * Presenter callbacks (onGameStart, onPushSuccess, onDropSuccess, onLaunchResult/onLaunchPower,
 * onLaunchSuccess, onGameFinish) and EventBus result notifications move the shared gameStep field
 * forward, and applyStepUi redraws from it. A round countdown fires an automatic drop or
 * full-power launch near its end. After a result, a settle countdown finishes the game unless a
 * new round is started, and Rx timeouts offer a quit dialog when callbacks stop arriving.
 */
package com.ql.prizeclaw.playmodule.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.GameMessageEvent;
import com.ql.prizeclaw.commen.listener.OnConfirmListener;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.commen.widget.PinballProgressLongView;
import com.ql.prizeclaw.commen.widget.StartGameButton;
import com.ql.prizeclaw.dialog.CommenTipsDialog;
import com.ql.prizeclaw.mvp.model.bean.RoomContent;
import com.ql.prizeclaw.mvp.model.entiy.GamePinballGameBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IUserInfoView;
import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.dialog.GameFinishFailureDialog;
import com.ql.prizeclaw.playmodule.dialog.GameFinishStoreDialog;
import com.ql.prizeclaw.playmodule.dialog.PlayingPinballExplainDialog;
import com.ql.prizeclaw.playmodule.mvp.presenter.PinballGamePresenter;
import com.ql.prizeclaw.playmodule.mvp.view.IPinballGameView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also receives user balance updates through IUserInfoView; the base activity supplies the video,
 * chat and shared fields such as pushPmId, pmId, destroyed and playerStatus.
 */
public class PinballGameActivity extends BaseVideoGameActivity implements IPinballGameView, IUserInfoView {

    /**
     * 前端倒计时还有 x 秒时，触发长按松手操作
     */
    private static long autoDropSeconds = 2L;
    /**
     * Length of the visible round; onGameStart adds autoDropMs to it, so the display reaches 0
     * exactly when the automatic action fires.
     */
    private static final long roundDurationMs = 30000L;
    private static final long resultDisplayMs = 10000L;

    /**
     * Worked out once when the class loads, 2 * 1000 = 2000 ms; a later change to autoDropSeconds
     * would not update it.
     */
    private static long autoDropMs = autoDropSeconds * 1000L;

    /**
     * Used only to reload balance and score; pinballPresenter drives the game itself.
     */
    private UserInfoPresenter userInfoPresenter;

    private PinballGamePresenter pinballPresenter;
    private CountDownTimer roundTimer;
    private CountDownTimer waitResultTimer;
    /**
     * Delayed player-info reload scheduled after another player's game ends; disposed in
     * releaseSubclassResources.
     */
    private Disposable delayedRefreshDisposable;
    private Disposable timeoutDisposable;
    // 超时提示类型：1 自动发射后等待，2 未中奖等待结果，3 中奖等待结果
    private int timeoutType;
    /**
     * Non-null from onGameStart until handleGameResult or onGameFinish, and used throughout as the
     * test for "a round is running".
     */
    private GamePinballGameBean currentGameBean;
    /**
     * Written by startRound, startWaitResult and both timers' onTick; applyStepUi reads it to
     * choose the last-seconds highlight.
     */
    private long remainingSeconds;
    private GameRoomInfo roomInfo;
    /**
     * Set on a successful drop and cleared with each result; while it is set, the push button
     * refuses to push and asks for a launch first.
     */
    private GamePinballGameBean dropBean;
    /**
     * Starts at one cost_gold per round and grows by cost_gold per push, e.g. cost 10, one push
     * gives 20; the cost label shows this total.
     */
    private int insertedCoins;
    /**
     * Snapshot of totalGainedCoins taken in onGameFinish; read by the finish dialog and by the
     * share message.
     */
    private int tempGainedCoins;
    /**
     * Chooses the automatic action: drop a ball when false, launch at full power when true.
     */
    private boolean ballDropped;
    private int totalGainedCoins;
    /**
     * Reset on game start and set on each result notification; read only by logState.
     */
    private boolean gotCallback;
    /**
     * True while the launch area is held, which stops onTick from redrawing the countdown tip.
     */
    private boolean launchPressed;
    /**
     * Stays false until the 1-to-80 intro animation in onPowerChanged ends, so progress is not set
     * directly while it runs.
     */
    private boolean progressAnimDone;
    private View pushDropControlView;
    private View launchControlView;
    private View pushControlView;
    private ImageView dropBallView;
    private View launchButtonView;

    private ImageView progressBgView;
    private PinballProgressLongView progressView;

    private View tipsView;
    private StartGameButton startButton;

    /**
     * Step values are compared by order as well as by equality: the launch area accepts touches
     * only for 3 and 4, and onDialogConfirm finishes the game only above 4, so new steps must keep
     * this order.
     */
    private final int stepIdle = 0; //空闲状态
    private final int stepReady = 1; //游戏已经开始
    private final int stepCoinPushed = 2; //投币成功 未发射弹珠
    private final int stepBallDropped = 3; //下球成功
    private final int stepLaunched = 4; //发射弹珠成功
    private final int stepResultWait = 5; //发射弹珠回调完成，等待游戏结果result
    private final int stepSettling = 6; //已收到游戏结果，等待继续推币
    private final int stepEnded = 7; //游戏结束

    private int gameStep = stepIdle;
    /**
     * Charged power (raw power + 80) sent with a manual launch; reset to 0 after each launch,
     * result and finish.
     */
    private float launchPower = 0f;
    private float lastPower = 0f;

    /**
     * applyPlayerState switches on the literals 1, 2 and 3, which equal these constants, plus 0
     * for no player.
     */
    private final int stateOther = 1;
    private final int stateSelf = 2;
    private final int stateSelfStarted = 3;

    /**
     * 收到倒计时监听,
     * 不要做任何耗时的操作
     */
    private void applyStepUi(int step) {

        // Each case sets visibility, enabled and selected states for one step; stepCoinPushed and
        // stepResultWait leave the views as they are.
        switch (step) {
            case stepIdle:
                gameCountdownText.setVisibility(View.GONE);
                break;
            case stepReady:
                tipsView.setVisibility(View.VISIBLE);
                gameCountdownText.setVisibility(View.VISIBLE);

                launchButtonView.setEnabled(false);
                // 12 is autoDropSeconds + 10, the same window in which onTick shows the countdown
                // tip; for example 13 s left clears selection and 12 s sets it.
                if (remainingSeconds<=12){
                    launchButtonView.setSelected(true);
                    progressBgView.setSelected(true);
                    gameCountdownText.setSelected(true);
                }else {
                    launchButtonView.setSelected(false);
                    progressBgView.setSelected(false);
                    gameCountdownText.setSelected(false);
                }

                break;
            case stepCoinPushed:
                break;
            // Swaps the push/drop panel for the launch panel and disables push and drop, so a
            // second ball cannot be dropped before this one is launched.
            case stepBallDropped:
                tipsView.setVisibility(View.INVISIBLE);

                dropBallView.setEnabled(false);
                dropBallView.setSelected(true);
                pushControlView.setEnabled(false);
                pushControlView.setSelected(true);
                launchButtonView.setEnabled(true);

                if (remainingSeconds<=12){
                    launchButtonView.setSelected(true);
                    progressBgView.setSelected(true);
                    gameCountdownText.setSelected(true);
                }else {
                    launchButtonView.setSelected(false);
                    progressBgView.setSelected(false);
                    gameCountdownText.setSelected(false);
                }

                launchControlView.setVisibility(View.VISIBLE);
                pushDropControlView.setVisibility(View.INVISIBLE);

                break;
            case stepLaunched:
                // Clears the power bar so the next charge starts from empty.
                progressView.setProgress(0);
                if (remainingSeconds<=12){
                    launchButtonView.setSelected(true);
                    progressBgView.setSelected(true);
                    gameCountdownText.setSelected(true);
                }else {
                    launchButtonView.setSelected(false);
                    progressBgView.setSelected(false);
                    gameCountdownText.setSelected(false);
                }

                break;
            case stepResultWait:
                break;
            // Settling after a result: the push button now starts the next round, the cost label
            // goes back to one room cost, and the text shows 10 to match the settle countdown
            // started just before this is called.
            case stepSettling:
                progressView.setProgress(0);
                progressBgView.setVisibility(View.VISIBLE);

                // Reads roomInfo, so this step needs onRoomInfo to have delivered a non-null room
                // first.
                scheduleUiRestore(roomInfo.getCost_gold());

                pushControlView.setEnabled(true);
                pushControlView.setSelected(false);
                dropBallView.setEnabled(true);
                dropBallView.setSelected(false);
                launchButtonView.setEnabled(false);
                launchButtonView.setSelected(true);

                progressBgView.setSelected(true);
                gameCountdownText.setSelected(true);

                gameCountdownText.setText(UIUtil.getString(getActivity(),R.string.play_game_second_unit, 10));
                cutdownTipsText.setText("");

                launchControlView.setVisibility(View.INVISIBLE);
                pushDropControlView.setVisibility(View.VISIBLE);
                break;
            // Same control layout as settling, but selection is cleared and the countdown is
            // hidden, because no settle timer runs after a finish.
            case stepEnded:
                tipsView.setVisibility(View.INVISIBLE);
                progressView.setProgress(0);
                progressBgView.setVisibility(View.VISIBLE);
                scheduleUiRestore(roomInfo.getCost_gold());
                pushControlView.setEnabled(true);
                pushControlView.setSelected(false);
                dropBallView.setEnabled(true);
                dropBallView.setSelected(false);
                launchButtonView.setEnabled(false);
                launchButtonView.setSelected(false);

                progressBgView.setSelected(false);
                gameCountdownText.setSelected(false);

                gameCountdownText.setVisibility(View.GONE);
                cutdownTipsText.setText("");

                launchControlView.setVisibility(View.INVISIBLE);
                pushDropControlView.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Hold-to-charge launch: ACTION_DOWN starts power updates from the presenter, ACTION_UP or
     * ACTION_CANCEL stops them and sends the launch with the charged launchPower. Returning false
     * leaves the view's own touch handling in place.
     */
    protected View.OnTouchListener launchTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Only touches after a ball is dropped and before the launch is acknowledged (steps 3
            // and 4) count, and only while the presenter allows a launch request.
            if (gameStep>=stepBallDropped && gameStep<stepResultWait && pinballPresenter!=null && pinballPresenter.canRequestLaunch()) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if(currentGameBean==null) {
                            break;
                        }
                        if (pinballPresenter != null){
                            // Clearing this makes onPowerChanged replay the intro animation for
                            // this new charge.
                            progressAnimDone = false;
                            pinballPresenter.startPower(true);
                        }
                        launchPressed = true;
                        // The background hides while charging so the moving progress bar shows.
                        progressBgView.setVisibility(View.INVISIBLE);

                        launchButtonView.setSelected(true);
                        gameCountdownText.setSelected(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:

                        launchPressed = false;
                        progressBgView.setVisibility(View.VISIBLE);
                        // Redraws the current step to undo the selected states forced on at
                        // ACTION_DOWN.
                        applyStepUi(gameStep);

                        if (pinballPresenter != null){
                            pinballPresenter.stopPower();
                        }

                        if (gameStep<stepResultWait){
                            if (pinballPresenter != null) {
                                if (currentGameBean!=null) {
                                    // Type 1 marks a manual launch with the charged power; the
                                    // automatic paths use type 2 with full power 255.
                                    pinballPresenter.launch(pushPmId, launchPower, 1);
                                }else {
                                    ToastUtils.showToast(getActivity(), UIUtil.getResString(getActivity(), R.string.play_game_operate_tips_please_start_game));
                                }
                            }
                        }

                        break;
                    default:
                        TLog.debug("other: " + event.getAction());
                        break;
                }
            } else {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    TLog.debug("MISS_ACTION  " + gameStep + "   :CanRequestLaunch   " + pinballPresenter.canRequestLaunch());
                }
                if (gameStep<stepResultWait){
                    ToastUtils.showToast(getActivity(),  UIUtil.getResString(getActivity(),R.string.pb_game_launch_invalid));
                }

                if (pinballPresenter != null){
                    pinballPresenter.stopPower();
                }
                applyStepUi(gameStep);
            }
            return false;
        }
    };

    /**
     * Disposing an already disposed Disposable does nothing in RxJava, so this can be called
     * repeatedly.
     */
    private void disposeTimeout() {
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
    }


    /**
     * Keeps at most one pending timeout by disposing the previous one first. When it fires it
     * always shows a network-timeout toast, and for types 1 to 3 it also shows a non-cancelable
     * dialog whose dismiss action finishes the game without quitting. Callers set timeoutType
     * before calling; the 35 s call in handleGameResult keeps whatever type was set last, so
     * before any type is set it only toasts.
     */
    private void startTimeout(int seconds) {
        disposeTimeout();
        timeoutDisposable = Observable.timer(seconds, TimeUnit.SECONDS).observeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                TLog.debug(seconds + " 秒倒计时结束");
                ToastUtils.showToast(getActivity(), UIUtil.getResString(getActivity(), R.string.app_dialog_net_timeout_text));
                if (timeoutType == 1 || timeoutType == 2 || timeoutType == 3) {
                    final CommenTipsDialog tipsDialog = CommenTipsDialog.newInstance(UIUtil.getResString(getActivity(), R.string.app_quit_pusher_room)
                            , UIUtil.getResString(getActivity(), R.string.app_quit_pb_wait_timeout_text), 2);
                    tipsDialog.setCancelable(false);
                    tipsDialog.showDialog(getSupportFragmentManager());
                    tipsDialog.setDismissListener(new OnConfirmListener() {
                        @Override
                        public void onConfirm(View view, BaseDialog dialog) {
                            if (pinballPresenter != null) {
                                pinballPresenter.finishGame(pushPmId, false);
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Four independent requests; their answers come back through showUserInfo, onRoomInfo,
     * onPlayerInfo and the presenter's config handling, in any order.
     */
    private void loadRoomData() {
        userInfoPresenter.requestUserInfo();
        pinballPresenter.requestRoomInfo(pushPmId);
        pinballPresenter.requestPlayerInfo(pushPmId);
        pinballPresenter.loadConfig();
    }

    private void initRoomViews() {
        // -1 when the activity was opened without the extra that start() puts in.
        pushPmId = getIntent().getIntExtra("extra_push_game_pmid", -1);
        findViewById(R.id.layout_drop_ball).setOnClickListener(this);
        findViewById(R.id.layout_push_control).setOnClickListener(this);
        findViewById(R.id.start_game_button).setOnClickListener(this);
        View controlLayout = findViewById(R.id.layout_launch_pb);
        // Launch uses a touch listener rather than a click so that press and release can be told
        // apart for charging.
        controlLayout.setOnTouchListener(launchTouchListener);

        launchControlView = findViewById(R.id.layout_control_launch);
        pushDropControlView = findViewById(R.id.layout_control_push_drop);
        dropBallView = findViewById(R.id.layout_drop_ball);
        pushControlView = findViewById(R.id.layout_push_control);
        launchButtonView = findViewById(R.id.layout_launch_pb);
        tipsView = findViewById(R.id.layout_tips);
        startButton = findViewById(R.id.start_game_button);

        progressBgView = findViewById(R.id.layout_control_progress_bg);
        progressView = findViewById(R.id.view_progress);
        // 255 is the top of the power range: manual power is raw + 80 and automatic launches send
        // 255f.
        progressView.setMax(255f);
    }


    @Override
    public IBasePresenter createPresenter() {
        // The same presenter is also stored as the base class's gamePresenter, so base and
        // subclass calls reach one object.
        super.createPresenter();
        pinballPresenter = new PinballGamePresenter(this, getGameType());
        userInfoPresenter = new UserInfoPresenter(this);
        gamePresenter = pinballPresenter;
        return pinballPresenter;
    }

    @Override
    public void initData() {
        super.initData();
        destroyed = false;
        // Views must be bound before loadRoomData, because its callbacks write to them.
        initRoomViews();
        loadRoomData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_activity_game_pinball_play;
    }

    @Override
    public void quitForMaintain() {
        if (pinballPresenter != null) {
            // quit = true makes onGameFinish close the activity instead of showing a finish
            // dialog.
            pinballPresenter.finishGame(pushPmId, true);
        }
    }

    @Override
    public void onBalanceRefresh() {
        if (userInfoPresenter != null) {
            userInfoPresenter.requestUserInfo();
        }
    }

    @Override
    protected void releaseSubclassResources() {
        // Going back to idle makes the launch listener reject touches; all three timers and the
        // delayed refresh are stopped so none fires after release.
        gameStep = stepIdle;
        cancelRoundTimer();
        cancelWaitTimer();
        disposeTimeout();
        if (userInfoPresenter != null) {
            userInfoPresenter.destroy();
            userInfoPresenter = null;
        }
        if (delayedRefreshDisposable != null) {
            delayedRefreshDisposable.dispose();
            delayedRefreshDisposable = null;
        }
    }

    protected void showFinishDialog(int flag) {
        // flag is the coins gained over the game: above 0 shows the store dialog with the current
        // score, otherwise the failure dialog.
        if (flag > 0) {
            dialog = GameFinishStoreDialog.newInstance(pinballPresenter.getUserInfo().getNow_score(), flag, gameType);
        } else {
            dialog = GameFinishFailureDialog.newInstanceWithType(gameType);
        }
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * 0 means nobody is playing, 1 another player, 2 and 3 this user (before and after a result);
     * only 2 and 3 show the control keys.
     */
    protected void applyPlayerState(int status) {
        this.playerStatus = status;
        switch (playerStatus) {
            case 0:
                controlKeyLayout.setVisibility(View.GONE);
                startKeyLayout.setVisibility(View.VISIBLE);
                startButton.setNoStartGame();
                // The countdown is reset to 30 while hidden so it reads correctly when the next
                // round shows it.
                gameCountdownText.setText(UIUtil.getString(getActivity(),R.string.play_game_second_unit, 30));
                gameCountdownText.setVisibility(View.INVISIBLE);

                playerStatusText.setVisibility(View.VISIBLE);
                setPlayerInfo(null, null, 0);
                break;
            case 1:
                controlKeyLayout.setVisibility(View.GONE);
                startKeyLayout.setVisibility(View.VISIBLE);
                startButton.setOtherStartingGame();
                gameCountdownText.setText(UIUtil.getString(getActivity(),R.string.play_game_second_unit, 30));
                gameCountdownText.setVisibility(View.INVISIBLE);

                playerStatusText.setVisibility(View.VISIBLE);
                if (playerInfo != null) {
                    setPlayerInfo(playerInfo.getNickname(), playerInfo.getAvatar(), 1);
                }
                break;
            case 2:
            case 3:
                controlKeyLayout.setVisibility(View.VISIBLE);
                startKeyLayout.setVisibility(View.GONE);
                startButton.setMimeStartingGame();
                gameCountdownText.setVisibility(View.VISIBLE);

                playerStatusText.setVisibility(View.INVISIBLE);
                if (playerInfo != null) {
                    setPlayerInfo(playerInfo.getNickname(), playerInfo.getAvatar(), 2);
                }
                break;
        }
    }

    @Override
    public void onClickEvent(View view) {
        // The refresh button only logs the current state.
        if (view.getId() == R.id.btn_refresh_data) {
            //刷新数据
            logState("刷新");
        } else if (view.getId() == R.id.start_game_button) {
            //开始游戏
            if (checkOperateEnabled() && !ClickUtil.isFastClick()) {
                // A round may start only once the video stream is ready; the IM link is
                // reconnected first so result notifications can arrive.
                if (playerStreamReady) {
                    reconnectIm();
                    pinballPresenter.startGame(pushPmId);
                } else {
                    ToastUtils.showToast(getActivity(), UIUtil.getResString(getActivity(), R.string.play_c_camera_not_load));
                }
            }
        } else if (view.getId() == R.id.layout_push_control) {
            // During settling the push button starts a new round through startGame instead of
            // pushing a coin; onGameStart then cancels the settle countdown.
            if (gameStep == stepSettling) {
                //推币
                if (!ClickUtil.isFastClick()) {
                    pinballPresenter.startGame(pushPmId);
                }
            } else {
                if (currentGameBean!=null) {
                    if (dropBean==null){
                        // Needs a running round and no ball waiting to be launched.
                        pinballPresenter.pushCoin(pushPmId, roomInfo.getCost_gold());
                    }else {
                        //请先发射
                        ToastUtils.showToast(getActivity(), UIUtil.getResString(getActivity(), R.string.pb_game_push_warn_tips));
                    }
                }else {
                    ToastUtils.showToast(this, UIUtil.getResString(getActivity(), R.string.play_game_operate_tips_please_start_game));
                }
            }
        } else if (view.getId() == R.id.layout_drop_ball) {
            if (currentGameBean!=null){
                if (!ClickUtil.isFastClick()) {
                    // Type 1 is a manual drop; the automatic drop near the round's end uses type
                    // 2.
                    pinballPresenter.dropBall(pushPmId, 1);
                }
            }else {
                if (gameStep==stepSettling){
                    //请先推币
                    ToastUtils.showToast(this, UIUtil.getResString(getActivity(), R.string.pb_game_operate_tips_please_push));
                }else {
                    ToastUtils.showToast(this, UIUtil.getResString(getActivity(), R.string.play_game_operate_tips_please_start_game));
                }
            }
        } else if (view.getId() == R.id.layout_paly_way) {
            if (roomInfo!=null) {
                // Shows the rules with the room's cost; the same dialog opens from onRoomInfo.
                PlayingPinballExplainDialog.newInstance(roomInfo.getCost_gold()).showDialog(getSupportFragmentManager());
            }
        }

    }

    /**
     * 计时器
     */
    private void startRoundTimer(long ms) {
        // Ticks each second with whole seconds truncated from the milliseconds left. The display
        // subtracts autoDropSeconds and never shows below 0, e.g. 32000 ms shows 30 at the first
        // tick and 0 at 2 s left.
        if (roundTimer != null) {
            roundTimer.cancel();
        }
        roundTimer = new CountDownTimer(ms, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                remainingSeconds = (int) (millisUntilFinished / 1000);
                if (gameStep<stepResultWait){
                    if ((remainingSeconds-autoDropSeconds)<0){
                        gameCountdownText.setText(UIUtil.getString(getActivity(),R.string.play_game_second_unit, 0));
                    }else {
                        gameCountdownText.setText(UIUtil.getString(getActivity(),R.string.play_game_second_unit, remainingSeconds-autoDropSeconds));
                    }

                    // From 12 s down to 2 s left, and not while the launch area is held, the step
                    // UI is redrawn each tick; from 10 s left the tip counts remaining - 2, e.g.
                    // 10 s left shows 8.
                    if (remainingSeconds <= (autoDropSeconds+10) && remainingSeconds >= autoDropSeconds && !launchPressed) {

                        applyStepUi(gameStep);
                        if (remainingSeconds <= (autoDropSeconds+8)) {
                            if ((remainingSeconds-autoDropSeconds)<0) {

                                cutdownTipsText.setText(UIUtil.getString(getActivity(),R.string.play_game_second_unit, 0));
                            }else{
                                cutdownTipsText.setText(UIUtil.getString(getActivity(),R.string.play_game_second_unit2, remainingSeconds-autoDropSeconds));
                            }
                            playClickAnimation(cutdownTipsText);
                        }
                    }else {
                        // Outside that window, or while charging, the tip is cleared.
                        playClickAnimation(cutdownTipsText);
                        cutdownTipsText.setText("");
                    }

                    // At 2 s left the player can no longer launch by hand; the round is completed
                    // for them and a 15 s timeout of type 1 waits for the result.
                    if (remainingSeconds==autoDropSeconds) {
                        launchButtonView.setEnabled(false);
                        launchButtonView.setSelected(true);
                        if (pinballPresenter != null) {
                            if (currentGameBean!=null){
                                // pmId is the round id set in onGameStart and reset to -1 by each
                                // result or finish, so the automatic action targets only a live
                                // round.
                                if (pmId!=-1) {
                                    logState("游戏倒计时已经到最后 "+autoDropSeconds+" 秒，启动自动下球发射操作");
                                    if (!ballDropped){
                                        pinballPresenter.dropBall(pushPmId, 2);
                                    }else {
                                        pinballPresenter.launch(pushPmId, 255f, 2);
                                    }

                                }
                            }
                        }
                        timeoutType = 1;
                        startTimeout(15);
                    }
                }
            }

            @Override
            public void onFinish() {

                logState("收到游戏结果，且30000秒倒计时结束");
                cutdownTipsText.setText("");
            }
        };
        roundTimer.start();
    }


    private void cancelRoundTimer() {
        if (roundTimer != null) {
            roundTimer.cancel();
            roundTimer = null;
        }
    }

    /**
     * 等待结算倒计时
     */
    private void startWaitTimer(long ms) {

        if (waitResultTimer != null) {
            waitResultTimer.cancel();
        }
        waitResultTimer = new CountDownTimer(ms, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                remainingSeconds = (int) (millisUntilFinished / 1000);
                if (remainingSeconds < 0) {
                    gameCountdownText.setText(UIUtil.getString(getActivity(),R.string.play_game_second_unit, 0));
                } else {
                    gameCountdownText.setText(UIUtil.getString(getActivity(),R.string.play_game_second_unit, remainingSeconds + 1));
                }

            }

            @Override
            public void onFinish() {
                if (!destroyed) {
                    logState("收到游戏结果，且10秒倒计时结束");
                    applyPlayerState(0);
                    pinballPresenter.finishGame(pushPmId, false);
                    gameCountdownText.setText(UIUtil.getString(getActivity(),R.string.play_game_second_unit, 0));
                }
            }
        };
        waitResultTimer.start();
    }

    private void cancelWaitTimer() {
        if (waitResultTimer != null) {
            waitResultTimer.cancel();
            waitResultTimer = null;
        }
    }


    @Override
    public void onPushSuccess(GamePinballGameBean bean) {
        // Deducts the cost from the cached balance at once instead of waiting for a refresh, and
        // shows the growing inserted total on the cost label.
        gameStep = stepCoinPushed;
        insertedCoins += roomInfo.getCost_gold();
        if (pinballPresenter != null && pinballPresenter.getUserInfo() != null) {
            pinballPresenter.getUserInfo().setNow_gold(pinballPresenter.getUserInfo().getNow_gold() - roomInfo.getCost_gold());
            updateGoldAndScore(pinballPresenter.getUserInfo().getNow_gold(), pinballPresenter.getUserInfo().getNow_score());
        }
        scheduleUiRestore(insertedCoins);
        goldAwardView.show(UIUtil.getResString(getActivity(), R.string.pb_game_push_gold_tips), String.valueOf(roomInfo.getCost_gold()));

        applyStepUi(stepCoinPushed);
        logState("投币成功");
    }

    @Override
    public void onDropSuccess(GamePinballGameBean bean) {
        // The bean is kept so the push button can refuse pushing until this ball is launched.
        gameStep = stepBallDropped;
        ballDropped = true;
        dropBean = bean;

        applyStepUi(stepBallDropped);
        logState("下球成功");
    }

    @Override
    public void onLaunchResult(GamePinballGameBean bean) {
        // Clears both power values so the next charge cannot reuse this launch's power.
        gameStep = stepLaunched;
        launchPower = 0f;
        lastPower = 0f;
        applyStepUi(stepLaunched);
        logState("发射弹珠成功");
    }


    @Override
    public void onGameStart(GamePinballGameBean bean) {
        // Records the round bean and its optid as pmId, which later notifications must match.
        gameStep = stepReady;
        balanceChanged = true;
        currentGameBean = bean;

        if (currentGameBean != null) {
            ballDropped = false;
            gotCallback = false;
            pmId = currentGameBean.getOptid();

            if (pinballPresenter.getUserInfo() != null) {
                setPlayerInfo(pinballPresenter.getUserInfo().getNickname(), pinballPresenter.getUserInfo().getAvatar(), pinballPresenter.getUserInfo().getUid());
            }

            applyPlayerState(2);

            // Server timestamp and device clock are both in seconds; the seconds already used are
            // taken from the 32 s budget, e.g. usedSec = 3 gives 29000 ms and a first display of
            // 27.
            long currentSec = System.currentTimeMillis() / 1000;
            long serverSec = bean.getTimestamp();
            long usedSec = currentSec - serverSec;

            // A new round may start during settling, so the settle countdown and any pending
            // timeout must stop or they would end this new round.
            cancelWaitTimer();
            disposeTimeout();

            startRound(roundDurationMs + autoDropMs - usedSec * 1000L);

            if (pinballPresenter != null) {
                pinballPresenter.requestPlayerInfo(pushPmId);
            }


            applyStepUi(stepReady);

            // Starting a round charges one cost_gold; it is taken from the cached balance here as
            // with pushes.
            if (pinballPresenter != null && pinballPresenter.getUserInfo() != null) {
                pinballPresenter.getUserInfo().setNow_gold(pinballPresenter.getUserInfo().getNow_gold() - roomInfo.getCost_gold());
                updateGoldAndScore(pinballPresenter.getUserInfo().getNow_gold(), pinballPresenter.getUserInfo().getNow_score());
            }

            // The inserted total restarts at one cost for the new round.
            insertedCoins = roomInfo.getCost_gold();
            scheduleUiRestore(insertedCoins);
            goldAwardView.show(UIUtil.getResString(getActivity(), R.string.pb_game_push_gold_tips), String.valueOf(roomInfo.getCost_gold()));
            logState("开始成功");
        }
    }


    /**
     * Shared result handling, reached from onLaunchSuccess with a bean or from a type 3
     * notification with content. It clears the per-round state, starts the settle countdown
     * (diamondCoins is passed as milliseconds, 10000 from both callers), applies the settling UI,
     * records the score and reloads the balance.
     */
    private void handleGameResult(GamePinballGameBean bean, RoomContent content, int diamondCoins, boolean status) {

        gameStep = stepSettling;
        currentGameBean = null;
        dropBean = null;
        int nowScore = 0;
        ballDropped = false;
        launchPressed = false;
        pmId = -1;
        launchPower = 0f;
        lastPower = 0f;
        insertedCoins = 0;

        disposeTimeout();
        startWaitResult(diamondCoins);
        applyStepUi(stepSettling);

        if (pinballPresenter.getUserInfo() != null) {
            setPlayerInfo(pinballPresenter.getUserInfo().getNickname(), pinballPresenter.getUserInfo().getAvatar(), pinballPresenter.getUserInfo().getUid());
        }
        applyPlayerState(3);

        int gainScore;
        // Notification fields are strings; if parsing fails gainScore stays 0, and nowScore stays
        // 0 if either parse fails.
        if (content != null) {
            gainScore = 0;
            try {
                gainScore = Integer.parseInt(content.getGain_score());
                nowScore = Integer.parseInt(content.getNow_score());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (bean != null) {
            gainScore = bean.getGain_score();
            nowScore = bean.getNow_score();
        } else {
            gainScore = 0;
        }
        // Adds up over every round of one game until onGameFinish moves the total to
        // tempGainedCoins.
        totalGainedCoins += gainScore;
        // Overwrites the cached score, including with 0 when neither source gave one.
        pinballPresenter.getUserInfo().setNow_score(nowScore);
        if (gainScore > 0) {
            goldAwardView.show(UIUtil.getResString(getActivity(), R.string.play_game_prize_text), String.valueOf(gainScore), 5000L);
        }
        if (userInfoPresenter != null) {
            userInfoPresenter.requestUserInfo();
        }
        // Waits 35 s for the next callback under the last timeoutType set.
        startTimeout(35);
        logState("处理游戏回调结果");
    }


    /**
     * EventBus delivers on the main thread; any exception inside is only logged, so one bad
     * message does not stop later ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPinballGameMessage(GameMessageEvent event) {

        try {
            if (!destroyed) {

                switch (event.getCode()) {
                    case "game_other_start_game":
                        RoomContent message = event.getMessage();
                        // Ignores the start message for this user's own uid and shows the other
                        // player instead.
                        if (pinballPresenter != null &&  message!=null && message.getUid() != pinballPresenter.getUserInfo().getUid()) {
                            setPlayerInfo(message.getNickname(), message.getAvatar(), message.getUid());
                            applyPlayerState(1);
                            pinballPresenter.requestPlayerInfo(pushPmId);
                        }
                        break;
                    case "game_other_finish_game":
                        message = event.getMessage();
                        // Reloads the current player 2 s after another player finishes, unless the
                        // activity has been destroyed by then.
                        if (playerStatus == 1 || (message!=null && message.getUid()!=pinballPresenter.getUserInfo().getUid())) {
                            delayedRefreshDisposable = Observable.timer(2000L, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) {
                                            if (!destroyed && pinballPresenter != null) {
                                                pinballPresenter.requestPlayerInfo(pushPmId);
                                            }
                                        }
                                    });
                        }
                        break;
                    case "global_action_pinball_result_notinfication":

                        gotCallback = true;
                        logState("发射弹珠成功 --> 收到回调");

                        // Only notifications for the current round's optid are handled.
                        if (event.getMessage()!=null && pmId!=-1 && event.getMessage().getOptid()==pmId) {

                            // Type 2 means the launch was acknowledged: the round timer stops, a
                            // wait countdown starts with a length read from resources, and the
                            // timeout becomes 8 s when bingo is 0 and 25 s when bingo is 1.
                            if (event.getMessage().getType()==2) {
                                gameStep = stepResultWait;
                                startWaitResult(UIUtil.getInteger(getActivity(), R.string.pb_game_wait_result, false));
                                cancelRoundTimer();
                                if (event.getMessage().getBingo()==0) {
                                    timeoutType = 2;
                                    startTimeout(8);
                                }else if (event.getMessage().getBingo()==1) {
                                    timeoutType = 3;
                                    startTimeout(25);
                                }

                            }else if (event.getMessage().getType()==3) { //游戏结果通知
                                cancelRoundTimer();
                                // Type 3 carries the final result; the round timer is stopped
                                // first so it cannot fire an automatic action after the reset.
                                handleGameResult(null, event.getMessage(), 10000, false);
                            }
                        }
                        break;
                    case "room_message_quit":

                        onQuitRequested();
                        break;
                    case "game_result_share":
                        if ( pinballPresenter!=null) {
                            // Shares the total from the last finished game, since totalGainedCoins
                            // is cleared at finish.
                            pinballPresenter.shareResult(pmId, "", String.valueOf(tempGainedCoins));
                        }
                        break;
                }

            }

        }catch (Exception e){
            e.printStackTrace();
            TLog.debug(""+e.getMessage());
        }
    }

    @Override
    public void onRoomInfo(GameRoomInfo roomInfo) {
        // Every update refreshes roomInfo and the cost label, but the stream starts and initRoom
        // runs only on the first non-null room, guarded by firstLaunch.
        this.roomInfo = roomInfo;
        if (roomInfo != null) {
            busId = roomInfo.getBusid();
            updateRoomInfo(this.roomInfo.getBusid(), this.roomInfo.getTimestamp());
            if (firstLaunch) {
                firstLaunch = false;
                startPlay(this.roomInfo.getQpull_url());
                if (pinballPresenter != null) {
                    pinballPresenter.initRoom();
                }
            }

            scheduleUiRestore(this.roomInfo.getCost_gold());
        }

        // The rules dialog shows when the stored value is 0, which is also the default when the
        // key is absent; nothing in this class writes the key.
        boolean isExplain = PreferencesUtils.getPreferences("config_game_file").getInt("pb_g_e", 0) == 0;
        if (isExplain && roomInfo != null){
            PlayingPinballExplainDialog.newInstance(roomInfo.getCost_gold()).showDialog(getSupportFragmentManager());
        }

        logState("房间信息初始化");
    }

    @Override
    public void scheduleUiRestore(int goldCost) {

        if (startButton != null) {
            startButton.setCostText(UIUtil.getString(getActivity(), R.string.pb_game_push_gold, goldCost));
        }
        if (goldCostText != null) {
            goldCostText.setText(UIUtil.getString(getActivity(), R.string.pb_game_push_gold, goldCost));
        }
    }


    @Override
    public void onLaunchSuccess(GamePinballGameBean bean) {
        logState("发射弹珠成功");
        cancelRoundTimer();
        if (pmId!=-1) {
            handleGameResult(bean, null, 10000, true);
        }
    }

    /**
     * The value given is in milliseconds and goes to the round timer as its length; the text shows
     * 30 until the first tick replaces it.
     */
    private void startRound(long timeLeftSec) {
        remainingSeconds = timeLeftSec;

        gameCountdownText.setText(UIUtil.getString(getActivity(),R.string.play_game_second_unit, 30));
        cutdownTipsText.setText("");

        startRoundTimer(timeLeftSec);
    }


    /**
     * Always shows 10 first, whatever ms is, until the first tick writes the real value.
     */
    private void startWaitResult(long ms) {
        remainingSeconds = ms;
        gameCountdownText.setText(UIUtil.getString(getActivity(), R.string.play_game_second_unit, 10));  //结果等待10秒倒计时
        startWaitTimer(ms);
    }

    @Override
    public void onPlayerInfo(GamePlayerInfo playerInfo) {

        this.playerInfo = playerInfo;
        if (playerInfo != null && playerInfo.getUid() != 0) {
            if (playerInfo.getUid() == pinballPresenter.getUserInfo().getUid() && currentGameBean != null) {
                applyPlayerState(2);
            } else {
                applyPlayerState(1);
            }
        } else {
            applyPlayerState(0);
        }
        String nickname = playerInfo == null ? null : playerInfo.getNickname();
        setChatPlayerInfo(nickname, playerStatus);
    }

    @Override
    public void onLaunchPower(GamePinballGameBean bean) {
        gameStep = stepLaunched;
        launchPower = 0f;
        lastPower = 0f;
        applyStepUi(stepLaunched);
        logState("发射弹珠成功");
    }

    /**
     * Writes the whole game state under one tag so each step can be traced in the log.
     */
    private void logState(String tag) {
        StringBuilder sb = new StringBuilder();
        sb.append(tag).append("\n")
                .append("玩家状态:  ").append(playerStatus).append("\n")
                .append("当前游戏步骤:  ").append(gameStep).append("\n")
                .append("是否下球:  ").append(ballDropped).append("\n")
                .append("是否已开始游戏:  ").append(currentGameBean != null).append("\n")
                .append("Bmid:  ").append(pushPmId).append("\n")
                .append("GameId:  ").append(pmId).append("\n")
                .append("Power:  ").append(launchPower).append("\n")
                .append("已投币数:  ").append(insertedCoins).append("\n")
                .append("游戏总共获取到的币:  ").append(totalGainedCoins).append("\n")
                .append("游戏总共获取到的币temp:  ").append(tempGainedCoins).append("\n")
                .append("当前是否按下发射按钮:  ").append(launchPressed).append("\n")
                .append("当前是否收到回调:  ").append(gotCallback);

        logPlayerInfo(tag, sb.toString());
    }


    @Override
    public void showUserInfo(UserInfo_ o) {
        if (pinballPresenter != null) {
            if (o != null ) {
                pinballPresenter.setUserInfo(o);
                updateGoldAndScore(o.getNow_gold(), o.getNow_score());
                operateDataReady = true;
            }
        }
    }

    @Override
    protected void onDialogConfirm(BaseDialog dialog) {
        if (gameStep > stepLaunched) {
            pinballPresenter.finishGame(pushPmId, false);
        } else if (currentGameBean != null && pmId != -1) {
            if (!ballDropped) {
                pinballPresenter.dropBall(pushPmId, 2);
            } else {
                pinballPresenter.launch(pushPmId, 255f, 2);
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onGameFinish(GamePinballGameBean bean, boolean quit) {
        gameStep = stepEnded;
        currentGameBean = null;
        dropBean = null;
        ballDropped = false;
        launchPressed = false;
        pmId = -1;
        launchPower = 0f;
        lastPower = 0f;
        insertedCoins = 0;
        tempGainedCoins = totalGainedCoins;
        totalGainedCoins = 0;
        applyStepUi(stepEnded);
        applyPlayerState(0);
        cancelRoundTimer();
        cancelWaitTimer();
        disposeTimeout();
        cancelRoundTimer();
        if (!quit) {
            showFinishDialog(tempGainedCoins);
        } else {
            finish();
        }
        logState("结束游戏成功  " + (bean == null));
        gameStep = stepIdle;
        logState("游戏状态恢复最初值");
    }

    /**
     * 发射力度回调，进度条从 80 起算
     */
    @Override
    public void onPowerChanged(float power) {
        lastPower = launchPower = power + 80f;
        if (!progressAnimDone) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(progressView, "progress", 1f, 80f);
            animator.setDuration(100);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressAnimDone = true;
                }
            });
            animator.start();
        }
        if (progressAnimDone) {
            progressView.setProgress(lastPower);
        }
    }

    @Override
    protected void onDialogCancel(BaseDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Puts the room id under the key that initRoomViews reads as pushPmId.
     */
    public static void start(Context context, int pmId) {
        Intent intent = new Intent(context, PinballGameActivity.class);
        intent.putExtra("extra_push_game_pmid", pmId);
        context.startActivity(intent);
    }

    @Override
    protected int getGameType() {
        // Game type 3 is passed to the presenter and to the finish dialogs.
        return 3;
    }
}
