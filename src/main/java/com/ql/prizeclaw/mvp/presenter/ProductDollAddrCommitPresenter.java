/*
 * Sends a won doll's address confirmation to the server through the store model and tells the view
 * when it is accepted, or shows the failed response.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.StoreModelImpl;
import com.ql.prizeclaw.mvp.model.StoreModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.view.ICommitWWAddrView;

/**
 * Confirms the delivery address of a won doll.
 */
public class ProductDollAddrCommitPresenter extends BasePresenter {

    private ICommitWWAddrView view;
    private StoreModel storeModel;

    public ProductDollAddrCommitPresenter(ICommitWWAddrView view) {
        this.view = view;
        storeModel = new StoreModelImpl();
    }

    /**
     * The three ids are passed to fetchStoreGoods unchanged and in the same order.
     */
    public void commitAddress(int poid, int coid, int daid) {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                // The response payload is ignored, and success alone triggers the view callback.
                view.onAddressCommitted();
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        storeModel.fetchStoreGoods(poid, coid, daid, observer);
        addDisposable(observer);
    }
}
