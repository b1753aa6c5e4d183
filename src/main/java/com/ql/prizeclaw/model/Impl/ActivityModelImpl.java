/*
 * Implements ActivityModel with no state of its own. Each method builds the matching request from
 * Api.getService(), passing its arguments through unchanged, and hands that request and the
 * caller's Observer to Api.subscribe.
 */
package com.ql.prizeclaw.model.Impl;

import com.ql.prizeclaw.catchmodule.engine.http.Api;
import com.ql.prizeclaw.model.ActivityModel;

import io.reactivex.Observer;

public class ActivityModelImpl implements ActivityModel {

    @Override
    public void loadActivityDetail(String eid, Observer o) {
        Api.subscribe(Api.getService().getActivityDetail(eid), o);
    }

    @Override
    public void loadActivities(Observer o) {
        Api.subscribe(Api.getService().getActivities(), o);
    }

    @Override
    public void loadActivityPage(int page, int pagesize, Observer o) {
        Api.subscribe(Api.getService().getActivityPage(page, pagesize), o);
    }

    @Override
    public void loadActivity(int id, Observer o) {
        Api.subscribe(Api.getService().getActivity(id), o);
    }
}
