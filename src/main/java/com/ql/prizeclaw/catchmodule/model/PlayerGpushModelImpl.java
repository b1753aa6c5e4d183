/*
 * Maps enablePush and disablePush to the enableGpush and disableGpush service calls for the given
 * machine id, subscribing the caller's Observer through Api.subscribe.
 */
package com.ql.prizeclaw.catchmodule.model;

import com.ql.prizeclaw.catchmodule.engine.http.Api;

import io.reactivex.Observer;

public class PlayerGpushModelImpl implements PlayerGpushModel {
    @Override
    public void enablePush(int machineId, Observer callback) {
        Api.subscribe(Api.getService().enableGpush(machineId),callback);
    }

    @Override
    public void disablePush(int machineId, Observer callback) {
        Api.subscribe(Api.getService().disableGpush(machineId),callback);
    }
}
