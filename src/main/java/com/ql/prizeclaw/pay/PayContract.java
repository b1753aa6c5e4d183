/*
 * Links the payment view and presenter. The presenter creates a server order, starts WeChat or
 * Alipay payment, and queries the payment status; the view receives the order data and the status
 * result. Throughout, the payway integer selects which channel is used.
 */
package com.ql.prizeclaw.pay;

import android.app.Activity;
import android.os.Handler;

import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.model.entiy.PayBean;
import com.ql.prizeclaw.mvp.model.entiy.PayInfoBean;

public interface PayContract {

    interface View extends IBaseView<Presenter>{

        void onPayInfoReady(PayBean bean, int payway);

        void onPayStatusResult(PayInfoBean bean, int payway);
    }

    interface Presenter extends IBasePresenter{

        void createOrder(int price, String goid, int payway);

        void payWithWechat(PayBean bean, int payway);

        void payWithAlipay(PayBean bean, Activity activity, int payway, int msgwhat, Handler handler);

        void queryPayStatus(String tradeno, int payway);
    }
}
