/*
 * Forwards each invite call to the matching Api service method and subscribes the caller's
 * Observer through Api.subscribe, keeping no state of its own.
 */
package com.ql.prizeclaw.catchmodule.model;

import com.ql.prizeclaw.catchmodule.engine.http.Api;

import io.reactivex.Observer;

public class InviteModelImpl implements IInviteModel {
    @Override
    public void bindInviteCode(String code,Observer callback) {
        Api.subscribe(Api.getService().bindInviteCode(code),callback);
    }

    @Override
    public void getInviteInfo(Observer callback) {
        Api.subscribe(Api.getService().getInviteInfo(),callback);
    }

    @Override
    public void getInviteList(int utype, int subType, int page, int status, Observer callback) {
        // All four filters are passed through in the same order.
        Api.subscribe(Api.getService().getInviteList(utype,subType,page,status),callback);
    }
}
