/*
 * Each public method sends one CaptureApi request through BasePresenter.request and reports a
 * success to one view callback, passing the answer's d payload where the view needs data. The view
 * is the only state, and the calls do not depend on each other.
 */
package com.ql.prizeclaw.ui.doll.details;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.CaptureApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;
import com.ql.prizeclaw.model.bean.ShareBean;

/**
 * Loads one capture (by record crid or order coid), exchanges the won doll for coins or debris
 * and fetches the share of a record. Every refusal goes to the view's showError.
 */
public class CapturePresenter extends BasePresenter {

    private final CaptureContract.View view;

    public CapturePresenter(CaptureContract.View view) {
        this.view = view;
    }

    /**
     * ApiClient is asked for the service on every request; nothing is kept here.
     */
    private CaptureApi api() {
        return ApiClient.create(CaptureApi.class);
    }

    /**
     * A capture is reached two ways: loadRecord by crid reports to showRecordInfo, loadOrder by
     * coid to showCaptureInfo, so the view knows which one answered.
     */
    public void loadRecord(int crid) {
        request(api().getRecord(crid), new Observer<CaptureInfoBean>() {
            @Override
            public void onSuccess(BaseBean<CaptureInfoBean> bean) {
                view.showRecordInfo(bean.getD());
            }
        });
    }

    public void loadOrder(int coid) {
        request(api().getOrder(coid), new Observer<CaptureInfoBean>() {
            @Override
            public void onSuccess(BaseBean<CaptureInfoBean> bean) {
                view.showCaptureInfo(bean.getD());
            }
        });
    }

    /**
     * Both exchanges take the order's coid and report success with no data.
     */
    public void exchangeForMoney(int coid) {
        request(api().exchangeForMoney(coid), new Observer<Object>() {
            @Override
            public void onSuccess(BaseBean<Object> bean) {
                view.onExchangeMoneySuccess();
            }
        });
    }

    public void exchangeForDebris(int coid) {
        request(api().exchangeForDebris(coid), new Observer<Object>() {
            @Override
            public void onSuccess(BaseBean<Object> bean) {
                view.onExchangeDebrisSuccess();
            }
        });
    }

    /**
     * Shares by the record number string, not by crid; the answer's ShareBean opens the share
     * dialog.
     */
    public void share(String recordNo) {
        request(api().share(recordNo), new Observer<ShareBean>() {
            @Override
            public void onSuccess(BaseBean<ShareBean> bean) {
                view.showShareDialog(bean.getD());
            }
        });
    }

    /** An answer of this screen: refusals and failures are shown by the view. */
    private abstract class Observer<T> extends NetworkObserver<BaseBean<T>> {
        @Override
        public void onResult(BaseBean result) {
            view.showError(result);
        }
    }
}
