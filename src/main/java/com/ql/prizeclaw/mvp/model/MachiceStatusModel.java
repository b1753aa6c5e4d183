package com.ql.prizeclaw.mvp.model;

import io.reactivex.Observer;

/**
 * Each method loads one status kind for gameId and reports the result to observer.
 */
public interface MachiceStatusModel {
    void loadStatusType2(int gameId, int type, Observer observer);

    void loadStatusType3(int gameId, int type, Observer observer);

    void loadStatusType1(int gameId, int type, Observer observer);
}
