/*
 * Sends a payment from the cash balance through the pay model and reports only success or failure
 * to the view. The response body is ignored.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.PayModelImpl;
import com.ql.prizeclaw.mvp.model.PayModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.view.IPaybyCashView;

/**
 * Pays a recharge package from the cash (krypton gold) balance (orders/pay_cash).
 */
public class PayByCashPresenter extends BasePresenter {

    private IPaybyCashView view;
    private PayModel payModel;

    public PayByCashPresenter(IPaybyCashView view) {
        this.view = view;
        payModel = new PayModelImpl();
    }

    /**
     * rechargeType 1 buys coins, 2 diamonds.
     */
    public void payByCash(int price, int rechargeType) {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                view.onCashPaid();
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        // The model call takes rechargeType before price, the reverse of payByCash's own parameter
        // order. For example, payByCash(600, 1) calls createPayOrder(1, 600, observer).
        payModel.createPayOrder(rechargeType, price, observer);
        addDisposable(observer);
    }
}
