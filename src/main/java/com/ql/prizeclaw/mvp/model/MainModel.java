/*
 * Declares the requests behind the main lists: rankings, announcements, banners, award messages,
 * and paged room lists for each game kind plus a general one. The room lists page by page and
 * limit, and every answer arrives through the Observer.
 */
package com.ql.prizeclaw.mvp.model;

import io.reactivex.Observer;

public interface MainModel {

    void fetchIndexRanking(String ssid, Observer observer);

    void fetchAnnounceRecords(String ssid, Observer observer);

    void fetchHalloweenRoomList(int page, int limit, Observer observer);

    void fetchCatcherRoomList(int page, int limit, Observer observer);

    void fetchPusherRoomList(int page, int limit, Observer observer);

    void fetchBallRoomList(int page, int limit, Observer observer);

    void fetchRoomList(int page, int limit, Observer observer);

    /**
     * Banners of one classify (banners/list).
     */
    void fetchBannerList(int classify, Observer observer);

    /**
     * Prize award messages for the home popup (huopin/award_popup).
     */
    void fetchHpAwardList(String ssid, Observer observer);
}
