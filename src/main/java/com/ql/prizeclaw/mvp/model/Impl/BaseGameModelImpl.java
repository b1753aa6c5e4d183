package com.ql.prizeclaw.mvp.model.Impl;

import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.mvp.model.BaseGameModel;

import io.reactivex.Observer;

/**
 * Covers only config, start, status and detail. Because the class is abstract, the other
 * BaseGameModel methods are left to concrete subclasses.
 */
public abstract class BaseGameModelImpl implements BaseGameModel {

    @Override
    public void fetchGameConfig(String code, Observer observer) {
        Api.subscribe2(Api.getApiServer().gameConfig(code), observer);
    }

    @Override
    public void startGame(int id, int flag, Observer observer) {
        Api.subscribe2(Api.getApiServer().gameStart(id, flag), observer);
    }

    @Override
    public void fetchGameStatus(int id, Observer observer) {
        Api.subscribe2(Api.getApiServer().gameStatus(id), observer);
    }

    @Override
    public void fetchGameDetail(int id, Observer observer) {
        Api.subscribe2(Api.getApiServer().gameDetail(id), observer);
    }
}
