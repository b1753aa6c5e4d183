/*
 * Implements InviteModel without state: each method forwards its arguments unchanged to the
 * matching invite request from Api.getService() and subscribes the caller's Observer through
 * Api.subscribe.
 */
package com.ql.prizeclaw.model.Impl;

import com.ql.prizeclaw.catchmodule.engine.http.Api;
import com.ql.prizeclaw.model.InviteModel;

import io.reactivex.Observer;

public class InviteModelImpl implements InviteModel {
    @Override
    public void loadInvites(int page, int pagesize, int type, int status, Observer o) {
        Api.subscribe(Api.getService().getInvites(page, pagesize, type,  status), o);
    }

    @Override
    public void loadInviteDetail(String eid, Observer o) {
        Api.subscribe(Api.getService().getInviteDetail(eid), o);
    }

    @Override
    public void loadInviteInfo(Observer o) {
        Api.subscribe(Api.getService().getInviteInfo(), o);
    }

}
