/*
 * Fetches region data, caches it through the model as a JSON string, then shows it on an
 * IAddressRegionInfoView. There is no setView here, so the view given to the constructor receives
 * every result. Observers are kept in a CompositeDisposable that clearDisposables empties.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.google.gson.Gson;
import com.ql.prizeclaw.catchmodule.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.AddressModelImpl;
import com.ql.prizeclaw.catchmodule.model.IAddressModel;
import com.ql.prizeclaw.catchmodule.model.bean.RegionBean;
import com.ql.prizeclaw.catchmodule.mvp.view.IAddressRegionInfoView;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.model.entiy.BaseBean;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 获取地址指令
 */

public class AddressRegionPresent extends BasePresenter {
    private IAddressRegionInfoView view;
    private IAddressModel model;
    private CompositeDisposable disposables;

    public AddressRegionPresent(IAddressRegionInfoView view) {
        this.view = view;
        this.model = new AddressModelImpl();
        this.disposables = new CompositeDisposable();
    }

    /**
     * 获取地址指令
     */
    public void loadRegions() {
        NetworkObserver<BaseBean<RegionBean>> observer = new NetworkObserver<BaseBean<RegionBean>>() {
            @Override
            public void onSuccess(BaseBean<RegionBean> data) {
                // Gson serialises the payload object to JSON before anything is displayed, so the
                // cached text and the object shown come from the same getD() value.
                String jsonStr = new Gson().toJson(data.getD());
                // The cache is written before showRegion runs, so an exception thrown here would
                // keep the view from being updated.
                model.saveRegionCache(jsonStr);
                view.showRegion(data.getD());
            }

            @Override
            public void onFailure(BaseBean data) {
                // On failure the cache is not written, and only the error reaches the view.
                view.showError(data);
            }
        };
        model.fetchRegions(observer);
        disposables.add(observer);
    }

    @Override
    public void clearDisposables() {
        disposables.clear();
    }
}
