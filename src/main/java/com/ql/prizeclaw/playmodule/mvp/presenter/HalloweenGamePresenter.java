/*
 * Drives one Halloween room for its activity. Each public request method sends one request through
 * the model or Api and hands the answer to a matching IHalloweenGameView callback, after a
 * destroyed check that drops late answers. The control actions (move, shot, weapon, auto fire,
 * score) share gameObserver, and most failures go through handleFailure, which splits off the
 * balance and maintenance codes. launch remembers machine, round and seat so that startHoldFire
 * can repeat it on a main-thread timer; that timer is kept outside addDisposable and is stopped by
 * finishGame and destroy.
 */
package com.ql.prizeclaw.playmodule.mvp.presenter;

import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.engine.http.ApiException;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.mvp.model.BaseGameModel;
import com.ql.prizeclaw.mvp.model.HalloweenGameModel;
import com.ql.prizeclaw.mvp.model.Impl.HalloweenGameModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.bean.SettingBean;
import com.ql.prizeclaw.mvp.model.entiy.GameHalloweenGameBean;
import com.ql.prizeclaw.mvp.model.entiy.GameHwOdds;
import com.ql.prizeclaw.mvp.model.entiy.GameHwStartBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.mvp.model.entiy.PlayerInfo;
import com.ql.prizeclaw.playmodule.mvp.view.IHalloweenGameView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

/**
 * Presenter of the Halloween ("sea king") room (HalloweenGameActivity): room and seats, odds,
 * start at a seat, moves, shots (single or held), weapon switch and reinforce, automatic fire,
 * adding score and finish. Requests go through HalloweenGameModelImpl (halloween/* endpoints).
 */
public class HalloweenGamePresenter extends BaseGamePresenter {

    /**
     * These result codes are compared in handleFailure; any other failure code goes to showError.
     */
    private static final int CODE_NOT_ENOUGH_GOLD = -2003;
    private static final int CODE_MAINTAIN = -2007;

    /**
     * While the fire button is held, a shot goes out this often.
     */
    private static final long HOLD_FIRE_INTERVAL_MILLIS = 300L;

    private final IHalloweenGameView view;
    /**
     * This is assigned only in createGameModel, and every room request goes through it, so those
     * methods rely on createGameModel having run.
     */
    private HalloweenGameModel halloweenModel;

    /**
     * The room's IM group is entered once, on the first room info.
     */
    private boolean roomEntered;

    /**
     * Machine, round and seat of the last shot; a held button repeats it.
     */
    private int lastHmid = -1;
    /**
     * -1 means no shot has been sent yet; the hold-fire timer tests only lastHmid for this.
     */
    private int lastOptid = -1;
    private int lastLocation = -1;
    /**
     * This is held outside addDisposable, so it is disposed only through stopHoldFire.
     */
    private Disposable holdFireDisposable;

    public HalloweenGamePresenter(IHalloweenGameView view, int gameType) {
        super(view, gameType);
        this.view = view;
    }

    @Override
    public BaseGameModel createGameModel() {
        halloweenModel = new HalloweenGameModelImpl();
        return halloweenModel;
    }

    @Override
    public void applySettings(SettingBean settingBean) {
        // Sound and vibration are applied by loadSettings; this room's simple layout is its tools
        // collapsed.
        if (settingBean.isSimpleLayout()) {
            // A saved simple layout shows the room with its tools collapsed; otherwise they are
            // expanded.
            view.collapseTools();
        } else {
            view.expandTools();
        }
    }

    @Override
    public void setSimpleLayout(boolean simple) {
        // simple is the state before the toggle. True means leaving the simple layout, so the
        // tools expand and false is saved; false collapses them and saves true.
        if (simple) {
            view.expandTools();
        } else {
            view.collapseTools();
        }
        settingModel.saveSetting("simple_layout", !simple);
    }

    /**
     * Loads room info and player together; the view gets them through onPlayerInfo. The first
     * answer also enters the room's chat group.
     */
    public void loadRoomInfo(int hmid) {
        loadPlayerInfo(hmid, false);
    }

    /**
     * Like loadRoomInfo, for starting at a free seat: the view gets the answer through
     * onCameraReady.
     */
    public void loadRoomForStart(int hmid) {
        loadPlayerInfo(hmid, true);
    }

    private void loadPlayerInfo(int hmid, final boolean forStart) {
        NetworkObserver<BaseBean<PlayerInfo>> observer = new NetworkObserver<BaseBean<PlayerInfo>>() {
            @Override
            public void onSuccess(BaseBean<PlayerInfo> result) {
                // Once the presenter is destroyed, neither the room entry nor the view callback
                // runs.
                if (destroyed) {
                    return;
                }
                GameRoomInfo roomInfo = result.getD().getGameRoomInfo();
                // roomEntered is set before entering, so a later answer (loadRoomInfo again, or
                // loadRoomForStart) skips enterRoom, joinRoom and loadChatHistory. An answer
                // without room info leaves the flag false, so a later answer can still enter.
                if (!roomEntered && roomInfo != null) {
                    roomEntered = true;
                    enterRoom(roomInfo.getBusid(), roomInfo.getIm());
                    joinRoom(roomInfo.getIm());
                    loadChatHistory();
                }
                // forStart only chooses which view callback gets the same combined PlayerInfo.
                if (forStart) {
                    view.onCameraReady(result.getD());
                } else {
                    view.onPlayerInfo(result.getD());
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    handleFailure(result);
                }
            }
        };
        // zip waits for both requests and pairs their answers into one result; if either request
        // fails, no pair is built.
        Api.subscribe(Observable.zip(Api.getApiServer().getHalloweenRoomInfo(hmid),
                Api.getApiServer().getHalloweenPlayerInfo(hmid),
                new BiFunction<BaseBean<GameRoomInfo>, BaseBean<GamePlayerInfo>, BaseBean<PlayerInfo>>() {
                    @Override
                    public BaseBean<PlayerInfo> apply(BaseBean<GameRoomInfo> room, BaseBean<GamePlayerInfo> player) throws Exception {
                        // Each server code is checked here because the combined bean is built with
                        // code 0 and would otherwise hide a failed half. Throwing turns that
                        // half's code and err into an error of the zipped stream.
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
                        bean.setC(0);
                        bean.setD(playerInfo);
                        return bean;
                    }
                }), observer);
        addDisposable(observer);
    }

    /**
     * Loads the odds a round can be started with.
     */
    public void loadOdds() {
        NetworkObserver<BaseBean<ListEntiy<GameHwOdds>>> observer = new NetworkObserver<BaseBean<ListEntiy<GameHwOdds>>>() {
            @Override
            public void onSuccess(BaseBean<ListEntiy<GameHwOdds>> result) {
                if (!destroyed) {
                    view.onOddsLoaded(result.getD().getOlist());
                }
            }

            // A failed odds request is ignored, and the view keeps what it showed.
            @Override
            public void onFailure(BaseBean result) {
            }
        };
        halloweenModel.fetchHalloweenRank(AcountManager.getSsid(), observer);
        addDisposable(observer);
    }

    /**
     * Starts a round at the seat with the odds.
     */
    public void startGame(int hmid, int location, int odds) {
        NetworkObserver<BaseBean<GameHwStartBean>> observer = new NetworkObserver<BaseBean<GameHwStartBean>>() {
            @Override
            public void onSuccess(BaseBean<GameHwStartBean> result) {
                if (!destroyed) {
                    view.onStartSuccess(result.getD());
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    handleFailure(result);
                }
            }
        };
        halloweenModel.submitHalloweenAnswer(hmid, location, odds, observer);
        addDisposable(observer);
    }

    /**
     * Moves the cannon (left, right, stop).
     */
    public void move(int hmid, int optid, String action, int location) {
        NetworkObserver<BaseBean<GameHalloweenGameBean>> observer = gameObserver(new GameResult() {
            @Override
            public void onResult(GameHalloweenGameBean bean) {
                view.onMoveSuccess(bean);
            }
        });
        halloweenModel.submitHalloweenScore(hmid, optid, action, location, observer);
        addDisposable(observer);
    }

    /**
     * Fires one shot.
     */
    public void launch(int hmid, int optid, int location) {
        // These are stored before sending, so a held button repeats this seat even if this single
        // request fails.
        lastHmid = hmid;
        lastOptid = optid;
        lastLocation = location;
        NetworkObserver<BaseBean<GameHalloweenGameBean>> observer = gameObserver(new GameResult() {
            @Override
            public void onResult(GameHalloweenGameBean bean) {
                view.onShootSuccess(bean);
            }
        });
        halloweenModel.fetchHalloweenProgress(hmid, optid, location, observer);
        addDisposable(observer);
    }

    /**
     * While the fire button is held, repeats the last shot until stopHoldFire.
     */
    public void startHoldFire() {
        stopHoldFire();
        // stopHoldFire runs first so a second press never leaves two timers running. interval
        // waits one period before its first tick, so the first repeat comes 300 ms after the call
        // and then every 300 ms on the main thread.
        holdFireDisposable = Observable.interval(HOLD_FIRE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        // With no shot sent yet there is nothing to repeat, so the timer stops
                        // itself; it also stops once the presenter is destroyed.
                        if (destroyed || lastHmid == -1) {
                            stopHoldFire();
                            return;
                        }
                        // Each tick is a full launch, so every repeat is its own request, gets its
                        // own onShootSuccess, and overwrites the last values with the same ones.
                        launch(lastHmid, lastOptid, lastLocation);
                    }
                });
    }

    public void stopHoldFire() {
        // This works when no timer runs. Resetting the field to null lets startHoldFire start
        // fresh.
        if (holdFireDisposable != null && !holdFireDisposable.isDisposed()) {
            holdFireDisposable.dispose();
        }
        holdFireDisposable = null;
    }

    public void switchWeapon(int hmid, int optid, int location) {
        NetworkObserver<BaseBean<GameHalloweenGameBean>> observer = gameObserver(new GameResult() {
            @Override
            public void onResult(GameHalloweenGameBean bean) {
                view.onEquipChanged(bean);
            }
        });
        // The same model call serves switch and reinforce; the action string is the only
        // difference.
        halloweenModel.fetchHalloweenConfig(hmid, optid, "switch", location, observer);
        addDisposable(observer);
    }

    public void reinforceWeapon(int hmid, int optid, int location) {
        NetworkObserver<BaseBean<GameHalloweenGameBean>> observer = gameObserver(new GameResult() {
            @Override
            public void onResult(GameHalloweenGameBean bean) {
                view.onPowerUpSuccess(bean);
            }
        });
        // Same call as switchWeapon with the action "reinforce"; the answer goes to
        // onPowerUpSuccess instead.
        halloweenModel.fetchHalloweenConfig(hmid, optid, "reinforce", location, observer);
        addDisposable(observer);
    }

    /**
     * Switches automatic fire on (status 1) or off (0).
     */
    public void autoFire(int hmid, int optid, int status, int location) {
        NetworkObserver<BaseBean<GameHalloweenGameBean>> observer = gameObserver(new GameResult() {
            @Override
            public void onResult(GameHalloweenGameBean bean) {
                view.onAutoToggled(bean);
            }
        });
        // status goes to the model unchanged, and the view learns the new state from the answer
        // through onAutoToggled.
        halloweenModel.spinHalloween(hmid, optid, status, location, observer);
        addDisposable(observer);
    }

    /**
     * Adds score (credits) to the seat.
     */
    public void addScore(int hmid, int optid, int location) {
        NetworkObserver<BaseBean<GameHalloweenGameBean>> observer = gameObserver(new GameResult() {
            @Override
            public void onResult(GameHalloweenGameBean bean) {
                view.onScoreSuccess(bean);
            }
        });
        halloweenModel.claimHalloweenReward(hmid, optid, location, observer);
        addDisposable(observer);
    }

    /**
     * Ends the round.
     *
     * @param exit true when the room closes after it
     */
    public void finishGame(int hmid, int optid, int location, final boolean exit) {
        // Stopping held fire first keeps the timer from sending shots after the finish request.
        stopHoldFire();
        NetworkObserver<BaseBean<GameHalloweenGameBean>> observer = new NetworkObserver<BaseBean<GameHalloweenGameBean>>() {
            @Override
            public void onSuccess(BaseBean<GameHalloweenGameBean> result) {
                if (!destroyed) {
                    view.onGameFinished(result.getD(), exit);
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                // The round is over for the view either way.
                if (!destroyed) {
                    // The view still gets onGameFinished, with null data, so it can close or reset
                    // the round when the request fails.
                    view.onGameFinished(null, exit);
                }
            }
        };
        halloweenModel.submitHalloweenBet(hmid, optid, location, observer);
        addDisposable(observer);
    }

    /**
     * Shows (true: the tools are at their place now, so they slide away) or hides the tool panels.
     */
    public void setToolsShown(boolean shown) {
        if (shown) {
            view.showToolsPanel();
        } else {
            view.hideToolsPanel();
        }
    }

    /**
     * Lets each control method supply only its success step, while gameObserver adds the destroyed
     * check and the shared failure handling.
     */
    private interface GameResult {
        void onResult(GameHalloweenGameBean bean);
    }

    private NetworkObserver<BaseBean<GameHalloweenGameBean>> gameObserver(final GameResult gameResult) {
        return new NetworkObserver<BaseBean<GameHalloweenGameBean>>() {
            @Override
            public void onSuccess(BaseBean<GameHalloweenGameBean> result) {
                if (!destroyed) {
                    gameResult.onResult(result.getD());
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    handleFailure(result);
                }
            }
        };
    }

    private void handleFailure(BaseBean result) {
        // For example, code -2003 opens the balance prompt for this gameType, -2007 reports
        // maintenance, and any other code, such as -1, goes to showError.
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
        // The hold-fire timer is not among the presenter's disposables, so it is stopped here
        // before the base teardown runs.
        stopHoldFire();
        super.destroy();
    }
}
