/*
 * Each of the three GameApi methods builds one request from ApiClient.getService() and passes it,
 * with the caller's observer, to send. That puts the threading and the subscription for every call
 * in one place.
 */
package com.ql.prizeclaw.model.impl;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.GameApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * GameApi over the old line's ApiService: each request runs on an io thread and answers on the
 * main thread.
 */
public class GameApiClient implements GameApi {

    @Override
    public void leaveGame(String ssid, int mid, int uid, NetworkObserver<BaseBean<Object>> observer) {
        send(ApiClient.getService().leaveGame(ssid, mid, uid), observer);
    }

    @Override
    public void exitGame(String ssid, int mid, NetworkObserver<BaseBean<Object>> observer) {
        send(ApiClient.getService().exitGame(ssid, mid), observer);
    }

    @Override
    public void catchDoll(String ssid, int mid, int uid, String devid, String action, NetworkObserver<BaseBean<Object>> observer) {
        // catchDoll maps to the service's operate request, and action is passed through unchanged.
        send(ApiClient.getService().operate(ssid, mid, uid, devid, action), observer);
    }

    private static <T extends BaseBean> void send(Observable<T> request, NetworkObserver<T> observer) {
        // subscribeOn picks where the request runs and observeOn where the observer is called
        // back; subscribing starts the request at once.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
