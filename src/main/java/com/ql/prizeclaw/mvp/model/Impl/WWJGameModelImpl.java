/*
 * Serves the Wwj game through the same BaseGameModelImpl base as the push model. It offers six
 * queries (by code, info, rank, reward, history, records) plus answer submission, each forwarded
 * to its Wwj endpoint.
 */
package com.ql.prizeclaw.mvp.model.Impl;

import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.mvp.model.IWWJGameModel;

import io.reactivex.Observer;

/**
 * Same shape as the game fetches in PushGameModelImpl, but every call goes to the Wwj endpoints
 * and is forwarded unchanged to Api.subscribe.
 */
public class WWJGameModelImpl extends BaseGameModelImpl implements IWWJGameModel{
    @Override
    public void fetchGameByCode(String code,int game, Observer observer) {
        // The code string goes first, then the game, as in the API call.
        Api.subscribe(Api.getApiServer().getWwjGameByCode(code,game),observer);
    }
    @Override
    public void fetchGameInfo(int gameid, Observer observer) {
        Api.subscribe(Api.getApiServer().getWwjGameInfo(gameid),observer);
    }

    @Override
    public void fetchGameRank(int gameid,Observer observer) {
        Api.subscribe(Api.getApiServer().getWwjGameRank(gameid),observer);
    }

    @Override
    public void fetchGameReward(int gameid, Observer observer) {
        Api.subscribe(Api.getApiServer().getWwjGameReward(gameid),observer);
    }

    @Override
    public void fetchGameHistory(int gameid, Observer observer) {

        Api.subscribe(Api.getApiServer().getWwjGameHistory(gameid),observer);
    }

    @Override
    public void submitWwjAnswer(int gameid, int answerId, String answer, Observer observer) {
        // gameid, answerId and answer keep this order in the API call, and answer is sent
        // unchecked.
        Api.subscribe(Api.getApiServer().submitWwjAnswer(gameid,answerId,answer),observer);
    }

    @Override
    public void fetchGameRecords(int game,int page, Observer observer) {
        // game and page go to the server unchanged.
        Api.subscribe(Api.getApiServer().getWwjGameRecords(game,page),observer);
    }
}
