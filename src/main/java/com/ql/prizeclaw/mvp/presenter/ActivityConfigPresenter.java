package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;
import com.ql.prizeclaw.mvp.view.IActivityConfigView;

/**
 * Fetches the activity config, keeps a local copy and hands it to the view together with the
 * caller's type string, which tells the view what the config was asked for.
 */
public class ActivityConfigPresenter extends BasePresenter {

    private IActivityConfigView view;
    private ConfigModel configModel;

    public ActivityConfigPresenter(IActivityConfigView view) {
        this.view = view;
        configModel = new ConfigModelImpl();
    }

    public void loadActivityConfig(final String type) {
        NetworkObserver<BaseBean<ActConfigBean>> observer = new NetworkObserver<BaseBean<ActConfigBean>>() {
            @Override
            public void onSuccess(BaseBean<ActConfigBean> data) {
                // Saved before the view sees it, so readers of the cache get the same config.
                configModel.saveActConfig(data.getD());
                view.showActivityConfig(data.getD(), type);
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        configModel.fetchActConfig(observer);
        addDisposable(observer);
    }

    /**
     * Same request as loadActivityConfig.
     */
    public void getActivityConfig(String type) {
        loadActivityConfig(type);
    }

    /**
     * Same request as loadActivityConfig.
     */
    public void requestActivityConfig(String type) {
        loadActivityConfig(type);
    }
}
