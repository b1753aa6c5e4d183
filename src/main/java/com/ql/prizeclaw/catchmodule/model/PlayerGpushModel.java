/*
 * Declares turning push on and off for one machine id, answering through an Observer.
 */
package com.ql.prizeclaw.catchmodule.model;

import io.reactivex.Observer;

public interface PlayerGpushModel {
    void enablePush(int machineId,Observer callback);

    void disablePush(int machineId,Observer callback);
}
