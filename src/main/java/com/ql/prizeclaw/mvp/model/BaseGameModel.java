/*
 * Declares the requests that the game models share. HalloweenGameModel, IWWJGameModel,
 * PinballGameModel and PushGameModel extend it. Every method returns void and answers only through
 * the Observer it is given.
 */
package com.ql.prizeclaw.mvp.model;

import io.reactivex.Observer;

public interface BaseGameModel {

    void fetchAdminMessages(String ssid, Observer observer);

    void fetchGameInfo(int id, Observer observer);

    void fetchGameReward(int id, Observer observer);

    void fetchGameHistory(int id, Observer observer);

    void fetchGameRank(int id, Observer observer);

    void commitMachineIssue(int busId, int issueId, Observer observer);

    void fetchMachineIssues(int classify, Observer observer);

    void fetchAppealSettings(int classify, Observer observer);

    void fetchGameByCode(String code, int gameType, Observer observer);

    void fetchGameRecords(int id, int isRecord, Observer observer);
}
