/*
 * Runs the screen for a multi-seat remote arcade game: the player picks odds, the presenter starts
 * a round on a seat, and the on-screen controls then send top-up, weapon, fire, auto-fire and move
 * requests for that seat. Requests go out through HalloweenGamePresenter, whose success callbacks
 * (onStartSuccess, onScoreSuccess, onGameFinished and the rest) set the status code and redraw
 * through applyStatusView, while UserInfoPresenter feeds the balance into showUserInfo. EventBus
 * messages on the main thread bring the chosen odds and room-wide start, finish, result and quit
 * notices, and most of them end in a room reload that arrives in onPlayerInfo. The shared
 * HalloweenGameController holds the seat, start bean, odds list, per-play cost and per-game top-up
 * total, and a non-null start bean gates the in-game buttons in onClickEvent and the move
 * requests. A three-minute CountDownTimer, restarted on start and on each top-up, finishes the
 * game when it runs out.
 */
package com.ql.prizeclaw.playmodule.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.GameHOddsEvent;
import com.ql.prizeclaw.commen.event.GameMessageEvent;
import com.ql.prizeclaw.commen.listener.OnConfirmListener;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.commen.widget.HWRemoteControlMenu;
import com.ql.prizeclaw.commen.widget.StartGameButton;
import com.ql.prizeclaw.commen.widget.top_snackbar.TopSnackBar;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.mvp.model.bean.ChatBean;
import com.ql.prizeclaw.mvp.model.bean.RoomContent;
import com.ql.prizeclaw.mvp.model.entiy.GameHalloweenGameBean;
import com.ql.prizeclaw.mvp.model.entiy.GameHwOdds;
import com.ql.prizeclaw.mvp.model.entiy.GameHwStartBean;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.mvp.model.entiy.PlayerBean;
import com.ql.prizeclaw.mvp.model.entiy.PlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IUserInfoView;
import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.bean.HalloweenGameController;
import com.ql.prizeclaw.playmodule.dialog.GameFinishFailureDialog;
import com.ql.prizeclaw.playmodule.dialog.GameFinishHwDialog;
import com.ql.prizeclaw.playmodule.dialog.GameHwFinishDialog;
import com.ql.prizeclaw.playmodule.dialog.HwGameTipsFinishDialog;
import com.ql.prizeclaw.playmodule.dialog.HwSelectOddsDialog;
import com.ql.prizeclaw.playmodule.dialog.PlayingHwExplainDialog;
import com.ql.prizeclaw.playmodule.mvp.presenter.BaseGamePresenter;
import com.ql.prizeclaw.playmodule.mvp.presenter.HalloweenGamePresenter;
import com.ql.prizeclaw.playmodule.mvp.view.IHalloweenGameView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both presenters and as the click, long-click and touch listener for the
 * control views wired in initRoomViews, so one instance handles every user action on the screen.
 */
public class HalloweenGameActivity extends BaseHWVideoGameActivity implements IHalloweenGameView,
        IUserInfoView, View.OnLongClickListener, View.OnClickListener, View.OnTouchListener {

    /**
     * Loads the account balance, which comes back through showUserInfo. releaseGameModule destroys
     * it and sets it to null, so every later use checks for null first.
     */
    private UserInfoPresenter userInfoPresenter;
    /**
     * The selected state of autoButton doubles as the auto-fire flag: when it is selected, the
     * next autoFire request sends 0 (turn off), and otherwise it sends 1 (turn on). The flag flips
     * only in onAutoToggled, after the presenter confirms.
     */
    private TextView autoButton, autoLabel;

    /**
     * 方向控制
     */
    private HWRemoteControlMenu remoteMenu;
    /**
     * The four arrow views only show which direction is held; menuListener selects at most one of
     * them at a time and clears all four on cancel.
     */
    private View arrowUp;
    private View arrowLeft;
    private View arrowRight;
    private View arrowDown;
    /**
     * Selected while fire is held down in onTouch or while auto fire is on, and cleared by
     * onAutoToggled and by status 8 in applyStatusView.
     */
    private View launchLayout;

    /**
     * 0 空闲
     * 1 开始游戏
     * 2 上分
     * 3 更换装备
     * 4 强化装备
     * 5 发射
     * 6 移动
     * 8 结束游戏
     */
    private int status = 0;

    /**
     * Room snapshot from the latest onPlayerInfo; null until the first room load. onStartSuccess,
     * onCameraReady and the play-way click read it without a check, so they rely on a room having
     * been loaded first.
     */
    private GameRoomInfo roomInfo;

    /**
     * initRoomViews adds exactly one button, and updateGameState reads index 0, so updateGameState
     * must not run before initRoomViews.
     */
    private List<StartGameButton> startButtons = new ArrayList<>();

    /**
     * The four slots are filled in the order occupied players appear in the room list, not by seat
     * number; see updatePlayerAvatars.
     */
    private ImageView player1Avatar, player2Avatar, player3Avatar, player4Avatar;
    /**
     * Shows how many seats have status 1 in the latest room list.
     */
    private TextView playerSumText;
    /**
     * Shows the local seat number, or an empty-seat text when the seat is -1.
     */
    private TextView playerLocationText;
    private TextView roomIdText;
    /**
     * Visible only while the local user is playing (status 1, updateGameState case 2); hidden at
     * status 0 and 8.
     */
    private View countdownLayout;
    /**
     * Guide marker placed over the local seat by showGuideAnimation; it is hidden by most in-game
     * statuses after the first top-up.
     */
    private View positionLayout;
    /**
     * 游戏逻辑
     */
    private HalloweenGameController gameController = new HalloweenGameController();
    /**
     * The same instance is also stored in the base gamePresenter field by createPresenter.
     */
    private HalloweenGamePresenter halloweenPresenter;

    /**
     * Non-null only while the end-of-time tips dialog exists; showTipsDialog creates it only when
     * this is null, and dismissTipsDialog resets it.
     */
    private HwGameTipsFinishDialog tipsDialog;

    /**
     * Holds the latest win or failure dialog from showResultDialog so that releaseGameModule can
     * dismiss it.
     */
    private BaseDialog finishDialog;

    /**
     * toolsLayout and goldLayout are slid sideways with translationX by the show, hide, expand and
     * collapse methods; hideToolsIcon shows which way the next toggle goes.
     */
    private View toolsLayout;
    private View goldLayout;
    private ImageView hideToolsIcon;
    /**
     * Holds the delayed room reload scheduled by a finish message so that releaseGameModule can
     * dispose it.
     */
    private Disposable timerDisposable;

    /**
     * One full play period: 3 * 60 = 180 seconds.
     */
    private static final long maxPlaySeconds = 3 * 60;
    /**
     * 180 * 1000 = 180000 ms, passed to restartCountDown on start and on every successful top-up.
     */
    private static final long maxPlayMillis = maxPlaySeconds * 1000;

    /**
     * The single running timer; startCountDown cancels any previous one before it creates a new
     * one, so two never tick at once.
     */
    private CountDownTimer countDownTimer;
    /**
     * Whole seconds left, written on each tick and used for the label and the tips thresholds.
     */
    private long remainingSeconds;


    /**
     * Calls super first, then builds both presenters. The game presenter is returned and also
     * assigned to gamePresenter, so the base activity and this class work with the same instance.
     * initRoomViews reads halloweenPresenter, so this method must run before initData.
     */
    @Override
    public IBasePresenter createPresenter() {
        super.createPresenter();
        halloweenPresenter = new HalloweenGamePresenter(this, getGameType());
        userInfoPresenter = new UserInfoPresenter(this);
        return gamePresenter = halloweenPresenter;
    }

    /**
     * Clears the destroyed flag before anything else so that the event handlers and timer
     * callbacks checking it are live again. Views are bound before refreshData fires the loads,
     * because the callbacks those loads trigger write to these views.
     */
    @Override
    public void initData() {
        super.initData();

        destroyed = false;
        initRoomViews();
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_activity_game_halloween_play;
    }


    /**
     * Reloads the balance into showUserInfo; it does nothing once releaseGameModule has cleared
     * the presenter.
     */
    @Override
    public void refreshUserBalance() {
        if (userInfoPresenter != null) {
            userInfoPresenter.loadUserInfo();
        }
    }

    /**
     * Sends finish with isExited true, so onGameFinished closes the activity instead of showing
     * the finish dialog and skips the room reload.
     */
    @Override
    public void exitGame() {
        if (halloweenPresenter != null) {
            halloweenPresenter.finishGame(pmid, optid, gameController.getSelectedIndex(), true);
        }
    }

    /**
     * Writes the per-play cost onto every start button; onOddsSelected calls it with the chosen
     * odds value before the start request goes out.
     */
    @Override
    public void scheduleUiRestore(int cost) {
        for (StartGameButton button : startButtons) {
            button.setCostText(UIUtil.formatString(getActivity(), R.string.play_game_cost_gold_unit_once, cost));
        }
    }

    /**
     * A long press on the launch control toggles auto fire with the same 0/1 rule as the auto
     * button. Returning true consumes the long press, so Android does not also deliver a click on
     * release. Unlike the click path, this does not check for a start bean.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.layout_control_luanch) {
            if (autoButton.isSelected()) {
                halloweenPresenter.autoFire(pmid, optid, 0, gameController.getSelectedIndex());
            } else {
                halloweenPresenter.autoFire(pmid, optid, 1, gameController.getSelectedIndex());
            }
        }
        return true;
    }

    /**
     * The game-type code for this screen; the same number 4 is passed to GameHwFinishDialog in
     * showFinishDialog.
     */
    @Override
    protected int getGameType() {
        return 4;
    }

    /**
     * Dispatches every registered click by view id. The in-game actions (top-up, switch,
     * reinforce, auto, launch, finish) are sent only when a start bean exists, and otherwise show
     * the same please-start toast.
     */
    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.btn_refresh_data) {
            // 刷新按钮在此不处理
        } else if (view.getId() == R.id.start_game_button) {
            // Odds can be picked only when not in a game (playerStatus 0). The list from
            // gameController.getOddsList() is cast to ArrayList.
            if (playerStatus == 0) {
                HwSelectOddsDialog oddsDlg = HwSelectOddsDialog.newInstance((ArrayList<GameHwOdds>) gameController.getOddsList());
                oddsDlg.showDialog(getSupportFragmentManager());
            }
        } else if (view.getId() == R.id.layout_control_add_core) {
            // Top-up request; its success lands in onScoreSuccess, which adds the per-play cost to
            // the game total and restarts the three-minute timer.
            if (gameController.getStartBean() != null) {
                halloweenPresenter.addScore(pmid, optid, gameController.getSelectedIndex());
            } else {
                ToastUtils.showShortToast(this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_please_start_game));
            }
        } else if (view.getId() == R.id.layout_control_switch) {
            // Weapon switch request; success comes back through onEquipChanged with status 3.
            if (gameController.getStartBean() != null) {
                halloweenPresenter.switchWeapon(pmid, optid, gameController.getSelectedIndex());
            } else {
                ToastUtils.showShortToast(this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_please_start_game));
            }
        } else if (view.getId() == R.id.layout_control_reinfore) {
            // Weapon reinforce request; success comes back through onPowerUpSuccess with status 4.
            if (gameController.getStartBean() != null) {
                halloweenPresenter.reinforceWeapon(pmid, optid, gameController.getSelectedIndex());
            } else {
                ToastUtils.showShortToast(this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_please_start_game));
            }
        } else if (view.getId() == R.id.btn_operate_auto) {
            // The auto button does not change its own selection here; it sends 0 when auto fire is
            // on and 1 when it is off, and waits for onAutoToggled to flip the state.
            if (gameController.getStartBean() != null) {
                if (autoButton.isSelected()) {
                    halloweenPresenter.autoFire(pmid, optid, 0, gameController.getSelectedIndex());
                } else {
                    halloweenPresenter.autoFire(pmid, optid, 1, gameController.getSelectedIndex());
                }
            } else {
                ToastUtils.showShortToast(this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_please_start_game));
            }
        } else if (view.getId() == R.id.layout_control_luanch) {
            // A tap on launch while auto fire is on first asks to turn auto fire off, then fires
            // one shot, so a tap always ends in manual fire.
            if (gameController.getStartBean() != null) {
                if (autoButton.isSelected()) {
                    halloweenPresenter.autoFire(pmid, optid, 0, gameController.getSelectedIndex());
                }
                halloweenPresenter.launch(pmid, optid, gameController.getSelectedIndex());
            } else {
                ToastUtils.showShortToast(this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_please_start_game));
            }
        } else if (view.getId() == R.id.layout_finish) {
            if (gameController.getStartBean() != null && halloweenPresenter != null) {
                // false here, true from exitGame and confirmQuit.
                halloweenPresenter.finishGame(pmid, optid, gameController.getSelectedIndex(), false);
            } else {
                ToastUtils.showShortToast(this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_please_start_game));
            }
        } else if (view.getId() == R.id.layout_paly_way) {
            // Needs roomInfo from an earlier onPlayerInfo, since it reads the classify and busid
            // from it.
            PlayingHwExplainDialog explainDialog = PlayingHwExplainDialog.newInstance(roomInfo.getClassify(), roomInfo.getBusid());
            explainDialog.showDialog(getSupportFragmentManager());
        } else if (view.getId() == R.id.layout_hide_tools) {
            // showTools is set true by hideToolsPanel and false by showToolsPanel; the current
            // value is handed to the presenter, which decides the next layout.
            if (halloweenPresenter != null) {
                halloweenPresenter.setToolsShown(showTools);
            }
        } else if (view.getId() == R.id.root_view) {
            // A tap on the empty root area passes the current simpleLayout flag, which expandTools
            // sets false and collapseTools sets true.
            BaseGamePresenter gamePresenter = halloweenPresenter;
            if (gamePresenter != null) {
                gamePresenter.setSimpleLayout(simpleLayout);
            }
        }
    }

    /**
     * The saved seat is read under the same "mLocation" key that onSaveInstanceState writes; -1 is
     * the default when nothing was saved and means no seat is chosen.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // renderRotated and the restored location are both set before super.onCreate, so they are
        // in place during the superclass's creation steps.
        renderRotated = true;
        if (savedInstanceState != null) {
            int location = savedInstanceState.getInt("mLocation", -1);
            gameController.setSelectedIndex(location);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Saves the chosen seat so that a recreated activity starts on the same seat; onCreate reads
     * it back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putInt("mLocation", gameController.getSelectedIndex());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * The status field is reset to 0 without calling applyStatusView, so the views keep their last
     * state while the module is torn down.
     */
    @Override
    protected void releaseGameModule() {
        // Stops the countdown, the guide animation, the delayed refresh and both dialogs, so none
        // fires after release.
        status = 0;
        cancelCountDown();
        cancelGuideAnimation();
        if (userInfoPresenter != null) {
            userInfoPresenter.destroy();
            userInfoPresenter = null;
        }
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        if (finishDialog != null) {
            finishDialog.dismiss();
            finishDialog = null;
        }
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }
    }

    /**
     * Slides the gold and tools layouts back to translationX 0, their laid-out position, sets
     * showTools to true and swaps in the hide icon.
     */
    @Override
    public void hideToolsPanel() {
        showTools = true;
        goldLayout.animate().translationX(0);
        toolsLayout.animate().translationX(0);
        hideToolsIcon.setImageResource(R.drawable.play_ic_game_hw_hide);
    }

    /**
     * Slides the gold layout by the dp_108 dimension and the tools layout by the dp_n_269
     * dimension, sets showTools to false and swaps in the show icon.
     */
    @Override
    public void showToolsPanel() {
        showTools = false;
        goldLayout.animate().translationX(UIUtil.getDimension(getActivity(), R.dimen.dp_108));
        toolsLayout.animate().translationX(UIUtil.getDimension(getActivity(), R.dimen.dp_n_269));
        hideToolsIcon.setImageResource(R.drawable.play_ic_game_hw_show);
    }

    /**
     * Full layout: clears simpleLayout, resets both panels through hideToolsPanel, and shows the
     * player picture only when the seat is taken (playerStatus 1 or 2).
     */
    @Override
    public void expandTools() {
        simpleLayout = false;
        hideToolsPanel();
        goldLayout.animate().translationX(0);
        if (playerStatus == 2 || playerStatus == 1) {
            playerPictureView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Simple layout: sets simpleLayout, shifts both panels through showToolsPanel, and hides the
     * player picture when the seat is taken.
     */
    @Override
    public void collapseTools() {
        simpleLayout = true;
        showToolsPanel();
        goldLayout.animate().translationX(UIUtil.getDimension(getActivity(), R.dimen.dp_108));
        if (playerStatus == 2 || playerStatus == 1) {
            playerPictureView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Acts only on the "game_select_odds" code with a non-null item, and ignores everything after
     * destroyed is set; the chosen odds then go through onOddsSelected, which starts the game.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOddsEvent(GameHOddsEvent event) {
        if (!destroyed) {
            if (event.getCode().equals("game_select_odds")) {
                GameHwOdds odds = event.getItem();
                if (odds != null) {
                    onOddsSelected(odds);
                }
            }
        }
    }

    /**
     * The whole switch sits in a try block, so an exception raised while handling one message is
     * logged and does not reach the EventBus caller. Messages arriving after destroyed is set are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHalloweenGameMessage(GameMessageEvent event) {
        try {
            if (!destroyed) {
                RoomContent message = null;
                switch (event.getCode()) {
                    // Another user started in this same room (busid matches, uid differs), so the
                    // room is reloaded to redraw seats and avatars.
                    case "game_other_start_game":
                        message = event.getMessage();
                        if (halloweenPresenter != null && message != null
                                && message.getBusid() == busId
                                && message.getUid() != halloweenPresenter.getUserInfo().getUid()) {
                            halloweenPresenter.loadRoomInfo(pmid);
                        }
                        break;
                    case "game_other_finish_game":
                        message = event.getMessage();
                        // Runs when someone else holds the local seat (playerStatus 1) or the
                        // finish came from another user. The reload waits 2000 ms on the main
                        // thread and is skipped if the screen was destroyed or released in the
                        // meantime.
                        if (playerStatus == 1
                                || (message != null
                                && message.getUid() != halloweenPresenter.getUserInfo().getUid())) {
                            timerDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long integer) {
                                            if (!destroyed && halloweenPresenter != null)
                                                halloweenPresenter.loadRoomInfo(pmid);
                                        }
                                    });
                        }
                        break;
                    case "global_action_hw_result_notinfication":
                        // Only notifications for the current user are handled. A different room,
                        // or the AppControlManager.isCheckMode() case, just shows a snackbar.
                        if (event.getMessage() != null
                                && event.getMessage().getUid() == halloweenPresenter.getUserInfo().getUid()) {
                            if (event.getMessage().getBusid() == busId) {
                                if (AppControlManager.isCheckMode()) {
                                    TopSnackBar snackbar = TopSnackBar.make(getWindow().getDecorView(),
                                            UIUtil.getString(getActivity(), R.string.play_game_halloween_result_tips1), 0);
                                    snackbar.setAction(".", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                                    snackbar.show();
                                } else if (optid == event.getMessage().getOptid()) {
                                    // Starts from the cached score in case parsing fails. For
                                    // example, gain_gold "120" and now_score "3400" give
                                    // game_point 120 and myScore 3400, and a win dialog follows.
                                    // If gain_gold does not parse, game_point stays 0 and the
                                    // failure dialog is shown with the cached score.
                                    int myScore = halloweenPresenter.getUserInfo().getNow_score();
                                    int game_point = 0;
                                    try {
                                        game_point = Integer.parseInt(event.getMessage().getGain_gold());

                                        myScore = Integer.parseInt(event.getMessage().getNow_score());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        TLog.info("Exception:: " + e.getMessage());
                                    }
                                    onSettle(myScore, game_point, event.getMessage().getLocation());
                                } else {
                                    if (userInfoPresenter != null) {
                                        userInfoPresenter.loadUserInfo();
                                    }
                                    TopSnackBar snackbar = TopSnackBar.make(getWindow().getDecorView(),
                                            UIUtil.getString(getActivity(), R.string.play_game_halloween_result_tips1), 0);
                                    snackbar.setAction(".", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                                    snackbar.show();
                                }
                            } else {
                                TopSnackBar snackbar = TopSnackBar.make(getWindow().getDecorView(),
                                        UIUtil.getString(getActivity(), R.string.play_game_halloween_result_tips1), 0);
                                snackbar.setAction(".", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                                snackbar.show();
                            }
                        }
                        // After any result notification, whoever it was for, the room is reloaded
                        // so that seats and states match the server.
                        if (halloweenPresenter != null) {
                            halloweenPresenter.loadRoomInfo(pmid);
                        }
                        break;
                    // onQuitRequested is inherited from the base activity.
                    case "room_message_quit":
                        onQuitRequested();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TLog.info(e.getMessage() + "");
        }
    }


    /**
     * Maps the local seat's occupancy to playerStatus through getMyPlayState: 1 for another
     * player, 2 for the local user with a start bean, and 0 otherwise. Then it refreshes the room
     * labels and syncs server time. When the stored "hw_g_e" value is 0, which is also the default
     * when the key is absent, every room load shows the play-way explain dialog.
     */
    @Override
    public void onPlayerInfo(PlayerInfo info) {
        roomInfo = info.getGameRoomInfo();
        if (roomInfo != null) {
            busId = roomInfo.getBusid();
            // An empty player list leaves playerStatus and the avatars as they were.
            if (!ListUtils.isEmpty(roomInfo.getPlayer())) {
                int myPlayType = getMyPlayState(roomInfo.getPlayer());
                switch (myPlayType) {
                    case 1://其他人在玩
                        updateGameState(1);
                        break;
                    case 2://我自己在玩
                        updateGameState(2);
                        break;
                    default:
                        updateGameState(0);//不在游戏中
                        break;
                }
            }
            // readyFlag is cleared before use, so the video stream starts and the odds load only
            // on the first room load after it is set.
            if (readyFlag) {
                readyFlag = false;
                startPlay(roomInfo.getQpull_url());
                if (halloweenPresenter != null)
                    halloweenPresenter.loadOdds();
            }
            statusImageView.setText(UIUtil.formatString(getActivity(), R.string.play_hw_room_number, roomInfo.getBusid()));
            roomIdText.setText(String.valueOf(roomInfo.getBusid()));
            // With seat -1 the empty-seat text is shown; otherwise the seat number is formatted
            // in.
            playerLocationText.setText(UIUtil.formatString(getActivity(), gameController.getSelectedIndex() == -1
                    ? R.string.play_player_count_empty_p : R.string.play_player_count_p, gameController.getSelectedIndex()));
            syncServerTime(roomInfo.getBusid(), roomInfo.getTimestamp());

            SharedPreferences sharedPreferences = PreferencesUtils.getPreferences("config_game_file");
            int hw_g_e = sharedPreferences.getInt("hw_g_e", 0);
            if (hw_g_e == 0) {
                PlayingHwExplainDialog explainDialog = PlayingHwExplainDialog.newInstance(roomInfo.getClassify(), roomInfo.getBusid());
                explainDialog.showDialog(getSupportFragmentManager());
            }
            logStatus("房间信息初始化");
        }
    }

    /**
     * Stores the odds list that the start button hands to HwSelectOddsDialog.
     */
    @Override
    public void onOddsLoaded(List<GameHwOdds> odds) {
        gameController.setOddsList(odds);
    }

    /**
     * Status 3 hides the position guide and stops its animation in applyStatusView.
     */
    @Override
    public void onEquipChanged(GameHalloweenGameBean bean) {
        status = 3;
        applyStatusView(status);
        logStatus("更换装备成功  ");
    }

    /**
     * Status 4 is handled like 3 in applyStatusView: the guide is hidden.
     */
    @Override
    public void onPowerUpSuccess(GameHalloweenGameBean bean) {
        status = 4;
        applyStatusView(status);
        logStatus("强化装备成功  ");
    }

    /**
     * Starts a round: stores the start bean, zeroes the top-up total, marks the local seat in the
     * cached roomInfo as taken by this user, switches to the playing layout, reloads the room,
     * starts the full countdown and saves the room and seat.
     */
    @Override
    public void onStartSuccess(GameHwStartBean bean) {
        needsBalanceRefresh = true;
        status = 1;
        gameController.setStartBean(bean);
        gameController.setRoundCount(0);
        if (gameController.getStartBean() != null) {
            // optid is passed with every later game call. A result notification is settled
            // with a dialog only when its optid equals this value.
            optid = gameController.getStartBean().getOptid();
            // The local seat entry is patched in place with status 1 and the user's uid and
            // avatar, so updateGameState(2) draws the right avatar before the reload returns.
            List<PlayerBean> players = roomInfo.getPlayer();
            if (!ListUtils.isEmpty(players)) {//更新自己的状态
                for (int i = 0; i < players.size(); i++) {
                    PlayerBean playerBean = players.get(i);
                    if (playerBean.getLocation() == gameController.getSelectedIndex()) {
                        playerBean.setStatus(1);
                        playerBean.setAvatar(halloweenPresenter.getUserInfo().getAvatar());
                        playerBean.setUid(halloweenPresenter.getUserInfo().getUid());
                    }
                }
            }
            updateGameState(2);

            applyStatusView(status);
            if (halloweenPresenter != null) {
                halloweenPresenter.loadRoomInfo(pmid);
            }

            // A new round always gets the full 180000 ms, whatever the previous timer showed.
            restartCountDown(maxPlayMillis);

            // Stores the room id and seat under the "halloween_last_room_*" keys; commit writes
            // synchronously before returning.
            SharedPreferences.Editor edit = PreferencesUtils.getPreferencesEditor("config_game_file");
            edit.putInt("halloween_last_room_id", busId);
            edit.putInt("halloween_last_room_location", gameController.getSelectedIndex());
            edit.commit();
        }
        logStatus("开始成功  ");
    }

    /**
     * Status 6 has no case in applyStatusView, so a move changes no views here.
     */
    @Override
    public void onMoveSuccess(GameHalloweenGameBean bean) {
        status = 6;
        applyStatusView(status);
        logStatus("移动成功  ");
    }

    /**
     * Status 5 hides the position guide like statuses 3 and 4.
     */
    @Override
    public void onShootSuccess(GameHalloweenGameBean bean) {
        status = 5;
        applyStatusView(status);
        logStatus("发射成功  ");
    }

    /**
     * The presenter confirmed the auto-fire request, so both the auto button and the launch
     * control flip their selection, and the labels and colors switch between the cancel-auto and
     * auto texts to match the new state.
     */
    @Override
    public void onAutoToggled(GameHalloweenGameBean bean) {
        status = 5;
        autoButton.setSelected(!autoButton.isSelected());
        launchLayout.setSelected(!launchLayout.isSelected());
        if (autoButton.isSelected()) {
            autoButton.setText(UIUtil.getString(getActivity(), R.string.push_game_control_auto_cancel));
            autoLabel.setTextColor(UIUtil.getColor(getActivity(), R.color.white));
            autoLabel.setText(UIUtil.getString(getActivity(), R.string.play_lunch_operate_auto_cancel));
        } else {
            autoButton.setText(UIUtil.getString(getActivity(), R.string.play_btn_operate_auto));
            autoLabel.setTextColor(UIUtil.getColor(getActivity(), R.color.hw_white_auto));
            autoLabel.setText(UIUtil.getString(getActivity(), R.string.play_lunch_operate_auto));
        }
        applyStatusView(status);
        logStatus("自动发射请求成功  ");
    }

    /**
     * Example: balance 1000 and per-play cost 10; after two top-ups getRoundCount() is 20 and the
     * gold shown is 1000 - 20 = 980. Each top-up also restarts the full timer and closes the tips
     * dialog, so topping up in the final seconds extends the round.
     */
    @Override
    public void onScoreSuccess(GameHalloweenGameBean bean) {
        status = 2;
        // The per-game total in getRoundCount() grows by getCurrentLevel() on each successful top-up. That is the value last
        // set from the chosen odds and shown as the per-play cost. Start and finish both reset the
        // total to 0.
        gameController.setRoundCount(gameController.getRoundCount() + gameController.getCurrentLevel());

        if (gameController.getCurrentGame() != null && roomInfo != null) {
            updateGoldAndScore(gameController.getCurrentGame().getNow_gold() - gameController.getRoundCount(), halloweenPresenter.getUserInfo().getNow_score());
        }
        applyStatusView(status);
        restartCountDown(maxPlayMillis);
        dismissTipsDialog();
        logStatus("上分成功  ");
    }

    /**
     * Shows the win or failure dialog for a settled result and then reloads the balance so the
     * shown gold matches the server.
     */
    public void onSettle(int myScore, int gamePoint, int location) {
        showResultDialog(myScore, gamePoint);
        if (userInfoPresenter != null) {
            userInfoPresenter.loadUserInfo();
        }
    }

    /**
     * Ends a round: resets the status views, switches to not-in-game, stops the countdown and any
     * held fire, and clears the start bean. When isExited is true the activity closes right away.
     * Otherwise the room is reloaded, the finish dialog is shown and status goes back to 0.
     */
    @Override
    public void onGameFinished(GameHalloweenGameBean bean, boolean isExited) {
        status = 8;
        gameController.setNextGame(bean);
        gameController.setRoundCount(0);

        // Status 8 clears auto fire, the launch selection and the guide, and hides the countdown
        // before the layout switches to idle.
        applyStatusView(status);

        updateGameState(0);
        cancelCountDown();
        if (halloweenPresenter != null) {
            // Held fire is stopped before the start bean is cleared, so the stop goes out for the
            // round that is ending.
            halloweenPresenter.stopHoldFire();
            if (!isExited)
                halloweenPresenter.loadRoomInfo(pmid);
        }
        // The start bean is cleared, so from here getStartBean() is null and every control in onClickEvent
        // falls back to the "please start" toast.
        gameController.setStartBean((GameHwStartBean) null);
        cutdownTipsView.setText("");

        if (isExited) {
            finish();
            return;
        }
        showFinishDialog(bean);
        logStatus("结束游戏成功  " + (bean == null));
        status = 0;
        logStatus("游戏状态恢复最初值");
        applyStatusView(status);
    }

    /**
     * Stores the dialog in the inherited dialog field and always passes the game-type code 4.
     */
    protected void showFinishDialog(GameHalloweenGameBean bean) {
        dialog = GameHwFinishDialog.newInstance(4);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * A positive gain picks the win dialog with the score and gain; zero or a negative gain picks
     * the failure dialog. Either one replaces the finishDialog reference.
     */
    protected void showResultDialog(int myScore, int game_point) {
        if (game_point > 0) {
            finishDialog = GameFinishHwDialog.newInstance(myScore, game_point, gameType);
        } else {
            finishDialog = GameFinishFailureDialog.newInstanceWithType(gameType);
        }
        finishDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Returns 0 when no seat is chosen or the seat is free, 2 when the seat is taken by this uid
     * and a start bean exists, and 1 otherwise. For example, seat 2 held by this uid right after a
     * reload, before a start bean exists, gives 1. If the list holds the seat twice, the last
     * entry wins.
     */
    private int getMyPlayState(List<PlayerBean> list) {
        if (gameController.getSelectedIndex() == -1) {
            return 0;
        }
        int myState = 0;
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                PlayerBean p = list.get(i);
                if (p.getLocation() == gameController.getSelectedIndex()) {
                    if (p.getStatus() == 1) {
                        if (p.getUid() == halloweenPresenter.getUserInfo().getUid()
                                && gameController.getStartBean() != null) {
                            myState = 2;
                        } else {
                            myState = 1;
                        }
                    } else {
                        myState = 0;
                    }
                }
            }
        }
        return myState;
    }

    /**
     * Stores the state in playerStatus and switches between the start keys (0 and 1) and the game
     * controls (2). -1 shows only the status image and the user header. Cases 0 to 2 also redraw
     * the avatars from roomInfo when it is loaded.
     */
    protected void updateGameState(int type) {
        playerStatus = type;
        StartGameButton startGameButton = startButtons.get(0);
        switch (type) {
            case -1:
                TLog.info("维护中");
                countdownView.setText("");
                countdownLayout.setVisibility(View.GONE);
                statusImageView.setVisibility(View.VISIBLE);
                onUserInfoUpdate(halloweenPresenter.getUserInfo().getNickname(), halloweenPresenter.getUserInfo().getAvatar(), -1);
                break;
            case 0:
                TLog.info("不在游戏中");
                controlKeyLayout.setVisibility(View.GONE);
                startKeyLayout.setVisibility(View.VISIBLE);
                countdownView.setText("");
                countdownLayout.setVisibility(View.GONE);
                statusImageView.setVisibility(View.VISIBLE);
                startGameButton.setNoStartGame();
                if (roomInfo != null) {
                    updatePlayerAvatars(roomInfo, roomInfo.getPlayer());
                }
                onUserInfoUpdate(halloweenPresenter.getUserInfo().getNickname(), halloweenPresenter.getUserInfo().getAvatar(), 0);
                break;
            case 1:
                TLog.info("我不在线上游戏或者其他人在玩");
                controlKeyLayout.setVisibility(View.GONE);
                startKeyLayout.setVisibility(View.VISIBLE);
                countdownView.setText("");
                countdownLayout.setVisibility(View.GONE);
                statusImageView.setVisibility(View.VISIBLE);
                startGameButton.setOtherStartingGame(UIUtil.getString(getActivity(), R.string.play_game_room_no_empty));
                if (gameController.getStartBean() == null) {
                    countdownView.setText("");
                }
                if (roomInfo != null) {
                    updatePlayerAvatars(roomInfo, roomInfo.getPlayer());
                    List<PlayerBean> players = roomInfo.getPlayer();
                    // Finds the occupant of the local seat and shows them in the header under a
                    // generic other-player name with their avatar.
                    for (int i = 0; i < players.size(); i++) {
                        PlayerBean playerBean = players.get(i);
                        if (playerBean.getLocation() == gameController.getSelectedIndex()) {
                            onUserInfoUpdate("其它玩家", playerBean.getAvatar(), 1);
                        }
                    }
                }
                break;
            case 2:
                TLog.info("我自己在玩");
                controlKeyLayout.setVisibility(View.VISIBLE);
                startKeyLayout.setVisibility(View.GONE);
                countdownLayout.setVisibility(View.VISIBLE);
                statusImageView.setVisibility(View.GONE);
                startGameButton.setMimeStartingGame();
                if (gameController.getStartBean() == null) {
                    countdownView.setText("");
                }

                if (roomInfo != null) {
                    updatePlayerAvatars(roomInfo, roomInfo.getPlayer());
                }
                onUserInfoUpdate(halloweenPresenter.getUserInfo().getNickname(), halloweenPresenter.getUserInfo().getAvatar(), 2);
                break;
        }
    }

    /**
     * Splits the list into seats with status 1 and all the rest, then fills avatar slots 1 to N in
     * list order. For example, occupants at seats 1 and 3 fill slots 1 and 2 and hide slots 3 and
     * 4. Hidden slots are reset to the default image so that an old avatar does not reappear when
     * a slot is shown again. More than four occupants match no case, so the slots keep their
     * previous images.
     */
    protected void updatePlayerAvatars(GameRoomInfo roomInfo, List<PlayerBean> list) {
        if (!ListUtils.isEmpty(list)) {
            List<PlayerBean> showList = new ArrayList<>();
            List<PlayerBean> emptyList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PlayerBean p = list.get(i);
                if (p.getStatus() == 1) {
                    showList.add(p);
                } else {
                    emptyList.add(p);
                }
            }
            if (!ListUtils.isEmpty(showList)) {
                switch (showList.size()) {
                    case 1:
                        player1Avatar.setVisibility(View.VISIBLE);
                        player2Avatar.setVisibility(View.GONE);
                        player3Avatar.setVisibility(View.GONE);
                        player4Avatar.setVisibility(View.GONE);
                        ImageUtil.loadResource(getActivity(), R.drawable.comm_ic_default_avatar, player2Avatar);
                        ImageUtil.loadResource(getActivity(), R.drawable.comm_ic_default_avatar, player3Avatar);
                        ImageUtil.loadResource(getActivity(), R.drawable.comm_ic_default_avatar, player4Avatar);
                        ImageUtil.loadImageWithPlaceholder(getActivity(), showList.get(0).getAvatar(), R.drawable.comm_ic_default_avatar, player1Avatar);
                        break;
                    case 2:
                        player1Avatar.setVisibility(View.VISIBLE);
                        player2Avatar.setVisibility(View.VISIBLE);
                        player3Avatar.setVisibility(View.GONE);
                        player4Avatar.setVisibility(View.GONE);
                        ImageUtil.loadResource(getActivity(), R.drawable.comm_ic_default_avatar, player3Avatar);
                        ImageUtil.loadResource(getActivity(), R.drawable.comm_ic_default_avatar, player4Avatar);
                        ImageUtil.loadImageWithPlaceholder(getActivity(), showList.get(0).getAvatar(), R.drawable.comm_ic_default_avatar, player1Avatar);
                        ImageUtil.loadImageWithPlaceholder(getActivity(), showList.get(1).getAvatar(), R.drawable.comm_ic_default_avatar, player2Avatar);
                        break;
                    case 3:
                        player1Avatar.setVisibility(View.VISIBLE);
                        player2Avatar.setVisibility(View.VISIBLE);
                        player3Avatar.setVisibility(View.VISIBLE);
                        player4Avatar.setVisibility(View.GONE);
                        ImageUtil.loadResource(getActivity(), R.drawable.comm_ic_default_avatar, player4Avatar);
                        ImageUtil.loadImageWithPlaceholder(getActivity(), showList.get(0).getAvatar(), R.drawable.comm_ic_default_avatar, player1Avatar);
                        ImageUtil.loadImageWithPlaceholder(getActivity(), showList.get(1).getAvatar(), R.drawable.comm_ic_default_avatar, player2Avatar);
                        ImageUtil.loadImageWithPlaceholder(getActivity(), showList.get(2).getAvatar(), R.drawable.comm_ic_default_avatar, player3Avatar);
                        break;
                    case 4:
                        player1Avatar.setVisibility(View.VISIBLE);
                        player2Avatar.setVisibility(View.VISIBLE);
                        player3Avatar.setVisibility(View.VISIBLE);
                        player4Avatar.setVisibility(View.VISIBLE);
                        ImageUtil.loadImageWithPlaceholder(getActivity(), showList.get(0).getAvatar(), R.drawable.comm_ic_default_avatar, player1Avatar);
                        ImageUtil.loadImageWithPlaceholder(getActivity(), showList.get(1).getAvatar(), R.drawable.comm_ic_default_avatar, player2Avatar);
                        ImageUtil.loadImageWithPlaceholder(getActivity(), showList.get(2).getAvatar(), R.drawable.comm_ic_default_avatar, player3Avatar);
                        ImageUtil.loadImageWithPlaceholder(getActivity(), showList.get(3).getAvatar(), R.drawable.comm_ic_default_avatar, player4Avatar);
                        break;
                }
                // The count text always uses the full number of occupied entries, even when it is
                // over four.
                playerSumText.setText(UIUtil.formatString(getActivity(), R.string.play_player_count, showList.size()));
                // Only the entry with this uid on the local seat updates the seat label and starts
                // the guide animation there.
                for (int i = 0; i < showList.size(); i++) {
                    PlayerBean p = showList.get(i);
                    if (p.getUid() == halloweenPresenter.getUserInfo().getUid() && p.getLocation() == gameController.getSelectedIndex()) {
                        playerLocationText.setText(UIUtil.formatString(getActivity(), R.string.play_player_count_p, p.getLocation()));
                        showGuideAnimation(p.getLocation(), positionLayout);
                    }
                }
            } else {
                // No seat is taken: all four slots are reset and hidden, the count reads 0 and the
                // seat label is redrawn.
                ImageUtil.loadResource(getActivity(), R.drawable.comm_ic_default_avatar, player1Avatar);
                ImageUtil.loadResource(getActivity(), R.drawable.comm_ic_default_avatar, player2Avatar);
                ImageUtil.loadResource(getActivity(), R.drawable.comm_ic_default_avatar, player3Avatar);
                ImageUtil.loadResource(getActivity(), R.drawable.comm_ic_default_avatar, player4Avatar);
                player1Avatar.setVisibility(View.GONE);
                player2Avatar.setVisibility(View.GONE);
                player3Avatar.setVisibility(View.GONE);
                player4Avatar.setVisibility(View.GONE);
                playerSumText.setText(UIUtil.formatString(getActivity(), R.string.play_player_count, 0));
                playerLocationText.setText(UIUtil.formatString(getActivity(), gameController.getSelectedIndex() == -1
                        ? R.string.play_player_count_empty_p : R.string.play_player_count_p, gameController.getSelectedIndex()));
            }
        }
    }

    /**
     * Maps a status code to view changes: 0 hides the countdown; 1 shows the countdown and guide
     * and resets auto fire to off; 2 handles the guide on top-ups; 3, 4 and 5 hide the guide; 8
     * clears all auto-fire state and hides the countdown. Codes with no case, such as 6, change
     * nothing.
     */
    private void applyStatusView(int status) {
        switch (status) {
            case 0:
                countdownLayout.setVisibility(View.GONE);
                break;
            case 1:
                gameController.setEnabled(true);
                countdownLayout.setVisibility(View.VISIBLE);
                positionLayout.setVisibility(View.VISIBLE);
                autoButton.setText(UIUtil.getString(getActivity(), R.string.play_btn_operate_auto));
                autoButton.setSelected(false);
                autoLabel.setTextColor(UIUtil.getColor(getActivity(), R.color.hw_white_auto));
                autoLabel.setText(UIUtil.getString(getActivity(), R.string.play_lunch_operate_auto));
                break;
            case 2:
                // isEnabled() is set true at status 1 and cleared on the first top-up. So the first top-up
                // after a start keeps the position guide visible, and later ones hide it.
                if (!gameController.isEnabled()) {
                    positionLayout.setVisibility(View.INVISIBLE);
                    cancelGuideAnimation();
                }
                gameController.setEnabled(false);
                break;
            case 3:
            case 4:
            case 5:
                positionLayout.setVisibility(View.INVISIBLE);
                cancelGuideAnimation();
                break;
            case 8:
                positionLayout.setVisibility(View.INVISIBLE);
                cancelGuideAnimation();
                autoButton.setSelected(false);
                autoButton.setText(UIUtil.getString(getActivity(), R.string.play_btn_operate_auto));
                autoLabel.setTextColor(UIUtil.getColor(getActivity(), R.color.hw_white_auto));
                autoLabel.setText(UIUtil.getString(getActivity(), R.string.play_lunch_operate_auto));
                launchLayout.setSelected(false);
                countdownLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reads pmid and the seat from the intent extras written by start(); a missing extra gives -1,
     * and seat -1 means none is chosen, so onCameraReady later picks a free seat.
     */
    private void initRoomViews() {
        pmid = getIntent().getIntExtra("extra_push_game_pmid", -1);
        int location = getIntent().getIntExtra("extra_game_hw_location", -1);
        gameController.setSelectedIndex(location);
        findViewById(R.id.layout_control_add_core).setOnClickListener(this);
        findViewById(R.id.layout_control_switch).setOnClickListener(this);
        findViewById(R.id.layout_control_reinfore).setOnClickListener(this);

        findViewById(R.id.layout_control_luanch).setOnClickListener(this);
        findViewById(R.id.btn_operate_auto).setOnClickListener(this);
        findViewById(R.id.start_game_button).setOnClickListener(this);
        findViewById(R.id.layout_finish).setOnClickListener(this);
        findViewById(R.id.layout_hide_tools).setOnClickListener(this);
        findViewById(R.id.root_view).setOnClickListener(this);

        // The launch control has both a click and a long-click listener; because onLongClick
        // returns true, a long press toggles auto fire without also firing a click.
        findViewById(R.id.layout_control_luanch).setOnLongClickListener(this);

        //方向控制
        remoteMenu = findViewById(R.id.layout_control_deretion);
        // menuListener is a field initializer, so it is already set when the constructor has
        // finished, well before this line runs.
        remoteMenu.setListener(menuListener);
        remoteMenu.setOnTouchListener(this);
        arrowUp = findViewById(R.id.iv_arrow_up);
        arrowLeft = findViewById(R.id.iv_arrow_left);
        arrowRight = findViewById(R.id.iv_arrow_right);
        arrowDown = findViewById(R.id.iv_arrow_down);
        autoButton = findViewById(R.id.btn_operate_auto);
        autoLabel = findViewById(R.id.tv_control_luanch_text);
        launchLayout = findViewById(R.id.layout_control_luanch);
        //底部按钮
        StartGameButton button1 = findViewById(R.id.start_game_button);
        startButtons.add(button1);

        player1Avatar = findViewById(R.id.iv_player_1);
        player2Avatar = findViewById(R.id.iv_player_2);
        player3Avatar = findViewById(R.id.iv_player_3);
        player4Avatar = findViewById(R.id.iv_player_4);
        playerSumText = findViewById(R.id.tv_player_sum);
        playerLocationText = findViewById(R.id.tv_player_location);
        roomIdText = findViewById(R.id.tv_room_id);
        countdownLayout = findViewById(R.id.layout_time_cutdown);
        positionLayout = findViewById(R.id.layout_position);
        toolsLayout = findViewById(R.id.layout_tools);
        goldLayout = findViewById(R.id.layout_gold);
        hideToolsIcon = findViewById(R.id.iv_hide_tools);

        // Draws the header as not-in-game with the user's own name and avatar; this needs the
        // presenter built in createPresenter.
        onUserInfoUpdate(halloweenPresenter.getUserInfo().getNickname(), halloweenPresenter.getUserInfo().getAvatar(), 0);
    }

    /**
     * Fires four independent loads: balance, room, repair problems and settings. Their results
     * come back through the view callbacks, so the views must already be bound.
     */
    private void refreshData() {

        userInfoPresenter.loadUserInfo();
        halloweenPresenter.loadRoomInfo(pmid);
        halloweenPresenter.loadRepairProblems();
        halloweenPresenter.loadSettings();
    }

    /**
     * Has an empty body; the calls with Chinese step labels throughout the file have no effect.
     */
    private void logStatus(String logStatus) {
    }


    /**
     * Chat messages are accepted and dropped on this screen.
     */
    @Override
    public void addChatMessages(List<ChatBean> data) {

    }

    /**
     * Cancels a running guide animation.
     */
    public void cancelGuideAnimation() {
        // Only a running set is cancelled and cleared; a finished or never-started set is left as
        // it is.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    /**
     * The current guide animation, replaced by each showGuideAnimation call and cancelled by
     * cancelGuideAnimation.
     */
    private AnimatorSet animatorSet;

    /**
     * Places the guide over a seat on a 16:9 picture centred in the root view. Example: a 2000x900
     * root gives scaleY = 1600 and offsetX = 200; seat 3 gives left = 375 * 1600 / 640 = 937, then
     * 1137 after the offset. Any seat outside 1 to 4 keeps the seat 1 position.
     */
    public void showGuideAnimation(int location, View guideLayout) {
        RelativeLayout rootLayout = findViewById(R.id.root_view);
        int x = rootLayout.getWidth();
        int y = rootLayout.getHeight();
        // 按 16:9 画面宽度换算各机位的横向位置
        int scaleY = (int) (y * (16 / 9f));
        int offsetX = (x - scaleY) / 2;
        // The seats sit at 56, 215, 375 and 535 on a 640-wide scale, so integer math keeps each
        // position proportional to the scaled width.
        int left = 56 * scaleY / 640;
        switch (location) {
            case 1:
                left = 56 * scaleY / 640;
                break;
            case 2:
                left = 215 * scaleY / 640;
                break;
            case 3:
                left = 375 * scaleY / 640;
                break;
            case 4:
                left = 535 * scaleY / 640;
                break;
            default:
                break;
        }

        left += offsetX;

        // This cast requires the guide layout's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();
        layoutParams.leftMargin = left;
        guideLayout.setLayoutParams(layoutParams);


        // Any earlier animation is cancelled first so that two sets never drive the same view.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }

        // The guide bobs from 80 px down to 0 and fades between 0.2 and 1, reversing forever with
        // a 500 ms cycle, until cancelGuideAnimation stops it.
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(guideLayout, "translationY", 80, 0);
        moveAnim.setRepeatCount(ObjectAnimator.INFINITE);
        moveAnim.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(guideLayout, "alpha", 0.2f, 1);
        alphaAnim.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnim.setRepeatMode(ObjectAnimator.REVERSE);


        animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(moveAnim).with(alphaAnim);
        animatorSet.start();
    }

    /**
     * 进入游戏计时
     */
    private void startCountDown(long millis) {
        // Ticks once per second. CountDownTimer delivers its first tick right after start, so with
        // 180000 ms that tick reads about 179 seconds, which equals maxPlaySeconds - 1 and makes
        // the tip text animate in.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks that arrive after the screen is destroyed are ignored, so they never touch
                // released views.
                if (destroyed) {
                    return;
                }
                // The whole seconds remaining, truncated. For example, 179999 ms left gives 179.
                // The label is clamped to maxPlaySeconds.
                remainingSeconds = (int) (millisUntilFinished / 1000);
                countdownView.setText(UIUtil.formatString(getActivity(), R.string.play_game_second_unit
                        , Math.min(remainingSeconds, maxPlaySeconds)));
                // At 10 and 9 seconds nothing extra happens; from 8 down the tip shows the seconds
                // and runs shrinkAndFade each tick; from 5 down showTipsDialog is called every
                // tick.
                if (remainingSeconds <= 10) {
                    if (remainingSeconds <= 8) {
                        cutdownTipsView.setText(UIUtil.formatString(getActivity(), R.string.play_game_second_unit2
                                , remainingSeconds));
                        shrinkAndFade(cutdownTipsView);
                    }
                } else if (remainingSeconds == (maxPlaySeconds - 1)) {
                    animateShow(cutdownTipsView);
                }
                if (remainingSeconds <= 5) {

                    showTipsDialog(remainingSeconds);
                }
            }

            @Override
            public void onFinish() {
                // Time is up: the label is set to 0, a normal finish is sent (isExited false, so
                // the finish dialog follows) and the layout goes to not-in-game at once without
                // waiting for the reply.
                if (!destroyed) {
                    countdownView.setText(UIUtil.formatString(getActivity(), R.string.play_game_second_unit
                            , 0));
                    cutdownTipsView.setText("");
                    if (halloweenPresenter != null)
                        halloweenPresenter.finishGame(pmid, optid, gameController.getSelectedIndex(), false);
                    updateGameState(0);
                    dismissTipsDialog();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Clears the tip text so an old countdown tip does not stay on screen, then starts a fresh
     * timer.
     */
    private void restartCountDown(long millis) {
        remainingSeconds = millis;
        cutdownTipsView.setText("");
        startCountDown(millis);
    }

    /**
     * The timer is set to null as well as cancelled, so a second call does nothing.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 选择倍率后开始游戏
     */
    protected void onOddsSelected(GameHwOdds odds) {
        // Runs only when the base check passes and the tap is not a rapid repeat. The chosen odds
        // become the per-play cost before the start request. When playStarted is false, a toast is
        // shown instead. With no seat chosen, the room is loaded for start; otherwise the game
        // starts on the known seat.
        if (checkOperateEnabled()) {
            if (!ClickUtil.isFastClick()) {
                gameController.setCurrentLevel(odds.getOdds());
                scheduleUiRestore(gameController.getCurrentLevel());
                if (playStarted) {
                    leaveChatGroup();
                    if (gameController.getSelectedIndex() == -1) {
                        halloweenPresenter.loadRoomForStart(pmid);
                    } else {
                        halloweenPresenter.startGame(pmid, gameController.getSelectedIndex(), gameController.getCurrentLevel());
                    }
                } else {
                    ToastUtils.showShortToast(getActivity(), UIUtil.getString(getActivity(), R.string.play_game_location_not_empty));
                }
            }
        }
    }

    /**
     * The dialog is created only at exactly 5 seconds and only if none exists; later ticks just
     * update its time. If it is dismissed at 4, ticks 3 to 1 do not bring it back. Confirming with
     * btn_ack clicks the top-up control, whose success restarts the full timer.
     */
    public void showTipsDialog(long secondsLeft) {
        if (secondsLeft == 5 && tipsDialog == null) {
            tipsDialog = HwGameTipsFinishDialog.newInstance();
            tipsDialog.showDialog(getSupportFragmentManager());
            tipsDialog.setDismissListener(new OnConfirmListener() {
                @Override
                public void onConfirm(View v, BaseDialog dialog) {
                    if (v.getId() == R.id.btn_ack) {
                        findViewById(R.id.layout_control_add_core).performClick();
                    }
                    dismissTipsDialog();

                }

                @Override
                public void onCancel(BaseDialog dialog) {

                }
            });
        }
        if (tipsDialog != null) {
            tipsDialog.showTime(secondsLeft);
        }

    }

    /////////////////////////////////////////////////////////////////////////////
    /// 方向控制
    ///////////////////////////////////////////////////////////////////////////

    HWRemoteControlMenu.MenuListener menuListener = new HWRemoteControlMenu.MenuListener() {
        // onCancel sends "stop" when a game is running and clears all arrows. onCliched maps
        // direction 1 to forward, 2 to right, 3 to back and 4 to left, and any other value to
        // stop; the arrows update even without a game, but a move request goes out only when a
        // start bean exists.
        @Override
        public void onCancel() {
            if (gameController.getStartBean() != null) {
                halloweenPresenter.move(pmid, optid, "stop", gameController.getSelectedIndex());
            }
            arrowUp.setSelected(false);
            arrowDown.setSelected(false);
            arrowLeft.setSelected(false);
            arrowRight.setSelected(false);
        }

        @Override
        public void onCliched(int latrtDirection) {
            if (halloweenPresenter != null) {
                String action = "stop";
                if (latrtDirection == 1) {
                    action = "forward";
                    arrowUp.setSelected(true);
                    arrowDown.setSelected(false);
                    arrowLeft.setSelected(false);
                    arrowRight.setSelected(false);
                } else if (latrtDirection == 3) {
                    action = "back";
                    arrowUp.setSelected(false);
                    arrowDown.setSelected(true);
                    arrowLeft.setSelected(false);
                    arrowRight.setSelected(false);
                } else if (latrtDirection == 4) {
                    action = "left";
                    arrowUp.setSelected(false);
                    arrowDown.setSelected(false);
                    arrowLeft.setSelected(true);
                    arrowRight.setSelected(false);
                } else if (latrtDirection == 2) {
                    action = "right";
                    arrowUp.setSelected(false);
                    arrowDown.setSelected(false);
                    arrowLeft.setSelected(false);
                    arrowRight.setSelected(true);
                } else {
                    arrowUp.setSelected(false);
                    arrowDown.setSelected(false);
                    arrowLeft.setSelected(false);
                    arrowRight.setSelected(false);
                }
                if (gameController.getStartBean() != null) {
                    halloweenPresenter.move(pmid, optid, action, gameController.getSelectedIndex());
                }
            }
        }
    };

    /**
     * On ACTION_DOWN a single launch is also sent right away, before hold fire begins, so even a
     * quick tap fires once.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When auto fire is off, press and release bracket the shot: startHoldFire() on down, stopHoldFire() on up or
        // cancel. When it is on, stopHoldFire() runs and the user is told to turn auto fire off. Returning
        // true consumes the event.
        if (v.getId() == R.id.layout_control_luanch) {
            if (!autoButton.isSelected()) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        halloweenPresenter.launch(pmid, optid, gameController.getSelectedIndex());
                        halloweenPresenter.startHoldFire();
                        launchLayout.setSelected(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        halloweenPresenter.stopHoldFire();
                        launchLayout.setSelected(false);
                        break;
                }
            } else {
                halloweenPresenter.stopHoldFire();
                ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.play_game_operate_close_auto));
            }
            return true;
        }

        return false;
    }

    /**
     * When the screen stops during a round, an auto-fire off request (flag 0) is sent so that
     * firing does not go on while the user is away.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (gameController.getStartBean() != null) {
            if (halloweenPresenter != null)
                halloweenPresenter.autoFire(pmid, optid, 0, gameController.getSelectedIndex());
        }
    }

    /**
     * With no seat chosen, the first free seat in the room list is taken. If none is free, or the
     * presenter is gone, the camera-not-loaded toast is shown; otherwise the game starts with the
     * per-play cost chosen in onOddsSelected. roomInfo must already be loaded.
     */
    @Override
    public void onCameraReady(PlayerInfo info) {
        if (gameController.getSelectedIndex() == -1) {
            int location = findFreeLocation(roomInfo.getPlayer());
            gameController.setSelectedIndex(location);
        }
        if (gameController.getSelectedIndex() == -1) {
            ToastUtils.showShortToast(getActivity(), UIUtil.getString(getActivity(), R.string.play_c_camera_not_load));
        } else if (halloweenPresenter != null) {
            halloweenPresenter.startGame(pmid, gameController.getSelectedIndex(), gameController.getCurrentLevel());
        } else {
            ToastUtils.showShortToast(getActivity(), UIUtil.getString(getActivity(), R.string.play_c_camera_not_load));
        }
    }

    /**
     * Returns the location of the first entry with status 0. For example, seats 1 (status 1), 2
     * (status 0) and 3 (status 0) give 2. An empty or null list, or a list with no free entry,
     * gives -1.
     */
    private int findFreeLocation(List<PlayerBean> list) {
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                PlayerBean p = list.get(i);
                if (p.getStatus() == 0) {
                    return p.getLocation();
                }
            }
        }
        return -1;
    }

    /**
     * Stores the fresh balance in the current game bean and shows it less the per-game top-up
     * total. For example, 500 gold with 30 already topped up shows 470. dataInitialized stops
     * later calls from replacing the bean.
     */
    @Override
    public void showUserInfo(UserInfo_ info) {
        if (halloweenPresenter != null && info != null) {
            if (!dataInitialized) {
                // On the first user info, an empty bean is created so that getCurrentGame() is non-null before
                // the balance is stored in it.
                gameController.setCurrentGame(new GameHalloweenGameBean());
            }
            gameController.getCurrentGame().setNow_gold(info.getNow_gold());
            halloweenPresenter.setUserInfo(info);
            updateGoldAndScore(info.getNow_gold() - gameController.getRoundCount(), info.getNow_score());
            userIdView.setText(UIUtil.formatString(getActivity(), R.string.play_game_user_id, info.getScode()));
            dataInitialized = true;
        }
    }

    /**
     * Dismisses and clears the tips dialog, so a later 5-second tick can create a new one.
     */
    public void dismissTipsDialog() {
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }
    }

    /**
     * Quitting sends finish with isExited true, so onGameFinished closes the activity; the confirm
     * dialog is dismissed either way.
     */
    @Override
    protected void confirmQuit(BaseDialog dialog) {
        if (halloweenPresenter != null) {
            halloweenPresenter.finishGame(pmid, optid, gameController.getSelectedIndex(), true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Only dismisses the given dialog; no game request is sent.
     */
    @Override
    protected void dismissDialog(BaseDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Puts the pmid and seat under the extra keys that initRoomViews reads; pass -1 as the
     * location to let onCameraReady choose a free seat.
     */
    public static void start(Context context, int pmid, int location) {
        Intent intent = new Intent(context, HalloweenGameActivity.class);
        intent.putExtra("extra_push_game_pmid", pmid);
        intent.putExtra("extra_game_hw_location", location);
        context.startActivity(intent);
    }
}
