/*
 * Sends the WeChat account name of a withdraw account to the server through the pay model and
 * reports the result to the bind-account view. On failure the server's error bean goes to
 * showError. As with every request in these presenters, the observer is registered through
 * addDisposable.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.PayModelImpl;
import com.ql.prizeclaw.mvp.model.PayModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawAccount;
import com.ql.prizeclaw.mvp.view.IBindAccountView;

/**
 * Binds the WeChat account of a withdraw account; the view gets the same account back once the
 * server accepted it.
 */
public class BindAccountPresenter extends BasePresenter {

    private IBindAccountView view;
    private PayModel payModel;

    public BindAccountPresenter(IBindAccountView view) {
        this.view = view;
        payModel = new PayModelImpl();
    }

    /**
     * account is final because the anonymous observer captures it. The server's reply body is
     * ignored, and showBoundAccount receives the caller's own object, so any value the server
     * changed does not appear in it.
     */
    public void bindAccount(final WithdrawAccount account) {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                view.showBoundAccount(account);
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        payModel.bindWechatAccount(account.getWx_account(), observer);
        addDisposable(observer);
    }
}
