/*
 * Couples the payment screen with its presenter. The presenter creates an order, starts the WeChat
 * or Alipay payment and queries the order status. The view receives the order data and the final
 * status.
 */
package com.ql.prizeclaw.catchmodule.pay;

import android.app.Activity;
import android.os.Handler;

import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.model.entiy.PayBean;
import com.ql.prizeclaw.mvp.model.entiy.PayInfoBean;

public interface PayContract {

    interface View extends IBaseView<Presenter> {
        void onPayInfoReady(PayBean payBean,int payWay);

        void onPayStatusReceived(PayInfoBean payInfoBean,int payWay);
    }

    interface Presenter extends IBasePresenter {
        void createOrder(int price, String goid,int payWay);

        void queryPayStatus(String orderId,int payWay);

        void payWithWechat(PayBean payBean,int payWay);

        /**
         * The Alipay result map is posted to resultHandler as a Message whose what field equals
         * the given value.
         */
        void payWithAlipay(PayBean payBean, Activity activity, int payWay, int what, Handler resultHandler);
    }
}
