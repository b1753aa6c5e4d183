/*
 * Declares three game requests on one machine, each given the session id and machine id, with each
 * answer delivered to the observer as a BaseBean<Object>.
 */
package com.ql.prizeclaw.model;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.NetworkObserver;

/**
 * The old line's game requests on one machine (mid).
 */
public interface GameApi {

    void leaveGame(String ssid, int mid, int uid, NetworkObserver<BaseBean<Object>> observer);

    void exitGame(String ssid, int mid, NetworkObserver<BaseBean<Object>> observer);

    /**
     * Besides the machine and user, this request also names the device (devid) and an action
     * string.
     */
    void catchDoll(String ssid, int mid, int uid, String devid, String action, NetworkObserver<BaseBean<Object>> observer);
}
