/*
 * Runs the player side of a live coin-pusher room: it builds the push, user, config, hand-up timer
 * and ticket presenters, reacts to their callbacks and to EventBus messages, and turns both into
 * view states. Room data from onPlayerInfoLoaded sets roomInfo, busId and playMode and picks a
 * player state through setGameStatus. A started game stores its start bean in pushGameController,
 * each bet or win restarts an idle CountDownTimer, and that timer's finish asks the presenter to
 * end the game, which comes back through onGameFinished. A booked game runs in playMode 3 with a
 * second countdown held by bookMachineController and settles through onBookMachineFinished, while
 * the golden egg and treasure box count bets from onGoldBet and run their own timers and
 * animations. Nearly every handler reads the shared playerStatus, gameStep, playMode and
 * controller state, so the order in which callbacks set these fields matters.
 */
package com.ql.prizeclaw.playmodule.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.BookMachineTicketChangeEvent;
import com.ql.prizeclaw.commen.event.GameMessageEvent;
import com.ql.prizeclaw.commen.event.TimerMessageEvent;
import com.ql.prizeclaw.commen.event.UpdateConfigEvent;
import com.ql.prizeclaw.commen.listener.OnClickItemViewListener;
import com.ql.prizeclaw.commen.listener.OnConfirmListener;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.NetUtil;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.commen.utils.SoundPoolUtils;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.commen.widget.GameAwardView;
import com.ql.prizeclaw.commen.widget.GoldenProgressView;
import com.ql.prizeclaw.commen.widget.SimpleAnimatorListener;
import com.ql.prizeclaw.commen.widget.StartGameButton;
import com.ql.prizeclaw.commen.widget.StripeProgressView;
import com.ql.prizeclaw.commen.widget.StrokeTextView;
import com.ql.prizeclaw.config.ProtocolConfig;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.mvp.model.bean.GoldenEggMes;
import com.ql.prizeclaw.mvp.model.bean.RechargeConfig;
import com.ql.prizeclaw.mvp.model.bean.RoomContent;
import com.ql.prizeclaw.mvp.model.bean.WsMes;
import com.ql.prizeclaw.mvp.model.entiy.BookMachineTicket;
import com.ql.prizeclaw.mvp.model.entiy.BookMachineTicketConut;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.GameBoxResultBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.GamePushGoldBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePushStartBean;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.mvp.model.entiy.HandUpPayConfig;
import com.ql.prizeclaw.mvp.model.entiy.PlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.PushGlodenEggResult;
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;
import com.ql.prizeclaw.mvp.model.entiy.TreasureBoxActivityConfig;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.BookMachineTicketConfigPresenter;
import com.ql.prizeclaw.mvp.presenter.ConfigInfoPresenter;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IBookMachineTicketConfigView;
import com.ql.prizeclaw.mvp.view.IConfigInfoView;
import com.ql.prizeclaw.mvp.view.IHeroRankMessageView;
import com.ql.prizeclaw.mvp.view.IUserInfoView;
import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.bean.BookMachineConsumeResult;
import com.ql.prizeclaw.playmodule.bean.BookMachineController;
import com.ql.prizeclaw.playmodule.bean.BookMachineResult;
import com.ql.prizeclaw.playmodule.bean.GoldenController;
import com.ql.prizeclaw.playmodule.bean.HandUpController;
import com.ql.prizeclaw.playmodule.bean.PushGameController;
import com.ql.prizeclaw.playmodule.bean.TreasureBoxController;
import com.ql.prizeclaw.playmodule.dialog.BookMachineAgainGameTipsDialog;
import com.ql.prizeclaw.playmodule.dialog.BookMachineFinishGameTipsDialog;
import com.ql.prizeclaw.playmodule.dialog.BookMachineFinishResultDialog;
import com.ql.prizeclaw.playmodule.dialog.BookMachineTicketConsumeDialog;
import com.ql.prizeclaw.playmodule.dialog.GameFinishFailureDialog;
import com.ql.prizeclaw.playmodule.dialog.GameFinishKgoldDialog;
import com.ql.prizeclaw.playmodule.dialog.GameFinishStoreDialog;
import com.ql.prizeclaw.playmodule.dialog.GameWinningTipsDialog;
import com.ql.prizeclaw.playmodule.dialog.HandUpListGameDialog;
import com.ql.prizeclaw.playmodule.dialog.PlayingPushExplainDialog;
import com.ql.prizeclaw.playmodule.dialog.QuitGameTipsDialog;
import com.ql.prizeclaw.playmodule.mvp.presenter.PushGamePresenter;
import com.ql.prizeclaw.playmodule.mvp.view.IPushGameView;
import com.ql.prizeclaw.playmodule.timer.HandUpTimerPresenter;
import com.ql.prizeclaw.playmodule.timer.IHandIpTimerView;
import com.ql.prizeclaw.playmodule.util.AnimationUtil;
import com.ql.prizeclaw.playmodule.util.CutDwonUtil;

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
 * One activity serves as the view for every presenter it creates. Each presenter calls back
 * through the interface it was built with, and all of those callbacks write the same fields below.
 * The long-click listener is registered on the push button only, where a long press switches auto
 * push on.
 */
public class PushGameActivity extends BaseVideoGameActivity implements IPushGameView, IUserInfoView, IConfigInfoView, IBookMachineTicketConfigView, IHeroRankMessageView, IHandIpTimerView, View.OnLongClickListener {

    /**
     * Main game presenter. createPresenter also stores it in gamePresenter, so calls that go
     * through the base activity reach this same instance.
     */
    private PushGamePresenter pushPresenter;
    private UserInfoPresenter userInfoPresenter;
    private ConfigInfoPresenter configInfoPresenter;
    /**
     * Drives the hand-up countdown shown by showRemaining. onPlayerInfoLoaded destroys it for room
     * statuses 1 to 3 and gives it fresh times for status 4.
     */
    private HandUpTimerPresenter handUpTimerPresenter;

    /**
     * Delayed one-shot reloads of player info, one after another player finishes and one after the
     * hand-up timer reaches zero. Both are disposed in releaseSubclassResources so they cannot
     * fire after teardown.
     */
    private Disposable finishGameDisposable;
    private Disposable handUpDisposable;
    private BookMachineTicketConfigPresenter bookMachineTicketConfigPresenter;

    public static final int MAX_PUSH_COIN_COUNT = 10;

    /**
     * Local progress of the current game: 0 idle, 1 started, 2 at least one coin bet, 3 finished.
     * The hand-up pay list opens only at step 2, and logState prints this value.
     */
    private int gameStep = 0;

    /**
     * Replaced on each onPlayerInfoLoaded. Many click branches and balance updates check it for
     * null because they can run before the first load finishes.
     */
    private GameRoomInfo roomInfo;
    /**
     * Set by showConfigInfo. While it is null, onPlayerInfoLoaded requests the config, and
     * showTicketConfig ignores ticket counts because each ticket's duration comes from this
     * config.
     */
    private ConfigInfoBean configInfo;

    private View rootView;

    private ImageView boxImage;
    private ImageView boxImageOpen;
    private View boxLayout;
    private StripeProgressView boxProgress;
    private GameAwardView goldAwardView2;
    private StrokeTextView critText;
    private View cancelHandUpTipsLayout;

    private TextView ticketTimeText;
    private TextView ticketCountText;
    private TextView bookMachineGoldResultText;
    private View bookMachineLayout;
    private View bookMachineTicketLayout;

    private View goldenEggLayout;
    private TextView goldenEggSumText;
    private TextView goldenEggTimeText;
    private ImageView goldenEggHammer;
    private ImageView goldenEggImage;
    private GoldenProgressView goldenEggProgress;
    private ImageView goldenEggPrizeImage;
    private ImageView goldenEggBottomBg;
    private TextView goldenEggPrizeNameText;
    private View goldenPrizeLayout;
    private ImageView goldenEggLight;
    private ImageView goldenPrizeLight;
    private ImageView closeGoldenButton;

    private View handUpControlLayout;
    private View handUpControlBody;
    private StrokeTextView handUpText;
    private StrokeTextView handUpCountdownText;
    private TextView tipsText;

    /**
     * The idle game countdown. startCountDown cancels the previous one before it builds a new one,
     * so only one runs at a time, and cancelCountDown nulls it out.
     */
    private CountDownTimer countDownTimer;
    /**
     * Written by resetCountdown and by every tick of startCountDown. The tick divides the
     * remaining time into whole seconds before it compares the value with the level and with the 8
     * and 10 second tip limits.
     */
    private long countdownSeconds;
    private TextView costTipsText;
    private View heroRankTipsDot;
    private View heroRankLayout;
    private StartGameButton startGameButton;
    private View checkAwardLayout;
    private ImageView animImage;
    private TextView autoOperateButton;
    /**
     * Kept so a second tap on the award button, a hidden award button or teardown can dismiss the
     * open tips dialog.
     */
    private GameWinningTipsDialog winningTipsDialog;

    /**
     * State holders for each feature. They are created together with the activity and never
     * replaced; bookMachineController is also handed to PushGamePresenter, so the presenter and
     * this view share its ticket and timer state.
     */
    private PushGameController pushGameController = new PushGameController();
    private GoldenController goldenController = new GoldenController();
    private TreasureBoxController treasureBoxController = new TreasureBoxController();
    private HandUpController handUpController = new HandUpController();
    private BookMachineController bookMachineController = new BookMachineController();

    /**
     * Game type code for the push game, passed to PushGamePresenter in createPresenter.
     */
    @Override
    protected int getGameType() {
        return 2;
    }

    /**
     * Settlement mode. 1 settles score, 2 settles cash and diamonds in kgold rooms, and 3 settles
     * gold for a booked machine. onPlayerInfoLoaded and onGameFinished recompute it from the
     * room's is_kgold flag, and onBookMachineStarted sets it to 3.
     */
    private int playMode = 1;

    /**
     * The base presenter is created first, then the five presenters of this screen. The returned
     * presenter is the push presenter, so base lifecycle calls reach it.
     */
    @Override
    public IBasePresenter createPresenter() {
        super.createPresenter();

        pushPresenter = new PushGamePresenter(this, bookMachineController, getGameType());
        userInfoPresenter = new UserInfoPresenter(this);
        configInfoPresenter = new ConfigInfoPresenter(this);
        handUpTimerPresenter = new HandUpTimerPresenter(this);
        bookMachineTicketConfigPresenter = new BookMachineTicketConfigPresenter(this);
        // gamePresenter is the base class field. Pointing it at pushPresenter makes the shared
        // game logic in the base class use this screen's presenter.
        gamePresenter = pushPresenter;

        return gamePresenter;
    }

    /**
     * initRoomViews must run before initGameData because it reads pushPmId from the intent, and
     * initGameData passes that id to every load request.
     */
    @Override
    public void initData() {
        super.initData();

        // Cleared on each init so the many callbacks guarded by !destroyed run again after the
        // screen is set up.
        destroyed = false;
        initRoomViews();
        initGameData();

        // The sound pool is set up here, so showWinningMessage can play a sound only after init.
        soundPoolUtils = SoundPoolUtils.getInstance();
        soundPoolUtils.init(getApplicationContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_activity_game_push_play;
    }

    /**
     * Stops polling first so no refresh result arrives while the game is being ended. The last
     * argument asks for a forced finish, and onGameFinished closes the activity when isForce is
     * true instead of showing a result dialog.
     */
    @Override
    public void quitForMaintain() {
        if (pushPresenter != null) {
            pushPresenter.stopRefresh();
            pushPresenter.finishGame(pushPmId, playMode, true);
        }
    }

    /**
     * Re-queries the running game's result only while this user is playing (state 2). User info is
     * reloaded in every case. Tickets are reloaded only under the same config and non-kgold
     * condition that shows the book-machine entry.
     */
    @Override
    public void onBalanceRefresh() {
        if (playerStatus == 2) {
            if (pushPresenter != null) {
                pushPresenter.queryGameResult(pushPmId);
            }
        }

        if (userInfoPresenter != null) {
            userInfoPresenter.loadUserInfo();
        }

        if (configInfo != null && roomInfo != null && configInfo.getShow_pusher_roll() == 1 && roomInfo.getIs_kgold() != 1) {
            if (bookMachineTicketConfigPresenter != null) {
                bookMachineTicketConfigPresenter.loadTicketConfig(0);
            }
        }
    }

    /**
     * Loads the room and player state, repair problems and game settings. It then copies any start
     * bean the presenter has cached into pushGameController, so the operate buttons, which test
     * for a start bean, work at once when a game is already running.
     */
    private void initGameData() {
        pushPresenter.loadPlayerInfo(pushPmId);
        pushPresenter.loadRepairProblems();

        pushPresenter.loadGameConfig();
        pushGameController.setStartBean(pushPresenter.getCachedStartBean());
    }


    /**
     * Registers this activity as the click handler for every control it reacts to, then caches the
     * views the handlers change later.
     */
    private void initRoomViews() {
        // Defaults to -1 when the launcher gives no pmid. start supplies it.
        pushPmId = getIntent().getIntExtra("extra_push_game_pmid", -1);

        findViewById(R.id.start_game_button).setOnClickListener(this);
        findViewById(R.id.layout_operate_push).setOnClickListener(this);
        findViewById(R.id.btn_push_many_coin).setOnClickListener(this);
        findViewById(R.id.btn_operate_auto).setOnClickListener(this);
        findViewById(R.id.btn_operate_normal).setOnClickListener(this);
        findViewById(R.id.layout_hand_up).setOnClickListener(this);
        findViewById(R.id.layout_control_hand_up_body).setOnClickListener(this);
        findViewById(R.id.layout_cancel_hand_up_tips).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.root_view).setOnClickListener(this);
        findViewById(R.id.iv_close_golden).setOnClickListener(this);
        findViewById(R.id.iv_box_img).setOnClickListener(this);
        findViewById(R.id.iv_box_img_open).setOnClickListener(this);
        findViewById(R.id.layout_book_machine).setOnClickListener(this);
        findViewById(R.id.layout_hero_rank).setOnClickListener(this);
        findViewById(R.id.layout_click_check_award).setOnClickListener(this);
        // A long press on the push button goes to onLongClick, which turns on auto push instead of
        // pushing once.
        findViewById(R.id.layout_operate_push).setOnLongClickListener(this);

        goldenEggLayout = findViewById(R.id.layout_golden_egg);
        goldenEggSumText = findViewById(R.id.tv_golden_egg_sum);
        goldenEggTimeText = findViewById(R.id.tv_golden_egg_time);
        goldenEggHammer = findViewById(R.id.iv_golden_egg_hammer);
        goldenEggImage = findViewById(R.id.iv_golden_egg);
        goldenEggProgress = findViewById(R.id.iv_golden_egg_progress);
        goldenEggPrizeImage = findViewById(R.id.iv_golden_egg_prize_img);
        goldenEggBottomBg = findViewById(R.id.iv_play_egg_bg_bottom);
        goldenEggPrizeNameText = findViewById(R.id.tv_golden_egg_prize_name);
        goldenPrizeLayout = findViewById(R.id.layout_golden_prize);
        goldenEggLight = findViewById(R.id.iv_play_egg_light);
        goldenPrizeLight = findViewById(R.id.iv_play_prize_light);
        closeGoldenButton = findViewById(R.id.iv_close_golden);

        bookMachineTicketLayout = findViewById(R.id.layout_book_machine_result_ticket);
        bookMachineLayout = findViewById(R.id.layout_book_machine);
        bookMachineGoldResultText = findViewById(R.id.tv_book_machine_gold_result);
        ticketTimeText = findViewById(R.id.tv_ticket_time);
        ticketCountText = findViewById(R.id.tv_ticket_count);
        goldAwardView2 = findViewById(R.id.view_gold_award2);

        boxLayout = findViewById(R.id.layout_box);
        boxProgress = findViewById(R.id.box_progress);
        boxImage = findViewById(R.id.iv_box_img);
        boxImageOpen = findViewById(R.id.iv_box_img_open);
        critText = findViewById(R.id.stv_crit);
        // Stroke width of the crit multiplier label that updateBoxProgress animates.
        critText.setStrokeWidth(2);
        autoOperateButton = findViewById(R.id.btn_operate_auto);
        handUpText = findViewById(R.id.tv_hand_up_text);
        handUpCountdownText = findViewById(R.id.tv_hand_up_cutdown);
        handUpControlLayout = findViewById(R.id.layout_control_hand_up);
        handUpControlBody = findViewById(R.id.layout_control_hand_up_body);
        cancelHandUpTipsLayout = findViewById(R.id.layout_cancel_hand_up_tips);
        rootView = findViewById(R.id.root_view);
        tipsText = findViewById(R.id.layout_tips);
        costTipsText = findViewById(R.id.layout_cost_tips);
        startGameButton = findViewById(R.id.start_game_button);

        heroRankLayout = findViewById(R.id.layout_hero_rank);
        heroRankTipsDot = findViewById(R.id.view_hero_rank_tips_dot);
        checkAwardLayout = findViewById(R.id.layout_click_check_award);
        animImage = findViewById(R.id.iv_anim);

        // The chat button and chat input get the same dp_156 bottom margin, so they move together.
        View btnShowChat = findViewById(R.id.btn_show_chat);
        RelativeLayout.LayoutParams btnShowChatParams = (RelativeLayout.LayoutParams) btnShowChat.getLayoutParams();
        RelativeLayout.LayoutParams inputChatParams = (RelativeLayout.LayoutParams) chatLayout.getLayoutParams();
        btnShowChatParams.bottomMargin = UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_156);
        inputChatParams.bottomMargin = UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_156);
        btnShowChat.setLayoutParams(btnShowChatParams);
        chatLayout.setLayoutParams(inputChatParams);
    }

    /**
     * Called once per bet while the egg game is playing. It shakes the hammer and egg, shows the
     * count against a target of 20 and asks for the smash when the target is reached.
     */
    private void refreshGoldenEgg() {
        AnimationUtil.animateRotation(goldenEggHammer, 300, 0, -22, 0);
        AnimationUtil.animateRotation(goldenEggImage, 500, 0, 15, 0, -15, 0);

        // The bar and label are capped at 20, so a count of 23 still shows 20/20.
        int eggCount = Math.min(goldenController.getEggCount(), 20);

        goldenEggProgress.setProgress(eggCount);
        goldenEggSumText.setText(UIUtil.formatString(getActivity(), R.string.play_game_egg_progress, eggCount, 20));

        updateGoldenEggImage();

        // Compares the raw count, so the smash is requested when the count reaches exactly 20.
        // triggerGoldenEgg also clears the playing flag, which stops onGoldBet from counting
        // further.
        if (goldenController.getEggCount() == 20) {
            triggerGoldenEgg();
        }
    }

    /**
     * The egg picture changes only at counts 0, 5, 10, 15 and 20. Any other count keeps the last
     * picture, so a count of 7 still shows the picture set at 5.
     */
    private void updateGoldenEggImage() {
        switch (goldenController.getEggCount()) {
            case 0:
                goldenEggImage.setImageResource(R.drawable.play_egg_ic_status_1);
                break;
            case 5:
                goldenEggImage.setImageResource(R.drawable.play_egg_ic_status_2);
                break;
            case 10:
                goldenEggImage.setImageResource(R.drawable.play_egg_ic_status_3);
                break;
            case 15:
                goldenEggImage.setImageResource(R.drawable.play_egg_ic_status_4);
                break;
            case 20:
                goldenEggImage.setImageResource(R.drawable.play_egg_ic_status_5);
                break;
        }
    }

    /**
     * Handles a hand-up that was cancelled so the game resumes. Reloading player info lets
     * onPlayerInfoLoaded redraw from the room's new status.
     */
    private void resumeHandUp() {
        // Stamps the local change so the matching echo within 3 s is ignored in onPushGameMessage.
        handUpController.setTimestamp(System.currentTimeMillis());
        pushPresenter.loadPlayerInfo(pushPmId);
    }

    /**
     * Handles a hand-up that ended a game. The timestamp starts the 3000 ms window in which
     * onPushGameMessage ignores this user's own echo of the same event.
     */
    private void handUpByOther() {

        logState("有人挂机中  ");

        handUpController.setTimestamp(System.currentTimeMillis());
        pushPresenter.loadPlayerInfo(pushPmId);
    }

    /**
     * Clears the playing flag before the request. The count reaching 20 and the countdown reaching
     * zero both call this method, and only the first call sends a smash.
     */
    private void triggerGoldenEgg() {
        if (goldenController.isPlaying()) {
            goldenController.setPlaying(false);
            // Uses pmId, the record id of the game taken from the start bean, not the machine id
            // pushPmId.
            pushPresenter.smashGoldenEgg(pmId);
        }
    }

    /**
     * Puts the egg feature back to its hidden start state: count 0, interval 1000 units (10
     * seconds at the 10 ms tick), no result. All three frame animations are stopped, the prize
     * panel goes back to its place and the egg returns to its resting position.
     */
    private void resetGoldenEgg() {
        goldenController.setFinished(false);
        goldenController.setIntervalMillis(1000L);
        goldenController.setEggCount(0);
        goldenController.setResult((PushGlodenEggResult) null);

        goldenEggProgress.setProgress(0);
        goldenEggSumText.setText(UIUtil.formatString(getActivity(), R.string.play_game_egg_progress, 0, 20));

        // Matches the timer's layout for the full 1000 units: seconds digit, colon, tenths and
        // hundredths, so 1000 units read as ten seconds.
        goldenEggTimeText.setText("10:00");

        goldenEggPrizeNameText.setText("");
        goldenPrizeLayout.setVisibility(View.INVISIBLE);

        goldenEggSumText.setVisibility(View.INVISIBLE);
        goldenEggTimeText.setVisibility(View.INVISIBLE);
        goldenEggHammer.setVisibility(View.INVISIBLE);

        goldenEggImage.setVisibility(View.VISIBLE);
        goldenEggBottomBg.setVisibility(View.VISIBLE);
        goldenEggProgress.setVisibility(View.INVISIBLE);
        closeGoldenButton.setVisibility(View.INVISIBLE);

        // Drawables are cleared before the frame animations stop, so no stale frame stays visible
        // when the layout is shown again.
        goldenEggLight.setImageDrawable(null);
        goldenPrizeLight.setImageDrawable(null);
        goldenEggImage.setImageDrawable(null);

        goldenEggImage.setImageResource(R.drawable.play_egg_ic_status_1);

        goldenController.stopFirstAnimation();
        goldenController.stopThirdAnimation();
        goldenController.stopSecondAnimation();

        animateGoldenPrize(false);

        AnimationUtil.animateScaleX(goldenEggBottomBg, 50, 0);
        AnimationUtil.animateScaleY(goldenEggBottomBg, 50, 0);
        AnimationUtil.animateTranslationY(goldenEggImage, 50L, 0);
    }

    /**
     * Runs once per egg result. The egg becomes the prize frame animation with a light animation
     * behind it, the prize name and cover are shown when a result exists, the panel slides up, and
     * after 3000 ms the whole egg layout is hidden.
     */
    private void showGoldenPrize() {
        goldenEggImage.clearAnimation();
        goldenEggImage.setImageDrawable(null);

        // The controller loads and keeps the animation, so resetGoldenEgg can stop it later with
        // stopFirstAnimation.
        goldenController.loadFirstAnimation(getActivity(), R.drawable.golden_rose_prize);
        goldenEggImage.setImageDrawable(goldenController.getFirstAnimation());
        goldenController.getFirstAnimation().start();

        goldenEggLight.setImageDrawable(null);
        goldenPrizeLight.setImageDrawable(null);

        goldenController.loadSecondAnimation(getActivity(), R.drawable.golden_prize_light);
        goldenPrizeLight.setImageDrawable(goldenController.getSecondAnimation());
        goldenController.getSecondAnimation().start();

        goldenEggTimeText.setText("");
        closeGoldenButton.setVisibility(View.INVISIBLE);

        goldenPrizeLayout.setVisibility(View.VISIBLE);

        if (goldenController.getResult() != null) {
            goldenEggPrizeNameText.setText(String.valueOf(goldenController.getResult().getName()));
            ImageUtil.loadImageWithFade(getActivity(), goldenController.getResult().getCover(), goldenEggPrizeImage);
        }

        animateGoldenPrize(true);

        // The delayed hide is posted on the egg view, so it runs on the UI thread after the prize
        // has shown for three seconds.
        goldenEggImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                onGoldenEggVisibilityChanged(false);
            }
        }, 3000L);
    }

    /**
     * Cancels the book-machine countdown that startBookMachineCountdown handed to the controller.
     */
    private void clearBookMachineTicket() {
        bookMachineController.cancelTimer();
    }

    /**
     * Nulled after cancel, so a second call does nothing and startCountDown always builds a fresh
     * timer.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Dispatches every registered click by view id. Most game actions need a start bean in
     * pushGameController, meaning this user has a started game, and show a please-start toast
     * otherwise.
     */
    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_refresh_data) {
            logState("刷新");
        } else if (v.getId() == R.id.start_game_button) {
            // Start needs the base class to allow operation, no fast double tap and a loaded video
            // stream. The room must also exist and not be in hand-up status 4; a null roomInfo
            // takes the hand-up toast branch as well.
            if (checkOperateEnabled()) {
                if (!ClickUtil.isFastClick()) {
                    if (playerStreamReady) {
                        if (roomInfo != null && roomInfo.getStatus() != 4) {
                            // The IM connection is re-established before the start request, so
                            // room messages about the new game can arrive.
                            reconnectIm();
                            pushPresenter.startGame(pushPmId);
                        } else {
                            ToastUtils.showShortToast(getActivity(), UIUtil.getString(getActivity(), R.string.play_game_hand_up_tips));
                        }
                    } else ToastUtils.showShortToast(getActivity(), UIUtil.getString(getActivity(), R.string.play_c_camera_not_load));
                }
            }
        } else if (v.getId() == R.id.btn_operate_normal) {
            if (pushGameController.getStartBean() != null) pushPresenter.operateNormal(pushPmId);
            else
                ToastUtils.showShortToast(PushGameActivity.this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_please_start_game));
        } else if (v.getId() == R.id.layout_operate_push) {
            // Sends one push when a game has started and room data exists. Any tap on this button
            // also ends auto push if it was on, and the cost label goes back to the per-push gold
            // price.
            if (pushGameController.getStartBean() != null && roomInfo != null) {
                pushPresenter.operatePush(pushPmId);
            } else {
                ToastUtils.showShortToast(PushGameActivity.this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_please_start_game));
            }

            if (pushGameController.isActive()) {
                autoOperateButton.setText(UIUtil.getString(getActivity(), R.string.push_game_control_auto));
                autoOperateButton.setSelected(false);

                if (goldCostText != null && roomInfo != null)
                    goldCostText.setText(UIUtil.formatString(getActivity(), R.string.play_game_cost_gold_unit_once, roomInfo.getCost_gold()));
                pushPresenter.stopAutoPush();
                pushGameController.setActive(false);
            }
        } else if (v.getId() == R.id.btn_push_many_coin) {
            // Multi-coin pushes are throttled to one request per 1000 ms. The timestamp is stored
            // before the started-game check, so a tap made without a game still blocks the next
            // second.
            if (System.currentTimeMillis() - pushGameController.getTimestamp() > 1000L) {
                pushGameController.setTimestamp(System.currentTimeMillis());

                if (pushGameController.getStartBean() != null && roomInfo != null) {
                    pushPresenter.pushManyCoins(pushPmId);
                } else {
                    ToastUtils.showShortToast(PushGameActivity.this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_please_start_game));
                }
            } else
                TLog.debug("投3次币 时间缓冲");

            if (pushGameController.isActive()) {
                autoOperateButton.setText(UIUtil.getString(getActivity(), R.string.push_game_control_auto));
                autoOperateButton.setSelected(false);

                if (goldCostText != null && roomInfo != null)
                    goldCostText.setText(UIUtil.formatString(getActivity(), R.string.play_game_cost_gold_unit_once, roomInfo.getCost_gold()));
                pushPresenter.stopAutoPush();
                pushGameController.setActive(false);
            }
        } else if (v.getId() == R.id.btn_operate_auto) {
            // The branch is picked from the current auto state, and the state is flipped
            // afterwards: active turns auto off and restores the label, inactive starts auto push
            // for this machine.
            if (pushGameController.getStartBean() != null) {
                if (pushGameController.isActive()) {
                    autoOperateButton.setText(UIUtil.getString(getActivity(), R.string.push_game_control_auto));
                    autoOperateButton.setSelected(false);
                    pushPresenter.stopAutoPush();
                } else {
                    autoOperateButton.setText(UIUtil.getString(getActivity(), R.string.push_game_control_auto_cancel));
                    autoOperateButton.setSelected(true);
                    pushPresenter.startAutoPush(pushPmId);
                }
                pushGameController.setActive(!pushGameController.isActive());
            } else {
                ToastUtils.showShortToast(PushGameActivity.this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_please_start_game));
            }
        } else if (v.getId() == R.id.layout_paly_way) {
            // Shows the play rules for the room's classify with the current playMode. Nothing
            // happens before room data has loaded.
            if (roomInfo != null) {
                PlayingPushExplainDialog.newInstance(roomInfo.getClassify(), roomInfo, playMode).showDialog(getSupportFragmentManager());
            }
        } else if (v.getId() == R.id.layout_hand_up) {
            // The room status decides the hand-up outcome. Status 4 means a hand-up is active, and
            // the toast differs for the owner and for others. Status 3 opens the paid hand-up list
            // only after at least one coin was bet (gameStep 2). Status 1 shows the repair toast.
            if (roomInfo != null) {
                if (roomInfo.getStatus() == 4) {
                    if (pushPresenter.getUserInfo() != null && roomInfo.getKeepUid() == pushPresenter.getUserInfo().getUid()) {
                        ToastUtils.showShortToast(getActivity(), UIUtil.getString(getActivity(), R.string.play_game_hand_up_tips));
                    } else {
                        ToastUtils.showShortToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_game_error_hand_up));
                    }
                } else if (roomInfo.getStatus() == 3) {
                    if (gameStep == 2) {
                        HandUpListGameDialog handUpListDialog = HandUpListGameDialog.newInstance((ArrayList) handUpController.getPayConfigs(), pushPmId);
                        handUpListDialog.showDialog(getSupportFragmentManager());
                        handUpListDialog.setClickListener(handUpPayListener);
                        // The dialog is stored so the pay listener and updateControlState(2) can
                        // dismiss it.
                        handUpController.setDialog(handUpListDialog);
                    }
                } else if (roomInfo.getStatus() == 1) {
                    ToastUtils.showShortToast(getActivity(), UIUtil.getString(getActivity(), R.string.play_game_fix));
                }
            }
        } else if (v.getId() == R.id.iv_close_golden) {
            // Closes the egg game on the server for the current record id. The visual hide arrives
            // through onGoldenEggVisibilityChanged.
            pushPresenter.closeGoldenEgg(pmId);
        } else if (v.getId() == R.id.iv_box_img || v.getId() == R.id.iv_box_img_open) {
            // With nobody playing (state 0), tapping the box acts like the start button. In a
            // hand-up room the tap is forwarded to the hand-up control.
            if (playerStatus == 0) {
                findViewById(R.id.start_game_button).performClick();
            } else {
                if (roomInfo != null) {
                    if (roomInfo.getStatus() == 4) {
                        findViewById(R.id.layout_control_hand_up_body).performClick();
                        return;
                    }
                }

                // isLocked is set by updateBoxProgress when progress reaches 100, so the box opens
                // only after it has filled and while the feature is on.
                if (treasureBoxController.isLocked() && treasureBoxController.isOpened()) {
                    pushPresenter.openTreasureBox(pmId);
                }
            }
        } else if (v.getId() == R.id.root_view) {
            // Tapping anywhere on the background hides the cancel-hand-up confirmation.
            cancelHandUpTipsLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.layout_control_hand_up_body) {
            // Only the user who owns the hand-up (keepUid matches) gets the cancel confirmation;
            // everyone else gets an error toast.
            if (roomInfo != null) {
                if (roomInfo.getStatus() == 4) {
                    if (pushPresenter.getUserInfo() != null && roomInfo.getKeepUid() == pushPresenter.getUserInfo().getUid()) {
                        cancelHandUpTipsLayout.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShortToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_game_error_hand_up));
                    }
                } else if (roomInfo.getStatus() == 1) {
                    ToastUtils.showShortToast(getActivity(), UIUtil.getString(getActivity(), R.string.play_game_fix));
                }
            }
        } else if (v.getId() == R.id.tv_cancel) {
            cancelHandUpTipsLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_ok) {
            // Ownership is checked again on confirm, because the room may have changed between
            // showing the tips and tapping OK.
            if (roomInfo != null) {
                if (roomInfo.getStatus() == 4) {
                    if (pushPresenter.getUserInfo() != null && roomInfo.getKeepUid() == pushPresenter.getUserInfo().getUid()) {
                        pushPresenter.cancelHandUp(pushPmId);
                        cancelHandUpTipsLayout.setVisibility(View.GONE);
                    } else {
                        ToastUtils.showShortToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_game_error_hand_up));
                    }
                } else if (roomInfo.getStatus() == 1) {
                    ToastUtils.showShortToast(getActivity(), UIUtil.getString(getActivity(), R.string.play_game_fix));
                }
            }
        } else if (v.getId() == R.id.layout_book_machine) {
            showBookMachineDialog();
        } else if (v.getId() == R.id.layout_hero_rank) {
            // Clears the new-entry dot and opens the rank page with the room classify, busId and
            // machine id as query parameters. quitRequested makes onStop skip stopping auto push
            // while this page is in front.
            if (roomInfo != null) {
                heroRankTipsDot.setVisibility(View.INVISIBLE);
                IntentUtil.startHeroRankActivity(getActivity(), ProtocolConfig.getHeroRankUrl() + "?type=" + roomInfo.getClassify() + "&busid=" + busId + "&pmid=" + pushPmId);
                quitRequested = true;
            }
        } else if (v.getId() == R.id.layout_click_check_award) {
            // Any open tips dialog is dismissed first. When the stored preference
            // push_not_show_winning_btn is 1, the dialog is skipped and the upload is started
            // through the game_push_winning_show_dialog event instead.
            if (pushGameController.getStartBean() != null && roomInfo != null) {
                if (winningTipsDialog != null) {
                    winningTipsDialog.dismiss();
                }
                if (PreferencesUtils.getInt("config_game_file", "push_not_show_winning_btn", Integer.valueOf(0)) == 1) {
                    EventProxy.post(new GameMessageEvent("game_push_winning_show_dialog"));
                } else {
                    winningTipsDialog = GameWinningTipsDialog.newInstance(gameType, playMode, roomInfo.getClassify());
                    winningTipsDialog.showDialog(getSupportFragmentManager());
                }
            } else {
                ToastUtils.showShortToast(PushGameActivity.this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_please_start_game));
            }
        }
    }

    /**
     * Long press forces auto push on; unlike the auto button it does not toggle. Returning true
     * consumes the press, so the normal click handler does not also send a single push.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.layout_operate_push) {
            if (pushGameController.getStartBean() != null) {
                autoOperateButton.setText(UIUtil.getString(getActivity(), R.string.push_game_control_auto_cancel));
                autoOperateButton.setSelected(true);
                pushPresenter.startAutoPush(pushPmId);


                if (goldCostText != null && roomInfo != null)
                    goldCostText.setText(UIUtil.getString(getActivity(), R.string.push_game_control_push_auto));
                pushGameController.setActive(true);

                // The tip is hidden once auto push starts, if it was still visible.
                if (tipsText.getVisibility() == View.VISIBLE)
                    tipsText.setVisibility(View.GONE);

            } else {
                ToastUtils.showShortToast(PushGameActivity.this, UIUtil.getString(getActivity(), R.string.play_game_operate_tips_please_start_game));
            }
        }

        return true;
    }

    /**
     * Copies the user's gold into the local gold bean and hands the user to the presenter. The
     * bean is replaced only before the first load (operateDataReady false), so later reloads keep
     * the gains collected during a game. Balances are drawn only after room data exists.
     */
    @Override
    public void showUserInfo(UserInfo_ userInfo) {
        if (pushPresenter != null && userInfo != null) {
            if (!operateDataReady) {
                pushGameController.setGoldBean(new GamePushGoldBean());
            }
            pushGameController.getGoldBean().setNow_gold(userInfo.getNow_gold());
            pushPresenter.setUserInfo(userInfo);

            if (roomInfo != null) {
                updateAllBalances(userInfo.getNow_gold(), userInfo.getNow_score(), userInfo.getNow_cash(), userInfo.getNow_diamonds());
            }

            operateDataReady = true;
        }
    }

    @Override
    public void showSimpleMode() {
        // In simple mode the book-machine entries move right by dp_120 and the rank entry moves
        // left by dp_n_40. hideSimpleMode moves all three back to 0.
        super.showSimpleMode();

        bookMachineLayout.animate().translationX(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_120));
        bookMachineTicketLayout.animate().translationX(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_120));
        heroRankLayout.animate().translationX(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_n_40));
    }

    @Override
    public void hideSimpleMode() {
        super.hideSimpleMode();

        bookMachineLayout.animate().translationX(0);
        bookMachineTicketLayout.animate().translationX(0);
        heroRankLayout.animate().translationX(0);
    }

    @Override
    public void cancelAutoPush() {
        autoOperateButton.setText(UIUtil.getString(getActivity(), R.string.push_game_control_auto));
        autoOperateButton.setSelected(false);

        if (goldCostText != null && roomInfo != null) {
            goldCostText.setText(UIUtil.formatString(getActivity(), R.string.play_game_cost_gold_unit_once, roomInfo.getCost_gold()));
        }
        pushPresenter.stopAutoPush();
        pushGameController.setActive(false);
    }

    @Override
    public void onGameStarted(GamePushStartBean bean) {
        gameStep = 1;
        balanceChanged = true;

        pushGameController.setStartBean(bean);

        handUpController.setVisible(true);

        if (bean != null) {
            // pmId takes the record id (prid) of the new game. Egg and box requests use it, and
            // onGameFinished keeps it after the start bean is cleared.
            pmId = bean.getPrid();
            // Marks the room as in play locally, so clicks before the next player-info load see
            // status 3 rather than the older status.
            roomInfo.setStatus(3);
            if (pushPresenter.getUserInfo() != null) {
                setPlayerInfo(pushPresenter.getUserInfo().getNickname(), pushPresenter.getUserInfo().getAvatar(), pushPresenter.getUserInfo().getUid());
            }

            setGameStatus(2);
            updateControlState(1);

            if (pushPresenter != null) {
                pushPresenter.queryGameResult(pushPmId);
                pushPresenter.loadGameProgress(pushPmId);
                pushPresenter.loadPlayerInfo(pushPmId);
            }

            // The idle countdown starts with the game. If no bet or win restarts it before it
            // ends, its finish asks the presenter to end the game.
            resetCountdown(pushGameController.getDelayMillis());

            // Saves the start timestamp, record id and room id of the last game in
            // config_game_file; commit writes them synchronously before the method goes on.
            SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("config_game_file");
            editor.putInt("push_last_game_timestamp", bean.getTimestamp());
            editor.putInt("push_last_game_record_id", bean.getPrid());
            editor.putInt("push_last_room_id", busId);
            editor.commit();
        }

        // When the treasure box feature is on, each new game starts with an empty closed box.
        if (treasureBoxController.isOpened()) {
            initChatList();
        }

        logState("开始成功  ");
    }

    /**
     * Ends the local game in a fixed order: step 3 and idle controls, state 0, box and award
     * button reset, auto push and idle countdown stopped, presenter polling halted. Only then is
     * the result applied.
     */
    @Override
    public void onGameFinished(GamePushGoldBean result, boolean isForce) {
        gameStep = 3;
        updateControlState(3);
        setGameStatus(0);
        initReceiverAndKeyboard();
        hideWinningButton();
        pushGameController.setActive(false);
        cancelCountDown();

        if (pushPresenter != null) {
            pushPresenter.stopAutoPush();
            pushPresenter.stopRefresh();
            pushPresenter.resetGameState();
        }

        if (pushGameController.getStartBean() != null) {
            // The record id stays in pmId after the start bean is cleared, so requests made after
            // the game still name the last record.
            pmId = pushGameController.getStartBean().getPrid();
            pushGameController.setStartBean((GamePushStartBean) null);
        }

        // Each mode copies the balance it settles: score for 1, cash and diamonds for 2, gold for
        // 3. Gold is then copied in every mode.
        if (result != null && pushPresenter != null) {
            switch (playMode) {
                case 1:
                    pushPresenter.getUserInfo().setNow_score(result.getNow_score());
                    break;
                case 2:
                    pushPresenter.getUserInfo().setNow_cash(result.getNow_cash());
                    pushPresenter.getUserInfo().setNow_diamonds(result.getNow_diamonds());
                    break;
                case 3:
                    pushPresenter.getUserInfo().setNow_gold(result.getNow_gold());
                    break;
            }

            pushPresenter.getUserInfo().setNow_gold(result.getNow_gold());
        }

        // A forced end closes the activity without a result dialog or any further reset.
        if (isForce) {
            finish();
        } else {
            if (result != null) {
                showGameResultDialog(result);
            }

            if (userInfoPresenter != null) {
                userInfoPresenter.loadUserInfo();
            }

            // Must come after showGameResultDialog. The dialog still needs playMode == 3 to show
            // the book-machine result before the mode drops back to 1 or 2.
            if (roomInfo != null) {
                playMode = roomInfo.getIs_kgold() == 1 ? 2 : 1;
            }

            logState("结束游戏成功  " + (result == null));

            // After the dialog has been shown, the step returns to 0 and the controls are
            // re-enabled for the next game.
            gameStep = 0;

            logState("游戏状态恢复最初值");
            updateControlState(0);
        }
    }

    @Override
    public void onHandUpSuccess(GamePushGoldBean result) {
        logState("挂机成功 ");

        onGameFinished(result, false);

        handUpController.setTimestamp(System.currentTimeMillis());
        pushPresenter.loadPlayerInfo(pushPmId);
    }

    @Override
    public void onBookMachineRenewed(BookMachineResult result) {
        BookMachineTicket bookMachineTicket = result.getTicket();
        bookMachineController.removeFirstTicket();
        bookMachineController.setSelectedTicket(bookMachineTicket);
        bookMachineController.setCurrentIndex(1);

        startBookMachine(bookMachineTicket.getTimelong() * 1000);
        ticketCountText.setText(String.valueOf(bookMachineController.getAvailableTickets().size()));

        if (bookMachineTicketConfigPresenter != null) {
            bookMachineTicketConfigPresenter.loadTicketConfig(0);
        }

        logState("续用包机券成功  ");
    }

    @Override
    public void onHandUpCancelled(GamePushStartBean result) {
        logState("取消挂机成功 ");

        onGameStarted(result);

        handUpController.setTimestamp(System.currentTimeMillis());
        pushPresenter.loadPlayerInfo(pushPmId);
    }

    @Override
    public void onBookMachineStarted(BookMachineResult result) {
        BookMachineTicket bookMachineTicket = result.getTicket();
        bookMachineController.removeFirstTicket();

        // playMode must become 3 before the countdown, view update and onGameStarted below,
        // because each of them branches on it.
        playMode = 3;

        bookMachineController.setSelectedTicket(bookMachineTicket);

        bookMachineController.setCurrentIndex(1);
        bookMachineController.setRunning(false);

        startBookMachine(bookMachineTicket.getTimelong() * 1000);

        updateBookMachineViews();

        ticketCountText.setText(String.valueOf(bookMachineController.getAvailableTickets().size()));


        onGameStarted(result.getStartBean());


        if (bookMachineTicketConfigPresenter != null) {
            bookMachineTicketConfigPresenter.loadTicketConfig(0);
        }

        logState("包机成功  ");
    }

    @Override
    public void onBookMachineFinished(BookMachineConsumeResult result, boolean isForce) {

        bookMachineController.setCurrentIndex(0);
        bookMachineController.setSelectedTicket((BookMachineTicket) null);

        bookMachineController.setConsumeResult(result);
        bookMachineController.setRunning(false);

        updateBookMachineViews();

        clearBookMachineTicket();

        onGameFinished(result != null ? result.getGoldBean() : null, isForce);

        logState("结束包机结果  ");
    }

    /**
     * Index 0 means no active booking, and the balance panels follow playMode; mode 3 there
     * changes only score and cash and leaves gold and diamonds as they were. Any other index shows
     * the ticket panel and hides score and cash.
     */
    private void updateBookMachineViews() {
        if (bookMachineController.getCurrentIndex() == 0) {
            if (playMode == 2) {
                cashLayout.setVisibility(View.VISIBLE);
                scoreLayout.setVisibility(View.INVISIBLE);
                goldLayout.setVisibility(View.INVISIBLE);
                diamondLayout.setVisibility(View.VISIBLE);
            } else if (playMode == 1) {
                scoreLayout.setVisibility(View.VISIBLE);
                cashLayout.setVisibility(View.INVISIBLE);
                goldLayout.setVisibility(View.VISIBLE);
                diamondLayout.setVisibility(View.INVISIBLE);
            } else if (playMode == 3) {
                scoreLayout.setVisibility(View.VISIBLE);
                cashLayout.setVisibility(View.INVISIBLE);
            }
            ticketTimeText.setText(UIUtil.getString(getActivity(), R.string.app_pay_bj_ticket));
            bookMachineTicketLayout.setVisibility(View.GONE);
        } else {
            bookMachineTicketLayout.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.INVISIBLE);
            cashLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onGoldBet(GamePushGoldBean result, int cost) {
        gameStep = 2;

        resetCountdown(pushGameController.getDelayMillis());

        GamePushGoldBean localBean = pushGameController.getGoldBean();
        // Balances are clamped at 0: diamonds in kgold rooms, gold otherwise. Score and cash are
        // shown as the user's base value plus the gains in the local bean.
        if (localBean != null && roomInfo != null && result != null) {
            if (roomInfo.getIs_kgold() == 1)
                localBean.setNow_diamonds(Math.max(result.getNow_diamonds(), 0));
            else localBean.setNow_gold(Math.max(result.getNow_gold(), 0));

            updateAllBalances(result.getNow_gold(), pushPresenter.getUserInfo().getNow_score() + localBean.getGain_score(), pushPresenter.getUserInfo().getNow_cash() + localBean.getGain_cash(), result.getNow_diamonds());

            // Net booking gold is the gain minus the cost, so a local gain of 50 with a cost of 30
            // shows 20.
            if (playMode == 3) bookMachineGoldResultText.setText(UIUtil.formatString(getActivity(), R.string.app_pay_bj_gold_result_status, localBean.getGain_gold() - result.getCost_gold()));
        }

        // One bet adds one to the egg count, and refreshGoldenEgg asks for the smash at 20.
        if (goldenController.isPlaying()) {
            goldenController.setEggCount(goldenController.getEggCount() + 1);

            refreshGoldenEgg();
        }

        // Box progress is not updated while the box shakes after an award; initChatList clears
        // that flag.
        if (treasureBoxController.isOpened() && !treasureBoxController.isShaking() && result != null) {
            updateBoxProgress(result);
        }

        // Step 2 closes any open hand-up list and marks hand-up as not offered.
        updateControlState(2);

        logState("投币成功  ");
    }

    @Override
    public void onGameResult(GamePushGoldBean result) {
        GamePushGoldBean localBean = pushGameController.getGoldBean();
        if (localBean != null && result != null) {
            int diffScore = result.getGain_score() - localBean.getGain_score();
            double diffCash = result.getGain_cash() - localBean.getGain_cash();
            int diffGold = result.getGain_gold() - localBean.getGain_gold();

            switch (playMode) {
                case 2:
                    if (result.getGain_cash() > 0.0 && diffCash > 0.0) {
                        showWinningMessage(NumberUtil.formatDecimal(diffCash));
                    }
                    break;
                case 1:
                    if (result.getGain_score() > 0 && diffScore > 0) {
                        showWinningMessage(String.valueOf(diffScore));
                    }
                    break;
                case 3:
                    if (result.getGain_gold() > 0 && diffGold > 0) {
                        showWinningMessage(String.valueOf(diffGold));

                        // After booked time is up (isRunning true) and the user is still playing,
                        // each new gain asks for the result again. The time of the last gain is
                        // stored as the end time.
                        if (bookMachineController.isRunning() && playerStatus == 2 && !destroyed) {
                            if (pushPresenter != null) {
                                pushPresenter.queryGameResult(pushPmId);
                            }
                        }

                        bookMachineController.setEndTime(System.currentTimeMillis());
                    }
                    bookMachineGoldResultText.setText(UIUtil.formatString(getActivity(), R.string.app_pay_bj_gold_result_status, result.getGain_gold() - result.getCost_gold()));
                    break;
            }

            pushGameController.setGoldBean(result);

            // Gold and diamonds come straight from the result; score and cash are the user's base
            // plus the result's gains.
            int coin = result.getNow_gold();
            int score = pushPresenter.getUserInfo().getNow_score() + result.getGain_score();
            double cash = pushPresenter.getUserInfo().getNow_cash();
            updateAllBalances(coin, score, result.getGain_cash() + cash, result.getNow_diamonds());
        }
    }

    @Override
    public void showConfigInfo(ConfigInfoBean configBean) {
        // The field is set before the visibility test below, which reads it.
        configInfo = configBean;
        // The idle countdown of a game (getDelayMillis) runs for the config's pusher_game_expire
        // seconds plus one.
        if (configBean != null) pushGameController.setLevel(configBean.getPusher_game_expire());

        // The book-machine entry appears only when config enables it and the room is not a kgold
        // room. onBalanceRefresh and onBookMachineTicketChange use the same condition.
        if (configInfo != null && roomInfo != null && configBean.getShow_pusher_roll() == 1 && roomInfo.getIs_kgold() != 1) {
            bookMachineLayout.setVisibility(View.VISIBLE);

            // Code 0 makes showTicketConfig refresh only the ticket count; it neither starts nor
            // continues a booking.
            bookMachineTicketConfigPresenter.loadTicketConfig(0);
        } else {
            bookMachineLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTreasureBoxConfig(TreasureBoxActivityConfig config) {
        if (config == null) {
            return;
        }

        treasureBoxController.setOpened(config.getStatus() == 1);

        if (treasureBoxController.isOpened()) {
            boxLayout.setVisibility(View.VISIBLE);
            boxLayout.animate().translationX(0);
            goldAwardView2.setData(R.drawable.play_ic_gift_score, UIUtil.getString(getActivity(), R.string.play_game_prize_text), "0");
            // Both images load only when the config has at least two: the first is the open box,
            // the second the closed box.
            if (!ListUtils.isEmpty(config.getBox_img()) && config.getBox_img().size() > 1) {
                ImageUtil.loadImageWithDiskCache(getActivity(), config.getBox_img().get(0), boxImageOpen);
                ImageUtil.loadImageWithDiskCache(getActivity(), config.getBox_img().get(1), boxImage);
            }

            boxProgress.updateImage(config.getProcess());
        }
    }

    @Override
    public void onTreasureBoxResult(GameBoxResultBean result) {
        treasureBoxController.setLocked(false);
        treasureBoxController.setShaking(true);

        GamePushGoldBean bean = pushGameController.getGoldBean();
        if (bean != null) {
            // The award is added to the local gold bean, and all balances are redrawn from that
            // bean plus the user's base score and cash.
            bean.setNow_gold(bean.getNow_gold() + result.getAward_gold());
            int coin = bean.getNow_gold();
            int score = pushPresenter.getUserInfo().getNow_score() + bean.getGain_score();
            double cash = pushPresenter.getUserInfo().getNow_cash();
            updateAllBalances(coin, score, bean.getGain_cash() + cash, pushPresenter.getUserInfo().getNow_diamonds());
        }

        goldAwardView2.show(String.valueOf(result.getAward_gold()));

        initChatList();
    }

    @Override
    public void onGoldenEggStarted(GoldenEggMes eggMes) {
        resetGoldenEgg();

        goldenController.setPlaying(true);

        goldenController.setStartTime((eggMes.getTimestamp() + 15L) * 1000L);
        // Example: 5 s after the message timestamp, 10000 ms remain, which gives 1000 units, a ten
        // second countdown. At 8 s late, 7000 / 10 gives 700 units.
        goldenController.setIntervalMillis((goldenController.getStartTime() - System.currentTimeMillis()) / 10L);

        if (goldenController.getIntervalMillis() > 1000L) {
            goldenController.setIntervalMillis(1000L);
        }

        // At 15 s late or more, the interval is zero or less, and the egg is hidden without being
        // shown.
        if (goldenController.getIntervalMillis() <= 0L) {
            onGoldenEggVisibilityChanged(false);
        } else {
            goldenEggLayout.setVisibility(View.VISIBLE);
            AnimationUtil.animateAlpha(goldenEggLayout, 200, new float[]{0.5f, 1f});
            // The egg drops from two thirds of the root height, then the base scales in, then the
            // egg shakes. Only after that chain are the controls shown, the light started and the
            // countdown begun, so the countdown never runs during the entrance.
            AnimationUtil.animateTranslationY(goldenEggImage, 300L, -rootView.getHeight() * 2 / 3, 0).addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    AnimationUtil.animateScaleX(goldenEggBottomBg, 200, 0, 1);
                    AnimationUtil.animateScaleY(goldenEggBottomBg, 200, 0, 1).addListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            AnimationUtil.animateRotation(goldenEggImage, 500, 0, 15, 0, -15, 0);
                            goldenEggHammer.setVisibility(View.VISIBLE);
                            goldenEggProgress.setVisibility(View.VISIBLE);
                            goldenEggSumText.setVisibility(View.VISIBLE);
                            goldenEggTimeText.setVisibility(View.VISIBLE);
                            closeGoldenButton.setVisibility(View.VISIBLE);

                            goldenEggLight.setImageDrawable(null);
                            goldenController.loadThirdAnimation(getActivity(), R.drawable.golden_egg_light);
                            goldenEggLight.setImageDrawable(goldenController.getThirdAnimation());
                            goldenController.getThirdAnimation().start();

                            startPlayRetryTimer();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onGoldenEggResult(PushGlodenEggResult result) {
        goldenController.setResult(result);

        if (!goldenController.isFinished()) {
            goldenController.setFinished(true);
            goldenController.disposeSubscription();

            showGoldenPrize();

            // Danmaku and report failures are caught and printed, so they cannot interrupt the
            // prize display already started.
            try {
                if (pushPresenter != null && pushPresenter.getUserInfo() != null) {
                    showDanmaku(UIUtil.formatString(getActivity(), R.string.app_main_notification_text_golden_egg, pushPresenter.getUserInfo().getNickname(), result.getName()),
                            UIUtil.getColor(getActivity(), R.color.barrage_upline));

                    pushPresenter.reportGoldenEggResult(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushGameMessage(final GameMessageEvent event) {
        try {
            if (!destroyed) {
                switch (event.getCode()) {
                    case "game_other_start_game":
                        RoomContent playerChangedContent = event.getMessage();
                        if (pushPresenter != null && playerChangedContent != null) {
                            // Another user started: they are shown as the player (state 1) and the
                            // room is reloaded.
                            if (playerChangedContent.getUid() != pushPresenter.getUserInfo().getUid()) {
                                setPlayerInfo(playerChangedContent.getNickname(), playerChangedContent.getAvatar(), playerChangedContent.getUid());
                                setGameStatus(1);
                                pushPresenter.loadPlayerInfo(pushPmId);
                            }
                        }
                        break;
                    case "game_other_finish_game":
                        RoomContent finishGameContent = event.getMessage();
                        // When someone else is playing, or the finisher is another user, the room
                        // is reloaded after 2000 ms.
                        if (playerStatus == 1 || (finishGameContent != null && finishGameContent.getUid() != pushPresenter.getUserInfo().getUid())) {
                            finishGameDisposable = Observable.timer(2000L, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            if (!destroyed && pushPresenter != null) {
                                                pushPresenter.loadPlayerInfo(pushPmId);
                                            }
                                        }
                                    });
                        }
                        break;
                    case "game_other_hand_up_finish_game":
                        RoomContent handFinishContent = event.getMessage();
                        // A message about another user is always handled. This user's own message
                        // is handled only when more than 3000 ms have passed since the local
                        // stamp: an echo 1 s after onHandUpSuccess is ignored, one 4 s after is
                        // handled.
                        if (pushPresenter != null && handFinishContent != null
                                && handFinishContent.getUid() != pushPresenter.getUserInfo().getUid()) {
                            handUpByOther();
                        } else if (System.currentTimeMillis() - handUpController.getTimestamp() > 3000L) {
                            handUpByOther();
                        }
                        break;
                    case "game_other_cancle_hand_up_start_game":
                        RoomContent handContent = event.getMessage();
                        if (pushPresenter != null && handContent != null
                                && handContent.getUid() != pushPresenter.getUserInfo().getUid()) {
                            resumeHandUp();
                        } else if (System.currentTimeMillis() - handUpController.getTimestamp() > 3000L) {
                            resumeHandUp();
                        }
                        break;
                    case "global_action_push_result_notinfication":
                        if (event.getMessage() != null) {
                            RoomContent message = event.getMessage();
                            showDanmaku(UIUtil.formatString(getActivity(), R.string.push_game_danmaku_result, message.getNickname(), message.getGain_score()), 2);
                        }
                        break;
                    case "global_action_cash_push_result_notinfication":
                        if (AppControlManager.isShowCash() && event.getMessage() != null) {
                            RoomContent message = event.getMessage();
                            showDanmaku(UIUtil.formatString(getActivity(), R.string.push_game_danmaku_result_cash, message.getNickname(), message.getGain_cash()), 2);
                        }
                        break;
                    case "user_action_activity_golden_egg":
                        WsMes wsMes = event.getWsMes();
                        // The socket payload is parsed as JSON. The egg starts only when it names
                        // this room and this user.
                        GoldenEggMes eggMes = new Gson().fromJson(wsMes.getData(), GoldenEggMes.class);
                        if (pushPresenter != null && eggMes.getBusid() == busId && eggMes.getUid() == pushPresenter.getUserInfo().getUid()) {
                            onGoldenEggStarted(eggMes);
                        }
                        break;
                    case "game_use_book_machine_ticket":
                        // Code 0 means that when there are no tickets, the ticket recharge page
                        // opens.
                        useBookMachineTicket(0);
                        break;
                    case "game_continue_use_book_machine_ticket":
                        continueBookMachineTicket(0);
                        break;
                    case "game_push_winning_show_btn":
                        RoomContent buttonContent = event.getMessage();
                        // The award button follows the server flag only for this user on this
                        // machine.
                        if (pushPresenter != null && buttonContent != null && pushPresenter.getUserInfo() != null
                                && buttonContent.getUid() == pushPresenter.getUserInfo().getUid() && buttonContent.getPmid() == pushPmId) {
                            if (buttonContent.getButton_status() == 1) {
                                showWinningButton();
                            } else {
                                hideWinningButton();
                            }
                        }
                        break;
                    case "game_push_winning_show_dialog":
                        // Needs a running game, because the upload names its record id.
                        GamePushStartBean startBean = pushGameController.getStartBean();
                        if (startBean != null && roomInfo != null) {
                            pushPresenter.uploadWinningImage(pushPmId, startBean.getPrid());
                            ToastUtils.showToast(getActivity(), "晒图上传成功");
                        }
                        break;
                    case "game_hero_rank_new_message":
                        RoomContent heroRank = event.getMessage();
                        if (pushPresenter != null && heroRank != null && pushPresenter.getUserInfo() != null
                                && heroRank.getUid() == pushPresenter.getUserInfo().getUid() && heroRank.getBusid() == busId) {
                            showHeroRank(1);
                        }
                        break;
                    case "game_hero_rank_refresh_room_data":
                        if (pushPresenter != null) {
                            pushPresenter.loadPlayerInfo(pushPmId);
                        }
                        break;
                    case "room_message_quit":
                        // Quit goes through onQuitRequested, which may ask for confirmation;
                        // finish closes at once.
                        onQuitRequested();
                        break;
                    case "room_message_finish":
                        finish();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TLog.debug("" + e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookMachineTicketChange(BookMachineTicketChangeEvent event) {
        if (!destroyed && "game_use_book_machine_ticket_recharge_change".equals(event.getCode())) {
            if (configInfo != null && roomInfo != null && configInfo.getShow_pusher_roll() == 1 && roomInfo.getIs_kgold() != 1) {
                if (bookMachineTicketConfigPresenter != null) {
                    bookMachineTicketConfigPresenter.loadTicketConfig(event.getTicket_use_flag());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateConfig(UpdateConfigEvent event) {
        if ("config_refresh_load_local".equals(event.getCode())) {
            if (configInfoPresenter != null) {
                configInfoPresenter.loadLocalConfig();
            }
        }
    }

    @Override
    public void onGoldenEggVisibilityChanged(boolean visible) {
        if (!visible) {
            goldenEggLayout.setVisibility(View.INVISIBLE);
            resetGoldenEgg();
        } else {
            AnimationUtil.animateScaleX(goldenEggBottomBg, 250, 1, 0);
            AnimationUtil.animateScaleY(goldenEggBottomBg, 300, 1, 0).addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    goldenPrizeLayout.setVisibility(View.INVISIBLE);
                    goldenEggSumText.setVisibility(View.INVISIBLE);
                    goldenEggTimeText.setVisibility(View.INVISIBLE);
                    goldenEggHammer.setVisibility(View.INVISIBLE);
                    goldenEggProgress.setVisibility(View.INVISIBLE);
                    closeGoldenButton.setVisibility(View.INVISIBLE);
                    AnimationUtil.animateTranslationY(goldenEggImage, 500L, 0, rootView.getHeight() / 2).addListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            goldenEggLayout.setVisibility(View.INVISIBLE);
                            resetGoldenEgg();
                        }
                    });
                }
            });
        }

        goldenController.setPlaying(false);
        goldenController.disposeSubscription();
    }

    @Override
    public void showRemaining(long millis) {
        long seconds = millis / 1000L;
        List timeList = CutDwonUtil.splitDuration(seconds);

        handUpCountdownText.setText(UIUtil.formatString(getActivity(), R.string.play_game_hand_up_time_h_m_s, timeList.get(0), timeList.get(1), timeList.get(2)));
        gameCountdownText.setText(UIUtil.formatString(getActivity(), R.string.play_game_hand_up_time_m_s, timeList.get(0), timeList.get(1)));

        // When the hand-up time reaches zero, the room is reloaded after 2000 ms so the new room
        // status is picked up.
        if (seconds == 0L) {
            handUpDisposable = Observable.timer(2000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (!destroyed && pushPresenter != null) {
                                pushPresenter.loadPlayerInfo(pushPmId);
                            }
                        }
                    });
        }
    }

    @Override
    public void showTicketConfig(BookMachineTicketConut ticketCount, int oprcode) {
        if (configInfo != null) {

            List<BookMachineTicket> localTickets = new ArrayList<>();
            for (int i = 0; i < ticketCount.getCount(); i++) {
                BookMachineTicket ticket = new BookMachineTicket();
                ticket.setStatus(0);
                ticket.setTid(i + 1);
                ticket.setTimelong(configInfo.getPusher_roll_expire());
                localTickets.add(ticket);
            }
            bookMachineController.setTickets(localTickets);

            ticketCountText.setText(String.valueOf(bookMachineController.getAvailableTickets().size()));
            logState("加载包机券数据成功  ");

            if (bookMachineController.getAvailableTickets().size() > 0) {
                // Code 1 uses a ticket at once. Code 2 continues a booking only while this user
                // plays and the remaining book seconds are within the maxTickets limit.
                if (oprcode == 1) {
                    useBookMachineTicket(oprcode);
                } else if (oprcode == 2 && playerStatus == 2 && bookMachineController.getStartTime() <= bookMachineController.maxTickets) {
                    continueBookMachineTicket(oprcode);
                }
            }
        }
    }

    /**
     * Shows the diamond price both on the start button and in the cost text.
     */
    public void showCostDiamond(int cost) {
        if (startGameButton != null) {
            startGameButton.setCostText(UIUtil.formatString(getActivity(), R.string.play_game_cost_diamond_unit_once, cost));
        }

        if (goldCostText != null) {
            goldCostText.setText(UIUtil.formatString(getActivity(), R.string.play_game_cost_diamond_unit_once, cost));
        }
    }

    @Override
    public void onPlayerInfoLoaded(PlayerInfo playerInfo) {
        this.roomInfo = playerInfo.getGameRoomInfo();
        this.playerInfo = playerInfo.getGamePlayerInfo();

        if (roomInfo != null && this.playerInfo != null) {
            handUpController.setPayConfigs(roomInfo.getKeep_settings());
            busId = roomInfo.getBusid();

            // playMode is recomputed from the room only when no booking is active, so a booked
            // game keeps mode 3.
            if (bookMachineController.getCurrentIndex() == 0) {
                playMode = roomInfo.getIs_kgold() == 1 ? 2 : 1;
            }

            updateBookMachineViews();

            if (!operateDataReady && userInfoPresenter != null) {
                userInfoPresenter.loadUserInfo();
            }

            if (configInfoPresenter != null && configInfo == null) {
                configInfoPresenter.loadConfig();
            }

            switch (roomInfo.getStatus()) {
                // Status 1 shows nobody playing and stops the hand-up timer.
                case 1:
                    setGameStatus(0);
                    if (handUpTimerPresenter != null) {
                        handUpTimerPresenter.destroy();
                    }

                    break;
                case 2:
                    if (handUpTimerPresenter != null) {
                        handUpTimerPresenter.destroy();
                    }

                    // Status 2 with an occupant uid above 0 is this user only when the uid matches
                    // and a start bean exists; otherwise another player is shown. Without an
                    // occupant, nobody is shown.
                    if (this.playerInfo != null && this.playerInfo.getUid() > 0) {
                        if (pushPresenter.getUserInfo() != null && this.playerInfo.getUid() == pushPresenter.getUserInfo().getUid() && pushGameController.getStartBean() != null) {
                            setGameStatus(2);
                        } else setGameStatus(1);
                        updatePlayerStatus(null, null, -1);
                    } else {
                        setGameStatus(0);
                        updatePlayerStatus(null, null, -1);
                    }

                    break;
                case 3:
                    // Status 3 uses the same self test without the uid check.
                    if (pushPresenter.getUserInfo() != null && this.playerInfo.getUid() == pushPresenter.getUserInfo().getUid() && pushGameController.getStartBean() != null) {
                        setGameStatus(2);
                    } else setGameStatus(1);

                    if (handUpTimerPresenter != null) {
                        handUpTimerPresenter.destroy();
                    }

                    break;
                case 4:
                    // Status 4 is a hand-up: state 4 for the owner, 5 for anyone else. The hand-up
                    // timer gets the room timestamp and expiry.
                    if (pushPresenter.getUserInfo() != null && roomInfo.getKeepUid() == pushPresenter.getUserInfo().getUid()) {
                        setHandUpPlayer(roomInfo.getKeep_nickname(), roomInfo.getKeep_avater(), roomInfo.getKeepUid());
                        setGameStatus(4);
                    } else {
                        setHandUpPlayer(roomInfo.getKeep_nickname(), roomInfo.getKeep_avater(), roomInfo.getKeepUid());
                        setGameStatus(5);
                    }
                    if (handUpTimerPresenter != null) {
                        handUpTimerPresenter.setTimes(roomInfo.getTimestamp(), roomInfo.getKeppExpire());
                    }
                    break;
            }

            // On the first load only, the video stream starts from the room's pull url and
            // settings are loaded.
            if (firstLaunch) {
                firstLaunch = false;

                startPlay(roomInfo.getQpull_url());

                if (pushPresenter != null) {
                    pushPresenter.loadSettings();
                }
            }

            // Mode 2 prices in diamonds; modes 1 and 3 price in gold. The start price is not
            // written while auto push is selected, because that label then shows the auto text.
            if (playMode == 2) {
                costTipsText.setText(UIUtil.formatString(getActivity(), R.string.play_game_cost_diamond_unit_once, roomInfo.getCost_diamonds()));
                showCostDiamond(roomInfo.getCost_diamonds());
            } else {
                costTipsText.setText(UIUtil.formatString(getActivity(), R.string.play_game_cost_gold_unit_once, roomInfo.getCost_gold()));

                if (autoOperateButton == null || !autoOperateButton.isSelected()) {
                    setFirstPriceCount(roomInfo.getCost_gold());
                }
            }

            updateRoomInfo(roomInfo.getBusid(), roomInfo.getTimestamp());

            // The rules dialog opens on each load while the push_g_e preference is 0.
            if (PreferencesUtils.getPreferences("config_game_file").getInt("push_g_e", 0) == 0) {
                PlayingPushExplainDialog.newInstance(roomInfo.getClassify(), roomInfo, playMode).showDialog(getSupportFragmentManager());
            }

            logState("房间信息初始化");

            // The chat header gets the occupant's nickname, or null, together with the current
            // player state.
            setChatPlayerInfo(this.playerInfo != null ? this.playerInfo.getNickname() : null, playerStatus);

            // 英雄榜
            if (roomInfo.getShow_hero_rank() == 1) {
                // When the rank is enabled, the room's award_status decides whether the new-entry
                // dot shows.
                heroRankLayout.setVisibility(View.VISIBLE);
                showHeroRank(roomInfo.getAward_status());
            } else {
                heroRankLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getPlayerState() {
        return playerStatus;
    }

    @Override
    public BookMachineController getBookMachineController() {
        return this.bookMachineController;
    }

    /**
     * Resets the treasure box to its open image without progress and unlocks it. onGameFinished
     * calls it when a game ends.
     */
    public void initReceiverAndKeyboard() {
        treasureBoxController.setLocked(false);

        boxProgress.setProgress(0);
        boxProgress.setVisibility(View.INVISIBLE);

        boxLayout.setVisibility(View.VISIBLE);

        boxImage.setVisibility(View.INVISIBLE);
        boxImageOpen.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the box to its closed image with empty visible progress and clears the shaking flag.
     * It is called when a game starts with the box feature on and after each box award.
     */
    public void initChatList() {
        initReceiverAndKeyboard();

        treasureBoxController.setShaking(false);
        boxProgress.setProgress(0);

        boxLayout.setVisibility(View.VISIBLE);

        boxProgress.setVisibility(View.VISIBLE);
        boxImage.setVisibility(View.VISIBLE);
        boxImageOpen.setVisibility(View.INVISIBLE);
    }

    public void startPlayRetryTimer() {
        // The previous subscription is disposed first, so two countdowns never decrement the same
        // interval.
        goldenController.disposeSubscription();

        // 每10毫秒递减一次砸蛋倒计时
        Disposable subscribe = Observable.interval(10L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Each tick removes one 10 ms unit. The digits shown are whole seconds,
                        // tenths and hundredths: 999 shows 09:99 and 250 shows 02:50.
                        if (goldenController.getIntervalMillis() >= 1L) {
                            goldenController.setIntervalMillis(goldenController.getIntervalMillis() - 1L);

                            long millis = goldenController.getIntervalMillis() % 10L;
                            long seconds = goldenController.getIntervalMillis() / 10L % 10L;
                            long minutes = goldenController.getIntervalMillis() / 100L % 10L;

                            goldenEggTimeText.setText("0" + minutes + ":" + seconds + millis);

                            // At exactly zero the smash is asked for; the ticks that follow do
                            // nothing because the interval stays below 1.
                            if (goldenController.getIntervalMillis() == 0L) {
                                triggerGoldenEgg();
                            }
                        }
                    }
                });
        // The subscription is held both by the base disposables and by the controller, so either
        // teardown or a new egg can stop it.
        disposables.add(subscribe);
        goldenController.setSubscription(subscribe);
    }

    /**
     * One-second idle countdown. During a booking it is silent until booked time runs out, because
     * isRunning is set only then. Its finish ends the game without force and shows nobody playing.
     */
    private void startCountDown(long millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (playMode == 3 && !bookMachineController.isRunning()) {
                    return;
                }
                countdownSeconds = millisUntilFinished / 1000L;
                // The shown seconds are clamped to the level, so with a level of 60 a reading of
                // 61 shows 60. From 8 seconds down, the tip text pulses, except after booked time
                // has run out.
                gameCountdownText.setText(UIUtil.formatString(getActivity(), R.string.play_game_second_unit, countdownSeconds > pushGameController.getLevel() ? pushGameController.getLevel() : countdownSeconds));
                if (countdownSeconds <= 10L) {
                    if (countdownSeconds <= 8L && !bookMachineController.isRunning()) {
                        cutdownTipsText.setText(UIUtil.formatString(getActivity(), R.string.play_game_second_unit2, countdownSeconds));
                        playClickAnimation(cutdownTipsText);
                    }
                } else if (countdownSeconds == pushGameController.getLevel() && !bookMachineController.isRunning()) {
                    resetViewAnimation(cutdownTipsText);
                }
            }

            @Override
            public void onFinish() {
                if (playMode == 3 && !bookMachineController.isRunning()) {
                    return;
                }

                // The end request is sent only while the activity is alive.
                if (!destroyed) {
                    gameCountdownText.setText(UIUtil.formatString(getActivity(), R.string.play_game_second_unit, 0));
                    cutdownTipsText.setText("");

                    if (pushPresenter != null) {
                        pushPresenter.stopRefresh();
                        pushPresenter.finishGame(pushPmId, playMode, false);
                    }

                    setGameStatus(0);
                }
            }
        };

        countDownTimer.start();
    }

    private void startBookMachine(long millis) {
        // The duration is stored in milliseconds here, and each tick of the book countdown then
        // overwrites it with the remaining whole seconds.
        bookMachineController.setStartTime(millis);
        startBookMachineCountdown(millis);
    }

    private void resetCountdown(long millis) {
        // The tip text is cleared so a pulse from the old countdown does not linger into the new
        // one.
        this.countdownSeconds = millis;
        cutdownTipsText.setText("");

        startCountDown(millis);
    }

    private void animateGoldenPrize(boolean isTrue) {
        // true slides the prize panel up by dp_70 over 1200 ms and then hides the egg controls and
        // base. false moves the panel back to 0 in 200 ms.
        if (isTrue) {
            AnimationUtil.animateTranslationY(goldenPrizeLayout, 1200L, -UIUtil.getDimensionPixelSize(AppContextIUtil.getAppContext(), R.dimen.dp_70)).addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    goldenEggSumText.setVisibility(View.INVISIBLE);
                    goldenEggTimeText.setVisibility(View.INVISIBLE);
                    goldenEggHammer.setVisibility(View.INVISIBLE);

                    goldenEggBottomBg.setVisibility(View.INVISIBLE);
                    goldenEggProgress.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            AnimationUtil.animateTranslationY(goldenPrizeLayout, 200L, 0);
        }
    }

    /**
     * A win shows the award, restarts the idle countdown so winning extends the game, and plays
     * sound 7 if music is on, then vibrates for 35.
     */
    private void showWinningMessage(String text) {
        goldAwardView.show(UIUtil.getString(getActivity(), R.string.play_game_prize_text), text);

        resetCountdown(pushGameController.getDelayMillis());

        if (musicOn && soundPoolUtils != null) soundPoolUtils.play(7);
        vibrate(35);
    }

    /**
     * Not allowed after booked time has run out. With tickets, an idle machine (state 0) starts a
     * booked game and a running own game (state 2) is converted, both with the first ticket.
     * Without tickets, code 1 returns silently and any other code opens the ticket recharge with
     * type 1.
     */
    private void useBookMachineTicket(int oprcode) {
        if (bookMachineController.isRunning())
            return;

        if (!ListUtils.isEmpty(bookMachineController.getAvailableTickets())) {
            if (playerStatus == 0) {
                pushPresenter.startBookMachineGame(pushPmId, bookMachineController.getAvailableTickets().get(0));
            } else if (playerStatus == 2) {
                pushPresenter.changeToBookMachine(pushPmId, playMode, bookMachineController.getAvailableTickets().get(0), false);
            }
        } else {
            if (oprcode == 1)
                return;

            if (rechargePayManager != null) {
                rechargePayManager.toFastTicketRecharge(new RechargeConfig(TAG), 1);
            }

        }
    }

    private void continueBookMachineTicket(int oprcode) {
        // Not allowed after booked time has run out. With tickets, the first one renews the
        // booking. Without tickets, code 2 returns silently and any other code opens the ticket
        // recharge with type 2.
        if (bookMachineController.isRunning())
            return;


        if (!ListUtils.isEmpty(bookMachineController.getAvailableTickets())) {
            pushPresenter.continueBookMachine(bookMachineController.getAvailableTickets().get(0), pushPmId);
        } else {
            if (oprcode == 2)
                return;

            if (rechargePayManager != null) {
                rechargePayManager.toFastTicketRecharge(new RechargeConfig(TAG), 2);
            }
        }
    }

    private void showBookMachineDialog() {
        // Index 0 offers a ticket, index 2 offers a renewal, and index 1 explains that renewal is
        // not yet possible. Nothing opens after booked time has run out.
        if (bookMachineController.isRunning())
            return;

        if (bookMachineController.getCurrentIndex() == 0) {
            BookMachineTicketConsumeDialog.newInstance().showDialog(getSupportFragmentManager());
        } else if (bookMachineController.getCurrentIndex() == 2) {
            BookMachineAgainGameTipsDialog.newInstance().showDialog(getSupportFragmentManager());
        } else {
            ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_pay_bj_btn_use_can_not_continue));
        }
    }


    /**
     * Cancels the previous booking timer and gives the new one to the controller, so only one book
     * countdown runs. Ticks and finish act only in mode 3.
     */
    private void startBookMachineCountdown(long millis) {
        bookMachineController.cancelTimer();

        CountDownTimer countDownTimer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long time) {
                if (playMode == 3) {
                    // The remaining milliseconds become whole seconds, which later checks compare
                    // with the maxTickets limit.
                    bookMachineController.setStartTime((long) (int) (time / 1000L));

                    List timeList = CutDwonUtil.splitDuration(bookMachineController.getStartTime());
                    // Within the limit, the index becomes 2 so renewal is allowed, and the
                    // remaining seconds are broadcast each tick. The renewal dialog opens on the
                    // single tick that equals the limit exactly.
                    if (bookMachineController.getStartTime() <= bookMachineController.maxTickets) {
                        bookMachineController.setCurrentIndex(2);
                        ticketTimeText.setText(UIUtil.formatString(getActivity(), R.string.app_pay_bj_btn_again_ticket2, timeList.get(2)));

                        EventProxy.post(new TimerMessageEvent(bookMachineController.getStartTime(), "game_use_book_machine_cutdown"));

                        if (bookMachineController.getStartTime() == bookMachineController.maxTickets) {
                            BookMachineAgainGameTipsDialog.newInstance().showDialog(getSupportFragmentManager());
                        }
                    } else {
                        ticketTimeText.setText(UIUtil.formatString(getActivity(), R.string.play_game_hand_up_time_h_m_s, timeList.get(0), timeList.get(1), timeList.get(2)));
                    }
                }
            }

            @Override
            public void onFinish() {
                if (playMode == 3) {
                    TLog.info("--------------- >>> 包机倒计时结束 <<< ------------------");
                    // Zero is broadcast so listeners see the booking end.
                    bookMachineController.setStartTime(0L);
                    EventProxy.post(new TimerMessageEvent(0L, "game_use_book_machine_cutdown"));

                    if (!destroyed) {
                        // Operation stops when booked time ends; updateControlState(0) or (3)
                        // re-enables these controls after the game finishes.
                        findViewById(R.id.layout_operate_push).setEnabled(false);
                        findViewById(R.id.btn_push_many_coin).setEnabled(false);
                        findViewById(R.id.btn_operate_normal).setEnabled(false);
                        findViewById(R.id.btn_operate_auto).setEnabled(false);

                        // The idle countdown restarts and, with isRunning now true, is no longer
                        // silent, so the game ends after the idle period unless results keep
                        // arriving.
                        resetCountdown(pushGameController.getDelayMillis());

                        if (pushPresenter != null)
                            pushPresenter.stopAutoPush();
                        pushGameController.setActive(false);
                        autoOperateButton.setSelected(false);
                        autoOperateButton.setText(UIUtil.getString(getActivity(), R.string.push_game_control_auto));

                        if (goldCostText != null && roomInfo != null) {
                            goldCostText.setText(UIUtil.formatString(getActivity(), R.string.play_game_cost_gold_unit_once, roomInfo.getCost_gold()));
                        }

                        bookMachineController.setRunning(true);

                        if (pushPresenter != null)
                            pushPresenter.queryGameResult(pushPmId);

                        ticketTimeText.setText(UIUtil.formatString(getActivity(), R.string.app_pay_bj_btn_again_ticket2, "00"));

                        // Re-applies the current state so the status text and controls reflect
                        // isRunning being true.
                        setGameStatus(playerStatus);
                    }
                }
            }
        };
        countDownTimer.start();

        bookMachineController.setCountDownTimer(countDownTimer);
    }

    public void updateBoxProgress(GamePushGoldBean pushGoldBean) {
        // Exactly 100 shows the open box, hides the bar and locks it, which lets a tap open the
        // box. Below 100 the bar moves, and a super_power above 1, such as 3, flashes x3 before it
        // fades out.
        if (pushGoldBean.getProcess() == 100.0F) {
            boxImage.setVisibility(View.INVISIBLE);
            boxImageOpen.setVisibility(View.VISIBLE);

            boxProgress.setVisibility(View.INVISIBLE);
            treasureBoxController.setLocked(true);
        } else {
            boxProgress.setProgress(pushGoldBean.getProcess());
            if (pushGoldBean.getSuper_power() > 1) {
                critText.setText("x" + pushGoldBean.getSuper_power());
                AnimationUtil.animateAlpha(critText, 350, new float[]{0.5f, 1f});
                AnimationUtil.animateScaleY(critText, 350, 0.5f, 1f);
                AnimationUtil.animateScaleX(critText, 350, 0.5f, 1f).addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        AnimationUtil.animateAlpha(critText, 10, new float[]{0f});
                    }
                });
            }
        }
    }

    protected void showGameResultDialog(GamePushGoldBean result) {
        // Balances come from the final result first. Mode 2 shows a cash win or a failure, mode 1
        // a score win or a failure, and mode 3 the booking result only when a consume result was
        // kept.
        if (result != null && roomInfo != null) {
            updateAllBalances(result.getNow_gold(), result.getNow_score(), result.getNow_cash(), result.getNow_diamonds());
            switch (playMode) {
                case 2:
                    if (result.getGain_cash() > 0.0) {
                        dialog = GameFinishKgoldDialog.newInstance(result.getNow_cash(), result.getGain_cash(), gameType, playMode);
                    } else {
                        dialog = GameFinishFailureDialog.newInstance(gameType, playMode);
                    }
                    dialog.showDialog(getSupportFragmentManager());
                    break;
                case 1:
                    if (result.getGain_score() > 0) {
                        dialog = GameFinishStoreDialog.newInstance(result.getNow_score(), result.getGain_score(), gameType);
                    } else {
                        dialog = GameFinishFailureDialog.newInstance(gameType, playMode);
                    }
                    dialog.showDialog(getSupportFragmentManager());
                    break;
                case 3:
                    if (bookMachineController.getConsumeResult() != null) {
                        dialog = BookMachineFinishResultDialog.newInstance(bookMachineController.getConsumeResult());
                        dialog.showDialog(getSupportFragmentManager());
                    }
                    break;
            }
        }
    }

    /**
     * Selecting a paid hand-up option closes the list and starts the hand-up with that option's
     * ksid.
     */
    OnClickItemViewListener<HandUpPayConfig> handUpPayListener = new OnClickItemViewListener<HandUpPayConfig>() {
        @Override
        public void onItemClick(BaseDialog dialog, int position, HandUpPayConfig item) {
            if (item != null) {
                handUpController.dismissDialog();
                pushPresenter.startHandUp(item.getKsid(), pushPmId);
            }
        }
    };

    @Override
    protected void showRechargeDialog() {
        if (roomInfo != null && roomInfo.getIs_kgold() == 1) {
            if (rechargePayManager != null) {
                rechargePayManager.toDiamondRecharge(new RechargeConfig(TAG));
            }
        } else {
            if (rechargePayManager != null) {
                rechargePayManager.toRecharge(new RechargeConfig(TAG));
            }
        }
    }

    @Override
    protected void releaseSubclassResources() {
        gameStep = 0;
        cancelCountDown();

        if (goldenController != null) {
            goldenController.disposeSubscription();
        }

        if (bookMachineController != null) {
            bookMachineController.cancelTimer();
        }

        if (userInfoPresenter != null) {
            userInfoPresenter.destroy();
            userInfoPresenter = null;
        }

        if (handUpTimerPresenter != null) {
            handUpTimerPresenter.destroy();
            handUpTimerPresenter = null;
        }

        if (configInfoPresenter != null) {
            configInfoPresenter.destroy();
            configInfoPresenter = null;
        }

        if (bookMachineTicketConfigPresenter != null) {
            bookMachineTicketConfigPresenter.destroy();
            bookMachineTicketConfigPresenter = null;
        }

        if (finishGameDisposable != null) {
            finishGameDisposable.dispose();
            finishGameDisposable = null;
        }

        if (handUpDisposable != null) {
            handUpDisposable.dispose();
            handUpDisposable = null;
        }

        if (winningTipsDialog != null) {
            winningTipsDialog.dismiss();
            winningTipsDialog = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!quitRequested) {
            if (pushPresenter != null) {
                autoOperateButton.setText(UIUtil.getString(getActivity(), R.string.push_game_control_auto));
                autoOperateButton.setSelected(false);

                if (goldCostText != null && roomInfo != null) {
                    goldCostText.setText(UIUtil.formatString(getActivity(), R.string.play_game_cost_gold_unit_once, roomInfo.getCost_gold()));
                }
                pushPresenter.stopAutoPush();
                pushGameController.setActive(false);
            }
        }
    }

    @Override
    protected void onQuitRequested() {
        if (ClickUtil.isFastClick())
            return;

        if (playerStatus == 2 || playerStatus == 3) {
            if (playMode == 3) {
                quitDialog = BookMachineFinishGameTipsDialog.newInstance();
            } else {
                quitDialog = QuitGameTipsDialog.newInstance(UIUtil.getString(getActivity(), R.string.app_quit_pusher_room), UIUtil.getString(getActivity(), R.string.app_quit_pusher_room_text), 1);
            }
            quitDialog.showDialog(getSupportFragmentManager());

            quitDialog.setDismissListener(new OnConfirmListener() {
                @Override
                public void onConfirm(View view, BaseDialog dialog) {
                    // The close icon only dismisses and keeps playing. The ack button ends the
                    // game when the network is up; without a network the activity closes after a
                    // toast.
                    if (view.getId() == R.id.iv_close) {
                        onDialogConfirm(quitDialog);
                    } else if (view.getId() == R.id.btn_ack) {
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
            finish();
        }
    }

    @Override
    protected void onDialogConfirm(BaseDialog dialog) {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    protected void onDialogCancel(BaseDialog dialog) {
        if (pushPresenter != null) {
            pushPresenter.stopRefresh();
            pushPresenter.finishGame(pushPmId, playMode, false);
        }
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    protected void startRecharge(RechargeInfo rechargeInfo) {
        if (roomInfo != null && roomInfo.getIs_kgold() == 1) {
            if (rechargePayManager != null) {
                rechargePayManager.showPayWayDialog(rechargeInfo, 12, new RechargeConfig(TAG));
            }
        } else {
            if (rechargePayManager != null) {
                rechargePayManager.showPayWayDialog(rechargeInfo, 11, new RechargeConfig(TAG));
            }
        }
    }

    /**
     * Launches the room for a machine; initRoomViews reads this extra back into pushPmId.
     */
    public static void start(Context context, int pmid) {
        Intent intent = new Intent(context, PushGameActivity.class);
        intent.putExtra("extra_push_game_pmid", pmid);
        context.startActivity(intent);
    }

    @Override
    public void setFirstPriceCount(int priceCount) {
        if (startGameButton != null) {
            startGameButton.setCostText(UIUtil.formatString(getActivity(), R.string.play_game_cost_gold_unit_once, priceCount));
        }

        if (goldCostText != null) {
            goldCostText.setText(UIUtil.formatString(getActivity(), R.string.play_game_cost_gold_unit_once, priceCount));
        }
    }

    @Override
    public void showHeroRank(int status) {
        heroRankTipsDot.setVisibility(status == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 显示获奖按钮
     */
    @Override
    public void showWinningButton() {
        // The award button appears only while this user plays a started game; otherwise the hide
        // path also closes the tips dialog. The frame animation starts only if it is not already
        // running.
        if (pushGameController.getStartBean() != null && playerStatus == 2) {
            checkAwardLayout.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.game_winning_btn_anim);
            animImage.setBackground(animationDrawable);
            if (animationDrawable != null && !animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else {
            hideWinningButton();
        }
    }

    /**
     * 隐藏获奖按钮
     */
    @Override
    public void hideWinningButton() {
        // Hiding the button also closes any open tips dialog, so the dialog cannot outlive its
        // button.
        checkAwardLayout.setVisibility(View.GONE);

        if (winningTipsDialog != null) {
            winningTipsDialog.dismiss();
        }
    }

    protected void setHandUpPlayer(String nickname, String avatar, int uid) {
        // The hand-up player object is created on first use and then overwritten, so setGameStatus
        // states 4 and 5 can read it.
        if (handUpController.getPlayerInfo() == null) {
            handUpController.setPlayerInfo(new GamePlayerInfo());
        }

        GamePlayerInfo handUpPlayerInfo = handUpController.getPlayerInfo();
        handUpPlayerInfo.setNickname(nickname);
        handUpPlayerInfo.setAvatar(avatar);
        handUpPlayerInfo.setUid(uid);
    }

    protected void setGameStatus(int state) {
        // playerStatus is stored first, because the branches and later readers such as
        // onQuitRequested depend on it. Each branch sets the full group of control views, so
        // moving from any state leaves no stale view. There is no branch for 3, so that value
        // changes only the stored state.
        playerStatus = state;

        switch (playerStatus) {
            case -1: // 维护中
                TLog.debug("维护中");

                gameCountdownText.setText("");
                gameCountdownText.setVisibility(View.GONE);
                playerStatusText.setVisibility(View.VISIBLE);

                handUpText.setInnerColor(UIUtil.getColor(getActivity(), R.color.white));
                handUpCountdownText.setInnerColor(UIUtil.getColor(getActivity(), R.color.white));

                handUpText.setText(UIUtil.getString(getActivity(), R.string.play_game_cancle_hand_up_other));
                handUpControlBody.setBackgroundResource(R.drawable.play_bg_game_control_other);
                handUpControlLayout.setVisibility(View.GONE);
                handUpLayout.setVisibility(View.INVISIBLE);

                userIdText.setText("");

                updatePlayerStatus(null, null, -1);
                break;
            case 0: // 无人
                TLog.debug("无人");
                controlKeyLayout.setVisibility(View.GONE);
                startKeyLayout.setVisibility(View.VISIBLE);

                startGameButton.setNoStartGame();

                gameCountdownText.setText("");
                gameCountdownText.setVisibility(View.GONE);
                playerStatusText.setVisibility(View.VISIBLE);

                handUpText.setInnerColor(UIUtil.getColor(getActivity(), R.color.white));
                handUpCountdownText.setInnerColor(UIUtil.getColor(getActivity(), R.color.white));

                handUpText.setText(UIUtil.getString(getActivity(), R.string.play_game_cancle_hand_up_other));
                handUpCountdownText.setText(UIUtil.getString(getActivity(), R.string.play_game_hand_up_time));
                handUpControlBody.setBackgroundResource(R.drawable.play_bg_game_control_other);
                handUpControlLayout.setVisibility(View.GONE);
                handUpLayout.setVisibility(View.INVISIBLE);

                userIdText.setText("");

                updatePlayerStatus(null, null, 0);
                break;
            case 1: // 其他
                TLog.debug("其他");
                controlKeyLayout.setVisibility(View.GONE);
                startKeyLayout.setVisibility(View.VISIBLE);

                startGameButton.setOtherStartingGame();

                gameCountdownText.setText("");
                gameCountdownText.setVisibility(View.VISIBLE);
                playerStatusText.setVisibility(View.VISIBLE);

                handUpText.setInnerColor(UIUtil.getColor(getActivity(), R.color.white));
                handUpCountdownText.setInnerColor(UIUtil.getColor(getActivity(), R.color.white));

                handUpText.setText(UIUtil.getString(getActivity(), R.string.play_game_cancle_hand_up_other));
                handUpControlBody.setBackgroundResource(R.drawable.play_bg_game_control_other);
                handUpCountdownText.setText(UIUtil.getString(getActivity(), R.string.play_game_hand_up_time));
                handUpControlLayout.setVisibility(View.GONE);
                handUpLayout.setVisibility(View.INVISIBLE);

                userIdText.setText("");

                if (playerInfo != null)
                    updatePlayerStatus(playerInfo.getNickname(), playerInfo.getAvatar(), 1);
                break;
            case 2: // 我自己在玩
                TLog.debug("我自己在玩");
                controlKeyLayout.setVisibility(View.VISIBLE);
                startKeyLayout.setVisibility(View.GONE);

                startGameButton.setMimeStartingGame();

                // The countdown text is kept while a game has started, so the running count is not
                // wiped.
                if (pushGameController.getStartBean() == null) {
                    gameCountdownText.setText("");
                }
                gameCountdownText.setVisibility(View.VISIBLE);
                // Without a booking, the hand-up entry shows; during a booking it is hidden, and
                // the status text shows only before booked time runs out.
                if (bookMachineController.getCurrentIndex() == 0) {
                    playerStatusText.setVisibility(View.INVISIBLE);
                    handUpLayout.setVisibility(View.VISIBLE);
                } else {
                    playerStatusText.setVisibility(bookMachineController.isRunning() ? View.INVISIBLE : View.VISIBLE);
                    handUpLayout.setVisibility(View.INVISIBLE);
                }

                handUpText.setInnerColor(UIUtil.getColor(getActivity(), R.color.secondaryFontColor07));
                handUpCountdownText.setInnerColor(UIUtil.getColor(getActivity(), R.color.secondaryFontColor07));

                handUpText.setText(UIUtil.getString(getActivity(), R.string.play_game_cancle_hand_up));
                handUpControlBody.setBackgroundResource(R.drawable.play_bg_game_control_start);
                handUpCountdownText.setText(UIUtil.getString(getActivity(), R.string.play_game_hand_up_time));
                handUpControlLayout.setVisibility(View.GONE);

                // The user code comes from the presenter's user, which must be loaded in state 2.
                userIdText.setText(UIUtil.formatString(getActivity(), R.string.play_game_user_id, pushPresenter.getUserInfo().getScode()));

                if (playerInfo != null) {
                    // Status code 6 replaces 2 while booked, so the player header can show the
                    // booking.
                    if (bookMachineController.getCurrentIndex() == 0) {
                        updatePlayerStatus(playerInfo.getNickname(), playerInfo.getAvatar(), 2);
                    } else {
                        updatePlayerStatus(playerInfo.getNickname(), playerInfo.getAvatar(), 6);
                    }
                }
                break;
            case 4: // 我在挂机中
                TLog.debug("我在挂机中");
                controlKeyLayout.setVisibility(View.GONE);
                startKeyLayout.setVisibility(View.GONE);

                startGameButton.setMimeStartingGame();

                gameCountdownText.setText("");
                gameCountdownText.setVisibility(View.INVISIBLE);
                playerStatusText.setVisibility(View.VISIBLE);

                handUpText.setInnerColor(UIUtil.getColor(getActivity(), R.color.secondaryFontColor07));
                handUpCountdownText.setInnerColor(UIUtil.getColor(getActivity(), R.color.secondaryFontColor07));

                handUpText.setText(UIUtil.getString(getActivity(), R.string.play_game_cancle_hand_up));
                handUpControlBody.setBackgroundResource(R.drawable.play_bg_game_control_start);
                handUpControlLayout.setVisibility(View.VISIBLE);
                handUpLayout.setVisibility(View.INVISIBLE);

                if (handUpController.getPlayerInfo() != null)
                    updatePlayerStatus(handUpController.getPlayerInfo().getNickname(), handUpController.getPlayerInfo().getAvatar(), 4);
                break;
            case 5: // 其他人在挂机
                TLog.debug("其他人在挂机");
                controlKeyLayout.setVisibility(View.GONE);
                startKeyLayout.setVisibility(View.GONE);

                startGameButton.setOtherStartingGame();

                gameCountdownText.setText("");
                gameCountdownText.setVisibility(View.VISIBLE);
                playerStatusText.setVisibility(View.VISIBLE);

                handUpText.setInnerColor(UIUtil.getColor(getActivity(), R.color.white));
                handUpCountdownText.setInnerColor(UIUtil.getColor(getActivity(), R.color.white));

                handUpText.setText(UIUtil.getString(getActivity(), R.string.play_game_cancle_hand_up_other));
                handUpControlBody.setBackgroundResource(R.drawable.play_bg_game_control_start);
                handUpControlLayout.setVisibility(View.VISIBLE);
                handUpLayout.setVisibility(View.INVISIBLE);

                if (handUpController.getPlayerInfo() != null)
                    updatePlayerStatus(handUpController.getPlayerInfo().getNickname(), handUpController.getPlayerInfo().getAvatar(), 5);
                break;
        }
    }

    private void updateControlState(int step) {
        // Steps follow gameStep. 0 and 3 return to idle and re-enable the operate controls that
        // the book countdown finish disabled. 1 shows tips and resets auto push. 2 closes and
        // hides the hand-up list.
        switch (step) {
            case 0:
            case 3:
                gameCountdownText.setVisibility(View.GONE);

                tipsText.setVisibility(View.INVISIBLE);
                costTipsText.setVisibility(View.VISIBLE);
                cutdownTipsText.setText("");

                findViewById(R.id.layout_operate_push).setEnabled(true);
                findViewById(R.id.btn_push_many_coin).setEnabled(true);
                findViewById(R.id.btn_operate_normal).setEnabled(true);
                findViewById(R.id.btn_operate_auto).setEnabled(true);
                break;
            case 1:
                tipsText.setVisibility(View.VISIBLE);
                costTipsText.setVisibility(View.INVISIBLE);

                gameCountdownText.setVisibility(View.VISIBLE);

                pushGameController.setActive(false);
                autoOperateButton.setText(UIUtil.getString(getActivity(), R.string.push_game_control_auto));
                autoOperateButton.setSelected(false);

                if (goldCostText != null && roomInfo != null) {
                    goldCostText.setText(UIUtil.formatString(getActivity(), R.string.play_game_cost_gold_unit_once, roomInfo.getCost_gold()));
                }
                break;
            case 2:
                handUpController.dismissDialog();
                handUpController.setVisible(false);
                break;
        }
    }

    private void logState(String des) {
        // Builds a multi-line snapshot of player state, game step, started flag, machine id and
        // record id, and logs it under the given tag.
        StringBuilder builder = new StringBuilder();

        builder.append(des)
                .append("\n玩家状态:  ").append(playerStatus)
                .append("\n当前游戏步骤:  ").append(gameStep)
                .append("\n是否已开始游戏:  ").append(pushGameController.getStartBean() != null)
                .append("\nBmid:  ").append(pushPmId)
                .append("\nGameId:  ").append(pmId);

        logPlayerInfo(des, builder.toString());
    }
}
