/*
 * Implements MainModel by subscribing the caller's Observer to home requests through
 * Api.subscribe; loadHome forwards its paging arguments, and loadMainInfo always sends 15.
 */
package com.ql.prizeclaw.model.Impl;

import com.ql.prizeclaw.catchmodule.engine.http.Api;
import com.ql.prizeclaw.model.MainModel;

import io.reactivex.Observer;

public class MainModelImpl implements MainModel {
    @Override
    public void loadHome(int page, int pagesize, Observer o) {
        Api.subscribe(Api.getService().getHomePage(page, pagesize), o);
    }

    @Override
    public void loadMainInfo(Observer o) {
        Api.subscribe(Api.getService().getMainInfo(15), o);
    }
}
