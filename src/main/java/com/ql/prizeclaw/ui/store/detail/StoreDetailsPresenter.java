/*
 * Fetches one product's details with the user's current debris, decides whether the exchange can
 * be offered, and carries out the exchange. loadDetails stores the product's cost in costPoint,
 * and exchange reads that same field for the remaining debris and the posted amount, so exchange
 * depends on an earlier successful loadDetails. Every failure goes to onFailure.
 */
package com.ql.prizeclaw.ui.store.detail;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.StoreApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.event.CoinChangeEvent;
import com.ql.prizeclaw.model.bean.DollInfoBean;
import com.ql.prizeclaw.model.bean.StoreDetailsDataBean;
import com.ql.prizeclaw.model.bean.StoreDetailsInfoBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads a product with the user's debris (store/details) and exchanges debris for it
 * (store/exchange). An exchange shows the debris less the cost, tells the store home (event 7023,
 * debris spent) and opens the success page with the record made.
 */
public class StoreDetailsPresenter extends StoreDetailsContract.Presenter {

    private final StoreDetailsContract.View view;
    /**
     * Cost of the last loaded product; it stays 0 until loadDetails succeeds, and until then an
     * exchange subtracts and reports 0.
     */
    private int costPoint;

    public StoreDetailsPresenter(StoreDetailsContract.View view) {
        this.view = view;
    }

    @Override
    public void loadDetails(int did) {
        request(ApiClient.create(StoreApi.class).getStoreDetails(did), new NetworkObserver<BaseBean<StoreDetailsDataBean>>() {
            @Override
            public void onSuccess(BaseBean<StoreDetailsDataBean> bean) {
                StoreDetailsInfoBean info = bean.getD().getDetailsInfo();
                costPoint = info.getCost_point();
                view.showTitle(info.getName());
                view.showCover(info.getCover());
                view.showImages(info.getImages());
                view.showDebrisNumber(bean.getD().getNow_point());
                // The insufficient state appears only when the debris fall strictly short: 80
                // against a cost of 100 shows it, while exactly 100 shows the details.
                if (bean.getD().getNow_point() < costPoint) {
                    view.showInsufficientState();
                } else {
                    view.showDetails(info);
                }
                view.showContent();
            }

            @Override
            public void onResult(BaseBean result) {
                view.onFailure(result);
            }
        });
    }

    @Override
    public void exchange(int did, final int debrisNumber) {
        request(ApiClient.create(StoreApi.class).exchange(did), new NetworkObserver<BaseBean<DollInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<DollInfoBean> bean) {
                // The remaining count is worked out locally from the caller's figure rather than
                // fetched again: 150 debris with a cost of 100 shows 50.
                view.showDebrisNumber(debrisNumber - costPoint);
                EventBus.getDefault().post(new CoinChangeEvent(7023, costPoint));
                view.navigateToSuccess(bean.getD().getCoid());
            }

            @Override
            public void onResult(BaseBean result) {
                view.onFailure(result);
            }
        });
    }
}
