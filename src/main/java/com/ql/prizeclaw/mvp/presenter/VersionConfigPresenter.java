/*
 * Loads the app's version configuration through ConfigModel, caches it and hands it to an
 * IVersionConfigView. loadVersionConfig starts the fetch with an anonymous NetworkObserver. The
 * callbacks read the view field only when they run, so a setView call made while a request is
 * pending sends its result to the new view.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.VersionConfig;
import com.ql.prizeclaw.mvp.view.IVersionConfigView;

public class VersionConfigPresenter extends BasePresenter {
    private IVersionConfigView view;
    private ConfigModel configModel;

    public VersionConfigPresenter(IVersionConfigView view) {
        this.view = view;
        configModel = new ConfigModelImpl();
    }

    public void loadVersionConfig() {
        NetworkObserver<BaseBean<VersionConfig>> observer = new NetworkObserver<BaseBean<VersionConfig>>() {
            @Override
            public void onSuccess(BaseBean<VersionConfig> baseBean) {
                // A config is only usable when both version infos are present
                boolean data = baseBean.getD().getLast_version_info() != null && baseBean.getD().getVersion_info() != null;
                if (data) {
                    // The config is passed to the model for saving before the view is called.
                    configModel.saveVersionConfig(baseBean.getD());
                    view.showVersionConfig(baseBean.getD());
                } else {
                    // A response missing either version info becomes an error built here with code
                    // -1, and showVersionConfig is not called.
                    view.showError(new BaseBean(-1));
                }
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showError(baseBean);
            }
        };
        configModel.fetchConfigUpdate(observer);
        // The observer is handed to the inherited addDisposable after the request has been
        // started.
        addDisposable(observer);
    }

    public void setView(IVersionConfigView view) {
        this.view = view;
    }
}
