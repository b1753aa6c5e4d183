/*
 * Loads the store's product groups through StoreModelImpl and passes the group list to an
 * IStoreView. Each loadStoreGroups call creates a NetworkObserver, starts getStoreList with it and
 * adds it to a CompositeDisposable; clearDisposables disposes them all.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.catchmodule.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.IStoreModel;
import com.ql.prizeclaw.catchmodule.model.StoreModelImpl;
import com.ql.prizeclaw.catchmodule.model.bean.StoreGroupList;
import com.ql.prizeclaw.catchmodule.model.bean.StoreListGroup;
import com.ql.prizeclaw.catchmodule.mvp.view.IStoreView;
import com.ql.prizeclaw.model.entiy.BaseBean;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 获取商品分组信息指令
 */

public class StoreGroupPresent implements IStorePresenter {

    private IStoreView view;
    private IStoreModel model;
    private CompositeDisposable disposables;

    public StoreGroupPresent(IStoreView view) {
        this.view = view;
        this.model = new StoreModelImpl();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void loadStoreGroups() {
        NetworkObserver<BaseBean<StoreGroupList>> observer = new NetworkObserver<BaseBean<StoreGroupList>>() {
            @Override
            public void onSuccess(BaseBean<StoreGroupList> data) {
                // The list comes from getD().getOlist(). A missing payload throws before the view
                // is called, and an empty list is shown as it is.
                List<StoreListGroup> items = data.getD().getOlist();
                view.showStoreGroups(items);
            }

            @Override
            public void onFailure(BaseBean data) {
                // On failure the view gets only the error; the earlier group list is not cleared
                // here.
                view.showError(data);
            }
        };

        model.getStoreList(observer);
        // Repeated calls each add an observer, so overlapping loads can both reach
        // showStoreGroups.
        disposables.add(observer);
    }

    @Override
    public void clearDisposables() {
        disposables.clear();
    }
}
