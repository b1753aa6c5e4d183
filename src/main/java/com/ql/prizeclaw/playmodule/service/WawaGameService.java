/*
 * Holds the ids of one pushed game, read from the start intent, and reacts to game events on the
 * main thread by sending a "catch" answer or ending the game through the game model. A grab sends
 * the answer and then fetches the game history whether the request succeeds or fails. A finish
 * event fetches the history straight away. Events that arrive before any start command use -1 ids.
 */
package com.ql.prizeclaw.playmodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ql.prizeclaw.commen.event.GameMessageEvent;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.IWWJGameModel;
import com.ql.prizeclaw.mvp.model.Impl.WWJGameModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WawaGameService extends Service {

    /**
     * These are static, so the ids outlive this instance and each start command replaces them;
     * each is -1 when the intent lacks its extra.
     */
    private static int pushGamePmid = -1;
    private static int gameOptId = -1;

    private IWWJGameModel gameModel;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        gameModel = new WWJGameModelImpl();
        EventProxy.register(this);
    }


    @Override
    public void onDestroy() {
        EventProxy.unregister(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        pushGamePmid = intent.getIntExtra("extra_push_game_pmid", -1);
        gameOptId = intent.getIntExtra("extra_game_optid", -1);
        // START_REDELIVER_INTENT has the system restart the service with the last intent if its
        // process is killed, so the ids are read again.
        return Service.START_REDELIVER_INTENT;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameMessage(GameMessageEvent event) {
        if (this.gameModel == null) {
            return;
        }
        switch (event.getCode()) {
            case "game_grab_in_service":
                // Both callback paths end in finishGame with the same pmid, so a failed answer
                // still closes the game.
                this.gameModel.submitWwjAnswer(pushGamePmid, gameOptId, "catch", new NetworkObserver<BaseBean<Object>>() {
                    @Override
                    public void onFailure(BaseBean bean) {
                        finishGame(pushGamePmid);
                    }

                    @Override
                    public void onSuccess(BaseBean<Object> bean) {
                        finishGame(pushGamePmid);
                    }
                });
                break;
            case "game_finish_in_service":
                finishGame(pushGamePmid);
                break;
        }
    }

    private void finishGame(int pmid) {
        this.gameModel.fetchGameHistory(pmid, new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onFailure(BaseBean bean) {
            }

            @Override
            public void onSuccess(BaseBean<Object> bean) {
            }
        });
    }
}
