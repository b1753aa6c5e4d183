/*
 * Implements the list-presenter contract with a single request. loadData asks the push game model
 * for the room identified by pmid and puts that room's keep_settings list into the view. The room
 * id is fixed at construction. loadMoreData sends nothing and passes an empty list to addMoreData,
 * the same call BaseListPresenter makes for a final short page.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.base.IListPresenter;
import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.PushGameModelImpl;
import com.ql.prizeclaw.mvp.model.PushGameModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.mvp.model.entiy.HandUpPayConfig;

import java.util.ArrayList;

/**
 * The hand-up (keep the machine) options of one pusher room, read from its room info. They all
 * come in one request, so there is no second page.
 */
public class HandUpPayListPresenter extends BasePresenter implements IListPresenter {

    private IListView<HandUpPayConfig> view;
    private PushGameModel gameModel;
    private int pmid;

    public HandUpPayListPresenter(IListView view, int pmid) {
        this.view = view;
        this.pmid = pmid;
        gameModel = new PushGameModelImpl();
    }

    @Override
    public void attachView(IListView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        NetworkObserver<BaseBean<GameRoomInfo>> observer = new NetworkObserver<BaseBean<GameRoomInfo>>() {
            @Override
            public void onSuccess(BaseBean<GameRoomInfo> data) {
                // setData replaces the list, so each loadData shows the room's options as they are
                // now.
                view.setData(data.getD().getKeep_settings());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
                // As in BaseListPresenter.refresh, only the failure path calls onRequestFinished.
                view.onRequestFinished();
            }
        };
        gameModel.fetchGameRank(pmid, observer);
        addDisposable(observer);
    }

    @Override
    public void loadMoreData() {
        view.addMoreData(new ArrayList<HandUpPayConfig>());
    }
}
