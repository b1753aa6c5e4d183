package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.view.IConfigInfoView;

/**
 * The global app config. loadConfigInfo and its aliases fetch it from the server and cache it;
 * loadLocalConfig shows the cached copy and fetches only when there is none.
 */
public class ConfigInfoPresenter extends BasePresenter {

    private IConfigInfoView view;
    private ConfigModel configModel;

    public ConfigInfoPresenter(IConfigInfoView view) {
        this.view = view;
        configModel = new ConfigModelImpl();
    }

    public void loadConfigInfo() {
        NetworkObserver<BaseBean<ConfigInfoBean>> observer = new NetworkObserver<BaseBean<ConfigInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<ConfigInfoBean> data) {
                // Cached before the view sees it, so screens reading the cache get this config.
                configModel.saveConfigInfo(data.getD());
                view.showConfigInfo(data.getD());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        configModel.fetchConfigAll(observer);
        addDisposable(observer);
    }

    public void refreshConfigInfo() {
        loadConfigInfo();
    }

    public void reloadConfigInfo() {
        loadConfigInfo();
    }

    public void requestConfig() {
        loadConfigInfo();
    }

    public void loadConfig() {
        loadConfigInfo();
    }

    public void loadLocalConfig() {
        ConfigInfoBean config = configModel.getConfigInfo();
        if (config != null) {
            view.showConfigInfo(config);
        } else {
            loadConfigInfo();
        }
    }
}
