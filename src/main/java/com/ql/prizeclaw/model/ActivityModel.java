/*
 * Declares activity loads (paged, by id, all and detail), each delivering its result to an RxJava
 * Observer.
 */
package com.ql.prizeclaw.model;

import io.reactivex.Observer;

public interface ActivityModel {

    void loadActivityPage(int page, int pagesize, Observer o);

    void loadActivity(int id, Observer o);

    void loadActivities(Observer o);

    void loadActivityDetail(String eid, Observer o);
}
