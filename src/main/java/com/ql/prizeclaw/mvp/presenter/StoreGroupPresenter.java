/*
 * Fetches the store's product groups through the store model and passes their list to the view,
 * one tab per group. A failure shows the response as an error.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.StoreModelImpl;
import com.ql.prizeclaw.mvp.model.StoreModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.StoreListGroup;
import com.ql.prizeclaw.mvp.view.IStoreView;

/**
 * The store's product groups (one tab each).
 */
public class StoreGroupPresenter extends BasePresenter {

    private IStoreView view;
    private StoreModel storeModel;

    public StoreGroupPresenter(IStoreView view) {
        this.view = view;
        storeModel = new StoreModelImpl();
    }

    public void loadStoreGroups() {
        NetworkObserver<BaseBean<ListEntiy<StoreListGroup>>> observer = new NetworkObserver<BaseBean<ListEntiy<StoreListGroup>>>() {
            @Override
            public void onSuccess(BaseBean<ListEntiy<StoreListGroup>> data) {
                // Only the olist of the payload reaches the view. Nothing is cached here, so every
                // call asks the server again.
                view.showStoreGroups(data.getD().getOlist());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        // The observer is passed to addDisposable after the request starts.
        storeModel.fetchStoreList(observer);
        addDisposable(observer);
    }
}
