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
}
