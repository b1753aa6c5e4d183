/*
 * Makes one store/index request per loadData call and spreads the answer over the screen's views
 * in a fixed order, ending with showContent and finishRefresh.
 */
package com.ql.prizeclaw.ui.store.home;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.StoreApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.StoreDataBean;

/**
 * Loads the debris store's home (store/index) and hands its parts to the screen; the banner only
 * when there is one.
 */
public class StorePresenter extends BasePresenter {

    private final StoreContract.View view;

    public StorePresenter(StoreContract.View view) {
        this.view = view;
    }

    public void loadData() {
        request(ApiClient.create(StoreApi.class).getStoreHome(), new NetworkObserver<BaseBean<StoreDataBean>>() {
            @Override
            public void onSuccess(BaseBean<StoreDataBean> bean) {
                StoreDataBean data = bean.getD();
                view.showDebrisNumber(data.getNow_point());
                // A null or empty banner list skips showBanners entirely, so the view is not
                // called with an empty list.
                if (data.getBannerList() != null && !data.getBannerList().isEmpty()) {
                    view.showBanners(data.getBannerList());
                }
                view.showGroups(data.getGroupList());
                view.showStores(data.getStoreList());
                view.showContent();
                view.finishRefresh();
            }

            @Override
            public void onResult(BaseBean result) {
                view.onFailure(result);
                // Also called on failure, so a pull-to-refresh indicator stops whichever way the
                // request ends.
                view.finishRefresh();
            }
        });
    }
}
