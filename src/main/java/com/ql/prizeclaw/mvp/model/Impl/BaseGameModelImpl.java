package com.ql.prizeclaw.mvp.model.Impl;

import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.mvp.model.BaseGameModel;

import io.reactivex.Observer;

/**
 * Covers only the admin messages, the machine issues (list and commit) and the appeal
 * settings. Because the class is abstract, the other BaseGameModel methods are left to concrete
 * subclasses.
 */
public abstract class BaseGameModelImpl implements BaseGameModel {

    @Override
    public void fetchAdminMessages(String ssid, Observer observer) {
        Api.subscribe(Api.getApiServer().gameConfig(ssid), observer);
    }

    @Override
    public void commitMachineIssue(int busId, int issueId, Observer observer) {
        Api.subscribe(Api.getApiServer().gameStart(busId, issueId), observer);
    }

    @Override
    public void fetchMachineIssues(int classify, Observer observer) {
        Api.subscribe(Api.getApiServer().gameStatus(classify), observer);
    }

    @Override
    public void fetchAppealSettings(int classify, Observer observer) {
        Api.subscribe(Api.getApiServer().gameDetail(classify), observer);
    }
}
