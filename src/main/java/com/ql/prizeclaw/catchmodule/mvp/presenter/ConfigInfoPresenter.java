/*
 * Requests configuration through ConfigModelImpl and passes the payload to an IConfigInfoView.
 * Each loadConfigInfo call creates a NetworkObserver, starts fetchPayConfig with it, and adds it
 * to a CompositeDisposable that clearDisposables empties.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.catchmodule.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.ConfigModel;
import com.ql.prizeclaw.catchmodule.model.ConfigModelImpl;
import com.ql.prizeclaw.catchmodule.model.bean.ConfigInfoBean;
import com.ql.prizeclaw.catchmodule.mvp.view.IConfigInfoView;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.model.entiy.BaseBean;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 获取配置指令
 */
public class ConfigInfoPresenter extends BasePresenter {
    private IConfigInfoView view;
    private ConfigModel model;
    private CompositeDisposable disposables;

    public ConfigInfoPresenter(IConfigInfoView view) {
        this.view = view;
        this.model = new ConfigModelImpl();
        this.disposables = new CompositeDisposable();
    }

    public void setView(IConfigInfoView view) {
        // Results still pending are delivered to the view set here, because the callbacks read the
        // field on arrival.
        this.view = view;
    }

    public void loadConfigInfo() {
        NetworkObserver<BaseBean<ConfigInfoBean>> observer = new NetworkObserver<BaseBean<ConfigInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<ConfigInfoBean> data) {
                // getD() is passed as it is, so a null payload reaches showConfig unchanged.
                view.showConfig(data.getD());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        model.fetchPayConfig(observer);
        // The observer is registered after the request starts, and clearDisposables disposes it
        // later along with any others.
        disposables.add(observer);
    }

    @Override
    public void clearDisposables() {
        disposables.clear();
    }
}
