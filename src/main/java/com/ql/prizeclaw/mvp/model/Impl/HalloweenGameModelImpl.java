package com.ql.prizeclaw.mvp.model.Impl;

import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.mvp.model.HalloweenGameModel;

import io.reactivex.Observer;

/**
 * Halloween ("sea king") game calls. Each method forwards one halloween/* request of ApiServer to
 * Api.subscribe with the observer; config, start, status and detail come from BaseGameModelImpl.
 * hmid is the machine, optid the round and location the seat at the machine.
 */
public class HalloweenGameModelImpl extends BaseGameModelImpl implements HalloweenGameModel {

    @Override
    public void fetchGameInfo(int hmid, Observer observer) {
        Api.subscribe(Api.getApiServer().getHalloweenRoomInfo(hmid), observer);
    }

    @Override
    public void fetchGameRank(int hmid, Observer observer) {
        Api.subscribe(Api.getApiServer().getHalloweenRoomStatus(hmid), observer);
    }

    @Override
    public void fetchGameReward(int hmid, Observer observer) {
        Api.subscribe(Api.getApiServer().getHalloweenPlayerInfo(hmid), observer);
    }

    @Override
    public void fetchGameHistory(int hmid, Observer observer) {
        Api.subscribe(Api.getApiServer().getHalloweenPlayerInfo(hmid), observer);
    }

    /**
     * Appeal of the record hrid with the reason text, without a problem id.
     */
    @Override
    public void fetchGameByCode(String reason, int hrid, Observer observer) {
        Api.subscribe(Api.getApiServer().appealHalloweenRecord(reason, hrid, 0), observer);
    }

    @Override
    public void fetchGameRecords(int page, int limit, Observer observer) {
        Api.subscribe(Api.getApiServer().getHalloweenRecords(page, limit), observer);
    }

    /**
     * Appeal of the record hrid with the reason text and the chosen problem apid.
     */
    public void submitAppeal(String reason, int hrid, int apid, Observer observer) {
        Api.subscribe(Api.getApiServer().appealHalloweenRecord(reason, hrid, apid), observer);
    }

    /**
     * Switches automatic fire on (status 1) or off (0).
     */
    @Override
    public void spinHalloween(int hmid, int optid, int status, int location, Observer observer) {
        Api.subscribe(Api.getApiServer().autoHalloweenGame(hmid, optid, status, location), observer);
    }

    /**
     * Adds score (credits) to the seat.
     */
    @Override
    public void claimHalloweenReward(int hmid, int optid, int location, Observer observer) {
        Api.subscribe(Api.getApiServer().scoreHalloweenGame(hmid, optid, location), observer);
    }

    /**
     * Fires one shot.
     */
    @Override
    public void fetchHalloweenProgress(int hmid, int optid, int location, Observer observer) {
        Api.subscribe(Api.getApiServer().launchHalloweenGame(hmid, optid, location), observer);
    }

    /**
     * The odds a round can be started with.
     */
    @Override
    public void fetchHalloweenRank(String ssid, Observer observer) {
        Api.subscribe(Api.getApiServer().getHalloweenOdds(ssid), observer);
    }

    /**
     * Weapon action (switch or reinforce).
     */
    @Override
    public void fetchHalloweenConfig(int hmid, int optid, String action, int location, Observer observer) {
        Api.subscribe(Api.getApiServer().useHalloweenWeapon(hmid, optid, action, location), observer);
    }

    /**
     * Starts a round at the seat with the odds.
     */
    @Override
    public void submitHalloweenAnswer(int hmid, int location, int odds, Observer observer) {
        Api.subscribe(Api.getApiServer().startHalloweenGame(hmid, location, odds), observer);
    }

    @Override
    public void fetchHalloweenByCode(String reason, int hrid, int apid, Observer observer) {
        submitAppeal(reason, hrid, apid, observer);
    }

    /**
     * Ends the round.
     */
    @Override
    public void submitHalloweenBet(int hmid, int optid, int location, Observer observer) {
        Api.subscribe(Api.getApiServer().finishHalloweenGame(hmid, optid, location), observer);
    }

    /**
     * Moves the cannon (action left, right or stop).
     */
    @Override
    public void submitHalloweenScore(int hmid, int optid, String action, int location, Observer observer) {
        Api.subscribe(Api.getApiServer().moveHalloweenGame(hmid, optid, action, location), observer);
    }

    @Override
    public void fetchHalloweenPrize(int hmid, int optid, String action, int location, Observer observer) {
        Api.subscribe(Api.getApiServer().useHalloweenWeapon(hmid, optid, action, location), observer);
    }
}
