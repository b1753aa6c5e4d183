package com.ql.prizeclaw.mvp.model;

import io.reactivex.Observer;

/**
 * Activity server calls. Each result reaches the caller through the given observer, not a return
 * value.
 */
public interface ActivityModel {

    void fetchActivityAll(Observer observer);

    void fetchActivityLimit(int page, int size, Observer observer);

    void fetchActivityItem(String code, Observer observer);

    void fetchActivityData(String code, Observer observer);

    void fetchActivityStatus(String code, Observer observer);

    void fetchActivityResult(String code, Observer observer);

    void fetchActivityDetail(int id, Observer observer);

    void fetchActivityPrize(int id, int page, Observer observer);

    void fetchActivityRank(String code, Observer observer);

    void fetchActivityReward(String code, Observer observer);

    /**
     * flag is boxed, so callers may pass null.
     */
    void fetchActivityBet(int id, int count, int activityId, int gameId, Integer flag, Observer observer);

    void fetchActivityRecord(int id, int page, int size, Observer observer);

    /**
     * New-year sign-in progress (GET activity/newyear_sign/info).
     */
    void fetchActivityInfo(String ssid, Observer observer);

    /**
     * Signs in for today (POST activity/newyear_sign).
     */
    void signNewYear(String ssid, Observer observer);

    /**
     * One page of messages of a type (messages/info).
     */
    void queryRecords(int type, int page, int size, Observer observer);

    /**
     * One page of won dolls (pack/dolls).
     */
    void fetchActivityPage(int page, int size, Observer observer);

    /**
     * One page of the user's packages (pack/my).
     */
    void fetchActivityItems(int page, int size, Observer observer);

    /**
     * Fetches the daily gift bag gold (activity/daily_gold/fetch).
     */
    void fetchDailyGift(String ssid, Observer observer);

    /**
     * How many book-machine tickets the user holds (pusher/roll/nums).
     */
    void fetchTicketCount(String ssid, Observer observer);

    /**
     * The book-machine ticket overtime popup (pusher/roll/overtime_popup).
     */
    void fetchTicketMessage(String ssid, Observer observer);

    /**
     * Binds the inviter's share code (users/bind_scode).
     */
    void bindInviteCode(String code, Observer observer);

    /**
     * The user's inviter (users/parent).
     */
    void fetchParentUser(Observer observer);

    /**
     * Redeems a welfare (cd key) code (activity/cd_key).
     */
    void fetchActivityBanner(String code, Observer observer);
}
