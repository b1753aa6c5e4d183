/*
 * Starts store exchanges and reports each outcome to one view: onExchangeDone on success and
 * showError on failure. Real and virtual exchanges use observers built by createObserver and go
 * through the storeModel field. The coin exchange uses an observer type and a model from other
 * packages. Every request's observer is passed to addDisposable.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.StoreModelImpl;
import com.ql.prizeclaw.mvp.model.StoreModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.ExchangeResult;
import com.ql.prizeclaw.mvp.view.IProductExchangeView;

/**
 * Exchanges a store product: a real product is sent to a delivery address, a virtual one (phone
 * credit) to a phone number.
 */
public class ProductExchangePresenter extends BasePresenter {

    private IProductExchangeView view;
    private StoreModel storeModel;

    public ProductExchangePresenter(IProductExchangeView view) {
        this.view = view;
        storeModel = new StoreModelImpl();
    }

    /**
     * pid and daid go to fetchStoreCategory unchanged.
     */
    public void exchangeProduct(int pid, int daid) {
        NetworkObserver<BaseBean<ExchangeResult>> observer = createObserver();
        storeModel.fetchStoreCategory(pid, daid, observer);
        addDisposable(observer);
    }

    /**
     * The phone number is passed as given, and nothing here checks its format.
     */
    public void exchangeVirtualProduct(int pid, String phone) {
        NetworkObserver<BaseBean<ExchangeResult>> observer = createObserver();
        storeModel.searchStore(pid, phone, observer);
        addDisposable(observer);
    }

    /**
     * The earlier store's exchange (activitymodule ProductOrderCheckDialog), sent by the earlier
     * line's client as that store's list is: it is priced and paid in coins.
     */
    public void exchangeProductForGold(int pid, int daid) {
        // This observer type overrides handleError rather than onFailure, and its result is a
        // plain BaseBean whose content is ignored.
        com.ql.prizeclaw.engine.rxjava.NetworkObserver<com.ql.prizeclaw.model.entiy.BaseBean> observer =
                new com.ql.prizeclaw.engine.rxjava.NetworkObserver<com.ql.prizeclaw.model.entiy.BaseBean>() {
            @Override
            public void onSuccess(com.ql.prizeclaw.model.entiy.BaseBean result) {
                view.onExchangeDone();
            }

            @Override
            public void handleError(com.ql.prizeclaw.model.entiy.BaseBean error) {
                view.showError(error);
            }
        };
        // A new model instance is built on every call; the storeModel field is not used here.
        new com.ql.prizeclaw.model.Impl.StoreModelImpl().exchangeProduct(pid, daid, observer);
        addDisposable(observer);
    }

    /**
     * Each exchange gets a fresh observer, so requests do not share one.
     */
    private NetworkObserver<BaseBean<ExchangeResult>> createObserver() {
        return new NetworkObserver<BaseBean<ExchangeResult>>() {
            @Override
            public void onSuccess(BaseBean<ExchangeResult> data) {
                view.onExchangeDone();
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
    }
}
