/*
 * Fetches the start page info from the config model, caches it and then shows it on the view.
 * Failures go to showError.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.StartPageInfoBean;
import com.ql.prizeclaw.mvp.view.IStartPageInfoView;

/**
 * The start page picture and its jump uri; the fetched one is cached for the next start.
 */
public class StartImagePresenter extends BasePresenter {

    private IStartPageInfoView view;
    private ConfigModel configModel;

    public StartImagePresenter(IStartPageInfoView view) {
        this.view = view;
        configModel = new ConfigModelImpl();
    }

    public void loadStartImage() {
        NetworkObserver<BaseBean<StartPageInfoBean>> observer = new NetworkObserver<BaseBean<StartPageInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<StartPageInfoBean> data) {
                // The payload is cached before it is shown, so the copy saved for the next start
                // is the same payload the view receives.
                configModel.saveStartPage(data.getD());
                view.showStartPage(data.getD());
            }

            @Override
            public void onFailure(BaseBean data) {
                // Nothing is saved on failure, so any start page saved earlier stays as it was.
                view.showError(data);
            }
        };
        // Each call makes one request, and its observer goes to addDisposable.
        configModel.fetchStartPageInfo(observer);
        addDisposable(observer);
    }
}
