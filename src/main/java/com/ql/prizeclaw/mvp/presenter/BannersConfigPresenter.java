/*
 * Requests the banner list of one classify through MainModel and gives the view the list together
 * with that classify. This lets one view load several classifies and tell the replies apart.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.MainModelImpl;
import com.ql.prizeclaw.mvp.model.MainModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;
import com.ql.prizeclaw.mvp.view.IBannerConfigView;

/**
 * Loads the banners of one classify (1 home, 3 store, 4 start popup) and passes the classify back
 * with them.
 */
public class BannersConfigPresenter extends BasePresenter {

    private IBannerConfigView view;
    private MainModel model;

    public BannersConfigPresenter(IBannerConfigView view) {
        this.view = view;
        model = new MainModelImpl();
    }

    /**
     * classify is final so the observer can pass it back. Each call makes its own observer, so
     * replies for different classifies do not overwrite each other here.
     */
    public void loadBanners(final int classify) {
        NetworkObserver<BaseBean<ListEntiy<BannerConfigBean>>> observer = new NetworkObserver<BaseBean<ListEntiy<BannerConfigBean>>>() {
            @Override
            public void onSuccess(BaseBean<ListEntiy<BannerConfigBean>> data) {
                // Only the olist of the response is passed on to the view.
                view.showBanners(data.getD().getOlist(), classify);
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        model.fetchBannerList(classify, observer);
        addDisposable(observer);
    }

    /**
     * Same request as loadBanners.
     */
    public void requestBanners(int classify) {
        loadBanners(classify);
    }
}
