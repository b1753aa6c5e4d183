/*
 * Serves a recharge list view from the full config. Each load fetches all of the config, caches it
 * and shows the pay settings that match rechargeType.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.base.IListPresenter;
import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.PaySettingInfoBean;

import java.util.ArrayList;

/**
 * Recharge options from the global config: type 2 lists the diamond options, any other type the
 * gold options. The config is fetched afresh (and cached) on every load; there is no second page.
 */
public class RechargeListPresenter extends BasePresenter implements IListPresenter {

    private IListView<PaySettingInfoBean> view;
    private ConfigModel configModel;
    private int rechargeType;

    /**
     * The view arrives raw-typed and is stored as IListView<PaySettingInfoBean>; attachView can
     * replace it later.
     */
    public RechargeListPresenter(int rechargeType, IListView view) {
        this.rechargeType = rechargeType;
        this.view = view;
        configModel = new ConfigModelImpl();
    }

    @Override
    public void attachView(IListView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        NetworkObserver<BaseBean<ConfigInfoBean>> observer = new NetworkObserver<BaseBean<ConfigInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<ConfigInfoBean> data) {
                // The whole config is cached before either list is picked, so the saved copy holds
                // both the diamond and the gold settings.
                configModel.saveConfigInfo(data.getD());
                // For example, rechargeType 2 shows getDiamonds_pay_settings, while 1 or 3 shows
                // getPay_settings.
                if (rechargeType == 2) {
                    view.setData(data.getD().getDiamonds_pay_settings());
                } else {
                    view.setData(data.getD().getPay_settings());
                }
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
                // On failure the view is also told that the request finished; the success path
                // calls only setData.
                view.onRequestFinished();
            }
        };
        configModel.fetchConfigAll(observer);
        addDisposable(observer);
    }

    @Override
    public void loadMoreData() {
        // A load-more request is answered at once with an empty list, and no network call is made.
        view.addMoreData(new ArrayList<PaySettingInfoBean>());
    }
}
