package com.ql.prizeclaw.playmodule.mvp.presenter;

/**
 * Claw-machine room presenter (WawaGamePresenter): room data, start, moves and catch, finish and
 * share of a round.
 */
public interface IWawajiPresenter extends IBaseGamePresenter {

    /**
     * The machine the control commands go to.
     */
    void bindPmId(int pmId);

    void refreshRoom(int roomId);

    void startGame(int roomId);

    /**
     * Queues a move (left, right, forward, back, stop) of round optionId.
     */
    void sendMoveAction(int roomId, int optionId, String action);

    /**
     * Sends a single command, the catch, and reports it through onGrabSuccess.
     */
    void sendControlAction(int roomId, int optionId, String action);

    void loadReward(int roomId);

    void submitGameResult(int roomId, boolean force);

    void shareGameResult(int recordId);
}
