package com.ql.prizeclaw.playmodule.mvp.presenter;

import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.BaseGameModel;
import com.ql.prizeclaw.mvp.model.Impl.PinballGameModelImpl;
import com.ql.prizeclaw.mvp.model.PinballGameModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.SettingBean;
import com.ql.prizeclaw.mvp.model.bean.ShareConfig;
import com.ql.prizeclaw.mvp.model.entiy.GamePinballGameBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.playmodule.mvp.view.IPinballGameView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Presenter of the pinball room (PinballGameActivity): room and player info, start, coin push,
 * ball drop, the power bar while the launch button is held, the launch and its result, finish and
 * share. Requests go through PinballGameModelImpl (ball/* endpoints).
 */
public class PinballGamePresenter extends BaseGamePresenter {

    private static final int CODE_NOT_ENOUGH_GOLD = -2003;
    private static final int CODE_MAINTAIN = -2007;

    /**
     * Highest raw power; the view adds 80, so the bar ends at 255.
     */
    private static final float MAX_POWER = 175f;
    private static final float POWER_STEP = 5f;
    private static final long POWER_TICK_MILLIS = 30L;

    /**
     * The launch result is queried this long after the launch was accepted.
     */
    private static final long RESULT_DELAY_MILLIS = 3000L;

    private final IPinballGameView view;
    private PinballGameModel pinballModel;

    private GameRoomInfo roomInfo;
    /**
     * True while a launch request is on its way; no second launch is sent then.
     */
    private boolean launching;
    private float power;
    private Disposable powerDisposable;
    private Disposable resultDisposable;

    public PinballGamePresenter(IPinballGameView view, int gameType) {
        super(view, gameType);
        this.view = view;
    }

    @Override
    public BaseGameModel createGameModel() {
        pinballModel = new PinballGameModelImpl();
        return pinballModel;
    }

    @Override
    public void applySettings(SettingBean settingBean) {
        // Sound and vibration are applied by loadSettings; pinball has no other setting.
    }

    public void requestRoomInfo(int bmid) {
        NetworkObserver<BaseBean<GameRoomInfo>> observer = new NetworkObserver<BaseBean<GameRoomInfo>>() {
            @Override
            public void onSuccess(BaseBean<GameRoomInfo> result) {
                roomInfo = result.getD();
                if (!destroyed) {
                    view.onRoomInfo(result.getD());
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    handleFailure(result);
                }
            }
        };
        pinballModel.fetchGameInfo(bmid, observer);
        addDisposable(observer);
    }

    public void requestPlayerInfo(int bmid) {
        NetworkObserver<BaseBean<GamePlayerInfo>> observer = new NetworkObserver<BaseBean<GamePlayerInfo>>() {
            @Override
            public void onSuccess(BaseBean<GamePlayerInfo> result) {
                if (!destroyed) {
                    view.onPlayerInfo(result.getD());
                }
            }

            @Override
            public void onFailure(BaseBean result) {
            }
        };
        pinballModel.fetchGameReward(bmid, observer);
        addDisposable(observer);
    }

    /**
     * Loads the sound and vibration settings and the repair problems of the room.
     */
    public void loadConfig() {
        loadSettings();
        loadRepairProblems();
    }

    /**
     * Enters the chat group of the room whose info was loaded last.
     */
    public void initRoom() {
        if (roomInfo != null) {
            enterRoom(roomInfo.getBusid(), roomInfo.getIm());
            joinRoom(roomInfo.getIm());
            loadChatHistory();
        }
    }

    public void startGame(int bmid) {
        NetworkObserver<BaseBean<GamePinballGameBean>> observer = new NetworkObserver<BaseBean<GamePinballGameBean>>() {
            @Override
            public void onSuccess(BaseBean<GamePinballGameBean> result) {
                launching = false;
                if (!destroyed) {
                    view.onGameStart(result.getD());
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    handleFailure(result);
                }
            }
        };
        Api.subscribe(Api.getApiServer().startBallGame(bmid), observer);
        addDisposable(observer);
    }

    /**
     * Bets gold more coins in the running round.
     */
    public void pushCoin(int bmid, int gold) {
        NetworkObserver<BaseBean<GamePinballGameBean>> observer = new NetworkObserver<BaseBean<GamePinballGameBean>>() {
            @Override
            public void onSuccess(BaseBean<GamePinballGameBean> result) {
                if (!destroyed) {
                    view.onPushSuccess(result.getD());
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (!destroyed) {
                    handleFailure(result);
                }
            }
        };
        pinballModel.fetchPinballScore(bmid, gold, observer);
        addDisposable(observer);
    }

    /**
     * Drops a ball into the launcher.
     *
     * @param mode 1 by the player, 2 automatically at the end of the countdown
     */
    public void dropBall(int bmid, final int mode) {
        NetworkObserver<BaseBean<GamePinballGameBean>> observer = new NetworkObserver<BaseBean<GamePinballGameBean>>() {
            @Override
            public void onSuccess(BaseBean<GamePinballGameBean> result) {
                if (!destroyed) {
                    view.onDropSuccess(result.getD());
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                // The automatic drop fails silently; the round then ends by its timer.
                if (!destroyed && mode == 1) {
                    handleFailure(result);
                }
            }
        };
        Api.subscribe(Api.getApiServer().dropBallGame(bmid), observer);
        addDisposable(observer);
    }

    public boolean canRequestLaunch() {
        return !launching;
    }

    /**
     * Starts filling the power bar from 0; the view gets every step through onPowerChanged.
     * Reaching the top, the bar runs down again, and up again, until stopPower.
     */
    public void startPower(boolean fromZero) {
        stopPower();
        if (fromZero) {
            power = 0f;
        }
        powerDisposable = Observable.interval(POWER_TICK_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    private float step = POWER_STEP;

                    @Override
                    public void accept(Long tick) {
                        if (destroyed) {
                            stopPower();
                            return;
                        }
                        power += step;
                        if (power >= MAX_POWER) {
                            power = MAX_POWER;
                            step = -POWER_STEP;
                        } else if (power <= 0f) {
                            power = 0f;
                            step = POWER_STEP;
                        }
                        view.onPowerChanged(power);
                    }
                });
    }

    public void stopPower() {
        if (powerDisposable != null && !powerDisposable.isDisposed()) {
            powerDisposable.dispose();
        }
        powerDisposable = null;
    }

    /**
     * Launches the ball with the power and, a little later, asks for the round's result.
     *
     * @param mode 1 by the player, 2 automatically (full power) at the end of the countdown
     */
    public void launch(int bmid, float launchPower, final int mode) {
        if (launching) {
            return;
        }
        launching = true;
        stopPower();
        NetworkObserver<BaseBean<GamePinballGameBean>> observer = new NetworkObserver<BaseBean<GamePinballGameBean>>() {
            @Override
            public void onSuccess(BaseBean<GamePinballGameBean> result) {
                launching = false;
                if (destroyed) {
                    return;
                }
                if (mode == 2) {
                    view.onLaunchPower(result.getD());
                } else {
                    view.onLaunchResult(result.getD());
                }
                if (result.getD() != null) {
                    queryResult(result.getD().getOptid());
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                launching = false;
                if (!destroyed) {
                    handleFailure(result);
                }
            }
        };
        pinballModel.submitPinballResult(bmid, (int) launchPower, observer);
        addDisposable(observer);
    }

    private void queryResult(final int optid) {
        if (resultDisposable != null && !resultDisposable.isDisposed()) {
            resultDisposable.dispose();
        }
        resultDisposable = Observable.timer(RESULT_DELAY_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        if (destroyed) {
                            return;
                        }
                        NetworkObserver<BaseBean<GamePinballGameBean>> observer = new NetworkObserver<BaseBean<GamePinballGameBean>>() {
                            @Override
                            public void onSuccess(BaseBean<GamePinballGameBean> result) {
                                if (!destroyed) {
                                    view.onLaunchSuccess(result.getD());
                                }
                            }

                            @Override
                            public void onFailure(BaseBean result) {
                            }
                        };
                        pinballModel.fetchGameHistory(optid, observer);
                        addDisposable(observer);
                    }
                });
    }

    /**
     * Ends the round.
     *
     * @param quit true when the room closes after it
     */
    public void finishGame(int bmid, final boolean quit) {
        stopPower();
        NetworkObserver<BaseBean<GamePinballGameBean>> observer = new NetworkObserver<BaseBean<GamePinballGameBean>>() {
            @Override
            public void onSuccess(BaseBean<GamePinballGameBean> result) {
                if (!destroyed) {
                    view.onGameFinish(result.getD(), quit);
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                // The round is over for the view either way.
                if (!destroyed) {
                    view.onGameFinish(null, quit);
                }
            }
        };
        Api.subscribe(Api.getApiServer().finishBallGame(bmid), observer);
        addDisposable(observer);
    }

    /**
     * Opens the share dialog for the round recordId with the coins won as text.
     */
    public void shareResult(int recordId, String title, String gain) {
        ShareConfig shareConfig = new ShareConfig();
        shareConfig.setStatus(4);
        shareConfig.setGameId(recordId);
        shareConfig.setSubject(3);
        shareConfig.setGame_type(gameType);
        shareConfig.setShareType("2");
        shareConfig.setShareText(gain);
        view.onShareConfig(shareConfig);
    }

    private void handleFailure(BaseBean result) {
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
        stopPower();
        if (resultDisposable != null && !resultDisposable.isDisposed()) {
            resultDisposable.dispose();
        }
        super.destroy();
    }
}
