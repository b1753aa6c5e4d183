/*
 * Supplies the region tree to the view from a local cache when one exists, and otherwise from the
 * network. The fetched tree is saved so the next call skips the request.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.google.gson.Gson;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.AddressModel;
import com.ql.prizeclaw.mvp.model.Impl.AddressModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.AddrRegionBean;
import com.ql.prizeclaw.mvp.view.IAddressRegionInfoView;

/**
 * Province/city/district data for the address editor. A cached copy is shown at once; without
 * one, the regions are fetched and cached.
 */
public class AddressRegionPresenter extends BasePresenter {

    private IAddressRegionInfoView view;
    private AddressModel addressModel;

    public AddressRegionPresenter(IAddressRegionInfoView view) {
        this.view = view;
        addressModel = new AddressModelImpl();
    }

    public void loadRegionInfo() {
        AddrRegionBean cache = addressModel.loadRegionCache();
        if (cache != null) {
            view.showRegionInfo(cache);
            // Because this returns early, this method never refreshes a cache that is present,
            // even if the server's regions change.
            return;
        }
        NetworkObserver<BaseBean<AddrRegionBean>> observer = new NetworkObserver<BaseBean<AddrRegionBean>>() {
            @Override
            public void onSuccess(BaseBean<AddrRegionBean> data) {
                // The tree is turned into JSON with Gson and saved before the view is shown it, so
                // the cache holds exactly what the view gets.
                addressModel.saveRegionCache(new Gson().toJson(data.getD()));
                view.showRegionInfo(data.getD());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        addressModel.fetchRegionList(observer);
        addDisposable(observer);
    }
}
