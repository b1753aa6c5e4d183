/*
 * Loads the recharge banner list from the config model and shows it on the view, or passes the
 * failure bean to showError. Each observer is tracked in a CompositeDisposable that onDestroy
 * disposes.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;
import com.ql.prizeclaw.mvp.view.IBannerView;

import io.reactivex.disposables.CompositeDisposable;

public class RechargeBannerConfigPresenter extends BasePresenter {

    private IBannerView view;
    private ConfigModel configModel;

    private CompositeDisposable disposables;

    public RechargeBannerConfigPresenter(IBannerView view) {
        this.view = view;
        configModel = new ConfigModelImpl();
        disposables = new CompositeDisposable();
    }

    public void setView(IBannerView view) {
        this.view = view;
    }

    public void loadBanners(){
        NetworkObserver<BaseBean<ListEntiy<BannerConfigBean>>> observer = new NetworkObserver<BaseBean<ListEntiy<BannerConfigBean>>>() {
            @Override
            public void onSuccess(BaseBean<ListEntiy<BannerConfigBean>> bean) {
                // The list goes straight to the view with no local save. getD() is assumed
                // non-null on success.
                view.showBanners(bean.getD().getOlist());
            }
            @Override
            public void onFailure(BaseBean bean) {
                view.showError(bean);
            }
        };
        configModel.loadRechargeBannerConfig(observer);
        disposables.add(observer);
    }

    @Override
    public void onDestroy() {
        // dispose closes the composite for good. An observer added by a later loadBanners call is
        // cancelled immediately.
        disposables.dispose();
    }
}
