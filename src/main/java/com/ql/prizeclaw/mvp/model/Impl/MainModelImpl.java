package com.ql.prizeclaw.mvp.model.Impl;

import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.mvp.model.MainModel;

import io.reactivex.Observer;

/**
 * Home screen queries: the room lists of each game kind (page and page size), the ranking and
 * announcements keyed by ssid, banners and prize award messages. Each call is forwarded to its
 * ApiServer method and answered through the observer.
 */
public class MainModelImpl implements MainModel {

    /**
     * Ranking of the home page (activity/index_ranking/info).
     */
    @Override
    public void fetchIndexRanking(String ssid, Observer observer) {
        Api.subscribe(Api.getApiServer().getIndexRankingInfo(ssid), observer);
    }

    /**
     * Latest announcement (announce/records).
     */
    @Override
    public void fetchAnnounceRecords(String ssid, Observer observer) {
        Api.subscribe(Api.getApiServer().getAnnounceRecords(ssid), observer);
    }

    /**
     * Halloween rooms.
     */
    @Override
    public void fetchHalloweenRoomList(int page, int limit, Observer observer) {
        Api.subscribe(Api.getApiServer().getHalloweenRoomList(page, limit), observer);
    }

    /**
     * Catcher (claw) rooms.
     */
    @Override
    public void fetchCatcherRoomList(int page, int limit, Observer observer) {
        Api.subscribe(Api.getApiServer().getCatcherRoomList(page, limit), observer);
    }

    /**
     * Pusher rooms.
     */
    @Override
    public void fetchPusherRoomList(int page, int limit, Observer observer) {
        Api.subscribe(Api.getApiServer().getPusherRoomList(page, limit), observer);
    }

    /**
     * Pinball rooms.
     */
    @Override
    public void fetchBallRoomList(int page, int limit, Observer observer) {
        Api.subscribe(Api.getApiServer().getBallRoomList(page, limit), observer);
    }

    /**
     * Rooms of every kind (/rooms/list).
     */
    @Override
    public void fetchRoomList(int page, int limit, Observer observer) {
        Api.subscribe(Api.getApiServer().getRoomList(page, limit), observer);
    }

    @Override
    public void fetchBannerList(int classify, Observer observer) {
        Api.subscribe(Api.getApiServer().getBannerList(classify), observer);
    }

    @Override
    public void fetchHpAwardList(String ssid, Observer observer) {
        Api.subscribe(Api.getApiServer().getHuopinAwardPopup(ssid), observer);
    }
}
