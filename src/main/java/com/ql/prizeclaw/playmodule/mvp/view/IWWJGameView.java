package com.ql.prizeclaw.playmodule.mvp.view;

import com.ql.prizeclaw.mvp.model.entiy.GamePlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.GameWWDollInfo;
import com.ql.prizeclaw.mvp.model.entiy.GameWWJRoomData;
import com.ql.prizeclaw.mvp.model.entiy.GameWWJStartGameInfo;

/**
 * View of the claw-machine room (WawaGameActivity): room and doll data, the player on the
 * machine, start, catch and finish of a round, the loading overlay, the background music and the
 * screen recording.
 */
public interface IWWJGameView extends IVideoGameView {

    void onRoomDataLoaded(GameWWJRoomData data);

    void onDollInfoLoaded(GameWWDollInfo dollInfo);

    void onPlayerChanged(GamePlayerInfo info);

    void onStartGameSuccess(GameWWJStartGameInfo info);

    void onStartGameFailed(String msg);

    /**
     * The catch command was accepted.
     */
    void onGrabSuccess();

    /**
     * @param result 0 failure, 1 success
     */
    void onGameResult(int result);

    /**
     * The round was submitted as finished; force is true when the machine ended it.
     */
    void onGameFinished(boolean force);

    void resetGame();

    void onLoadingStart();

    void onLoadingEnd();

    void pauseBgm();

    void resumeBgm();

    void disableRecord();
}
