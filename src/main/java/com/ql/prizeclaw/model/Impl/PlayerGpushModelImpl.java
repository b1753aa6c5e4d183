/*
 * Forwards each gpush request to the HTTP service: every method builds a call from
 * Api.getService() and hands it, with the caller's Observer, to Api.subscribe. Results and errors
 * reach the caller only through that listener. The class holds no state and returns nothing, so
 * its thirteen methods can be called in any order and repeated.
 */
package com.ql.prizeclaw.model.Impl;

import com.ql.prizeclaw.catchmodule.engine.http.Api;
import com.ql.prizeclaw.model.PlayerGpushModel;

import io.reactivex.Observer;

/**
 * 类名称：PlayerGpushModelImpl
 * 类描述：游戏接口实现
 */
public class PlayerGpushModelImpl implements PlayerGpushModel {
    @Override
    public void loadGpush(int gpid, Observer listener) {
        Api.subscribe(Api.getService().requestGpush(gpid),listener);
    }

    @Override
    public void cancelGpush(int gpid, Observer listener) {
        Api.subscribe(Api.getService().requestCancelGpush(gpid),listener);
    }

    /**
     * Calls requestGpushC. The load methods from here to loadGpushConfig map in turn onto
     * requestGpushC through requestGpushH, so follow the service method rather than this name.
     */
    @Override
    public void loadGpushInfo(int gpid, Observer listener) {
        Api.subscribe(Api.getService().requestGpushC(gpid),listener);
    }

    @Override
    public void loadGpushDetail(int gpid, Observer listener) {
        Api.subscribe(Api.getService().requestGpushD(gpid),listener);
    }

    @Override
    public void loadGpushRecords(int gpid, Observer listener) {
        Api.subscribe(Api.getService().requestGpushE(gpid),listener);
    }

    @Override
    public void loadGpushStatus(int gpid, Observer listener) {
        Api.subscribe(Api.getService().requestGpushF(gpid),listener);
    }

    @Override
    public void loadGpushResult(int gpid, Observer listener) {
        Api.subscribe(Api.getService().requestGpushG(gpid),listener);
    }

    @Override
    public void loadGpushConfig(int gpid, Observer listener) {
        Api.subscribe(Api.getService().requestGpushH(gpid),listener);
    }

    @Override
    public void loadGpushPage(int gpid, int record_no, Observer listener) {
        // Passes gpid first and record_no second, the order the service method takes them.
        Api.subscribe(Api.getService().requestGpushPage(gpid,record_no),listener);
    }

    @Override
    public void loadGpushAll(Observer listener) {
        Api.subscribe(Api.getService().requestGpushAll(),listener);
    }

    @Override
    public void updateGpushPage(int gpid, int action_no, Observer listener) {
        // action_no travels in the second position, as record_no does in loadGpushPage.
        Api.subscribe(Api.getService().requestUpdateGpushPage(gpid,action_no),listener);
    }

    @Override
    public void loadGpushByKey(String name, int type, Observer listener) {
        Api.subscribe(Api.getService().requestGpushByKey(name,type),listener);
    }

    @Override
    public void clearGpush(Observer listener) {
        Api.subscribe(Api.getService().requestClearGpush(),listener);
    }
}
