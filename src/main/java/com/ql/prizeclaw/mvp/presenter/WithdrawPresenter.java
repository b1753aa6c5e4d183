/*
 * Sends a withdraw request for a chosen option through PayModel and tells an IWithdrawView whether
 * it worked. On success the response payload is ignored and only showWithdrawResult is called.
 * Failures forward the error bean.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.PayModelImpl;
import com.ql.prizeclaw.mvp.model.PayModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawInfo;
import com.ql.prizeclaw.mvp.view.IWithdrawView;

public class WithdrawPresenter extends BasePresenter {
    private IWithdrawView view;

    private PayModel payModel;

    public WithdrawPresenter(IWithdrawView view) {
        this.view = view;
        payModel = new PayModelImpl();
    }

    public void withdraw(WithdrawInfo withdrawInfo, int type) {

        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> baseBean) {
                view.showWithdrawResult();
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showError(baseBean);
            }
        };
        // Of the WithdrawInfo, only its wid is sent, together with type. A null withdrawInfo
        // throws before any request starts.
        payModel.queryPayStatus(withdrawInfo.getWid(), type, observer);
        addDisposable(observer);
    }


}
