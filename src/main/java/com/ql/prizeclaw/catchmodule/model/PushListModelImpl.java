/*
 * Loads pages of the pusher room list through Api.subscribe, passing page and size on unchanged to
 * getPusherRoomList.
 */
package com.ql.prizeclaw.catchmodule.model;

import com.ql.prizeclaw.catchmodule.engine.http.Api;

import io.reactivex.Observer;

public class PushListModelImpl implements IPushListModel {
    @Override
    public void getPushList(int page, int size, Observer callback) {
        Api.subscribe(Api.getService().getPusherRoomList(page, size), callback);
    }

    @Override
    public void refreshPushList(Observer callback) {

    }
}
