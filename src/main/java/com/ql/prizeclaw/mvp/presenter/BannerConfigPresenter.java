/*
 * Loads the banner config list, stores it through the config model, then shows it. The observer
 * for each request is tracked in a CompositeDisposable that onDestroy disposes.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;
import com.ql.prizeclaw.mvp.view.IBannerConfigView;

import io.reactivex.disposables.CompositeDisposable;

public class BannerConfigPresenter extends BasePresenter {

    private IBannerConfigView view;
    private ConfigModel configModel;

    private CompositeDisposable disposables;

    public BannerConfigPresenter(IBannerConfigView view) {
        this.view = view;
        configModel = new ConfigModelImpl();
        disposables = new CompositeDisposable();
    }

    public void setView(IBannerConfigView view) {
        this.view = view;
    }

    public void loadBanners(){
        NetworkObserver<BaseBean<ListEntiy<BannerConfigBean>>> observer = new NetworkObserver<BaseBean<ListEntiy<BannerConfigBean>>>() {
            @Override
            public void onSuccess(BaseBean<ListEntiy<BannerConfigBean>> bean) {
                // The list is saved before it is shown, so the stored copy matches what the view
                // displays. Both calls assume getD() is non-null on success.
                configModel.saveBannerConfig(bean.getD().getOlist());
                view.showBanners(bean.getD().getOlist());
            }
            @Override
            public void onFailure(BaseBean bean) {
                view.showError(bean);
            }
        };
        configModel.loadBannerConfig(observer);
        // Tracking the observer lets onDestroy cancel a response that has not yet arrived.
        disposables.add(observer);
    }

    @Override
    public void onDestroy() {
        // After dispose, later loadBanners calls have their observers cancelled as soon as they
        // are added.
        disposables.dispose();
    }
}
