package com.ql.prizeclaw.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.PayModelImpl;
import com.ql.prizeclaw.mvp.model.PayModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawAccount;
import com.ql.prizeclaw.mvp.view.IBindWxOpenIdView;

/**
 * Binds the user's WeChat openid for withdrawals. The WeChat auth code goes to the app's own server
 * (POST users/wx_openid), which exchanges it for the openid and binds it; the answer carries the
 * openid ({"openid": ..}). The app id and secret the caller passes stay on the device.
 */
public class BindWxOpeIdPresenter extends BasePresenter {

    private IBindWxOpenIdView view;
    private PayModel payModel;

    public BindWxOpeIdPresenter(IBindWxOpenIdView view) {
        this.view = view;
        payModel = new PayModelImpl();
    }

    public void bindWxOpenId(final String appId, final String appSecret, final String code) {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                JsonObject d = new Gson().toJsonTree(data.getD()).getAsJsonObject();
                if (d.has("openid")) {
                    view.showWxOpenId(d.get("openid").getAsString());
                }
                WithdrawAccount account = new WithdrawAccount();
                account.setWx_openId_bind_status(1);
                view.showWxAccount(account);
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        payModel.bindWxOpenId(code, observer);
        addDisposable(observer);
    }
}
