/*
 * Runs a claw-machine game room. Room refresh, game start, reward, answer submission, result
 * history and settings go through wawaModel, and each observer is passed to addDisposable; results
 * go to gameView. Movement commands skip the model: sendMoveAction drops a command equal to the
 * one before and queues the rest. If no drain is running it starts processQueue, which posts the
 * commands one at a time on its own executor with blocking OkHttp calls. Each posted form carries
 * the machine and round held in pendingRoomId and extraId, which bindPmId, startGame and
 * sendMoveAction set.
 */
package com.ql.prizeclaw.playmodule.mvp.presenter;

import android.content.SharedPreferences;

import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.engine.http.OkhttpApiClient;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.mvp.model.BaseGameModel;
import com.ql.prizeclaw.mvp.model.IWWJGameModel;
import com.ql.prizeclaw.mvp.model.Impl.WWJGameModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.SettingBean;
import com.ql.prizeclaw.mvp.model.bean.ShareConfig;
import com.ql.prizeclaw.mvp.model.entiy.GamePlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.GameWWJRoomData;
import com.ql.prizeclaw.mvp.model.entiy.GameWWJStartGameInfo;
import com.ql.prizeclaw.playmodule.mvp.view.IWWJGameView;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Presenter for the claw-machine game room. Player moves go through a serialized request queue,
 * and other calls go through wawaModel with observers registered via addDisposable.
 */
public class WawaGamePresenter extends BaseGamePresenter implements IWawajiPresenter {

    /**
     * Status values for onInsufficientBalance; this presenter only passes STATE_THREE.
     */
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    /**
     * Assigned in createGameModel, so it is null until that has run; every model-backed call below
     * goes through it.
     */
    private IWWJGameModel wawaModel;

    /**
     * False while an answer submission is in flight, so a second submission is dropped until
     * onSuccess or onFailure sets it back.
     */
    private boolean answerReady = true;

    /**
     * Pending move commands, guarded by synchronizing on the list itself. The head stays in the
     * list while it is being sent and is removed only after its request returns.
     */
    private List<String> requestQueue = new LinkedList<>();

    /**
     * Two threads are available, but only one processQueue drain runs at a time, so only one command
     * sends at a time.
     */
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
    /**
     * True when no drain task is running or pending; sendMoveAction clears it before starting
     * processQueue, so at most one drain runs at once.
     */
    private AtomicBoolean queueIdle = new AtomicBoolean(true);

    /**
     * Last command passed to sendMoveAction, whether it was queued or not. Because it starts as
     * "stop", a first "stop" is not sent; "left", "left", "stop" queues only "left" and "stop".
     */
    private String lastRequest = "stop";
    private IWWJGameView gameView;


    /**
     * gameView keeps the claw-specific view type for callbacks such as onGrabSuccess and
     * onDollInfoLoaded.
     */
    public WawaGamePresenter(IWWJGameView view, int stageType) {
        super(view, stageType);
        gameView = view;
    }

    @Override
    public BaseGameModel createGameModel() {
        wawaModel = new WWJGameModelImpl();
        return wawaModel;
    }

    /**
     * Each task sends the head command, removes it, then submits a new task if more are waiting.
     * Commands therefore go out strictly in order, each after the previous HTTP call has returned.
     */
    public void processQueue() {

        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String action;
                    synchronized (requestQueue) {
                        if (requestQueue.size() == 0) {
                            queueIdle.set(true);
                            return;
                        }
                        action = requestQueue.get(0);
                    }
                    // Sent outside the lock, so sendMoveAction can keep queueing while this call
                    // blocks.
                    sendControlAction(action);
                    synchronized (requestQueue) {
                        requestQueue.remove(0);
                        if (requestQueue.size() > 0) {
                            processQueue();
                        } else {
                            queueIdle.set(true);
                        }
                    }
                } catch (Exception e) {
                    // Any failure ends this drain and marks the queue idle.
                    synchronized (requestQueue) {
                        queueIdle.set(true);
                    }
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Posts dmid (pendingRoomId), optid (extraId) and the action to catcher/game/control and waits
     * for the answer, so it must run off the main thread. An IOException is printed and swallowed,
     * so a failed command is still removed from the queue.
     */
    public void sendControlAction(String action) {

        String url = AppControlManager.getBaseApiUrl() + "catcher/game/control";
        FormBody form = new FormBody.Builder()
                .add("dmid", String.valueOf(pendingRoomId)).add("optid", String.valueOf(extraId))
                .add("action", action).build();
        Request request = new Request.Builder().url(url).post(form).build();
        Call call = OkhttpApiClient.getClient().newCall(request);
        try {
            Response response = call.execute();
            response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Saves the room id, subject 2 and game type 3 in the "other_info_file" preferences. It then
     * hands the view a ShareConfig with status 4, subject 3, game type 3 and share type "2".
     */
    @Override
    public void shareGameResult(int roomId) {

        // 记录房间id

        SharedPreferences.Editor shareEditor = PreferencesUtils.getPreferencesEditor("other_info_file");
        shareEditor.putInt("share_game_id", roomId);
        shareEditor.commit();

        SharedPreferences.Editor shareEditor1 = PreferencesUtils.getPreferencesEditor("other_info_file");
        shareEditor1.putInt("share_subject", 2);
        shareEditor1.putInt("share_game_type", 3);
        shareEditor1.commit();

        ShareConfig shareConfig = new ShareConfig();
        shareConfig.setStatus(4);
        shareConfig.setGameId(roomId);
        shareConfig.setSubject(3);
        shareConfig.setGame_type(3);
        shareConfig.setShareType("2");

        gameView.onShareConfig(shareConfig);
    }

    @Override
    public void bindPmId(int pmId) {
        this.pendingRoomId = pmId;
    }

    @Override
    public void refreshRoom(int mGameId) {

        NetworkObserver<BaseBean<GameWWJRoomData>> observer = new NetworkObserver<BaseBean<GameWWJRoomData>>() {
            @Override
            public void onFailure(BaseBean baseBean) {

                // Error code -2006 is routed to the maintenance callback; every other failure
                // shows the generic error.
                if (baseBean.getC() == -2006) {
                    gameView.onMachineMaintain(baseBean.getC());
                } else {
                    gameView.showError(baseBean);
                }
            }

            @Override
            public void onSuccess(BaseBean<GameWWJRoomData> gameRoomInfoBaseBean) {

                // soundOn works as a one-shot flag. The first successful refresh passes the room's
                // busid and im to the inherited enterRoom, joinRoom and onLoadError, and later
                // refreshes only update the doll and room data.
                if (soundOn) {
                    soundOn = false;
                    enterRoom(gameRoomInfoBaseBean.getD().getRoom_info().getBusid(), gameRoomInfoBaseBean.getD().getRoom_info().getIm());
                    joinRoom(gameRoomInfoBaseBean.getD().getRoom_info().getIm());
                    onLoadError(gameRoomInfoBaseBean.getD().getRoom_info().getIm());
                }
                gameView.onDollInfoLoaded(gameRoomInfoBaseBean.getD().getDoll_info());
                gameView.onRoomDataLoaded(gameRoomInfoBaseBean.getD());

            }
        };

        wawaModel.fetchGameRank(mGameId, observer);
        addDisposable(observer);

    }

    @Override
    public void startGame(int gameRoomId) {

        // vibratorOn is false while a start request is pending, so repeated taps are ignored; both
        // callbacks set it back to true.
        if (vibratorOn) {
            this.pendingRoomId = gameRoomId;
            vibratorOn = false;
            NetworkObserver<BaseBean<GameWWJStartGameInfo>> startHandler = new NetworkObserver<BaseBean<GameWWJStartGameInfo>>() {
                @Override
                public void onFailure(BaseBean baseBean) {
                    vibratorOn = true;
                    // Error code -2003 reports a low balance with STATE_THREE. -2004 passes the
                    // server message to onStartGameFailed and also shows the error, and -2006
                    // means maintenance.
                    if (baseBean.getC() == -2003) {
                        gameView.onInsufficientBalance(baseBean, STATE_THREE);
                    } else if (baseBean.getC() == -2004) {
                        gameView.onStartGameFailed(baseBean.getErr().getMsg());
                        gameView.showError(baseBean);
                    } else if (baseBean.getC() == -2006) {
                        gameView.onMachineMaintain(baseBean.getC());
                    } else {
                        gameView.showError(baseBean);
                    }
                }

                @Override
                public void onSuccess(BaseBean<GameWWJStartGameInfo> catcherStartGameBaseBean) {
                    gameView.onStartGameSuccess(catcherStartGameBaseBean.getD());
                    vibratorOn = true;
                }
            };
            wawaModel.fetchGameInfo(gameRoomId, startHandler);
            addDisposable(startHandler);
        }
    }

    @Override
    public void loadReward(int gameId) {

        NetworkObserver<BaseBean<GamePlayerInfo>> rewardHandler = new NetworkObserver<BaseBean<GamePlayerInfo>>() {
            @Override
            public void onFailure(BaseBean baseBean) {
                gameView.showError(baseBean);
            }

            @Override
            public void onSuccess(BaseBean<GamePlayerInfo> result) {
                gameView.onPlayerChanged(result.getD());
            }
        };

        wawaModel.fetchGameReward(gameId, rewardHandler);
        addDisposable(rewardHandler);
    }

    @Override
    public void sendMoveAction(int gameId, int optionId, String cmd) {

        // The commands go to this machine and round.
        this.pendingRoomId = gameId;
        this.extraId = optionId;

        synchronized (requestQueue) {
            // Only consecutive duplicates are dropped; "left", "stop", "left" queues all three.
            if (!lastRequest.equals(cmd)) {
                TLog.debug("----------->> add requestMove: " + cmd);
                requestQueue.add(cmd);
            }

            // Updated even when the command was not queued, so the next comparison is against the
            // latest input.
            lastRequest = cmd;

            // Checked and cleared inside the lock, which processQueue also takes when it marks the
            // queue idle, so two callers cannot both start a drain.
            if (queueIdle.get()) {
                queueIdle.set(false);
                processQueue();
            }
        }

    }

    /**
     * Submits an answer through the model; answerReady blocks overlapping submissions, and only a
     * success reaches onGrabSuccess.
     */
    @Override
    public void sendControlAction(int gameId, int optionId, String answerText) {

        if (!answerReady) {
            return;
        }

        answerReady = false;

        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onFailure(BaseBean baseBean) {
                answerReady = true;
            }

            @Override
            public void onSuccess(BaseBean<Object> result) {
                answerReady = true;
                gameView.onGrabSuccess();
            }
        };

        wawaModel.submitWwjAnswer(gameId, optionId, answerText, observer);
        addDisposable(observer);
    }

    /**
     * onGameFinished(more) is called on both success and failure, so the view always leaves the
     * round; a failure also shows the error.
     */
    @Override
    public void submitGameResult(int gameId, final boolean more) {

        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onFailure(BaseBean baseBean) {
                gameView.showError(baseBean);
                gameView.onGameFinished(more);
            }

            @Override
            public void onSuccess(BaseBean<Object> result) {
                gameView.onGameFinished(more);
            }
        };

        wawaModel.fetchGameHistory(gameId, observer);
        addDisposable(observer);
    }

    /**
     * background_music resumes or pauses the background music, and sound switches the other sounds
     * on or off.
     */
    @Override
    public void applySettings(SettingBean settingBean) {
        if (settingBean.isBackground_music()) {
            gameView.resumeBgm();
        } else {
            gameView.pauseBgm();
        }

        if (settingBean.isSound()) {
            gameView.onMusicOn();
        } else {
            gameView.onMusicOff();
        }
    }
}
