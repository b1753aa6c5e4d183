/*
 * Drives the network and SDK steps of a payment for PayContract.View. createOrder and
 * queryPayStatus send requests through PayModelImpl and pass the decoded data, or the error bean,
 * back to the view. Their observers share one CompositeDisposable that clearSubscriptions clears.
 * payWithWechat builds a WeChat open SDK PayReq from the order's wxpay fields and sends it through
 * the application's API object. payWithAlipay calls the Alipay SDK and posts the result map to a
 * Handler.
 */
package com.ql.prizeclaw.catchmodule.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.catchmodule.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.PayModel;
import com.ql.prizeclaw.catchmodule.model.PayModelImpl;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.PayBean;
import com.ql.prizeclaw.mvp.model.entiy.PayInfoBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

public class PayPresenter implements PayContract.Presenter {

    private PayContract.View view;
    private PayModel payModel;
    private CompositeDisposable disposables;

    public PayPresenter(PayContract.View view) {
        this.view = view;
        payModel = new PayModelImpl();
        disposables = new CompositeDisposable();
    }

    @Override
    public void createOrder(int price, String goid,int payWay) {
        NetworkObserver observer=new NetworkObserver<BaseBean<PayBean>>(){

            @Override
            public void onSuccess(BaseBean<PayBean> baseBean) {
                view.onPayInfoReady(baseBean.getD(),payWay);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onPayError(baseBean);
            }
        };
        // A payWay of 1 is sent as "wxpay" and every other value as "alipay", so 2 becomes
        // "alipay".
        payModel.createPayOrder(price, goid,payWay== 1 ? "wxpay" : "alipay",observer);
        disposables.add(observer);
    }

    @Override
    public void queryPayStatus(String orderId,int payWay) {
        NetworkObserver observer=new NetworkObserver<BaseBean<PayInfoBean>>(){

            @Override
            public void onSuccess(BaseBean<PayInfoBean> baseBean) {
                view.onPayStatusReceived(baseBean.getD(),payWay);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.onPayError(baseBean);
            }
        };
        // This uses the same payWay-to-channel mapping as createOrder. The orderId comes from the
        // view.
        payModel.submitPay(orderId,payWay== 1 ? "wxpay" : "alipay",observer);
        disposables.add(observer);
    }

    @Override
    public void payWithWechat(PayBean payBean,int payWay) {
        // Every field except the package value comes from payBean's wxpay part, which must be
        // non-null. The numeric timestamp is turned into a string by concatenation.
        PayReq request = new PayReq();
        request.appId="YOUR_WECHAT_APP_ID";
        request.partnerId = payBean.getWxpay().getPartnerid();
        request.prepayId = payBean.getWxpay().getPrepay_id();
        request.packageValue = "Sign=WXPay";

        request.nonceStr = payBean.getWxpay().getNonce_str();
        request.timeStamp = payBean.getWxpay().getTimestamp()+"";
        request.sign = payBean.getWxpay().getSign();
        // No result is passed back to the view from this method.
        BaseApplication.getInstance().getWxApi().sendReq(request);
    }

    @Override
    public void payWithAlipay(PayBean payBean, Activity activity, int payWay,int what, Handler resultHandler) {
        PayTask alipay = new PayTask(activity);
        // payV2 returns only once the Alipay flow ends, so the caller must run this off the main
        // thread, as PayActivity does with its own thread.
        Map<String, String> result = alipay.payV2(payBean.getAlipay().getOrder_sign(), true);
        Message msg = new Message();
        msg.what = what;
        msg.obj = result;
        // The handler decides which thread sees the result. PayActivity passes one bound to the
        // main thread.
        resultHandler.sendMessage(msg);
    }

    @Override
    public void clearSubscriptions() {
        // clear disposes the tracked observers but keeps the container usable for later requests.
        disposables.clear();
    }
}
