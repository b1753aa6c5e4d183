/*
 * Sends the coin-pusher room's requests and turns each answer into a call on the pusher view. Each
 * action builds a NetworkObserver, subscribes it to one server request through Api.subscribe and
 * registers it with addDisposable. Successes pass the answer's data to the view, and most failures
 * are sorted by handleFailure into low balance, maintenance or a plain error. The shared state is
 * the current round's start bean, which the start, continue and hand-up-cancel answers set and the
 * finish, hand-up and reset paths clear. There are also two timers, one for automatic pushes and
 * one for result polling; starting either first stops its old one, and resetGameState and destroy
 * stop both. Every callback that touches the view checks destroyed first, so a late answer reaches
 * no view method, though it may still update the start bean.
 */
package com.ql.prizeclaw.playmodule.mvp.presenter;

import com.google.gson.Gson;
import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.engine.http.ApiException;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.engine.im.ImManager;
import com.ql.prizeclaw.mvp.model.BaseGameModel;
import com.ql.prizeclaw.mvp.model.Impl.PushGameModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.SettingBean;
import com.ql.prizeclaw.mvp.model.bean.TIMMessageBean;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.BookMachineTicket;
import com.ql.prizeclaw.mvp.model.entiy.GameBoxResultBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.GamePushGoldBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePushStartBean;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.mvp.model.entiy.PlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.PushGlodenEggResult;
import com.ql.prizeclaw.playmodule.bean.BookMachineConsumeResult;
import com.ql.prizeclaw.playmodule.bean.BookMachineController;
import com.ql.prizeclaw.playmodule.bean.BookMachineResult;
import com.ql.prizeclaw.playmodule.mvp.view.IPushGameView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

/**
 * Presenter of the coin-pusher room (PushGameActivity): room and player info, start, single,
 * multiple and automatic pushes, result polling, finish, hand-up, book-machine tickets, golden
 * egg, treasure box and the winning picture. Every request goes to the pusher/* and activity/*
 * endpoints of ApiServer; answers come back on the main thread.
 */
public class PushGamePresenter extends BaseGamePresenter {

    /**
     * Server code for a balance too low to start.
     */
    private static final int CODE_NOT_ENOUGH_GOLD = -2003;
    /**
     * Server code for a machine under maintenance.
     */
    private static final int CODE_MAINTAIN = -2007;

    /**
     * Coins a multiple push uses.
     */
    private static final int MULTI_PUSH_COUNT = 3;

    /**
     * Interval of the auto-push timer: one coin push every 1000 ms, the first one at once.
     */
    private static final long AUTO_PUSH_INTERVAL_MILLIS = 1000L;
    /**
     * Interval of result polling: one query every 3000 ms, the first one at once.
     */
    private static final long RESULT_POLL_INTERVAL_MILLIS = 3000L;

    /**
     * Kept under its pusher type so the pusher callbacks can be called; the base gets the same
     * object through super.
     */
    private final IPushGameView view;
    private final BookMachineController bookMachineController;

    /**
     * Start bean of the round this presenter started; cleared by resetGameState.
     */
    private GamePushStartBean cachedStartBean;

    /**
     * Timer of automatic pushing; null while no auto push runs.
     */
    private Disposable autoPushDisposable;
    /**
     * Timer of result polling; null while no polling runs.
     */
    private Disposable refreshDisposable;

    /**
     * The room's IM group is entered once, on the first room info.
     */
    private boolean roomEntered;

    /**
     * gameType goes to the base, and handleFailure passes it on with a low-balance failure.
     */
    public PushGamePresenter(IPushGameView view, BookMachineController bookMachineController, int gameType) {
        super(view, gameType);
        this.view = view;
        this.bookMachineController = bookMachineController;
    }

    /**
     * Supplies the pusher's model implementation to the base game presenter.
     */
    @Override
    public BaseGameModel createGameModel() {
        return new PushGameModelImpl();
    }

    @Override
    public void applySettings(SettingBean settingBean) {
        // Sound and vibration are applied by loadSettings; the pusher room has no other setting.
    }

    /**
     * Loads room info and this room's player together and hands both to the view as one
     * PlayerInfo. The first answer also enters the room's chat group.
     */
    public void loadPlayerInfo(int pmid) {
        // One observer receives the combined answer of both requests below.
        NetworkObserver<BaseBean<PlayerInfo>> observer = new NetworkObserver<BaseBean<PlayerInfo>>() {
            @Override
            public void onSuccess(BaseBean<PlayerInfo> result) {
                // A late answer after destroy neither enters the room nor touches the view.
                if (destroyed) {
                    return;
                }
                GameRoomInfo roomInfo = result.getD().getGameRoomInfo();
                // Set before the calls so a second answer cannot enter again; while room info is
                // null the flag stays false and a later load may still enter.
                if (!roomEntered && roomInfo != null) {
                    roomEntered = true;
                    enterRoom(roomInfo.getBusid(), roomInfo.getIm());
                    joinRoom(roomInfo.getIm());
                    loadChatHistory();
                }
                // Reached on every answer, first or not, so a reload refreshes the view without
                // joining the group again.
                view.onPlayerInfoLoaded(result.getD());
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    handleFailure(result);
                }
            }
        };
        // zip waits for both requests and pairs their single answers; an error in either ends the
        // combined request, so the view sees one failure instead of half the data.
        Api.subscribe(Observable.zip(Api.getApiServer().getPusherRoomInfo(pmid),
                Api.getApiServer().getPusherPlayerInfo(pmid),
                new BiFunction<BaseBean<GameRoomInfo>, BaseBean<GamePlayerInfo>, BaseBean<PlayerInfo>>() {
                    @Override
                    public BaseBean<PlayerInfo> apply(BaseBean<GameRoomInfo> room, BaseBean<GamePlayerInfo> player) throws Exception {
                        // The room code is checked first, so when both answers fail, the room's
                        // code and message are the ones the failure carries; throwing turns a
                        // non-zero server code into an error of the combined stream.
                        if (room.getC() != 0) {
                            throw new ApiException(room.getC(), room.getErr());
                        }
                        if (player.getC() != 0) {
                            throw new ApiException(player.getC(), player.getErr());
                        }
                        PlayerInfo playerInfo = new PlayerInfo();
                        playerInfo.setGameRoomInfo(room.getD());
                        playerInfo.setGamePlayerInfo(player.getD());
                        BaseBean<PlayerInfo> bean = new BaseBean<>();
                        // Code 0 is the value the checks above accept, so the merged bean reads
                        // like a successful direct answer.
                        bean.setC(0);
                        bean.setD(playerInfo);
                        return bean;
                    }
                }), observer);
        addDisposable(observer);
    }

    /**
     * Loads the activity configuration; the view gets its treasure-box part.
     */
    public void loadGameConfig() {
        NetworkObserver<BaseBean<ActConfigBean>> observer = new NetworkObserver<BaseBean<ActConfigBean>>() {
            @Override
            public void onSuccess(BaseBean<ActConfigBean> result) {
                // A null configuration is skipped, and a failed load below is ignored, so the view
                // keeps what it has.
                if (!destroyed && result.getD() != null) {
                    view.onTreasureBoxConfig(result.getD().getBox_activity());
                }
            }

            @Override
            public void onFailure(BaseBean result) {
            }
        };
        Api.subscribe(Api.getApiServer().getActivityConfig(), observer);
        addDisposable(observer);
    }

    /**
     * Checks the machine's state at the start of a round; a machine under maintenance is
     * reported to the view.
     */
    public void loadGameProgress(int pmid) {
        // Only failures matter here: a normal status is not passed on.
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> result) {
            }

            @Override
            public void onFailure(BaseBean result) {
                // Any failure code other than maintenance, including low balance, is not shown to
                // the user.
                if (!destroyed && result.getC() == CODE_MAINTAIN) {
                    view.onMachineMaintain(result.getC());
                }
            }
        };
        Api.subscribe(Api.getApiServer().getPusherRoomStatus(pmid), observer);
        addDisposable(observer);
    }

    /**
     * Starts a round without a ticket; failures such as low balance go through handleFailure.
     */
    public void startGame(int pmid) {
        NetworkObserver<BaseBean<GamePushStartBean>> observer = new NetworkObserver<BaseBean<GamePushStartBean>>() {
            @Override
            public void onSuccess(BaseBean<GamePushStartBean> result) {
                // Stored before the destroyed check, so the presenter keeps the round's start bean
                // even when the view is gone.
                cachedStartBean = result.getD();
                if (!destroyed) {
                    view.onGameStarted(result.getD());
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    handleFailure(result);
                }
            }
        };
        Api.subscribe(Api.getApiServer().startPusherGameOnly(pmid), observer);
        addDisposable(observer);
    }

    /**
     * The start bean of the round this presenter started, or null.
     */
    public GamePushStartBean getCachedStartBean() {
        return cachedStartBean;
    }

    /**
     * Ends only the local round state: it forgets the start bean and stops both timers without
     * sending any request.
     */
    public void resetGameState() {
        cachedStartBean = null;
        stopAutoPush();
        stopRefresh();
    }

    /**
     * One push of one coin.
     */
    public void operatePush(int pmid) {
        push(pmid, false);
    }

    /**
     * One push of several coins at once.
     */
    public void pushManyCoins(int pmid) {
        push(pmid, true);
    }

    /**
     * many chooses both the endpoint and the coin count given to the view; the count comes from
     * the request made, not from the answer, so onGoldBet gets 3 for a multiple push and 1
     * otherwise.
     */
    private void push(int pmid, final boolean many) {
        NetworkObserver<BaseBean<GamePushGoldBean>> observer = new NetworkObserver<BaseBean<GamePushGoldBean>>() {
            @Override
            public void onSuccess(BaseBean<GamePushGoldBean> result) {
                if (!destroyed) {
                    view.onGoldBet(result.getD(), many ? MULTI_PUSH_COUNT : 1);
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    handleFailure(result);
                }
            }
        };
        Api.subscribe(many ? Api.getApiServer().multiPushPusherGame(pmid) : Api.getApiServer().pushPusherGame(pmid), observer);
        addDisposable(observer);
    }

    /**
     * The machine's plain operation (the swing of the pusher), without a coin.
     */
    public void operateNormal(int pmid) {
        // Nothing comes back to the view on success; only a failure is shown.
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> result) {
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    handleFailure(result);
                }
            }
        };
        Api.subscribe(Api.getApiServer().operatePusherGame(pmid), observer);
        addDisposable(observer);
    }

    /**
     * Pushes one coin every second until stopAutoPush or a failed push; a failure also ends the
     * view's auto mode.
     */
    public void startAutoPush(final int pmid) {
        // Stops any earlier timer so two auto-push loops never run at once.
        stopAutoPush();
        // interval(0, ...) ticks at once and then every second, for example pushes at 0, 1000 and
        // 2000 ms; observeOn moves each tick to the main thread, where the view calls below run.
        autoPushDisposable = Observable.interval(0, AUTO_PUSH_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        // A tick after destroy ends the timer instead of pushing.
                        if (destroyed) {
                            stopAutoPush();
                            return;
                        }
                        // Each tick sends its own push without waiting for the last one to answer,
                        // so with a slow server several pushes can be in flight.
                        NetworkObserver<BaseBean<GamePushGoldBean>> observer = new NetworkObserver<BaseBean<GamePushGoldBean>>() {
                            @Override
                            public void onSuccess(BaseBean<GamePushGoldBean> result) {
                                if (!destroyed) {
                                    view.onGoldBet(result.getD(), 1);
                                }
                            }

                            @Override
                            public void onFailure(BaseBean result) {
                                // Stopped before the destroyed check, so the loop ends even when
                                // the view is gone; pushes already in flight may still answer, and
                                // the view leaves its auto mode before the failure itself is
                                // shown.
                                stopAutoPush();
                                if (!destroyed) {
                                    view.cancelAutoPush();
                                    handleFailure(result);
                                }
                            }
                        };
                        // Always the single-coin endpoint, so each tick counts as one coin.
                        Api.subscribe(Api.getApiServer().pushPusherGame(pmid), observer);
                        addDisposable(observer);
                    }
                });
    }

    /**
     * Disposes only a live timer and then clears the field, so it can be called when no auto push
     * runs, or several times in a row.
     */
    public void stopAutoPush() {
        if (autoPushDisposable != null && !autoPushDisposable.isDisposed()) {
            autoPushDisposable.dispose();
        }
        autoPushDisposable = null;
    }

    /**
     * Queries the round's result now and then every few seconds, until stopRefresh. Calling it
     * again restarts the polling.
     */
    public void queryGameResult(final int pmid) {
        // Restarts instead of stacking: a second call disposes the first polling timer.
        stopRefresh();
        // Ticks at 0, 3000, 6000 ms and so on, each handled on the main thread.
        refreshDisposable = Observable.interval(0, RESULT_POLL_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        if (destroyed) {
                            stopRefresh();
                            return;
                        }
                        NetworkObserver<BaseBean<GamePushGoldBean>> observer = new NetworkObserver<BaseBean<GamePushGoldBean>>() {
                            @Override
                            public void onSuccess(BaseBean<GamePushGoldBean> result) {
                                if (!destroyed) {
                                    view.onGameResult(result.getD());
                                }
                            }

                            // A failed query is ignored and the next tick simply tries again.
                            @Override
                            public void onFailure(BaseBean result) {
                            }
                        };
                        Api.subscribe(Api.getApiServer().queryPusherGame(pmid), observer);
                        addDisposable(observer);
                    }
                });
    }

    /**
     * Same pattern as stopAutoPush: dispose a live timer, then null the field.
     */
    public void stopRefresh() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        refreshDisposable = null;
    }

    /**
     * Ends the round. A book-machine round (mode 3) is reported with its consumption.
     *
     * @param mode  1 score, 2 kgold, 3 book machine
     * @param force true when the room closes after it
     */
    public void finishGame(int pmid, final int mode, final boolean force) {
        NetworkObserver<BaseBean<GamePushGoldBean>> observer = new NetworkObserver<BaseBean<GamePushGoldBean>>() {
            @Override
            public void onSuccess(BaseBean<GamePushGoldBean> result) {
                // Cleared on a successful finish even after destroy; a failed finish leaves the
                // start bean in place.
                cachedStartBean = null;
                if (destroyed) {
                    return;
                }
                // Only mode 3 takes the book-machine path; modes 1 and 2, or any other value, get
                // the plain finish.
                if (mode == 3) {
                    view.onBookMachineFinished(consumeResult(result.getD()), force);
                } else {
                    view.onGameFinished(result.getD(), force);
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (destroyed) {
                    return;
                }
                // The round is over for the view either way; a forced finish still closes it.
                if (mode == 3) {
                    view.onBookMachineFinished(null, force);
                } else {
                    view.onGameFinished(null, force);
                }
            }
        };
        Api.subscribe(Api.getApiServer().finishPusherGame(pmid), observer);
        addDisposable(observer);
    }

    /**
     * Builds the book-machine result from the finish answer; a null answer gives a result whose
     * gold bean is null and whose amount and count stay unset. Example: a gain of 50 and a cost of
     * 30 give amount 50 and count 30, a difference of 20.
     */
    private BookMachineConsumeResult consumeResult(GamePushGoldBean goldBean) {
        BookMachineConsumeResult consumeResult = new BookMachineConsumeResult();
        consumeResult.setGoldBean(goldBean);
        // the result dialog shows amount as the coins won and count as the coins spent, and their
        // difference as the booking's result
        if (goldBean != null) {
            consumeResult.setAmount(goldBean.getGain_gold());
            consumeResult.setCount(goldBean.getCost_gold());
        }
        return consumeResult;
    }

    /**
     * Starts a book-machine round with the ticket.
     */
    public void startBookMachineGame(int pmid, final BookMachineTicket ticket) {
        NetworkObserver<BaseBean<GamePushStartBean>> observer = new NetworkObserver<BaseBean<GamePushStartBean>>() {
            @Override
            public void onSuccess(BaseBean<GamePushStartBean> result) {
                // As in startGame, the start bean is stored even after destroy.
                cachedStartBean = result.getD();
                if (!destroyed) {
                    // The view gets the ticket that was used together with the server's start
                    // bean.
                    view.onBookMachineStarted(bookMachineResult(ticket, result.getD()));
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    handleFailure(result);
                }
            }
        };
        Api.subscribe(Api.getApiServer().startPusherGame(pmid, 1), observer);
        addDisposable(observer);
    }

    /**
     * Ends the running round of the given mode and then starts a book-machine round with the
     * ticket.
     */
    public void changeToBookMachine(final int pmid, final int mode, final BookMachineTicket ticket, final boolean force) {
        // The finish half of the switch; the new round starts only from a successful finish.
        NetworkObserver<BaseBean<GamePushGoldBean>> observer = new NetworkObserver<BaseBean<GamePushGoldBean>>() {
            @Override
            public void onSuccess(BaseBean<GamePushGoldBean> result) {
                cachedStartBean = null;
                if (destroyed) {
                    return;
                }
                // Reported as in finishGame, so the view closes the old round before the new one
                // starts.
                if (mode == 3) {
                    view.onBookMachineFinished(consumeResult(result.getD()), force);
                } else {
                    view.onGameFinished(result.getD(), force);
                }
                // A forced finish closes the room, so no new round is started; a destroyed
                // presenter has already returned above.
                if (!force) {
                    startBookMachineGame(pmid, ticket);
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                // On failure the old round is not known to have ended, so no book-machine round is
                // started and the start bean is kept.
                if (!destroyed) {
                    handleFailure(result);
                }
            }
        };
        Api.subscribe(Api.getApiServer().finishPusherGame(pmid), observer);
        addDisposable(observer);
    }

    /**
     * Goes on with the next ticket in the running book-machine round.
     */
    public void continueBookMachine(final BookMachineTicket ticket, int pmid) {
        NetworkObserver<BaseBean<GamePushStartBean>> observer = new NetworkObserver<BaseBean<GamePushStartBean>>() {
            @Override
            public void onSuccess(BaseBean<GamePushStartBean> result) {
                // A null start bean leaves the previous one cached, while the view still gets the
                // ticket with null as its start bean.
                if (result.getD() != null) {
                    cachedStartBean = result.getD();
                }
                if (!destroyed) {
                    view.onBookMachineRenewed(bookMachineResult(ticket, result.getD()));
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    handleFailure(result);
                }
            }
        };
        Api.subscribe(Api.getApiServer().continuePusherRoll(pmid), observer);
        addDisposable(observer);
    }

    private BookMachineResult bookMachineResult(BookMachineTicket ticket, GamePushStartBean startBean) {
        BookMachineResult bookMachineResult = new BookMachineResult();
        bookMachineResult.setTicket(ticket);
        bookMachineResult.setStartBean(startBean);
        return bookMachineResult;
    }

    /**
     * Keeps the machine for this user with the chosen hand-up setting; the round ends with it.
     */
    public void startHandUp(int ksid, int pmid) {
        NetworkObserver<BaseBean<GamePushGoldBean>> observer = new NetworkObserver<BaseBean<GamePushGoldBean>>() {
            @Override
            public void onSuccess(BaseBean<GamePushGoldBean> result) {
                // The round ends with the hand-up, so its start bean is forgotten.
                cachedStartBean = null;
                if (!destroyed) {
                    view.onHandUpSuccess(result.getD());
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    handleFailure(result);
                }
            }
        };
        Api.subscribe(Api.getApiServer().applyPusherKeep(ksid, pmid), observer);
        addDisposable(observer);
    }

    /**
     * Gives the kept machine back and starts playing on it again.
     */
    public void cancelHandUp(int pmid) {
        NetworkObserver<BaseBean<GamePushStartBean>> observer = new NetworkObserver<BaseBean<GamePushStartBean>>() {
            @Override
            public void onSuccess(BaseBean<GamePushStartBean> result) {
                // Cancelling starts play again, so the answer's start bean becomes the round's.
                cachedStartBean = result.getD();
                if (!destroyed) {
                    view.onHandUpCancelled(result.getD());
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    handleFailure(result);
                }
            }
        };
        Api.subscribe(Api.getApiServer().cancelPusherKeep(pmid), observer);
        addDisposable(observer);
    }

    /**
     * Smashes the golden egg of the round prid.
     */
    public void smashGoldenEgg(int prid) {
        NetworkObserver<BaseBean<PushGlodenEggResult>> observer = new NetworkObserver<BaseBean<PushGlodenEggResult>>() {
            @Override
            public void onSuccess(BaseBean<PushGlodenEggResult> result) {
                if (!destroyed) {
                    view.onGoldenEggResult(result.getD());
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    // A failed smash hides the egg before the error is shown.
                    view.onGoldenEggVisibilityChanged(false);
                    view.showError(result);
                }
            }
        };
        Api.subscribe(Api.getApiServer().awardGoldEgg(prid), observer);
        addDisposable(observer);
    }

    /**
     * Gives up the golden egg of the round prid.
     */
    public void closeGoldenEgg(int prid) {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> result) {
                // Whether or not the server accepts the close, the egg is hidden on both outcomes.
                if (!destroyed) {
                    view.onGoldenEggVisibilityChanged(false);
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    view.onGoldenEggVisibilityChanged(false);
                }
            }
        };
        Api.subscribe(Api.getApiServer().cancelGoldEgg(prid), observer);
        addDisposable(observer);
    }

    /**
     * Tells the room's chat group what this user won from the golden egg.
     */
    public void reportGoldenEggResult(PushGlodenEggResult result) {
        // Without a result or user info nothing is sent.
        if (result == null || getUserInfo() == null) {
            return;
        }
        TIMMessageBean bean = new TIMMessageBean();
        bean.setUserAction(0);
        bean.setNickname(getUserInfo().getNickname());
        bean.setUserId(getUserInfo().getUid());
        // The prize name is the message text.
        bean.setMsg(result.getName());
        // The bean goes out as Gson JSON through the IM manager; no answer comes back to this
        // presenter.
        ImManager.getInstance().sendTimMessage(AppContextIUtil.getAppContext(), new Gson().toJson(bean));
    }

    /**
     * Opens the box of round prid; the view gets either the prize or the error.
     */
    public void openTreasureBox(int prid) {
        NetworkObserver<BaseBean<GameBoxResultBean>> observer = new NetworkObserver<BaseBean<GameBoxResultBean>>() {
            @Override
            public void onSuccess(BaseBean<GameBoxResultBean> result) {
                if (!destroyed) {
                    view.onTreasureBoxResult(result.getD());
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    view.showError(result);
                }
            }
        };
        Api.subscribe(Api.getApiServer().openPusherBox(prid), observer);
        addDisposable(observer);
    }

    /**
     * Puts the round prid on the hero board (the winning picture); the winning button goes away.
     */
    public void uploadWinningImage(int pmid, int prid) {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> result) {
                if (!destroyed) {
                    // The button is hidden only after the server accepts the picture; a failure
                    // leaves it for another try.
                    view.hideWinningButton();
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    view.showError(result);
                }
            }
        };
        Api.subscribe(Api.getApiServer().activatePusherHero(pmid, prid), observer);
        addDisposable(observer);
    }

    /**
     * Too little gold goes to the recharge offer, maintenance to the maintenance dialog, anything
     * else to the error display.
     */
    private void handleFailure(BaseBean result) {
        // Only -2003 and -2007 get their own screens; every other code, including unknown ones,
        // falls through to showError.
        if (result.getC() == CODE_NOT_ENOUGH_GOLD) {
            view.onInsufficientBalance(result, gameType);
        } else if (result.getC() == CODE_MAINTAIN) {
            view.onMachineMaintain(result.getC());
        } else {
            view.showError(result);
        }
    }

    @Override
    public void destroy() {
        // The timers are stopped here before the base teardown, because their disposables were
        // never passed to addDisposable.
        stopAutoPush();
        stopRefresh();
        super.destroy();
    }
}
