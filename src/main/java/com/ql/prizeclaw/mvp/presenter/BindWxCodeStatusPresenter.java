/*
 * Reads the withdraw openid bind status for the current session id (AcountManager.getSsid) and
 * hands it to the view as an int. The response body is untyped, so the success handler turns it
 * into a Gson JSON tree and picks the status field out by hand.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.mvp.model.Impl.PayModelImpl;
import com.ql.prizeclaw.mvp.model.PayModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.view.IBindWxCodeStatusView;

/**
 * Asks whether a WeChat openid is bound for withdrawals: status 1 bound, 0 not bound.
 */
public class BindWxCodeStatusPresenter extends BasePresenter {

    private IBindWxCodeStatusView view;
    private PayModel payModel;

    public BindWxCodeStatusPresenter(IBindWxCodeStatusView view) {
        this.view = view;
        payModel = new PayModelImpl();
    }

    public void queryBindStatus() {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                // d is {"status": 0|1}; a missing status counts as not bound.
                JsonObject status = new Gson().toJsonTree(data.getD()).getAsJsonObject();
                // d must serialize to a JSON object, because getAsJsonObject cannot read a null or
                // scalar tree. For example, {"status": 1} gives 1 and {} gives 0.
                view.showWxCodeStatus(status.has("status") ? status.get("status").getAsInt() : 0);
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        // The ssid is read when the request is made, not when the answer arrives.
        payModel.fetchWxOpenIdStatus(AcountManager.getSsid(), observer);
        addDisposable(observer);
    }
}
