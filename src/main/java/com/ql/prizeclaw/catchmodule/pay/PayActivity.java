/*
 * Runs one recharge payment and then closes itself. initData reads the RechargeInfo extra and has
 * the presenter create an order. onPayInfoReady then starts a WeChat payment through the
 * presenter, or runs the Alipay call on a new thread whose result returns through resultHandler.
 * PayMessageEvents arriving over EventBus can start an order-status query, whose answer lands in
 * onPayStatusReceived, or end the screen. Outcomes are broadcast as PayMessageEvent codes.
 * fromSource decides whether the user also sees toasts, and the success, failure and error paths
 * all call finish.
 */
package com.ql.prizeclaw.catchmodule.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.dialog.LoadingDialog;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.PayMessageEvent;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.PayBean;
import com.ql.prizeclaw.mvp.model.entiy.PayInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.PayResult;
import com.ql.prizeclaw.model.entiy.RechargeInfo;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity implements PayContract.View {
    private PayPresenter payPresenter;
    private RechargeInfo rechargeInfo;
    private PayBean payBean;
    private LoadingDialog loadingDialog;
    /**
     * When this is true, success toasts are suppressed, and most failure paths post event 4007
     * instead of toasting. Success always posts 2508.
     */
    private boolean fromSource;

    private static final int requestCodeWechat = 1;
    private static final int requestCodeAlipay = 2;

    @Override
    public int getLayoutId() {
        return R.layout.catch_activity_pay;
    }

    @Override
    public IBasePresenter createPresenter() {
        payPresenter = new PayPresenter(this);
        return payPresenter;
    }

    @Override
    public void initData() {
        super.initData();
        // This requires the RechargeInfo extra, which only the start(Context, RechargeInfo,
        // boolean) overload puts in; without it the screen tells of an unknown error and closes.
        rechargeInfo=getIntent().getParcelableExtra("extra_payway_selet_rechargeinfo");
        fromSource=getIntent().getBooleanExtra("extra_pay_from_source",false);
        if (rechargeInfo == null) {
            ToastUtils.showLongToast(getContext(), getString(R.string.app_not_know_error));
            finish();
            return;
        }
        // The order's pay way from RechargeInfo is passed here and comes back in onPayInfoReady,
        // where it picks the payment channel.
        payPresenter.createOrder(rechargeInfo.getPrice(),rechargeInfo.getGoid(),rechargeInfo.getPayway());
        // This dialog is shown only when the order-status query starts. The other callbacks
        // null-check it and dismiss it only while it is resumed.
        loadingDialog = LoadingDialog.newInstance(getString(R.string.catch_dialog_progress_remind_text_two));
    }

    @Override
    public void onPayInfoReady(PayBean payBean,int payWay) {
        this.payBean=payBean;
        // A payWay of 1 takes the WeChat branch, matching PayPresenter's mapping of 1 to "wxpay".
        // Any other value takes the Alipay branch.
        if(payWay==1){
            if(this.payBean==null||this.payBean.getWxpay()==null){
                ToastUtils.showError(getActivity(), "微信支付，未知错误");
                finish();
                return;
            }
            // After the WeChat request is sent, the screen stays open and waits for a
            // PayMessageEvent to decide what happens next.
            payPresenter.payWithWechat(this.payBean,payWay);
        }else{
            if(this.payBean==null||this.payBean.getAlipay()==null){
                ToastUtils.showError(getActivity(), "支付宝支付，未知错误");
                finish();
                return;
            }
            // The Alipay call runs on its own thread and posts its result map to resultHandler
            // with what = 1, the only case the handler parses.
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    payPresenter.payWithAlipay(PayActivity.this.payBean,getActivity(),payWay,1,resultHandler);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler resultHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:  // 支付宝支付回执
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only a resultStatus equal to "9000" counts as paid. Any other value,
                    // including null, takes the failure branch.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (!fromSource) {
                            ToastUtils.showSuccess(getActivity(), "支付成功");
                        }
                        EventBus.getDefault().post(new PayMessageEvent(2508));
                        finish();
                    } else {
                        if (fromSource) {
                            EventBus.getDefault().post(new PayMessageEvent(4007));
                        } else {
                            ToastUtils.showError(getActivity(), "支付失败");
                        }
                        finish();
                    }
                    break;
                // Any other message code still closes the screen.
                default:finish();
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(final PayMessageEvent messageEvent) {
        switch (messageEvent.getCode()) {
            case 200006:
                //开始拉取订单状态
                if (loadingDialog != null) {
                    loadingDialog.show(getSupportFragmentManager());
                }
                // payBean and its wxpay part must already be set by onPayInfoReady, since the
                // out_trade_no is read from there.
                payPresenter.queryPayStatus(payBean.getWxpay().getOut_trade_no(),rechargeInfo.getPayway());
                break;
            // With fromSource, the failure is both broadcast as 4007 and toasted. Otherwise it is
            // only toasted.
            case 200007:
                if (fromSource) {
                    EventBus.getDefault().post(new PayMessageEvent(4007));
                    ToastUtils.showError(getActivity(), "支付失败");
                } else {
                    ToastUtils.showError(getActivity(), "支付失败");
                }
                finish();
                break;
            // Closes the screen with no toast and no event.
            case 200008:
                finish();
                break;
        }
    }

    @Override
    public void onPayStatusReceived(PayInfoBean payInfoBean,int payWay) {
        // isResumed keeps dismiss from running on a dialog that is not currently active.
        if (loadingDialog != null&&loadingDialog.isResumed()) {
            loadingDialog.dismiss();
        }
        // Status 2 is treated as paid and 3 as failed. Any other value is shown with its number:
        // status 5, for example, gives the unknown-error text followed by 5.
        switch (payInfoBean.getStatus()) {
            case 2:
                if (!fromSource) {
                    ToastUtils.showSuccess(getActivity(), "支付成功");
                }
                EventBus.getDefault().post(new PayMessageEvent(2508));
                break;
            case 3:
                if (fromSource) {
                    EventBus.getDefault().post(new PayMessageEvent(4007));
                } else {
                    ToastUtils.showError(getActivity(), "支付失败");
                }
                break;
            default:
                ToastUtils.showError(getActivity(), "未知错误" + payInfoBean.getStatus());
                break;
        }
        // Every status, whether known or not, closes the screen.
        finish();
    }

    @Override
    public void onPayError(BaseBean baseBean) {
        RequestDisposeUtils.showRequestError(getActivity(), baseBean);
        // The error is shown before the dialog is dismissed and the screen closes, so the user
        // sees why the payment stopped.
        if (loadingDialog != null&&loadingDialog.isResumed()) {
            loadingDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded
        // by this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(resultHandler!=null){
            // Drops any queued payment-result messages so that handleMessage, and its finish, do
            // not run after destruction.
            resultHandler.removeCallbacksAndMessages(null);
        }
    }

    public static void start(Context context, int price, String goid, boolean fromSource) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("extra_pay_price", price);
        intent.putExtra("extra_pay_goid", goid);
        intent.putExtra("extra_pay_from_source", fromSource);
        context.startActivity(intent);
    }

    /**
     * Supplies both extras that initData reads: the RechargeInfo and the fromSource flag.
     */
    public static void start(Context context, RechargeInfo rechargeInfo,boolean fromSource) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("extra_pay_from_source", fromSource);
        intent.putExtra("extra_payway_selet_rechargeinfo", rechargeInfo);
        context.startActivity(intent);
    }

}
