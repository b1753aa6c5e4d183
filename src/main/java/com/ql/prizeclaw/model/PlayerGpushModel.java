/*
 * Declares Gpush operations: loads by level, page, key or id, a load of all records, a paged
 * update, cancelling by zid and clearing. Each reports the server's result to an Observer.
 */
package com.ql.prizeclaw.model;

import io.reactivex.Observer;

public interface PlayerGpushModel {

    void loadGpush(int level, Observer o);

    void loadGpushPage(int page, int pagesize, Observer o);

    void loadGpushAll(Observer o);

    void loadGpushByKey(String key, int subk, Observer o);

    void updateGpushPage(int page, int pagesize, Observer o);

    void cancelGpush(int zid, Observer o);

    void clearGpush(Observer o);

    void loadGpushInfo(int id, Observer o);

    void loadGpushDetail(int id, Observer o);

    void loadGpushRecords(int id, Observer o);

    void loadGpushStatus(int id, Observer o);

    void loadGpushResult(int id, Observer o);

    void loadGpushConfig(int id, Observer o);
}
