/*
 * Connects PayActivity to the payment backend and the two payment SDKs. Each network call goes
 * through PayModel with a NetworkObserver that forwards success to the matching view callback and
 * any error to onPayError. Every observer is added to one CompositeDisposable, which
 * clearDisposables empties. Payway 1 maps to the string "wxpay" and any other value maps to
 * "alipay", for both order creation and verification. The two SDK methods build and send the
 * payment request directly, and the Alipay one returns its result as a Handler message.
 */
package com.ql.prizeclaw.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.Impl.PayModelImpl;
import com.ql.prizeclaw.model.PayModel;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.PayBean;
import com.ql.prizeclaw.mvp.model.entiy.PayInfoBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

public class PayPresenter implements PayContract.Presenter {

    private PayContract.View view;
    private PayModel model;
    private CompositeDisposable disposables;

    public PayPresenter(PayContract.View view) {
        this.view = view;
        this.model = new PayModelImpl();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void createOrder(int price, String goid, int payway) {
        NetworkObserver<BaseBean<PayBean>> observer = new NetworkObserver<BaseBean<PayBean>>(){

            @Override
            public void onSuccess(BaseBean<PayBean> bean) {
                // bean.getD() may be null; onPayInfoReady checks for that before it uses the bean.
                view.onPayInfoReady(bean.getD(),payway);
            }

            @Override
            public void handleError(BaseBean bean) {
                view.onPayError(bean);
            }
        };
        String way;
        if (payway == 1){
            way = "wxpay";
        } else {
            way = "alipay";
        }
        model.createPayOrder(price, goid, way, observer);
        // Tracked so that clearDisposables can dispose of this request if it is still in flight.
        disposables.add(observer);
    }

    @Override
    public void queryPayStatus(String tradeno, int payway) {
        NetworkObserver<BaseBean<PayInfoBean>> observer = new NetworkObserver<BaseBean<PayInfoBean>>(){

            @Override
            public void onSuccess(BaseBean<PayInfoBean> bean) {
                view.onPayStatusResult(bean.getD(),payway);
            }

            @Override
            public void handleError(BaseBean bean) {
                view.onPayError(bean);
            }
        };
        // Starts as "alipay" and is switched only when payway is 1, which gives the same mapping
        // as createOrder.
        String way = "alipay";
        if (payway == 1){
            way = "wxpay";
        }
        model.verifyPay(tradeno, way, observer);
        disposables.add(observer);
    }


    /**
     * Fills a WeChat PayReq from the server's wxpay fields, with packageValue fixed to Sign=WXPay
     * and the numeric timestamp turned into a string, then sends it through the shared API object
     * from BaseApplication. The caller has already checked that getWxpay() is not null.
     */
    @Override
    public void payWithWechat(PayBean bean, int payway) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = bean.getWxpay().getPartnerid();
        request.prepayId= bean.getWxpay().getPrepay_id();
        request.packageValue = "Sign=WXPay";
        request.nonceStr= bean.getWxpay().getNonce_str();
        request.timeStamp= bean.getWxpay().getTimestamp()+"";
        request.sign= bean.getWxpay().getSign();
        BaseApplication.getInstance().getWxApi().sendReq(request);
    }

    /**
     * Runs on the caller's thread and blocks in payV2 until Alipay finishes; the true argument
     * asks the SDK to show its own loading indicator. The result map goes back to the caller by
     * sending a message with the given what code.
     */
    @Override
    public void payWithAlipay(PayBean bean, Activity activity, int payway,int msgwhat, Handler mHandler) {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(bean.getAlipay().getOrder_sign(), true);
        Message msg = new Message();
        msg.what = msgwhat;
        msg.obj = result;
        mHandler.sendMessage(msg);
    }

    /**
     * Disposes of every tracked request but leaves the container usable for later ones, unlike
     * dispose().
     */
    @Override
    public void clearDisposables() {
        disposables.clear();
    }
}
