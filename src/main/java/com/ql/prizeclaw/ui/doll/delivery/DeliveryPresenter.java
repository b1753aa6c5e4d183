/*
 * Each load method sends one CaptureApi request through BasePresenter.request and hands the
 * answer's d payload unchanged to one View callback; deliver sends the selected dolls and the
 * address instead. All callbacks extend the private Observer, so each success reaches a method of
 * its own while every outcome reported through onResult goes to showError. The view is the only
 * state held, and no method depends on another having run first.
 */
package com.ql.prizeclaw.ui.doll.delivery;

import android.text.TextUtils;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.CaptureApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.AddressBean;
import com.ql.prizeclaw.model.bean.AddressInfoBean;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;
import com.ql.prizeclaw.model.bean.CoinInfoBean;
import com.ql.prizeclaw.model.bean.DollBean;
import com.ql.prizeclaw.model.bean.DollInfoBean;

import java.util.HashMap;

/**
 * Loads what the delivery screen shows and sends the delivery of the selected dolls (their coids,
 * comma separated) to the selected address. Every refusal goes to the view's showError.
 */
public class DeliveryPresenter extends BasePresenter {

    /**
     * Set once in the constructor; every callback of every request reports to it.
     */
    private final DeliveryContract.View view;

    public DeliveryPresenter(DeliveryContract.View view) {
        this.view = view;
    }

    /**
     * Each request asks ApiClient for the service again; the presenter keeps no reference to it.
     */
    private CaptureApi api() {
        return ApiClient.create(CaptureApi.class);
    }

    /**
     * Fetches the order by its coid, as CapturePresenter.loadOrder does, but the result goes to
     * this screen's showCaptureInfo.
     */
    public void loadCaptureInfo(int coid) {
        request(api().getOrder(coid), new Observer<CaptureInfoBean>() {
            @Override
            public void onSuccess(BaseBean<CaptureInfoBean> bean) {
                view.showCaptureInfo(bean.getD());
            }
        });
    }

    public void loadDollList() {
        request(api().getDeliveryDolls(), new Observer<DollBean>() {
            @Override
            public void onSuccess(BaseBean<DollBean> bean) {
                view.showDollList(bean.getD());
            }
        });
    }

    /**
     * loadAddressList and refreshAddressList send the same request and differ only in the view
     * callback: showAddressList here, replaceAddressList there.
     */
    public void loadAddressList() {
        request(api().getAddresses(), new Observer<AddressBean>() {
            @Override
            public void onSuccess(BaseBean<AddressBean> bean) {
                view.showAddressList(bean.getD());
            }
        });
    }

    /** After an address was added: the list shown is replaced. */
    public void refreshAddressList() {
        request(api().getAddresses(), new Observer<AddressBean>() {
            @Override
            public void onSuccess(BaseBean<AddressBean> bean) {
                view.replaceAddressList(bean.getD());
            }
        });
    }

    public void loadCoinInfo() {
        request(api().getCoinInfo(), new Observer<CoinInfoBean>() {
            @Override
            public void onSuccess(BaseBean<CoinInfoBean> bean) {
                view.showCoinInfo(bean.getD());
            }
        });
    }

    public void loadFreightInfo() {
        request(api().getFreightInfo(), new Observer<String>() {
            @Override
            public void onSuccess(BaseBean<String> bean) {
                view.showFreightInfo(bean.getD());
            }
        });
    }

    public void deliver(HashMap<Integer, DollInfoBean> dolls, AddressInfoBean address) {
        // The map's keys are the coids sent: keys 12 and 34 give "12,34", in HashMap iteration
        // order rather than selection order; an empty map gives an empty string, which is still
        // sent.
        String coids = TextUtils.join(",", dolls.keySet());
        // Only the address's daid is sent; a null address throws here before any request.
        request(api().deliver(coids, address.getDaid()), new Observer<Object>() {
            @Override
            public void onSuccess(BaseBean<Object> bean) {
                view.onDeliverySuccess();
            }
        });
    }

    private abstract class Observer<T> extends NetworkObserver<BaseBean<T>> {
        @Override
        public void onResult(BaseBean result) {
            view.showError(result);
        }
    }
}
