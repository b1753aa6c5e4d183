/*
 * Builds the requests for one push game, keyed by a game id, and delivers each response to an
 * RxJava Observer supplied by the caller. Most methods pass a single API Observable straight to
 * Api.subscribe. fetchPushQueue instead zips two requests and checks both result codes. It then
 * merges the two payloads into one PlayerInfo bean and picks its own threads. The class declares
 * no fields, so calls here share no state and can run in any order.
 */
package com.ql.prizeclaw.mvp.model.Impl;

import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.engine.http.ApiException;
import com.ql.prizeclaw.mvp.model.PushGameModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.GamePlayerInfo;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.mvp.model.entiy.PlayerInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

/**
 * Each method forwards to one API call and hands the observer to Api.subscribe, except
 * fetchPushQueue, which builds and subscribes its own combined stream.
 */
public class PushGameModelImpl extends BaseGameModelImpl implements PushGameModel {
    @Override
    public void fetchGameInfo(int gameid, Observer observer) {
        Api.subscribe(Api.getApiServer().getPushGameInfo(gameid),observer);
    }

    /**
     * fetchGameRank and fetchGameReward hit the same two endpoints that fetchPushQueue zips.
     * Calling them separately returns the raw beans without the result-code check done there.
     */
    @Override
    public void fetchGameRank(int gameid, Observer observer) {
        Api.subscribe(Api.getApiServer().getPushGameRank(gameid),observer);
    }

    @Override
    public void fetchGameReward(int gameid, Observer observer) {
        Api.subscribe(Api.getApiServer().getPushGameReward(gameid),observer);
    }

    @Override
    public void fetchGameHistory(int gameid, Observer observer) {
        Api.subscribe(Api.getApiServer().getPushGameHistory(gameid),observer);
    }

    @Override
    public void fetchPushState(int gameid,Observer observer) {
        Api.subscribe(Api.getApiServer().getPushState(gameid),observer);
    }

    @Override
    public void fetchPushResult(int gameid,  Observer observer) {
        Api.subscribe(Api.getApiServer().getPushResult(gameid),observer);
    }

    /**
     * This method does not use Api.subscribe. The scheduler calls at the end are the only thread
     * setup this stream gets here: requests run on an io thread and the observer is called on the
     * Android main thread.
     */
    @Override
    public void fetchPushQueue(int gameid,  Observer observer) {

        // Combine room and player responses into a single PlayerInfo result
        Observable.zip(Api.getApiServer().getPushGameRank(gameid),
                Api.getApiServer().getPushGameReward(gameid), new BiFunction<BaseBean<GameRoomInfo>, BaseBean<GamePlayerInfo>, BaseBean<PlayerInfo>>() {
                    // zip calls this with one rank bean and one reward bean, paired by position.
                    // If either request fails, zip reports that error and this is not called.
                    @Override
                    public BaseBean<PlayerInfo> apply(BaseBean<GameRoomInfo> gameRoomInfoBaseBean, BaseBean<GamePlayerInfo> gamePlayerInfoBaseBean) throws Exception {
                        // A non-zero code in either bean stops the merge, and the thrown
                        // ApiException reaches the observer's onError. The room bean is checked
                        // first, so if the codes are 3 and 7 the observer sees code 3 with the
                        // room bean's error text.
                        if (gameRoomInfoBaseBean.getC()!=0){
                            throw new ApiException(gameRoomInfoBaseBean.getC(),gameRoomInfoBaseBean.getErr());
                        }
                        if (gamePlayerInfoBaseBean.getC()!=0){
                            throw new ApiException(gamePlayerInfoBaseBean.getC(),gamePlayerInfoBaseBean.getErr());
                        }
                        PlayerInfo playerInfo = new PlayerInfo();
                        // Each d payload is set on the new PlayerInfo as-is, without copying.
                        playerInfo.setGameRoomInfo(gameRoomInfoBaseBean.getD());
                        playerInfo.setGamePlayerInfo(gamePlayerInfoBaseBean.getD());
                        BaseBean<PlayerInfo>  playerInfoBaseBean = new BaseBean<>();
                        // The code copied here is always 0, because any other value threw above.
                        // err is never set on the merged bean. Example: codes 0 and 0 give a bean
                        // with c 0 and d holding both payloads.
                        playerInfoBaseBean.setC(gameRoomInfoBaseBean.getC());
                        playerInfoBaseBean.setD(playerInfo);
                        return playerInfoBaseBean;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    public void fetchPushHistory(int gameid, Observer observer) {
        Api.subscribe(Api.getApiServer().getPushHistory(gameid),observer);
    }

    @Override
    public void fetchPushReward(int gameid, Observer observer) {
        Api.subscribe(Api.getApiServer().getPushReward(gameid),observer);
    }

    @Override
    public void fetchPushRank(int gameid, Observer observer) {
        Api.subscribe(Api.getApiServer().getPushRank(gameid),observer);
    }

    @Override
    public void fetchPushConfig(int gameid, Observer observer) {
        Api.subscribe(Api.getApiServer().getPushConfig(gameid),observer);
    }

    /**
     * The second API argument is fixed at 1; callers supply only the game.
     */
    @Override
    public void fetchPushCoin(int game, Observer observable) {
        Api.subscribe(Api.getApiServer().getPushCoin(game,1),observable);
    }

    @Override
    public void fetchPushTicket(int gameid,Observer observer) {
        Api.subscribe(Api.getApiServer().getPushTicket(gameid),observer);
    }

    @Override
    public void fetchPushStatus(int gameid,Observer observer) {
        Api.subscribe(Api.getApiServer().getPushStatus(gameid),observer);
    }

    @Override
    public void fetchPushSettle(int gameid,Observer observer) {
        Api.subscribe(Api.getApiServer().getPushSettle(gameid),observer);
    }

    @Override
    public void fetchPushPrize(int gameid,Observer observer) {
        Api.subscribe(Api.getApiServer().getPushPrize(gameid),observer);
    }

    /**
     * page is forwarded unchanged, so paging rules are whatever the server applies.
     */
    @Override
    public void fetchGameRecords(int game,int page , Observer observer) {
        Api.subscribe(Api.getApiServer().getPushGameRecords(game,page),observer);
    }

    /**
     * game and round are forwarded unchanged.
     */
    @Override
    public void fetchPushRound(int game, int round, Observer observer) {
        Api.subscribe(Api.getApiServer().getPushRound(game,round),observer);
    }

    /**
     * Calls submitPushBet, passing game and act through unchanged.
     */
    @Override
    public void fetchPushRecords(int game, int act, Observer observer) {
        Api.subscribe(Api.getApiServer().submitPushBet(game,act),observer);
    }

    /**
     * The code string goes first, then the game, matching the API call's order.
     */
    @Override
    public void fetchGameByCode(String code,int game, Observer observer) {
        Api.subscribe(Api.getApiServer().getPushGameByCode(code,game),observer);
    }
}
