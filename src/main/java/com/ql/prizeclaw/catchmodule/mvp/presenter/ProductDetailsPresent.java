/*
 * Loads one store item by id and shows it on a ProductDetailsContract.View. Each loadProduct call
 * builds a NetworkObserver, asks StoreModelImpl for the item, and keeps the observer in a
 * CompositeDisposable for clearDisposables.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.catchmodule.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.IStoreModel;
import com.ql.prizeclaw.catchmodule.model.StoreModelImpl;
import com.ql.prizeclaw.catchmodule.model.bean.ProductInfo;
import com.ql.prizeclaw.catchmodule.mvp.view.ProductDetailsContract;
import com.ql.prizeclaw.model.entiy.BaseBean;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 获取商品信息指令
 */

public class ProductDetailsPresent implements ProductDetailsContract.Presenter {

    private ProductDetailsContract.View view;
    private IStoreModel model;
    private CompositeDisposable disposables;

    public ProductDetailsPresent(ProductDetailsContract.View view) {
        this.view = view;
        this.model = new StoreModelImpl();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void loadProduct(int productId) {
        NetworkObserver<BaseBean<ProductInfo>> observer = new NetworkObserver<BaseBean<ProductInfo>>() {
            @Override
            public void onSuccess(BaseBean<ProductInfo> data) {
                // getD() goes straight to the view with no check, so a null item reaches
                // showProduct.
                view.showProduct(data.getD());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };

        // The id is passed through unchanged; this presenter does no range check, so zero or
        // negative ids reach the model as given.
        model.getStoreItem(productId, observer);
        disposables.add(observer);
    }

    @Override
    public void clearDisposables() {
        // Disposes observers from every loadProduct call made so far, and later calls can still
        // register new ones.
        disposables.clear();
    }
}
