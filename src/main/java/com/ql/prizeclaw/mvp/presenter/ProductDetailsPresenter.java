/*
 * Fetches one store product's details by its pid through the store model and shows the payload on
 * the view, or shows the failed response as an error.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.StoreModelImpl;
import com.ql.prizeclaw.mvp.model.StoreModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.StoreProductInfo;
import com.ql.prizeclaw.mvp.view.IProductDetailView;

/**
 * Details of one store product.
 */
public class ProductDetailsPresenter extends BasePresenter {

    private IProductDetailView view;
    private StoreModel storeModel;

    public ProductDetailsPresenter(IProductDetailView view) {
        this.view = view;
        storeModel = new StoreModelImpl();
    }

    /**
     * Each call starts a new request and then passes its own observer to addDisposable.
     */
    public void loadProductDetail(int pid) {
        NetworkObserver<BaseBean<StoreProductInfo>> observer = new NetworkObserver<BaseBean<StoreProductInfo>>() {
            @Override
            public void onSuccess(BaseBean<StoreProductInfo> data) {
                // Only the payload from getD reaches the view, not the response wrapper.
                view.showProductDetail(data.getD());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        storeModel.fetchStoreDetail(pid, observer);
        addDisposable(observer);
    }
}
