/*
 * Runs a recharge in three steps that the view links together. First, requestPayOrder gets a
 * PayBean from the server. Next, the view starts the matching SDK with startWxPay or startAliPay.
 * Finally, queryPayStatus asks the server about the order. For both server calls, channel turns
 * payType into a channel string, and payType is also passed back to the view with each answer.
 * Only the two server calls are registered with addDisposable; the SDK calls have no observer.
 */
package com.ql.prizeclaw.mvp.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.config.SDKConfig;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.WxSdkUtil;
import com.ql.prizeclaw.mvp.model.Impl.PayModelImpl;
import com.ql.prizeclaw.mvp.model.PayModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.PayBean;
import com.ql.prizeclaw.mvp.model.entiy.PayInfoBean;
import com.ql.prizeclaw.mvp.view.IPayView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

/**
 * Recharge orders: creates the order (orders/pay) for the chosen pay type, 1 WeChat and 2 Alipay,
 * hands it to that SDK and asks the order's status (orders/pay_status).
 */
public class PayPresenter extends BasePresenter {

    private IPayView view;
    private PayModel payModel;

    public PayPresenter(IPayView view) {
        this.view = view;
        payModel = new PayModelImpl();
    }

    /**
     * Any payType other than 1 maps to alipay: 2 and 0 both give "alipay", and only 1 gives
     * "wxpay".
     */
    private static String channel(int payType) {
        return payType == 1 ? "wxpay" : "alipay";
    }

    public void requestPayOrder(int price, String goid, int rechargeType, final int payType) {
        NetworkObserver<BaseBean<PayBean>> observer = new NetworkObserver<BaseBean<PayBean>>() {
            @Override
            public void onSuccess(BaseBean<PayBean> data) {
                view.showPayBean(data.getD(), payType);
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        // price, goid and rechargeType pass through unchanged; payType is the only value
        // converted, into its channel string.
        payModel.payWithChannel(price, goid, rechargeType, channel(payType), observer);
        addDisposable(observer);
    }

    /**
     * Sends the order to WeChat; its answer comes back through the wxapi pay entry activity.
     */
    public void startWxPay(PayBean payBean, int payType) {
        PayReq request = new PayReq();
        // The app id comes from SDKConfig's cached value, not from the PayBean. Every other field
        // is copied from the bean's wxpay part, so getWxpay must not be null.
        request.appId = SDKConfig.getCachedWxAppId();
        request.partnerId = payBean.getWxpay().getPartnerid();
        request.prepayId = payBean.getWxpay().getPrepay_id();
        // Fixed package value that the WeChat pay request expects.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payBean.getWxpay().getNonce_str();
        // String.valueOf turns the bean's timestamp into the string field the request needs,
        // whatever its type in the bean.
        request.timeStamp = String.valueOf(payBean.getWxpay().getTimestamp());
        request.sign = payBean.getWxpay().getSign();
        IWXAPI api = WxSdkUtil.getWxApi();
        // When no WeChat API is available, nothing is sent and no pay callback follows.
        if (api != null) {
            api.sendReq(request);
        }
    }

    /**
     * Blocks until Alipay answers, so it runs off the main thread; the result map goes to the
     * handler with what set to msgWhat.
     */
    public void startAliPay(PayBean payBean, Activity activity, int payType, int msgWhat, Handler handler) {
        // The true flag asks the Alipay SDK to show its loading UI. The order_sign string goes to
        // the SDK exactly as the server sent it.
        Map<String, String> result = new PayTask(activity).payV2(payBean.getAlipay().getOrder_sign(), true);
        // The handler decides which thread reads the result, and msgWhat lets it tell this message
        // apart from its other messages.
        Message msg = new Message();
        msg.what = msgWhat;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    public void queryPayStatus(String outTradeNo, final int payType) {
        NetworkObserver<BaseBean<PayInfoBean>> observer = new NetworkObserver<BaseBean<PayInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<PayInfoBean> data) {
                view.showPayInfo(data.getD(), payType);
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        // The order is identified by outTradeNo together with the same channel string that
        // requestPayOrder used for this payType.
        payModel.bindPayAccount(outTradeNo, channel(payType), observer);
        addDisposable(observer);
    }
}
