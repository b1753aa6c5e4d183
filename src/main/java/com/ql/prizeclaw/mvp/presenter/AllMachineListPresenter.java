/*
 * Fills a paged room list for one game kind, chosen once in the constructor. Each page request
 * goes to the matching MainModel fetch with the same page, pageSize and observer.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.mvp.model.Impl.MainModelImpl;
import com.ql.prizeclaw.mvp.model.MainModel;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;

import io.reactivex.Observer;

/**
 * Room list of one game kind: 1 catcher, 2 pusher, 3 pinball, 4 Halloween; any other type lists
 * the rooms of every kind.
 */
public class AllMachineListPresenter extends BaseListPresenter<ListEntiy<GameRoomInfo>> {

    private MainModel model;
    /**
     * This is fixed for the presenter's whole life; listing another kind needs a new presenter.
     */
    private int gameType;

    public AllMachineListPresenter(int gameType, IListView view) {
        super(view);
        this.gameType = gameType;
        model = new MainModelImpl();
    }

    @Override
    public void requestPage(int page, int pageSize, Observer observer) {
        // For example, gameType 3 calls fetchBallRoomList, while 0 or 7 fall through to default
        // and call fetchRoomList.
        switch (gameType) {
            case 1:
                model.fetchCatcherRoomList(page, pageSize, observer);
                break;
            case 2:
                model.fetchPusherRoomList(page, pageSize, observer);
                break;
            case 3:
                model.fetchBallRoomList(page, pageSize, observer);
                break;
            case 4:
                model.fetchHalloweenRoomList(page, pageSize, observer);
                break;
            default:
                model.fetchRoomList(page, pageSize, observer);
                break;
        }
    }
}
