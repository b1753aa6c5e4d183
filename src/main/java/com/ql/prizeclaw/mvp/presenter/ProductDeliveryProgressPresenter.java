package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.StoreModelImpl;
import com.ql.prizeclaw.mvp.model.StoreModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.DeliveryProgressInfo;
import com.ql.prizeclaw.mvp.view.IDeliveryProgressView;

/**
 * Delivery progress of one bag item. productType is the bag tab: 1 is a won doll, looked up by
 * its coid; any other type is a package, looked up by its poid.
 */
public class ProductDeliveryProgressPresenter extends BasePresenter {

    private IDeliveryProgressView view;
    private StoreModel storeModel;
    private int productType;

    public ProductDeliveryProgressPresenter(int productType, IDeliveryProgressView view) {
        this.productType = productType;
        this.view = view;
        storeModel = new StoreModelImpl();
    }

    public void loadDeliveryProgress(int id) {
        NetworkObserver<BaseBean<DeliveryProgressInfo>> observer = new NetworkObserver<BaseBean<DeliveryProgressInfo>>() {
            @Override
            public void onSuccess(BaseBean<DeliveryProgressInfo> data) {
                view.showDeliveryProgress(data.getD());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        if (productType == 1) {
            storeModel.fetchStoreTag(id, observer);
        } else {
            storeModel.fetchStoreItem(id, observer);
        }
        addDisposable(observer);
    }
}
