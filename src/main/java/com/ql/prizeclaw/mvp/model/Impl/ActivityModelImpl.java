/*
 * Keeps no state, and every method returns as soon as its request is handed off, so callers learn
 * the outcome only through their Observer. Several method names differ from the ApiServer call
 * they make, so this class is the place to check which request a call really sends.
 */
package com.ql.prizeclaw.mvp.model.Impl;

import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.mvp.model.ActivityModel;

import io.reactivex.Observer;

/**
 * Each method forwards its arguments in order to the matching ApiServer call and hands the
 * observer to Api.subscribe.
 */
public class ActivityModelImpl implements ActivityModel {
    /**
     * The code goes into the request unchanged, with no null or empty check here.
     */
    @Override
    public void fetchActivityItem(String code, Observer observer) {
        Api.subscribe(Api.getApiServer().activityItem(code), observer);
    }

    @Override
    public void fetchActivityData(String code, Observer observer) {
        Api.subscribe(Api.getApiServer().activityData(code), observer);
    }

    @Override
    public void fetchActivityStatus(String code, Observer observer) {
        Api.subscribe(Api.getApiServer().activityStatus(code), observer);
    }

    @Override
    public void fetchActivityResult(String code, Observer observer) {
        Api.subscribe(Api.getApiServer().activityResult(code), observer);
    }

    @Override
    public void fetchActivityRank(String code, Observer observer) {
        Api.subscribe(Api.getApiServer().activityRank(code), observer);
    }

    /**
     * These parameter names differ from the interface's (count, activityId, gameId, flag). Java
     * binds arguments by position, so the caller's count arrives here as coin and is forwarded in
     * that same slot. The boxed ticket is passed on as it is, so a null reaches activityRecord's
     * sibling call activityBet.
     */
    @Override
    public void fetchActivityBet(int id, int coin, int type, int orderId, Integer ticket, Observer observer) {
        Api.subscribe(Api.getApiServer().activityBet(id, coin, type, orderId, ticket), observer);
    }

    /**
     * The interface calls the third argument size, but here it is named type. The caller's page
     * size is therefore forwarded third, and id is boxed with Integer.valueOf first.
     */
    @Override
    public void fetchActivityRecord(int id, int page, int type, Observer observer) {
        Api.subscribe(Api.getApiServer().activityRecord(Integer.valueOf(id), page, type), observer);
    }

    @Override
    public void fetchActivityReward(String code, Observer observer) {
        Api.subscribe(Api.getApiServer().activityReward(code), observer);
    }

    @Override
    public void fetchActivityAll(Observer observer) {
        Api.subscribe(Api.getApiServer().activityAll(), observer);
    }

    /**
     * The interface's size argument is sent as limit.
     */
    @Override
    public void fetchActivityLimit(int page, int limit, Observer observer) {
        Api.subscribe(Api.getApiServer().activityList(page, limit), observer);
    }

    @Override
    public void fetchActivityDetail(int id, Observer observer) {
        Api.subscribe(Api.getApiServer().activityDetail(id), observer);
    }

    /**
     * The interface calls this argument page, but here it is named type and forwarded second.
     */
    @Override
    public void fetchActivityPrize(int id, int type, Observer observer) {
        Api.subscribe(Api.getApiServer().activityPrize(id, type), observer);
    }

    @Override
    public void fetchActivityInfo(String ssid, Observer observer) {
        Api.subscribe(Api.getApiServer().getNewYearSignInfo(ssid), observer);
    }

    @Override
    public void signNewYear(String ssid, Observer observer) {
        Api.subscribe(Api.getApiServer().signNewYear(ssid), observer);
    }

    @Override
    public void queryRecords(int type, int page, int size, Observer observer) {
        Api.subscribe(Api.getApiServer().getMessageList(type, page, size), observer);
    }

    @Override
    public void fetchActivityPage(int page, int size, Observer observer) {
        Api.subscribe(Api.getApiServer().getDolls(page, size), observer);
    }

    @Override
    public void fetchActivityItems(int page, int size, Observer observer) {
        Api.subscribe(Api.getApiServer().getMyPackages(page, size), observer);
    }

    /**
     * The ssid is supplied by the caller on every call, because this class keeps no session of its
     * own.
     */
    @Override
    public void fetchDailyGift(String ssid, Observer observer) {
        Api.subscribe(Api.getApiServer().fetchDailyGold(ssid), observer);
    }

    @Override
    public void fetchTicketCount(String ssid, Observer observer) {
        Api.subscribe(Api.getApiServer().getPusherRollNums(ssid), observer);
    }

    @Override
    public void fetchTicketMessage(String ssid, Observer observer) {
        Api.subscribe(Api.getApiServer().getPusherOvertimePopup(ssid), observer);
    }

    @Override
    public void bindInviteCode(String code, Observer observer) {
        Api.subscribe(Api.getApiServer().bindInviteCode(code), observer);
    }

    @Override
    public void fetchParentUser(Observer observer) {
        Api.subscribe(Api.getApiServer().getParentUser(), observer);
    }

    @Override
    public void fetchActivityBanner(String code, Observer observer) {
        Api.subscribe(Api.getApiServer().redeemCdKey(code), observer);
    }
}
