package com.ql.prizeclaw.mvp.model;

import io.reactivex.Observer;

/**
 * Machine queries, each taking an id and a page. Answers come through the observer.
 */
public interface MachineStatusModel {

    void fetchMachineStatus(int id, int page, Observer observer);

    void fetchMachineQueue( int id, int page, Observer observer);

    void fetchMachineLog(int id, int page, Observer observer);

    void fetchMachineState(int id, int page, Observer observer);
}
