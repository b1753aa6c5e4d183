/*
 * Runs one payment for a recharge: it reads a RechargeInfo from the intent, asks PayPresenter to
 * create a server order, then hands the returned PayBean to WeChat Pay when payway is 1 or to
 * Alipay for any other value. The Alipay call runs on a background thread and reports back through
 * a main-thread handler. PayMessageEvent codes received over EventBus drive the other path, and
 * one of them starts a server status query using the WeChat trade number while a loading dialog is
 * shown. The result paths end in finish(), reporting success or failure as a toast, a posted
 * PayMessageEvent or both, depending on fromSource.
 */
package com.ql.prizeclaw.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.PayMessageEvent;
import com.ql.prizeclaw.commen.manager.RequestDisposeUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.dialog.LoadingDialog;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.PayBean;
import com.ql.prizeclaw.mvp.model.entiy.PayInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.PayResult;
import com.ql.prizeclaw.model.entiy.RechargeInfo;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity implements PayContract.View{
    /**
     * Holds the same object that createPresenter returns, kept with its concrete type so the
     * PayContract.Presenter methods can be called directly.
     */
    private PayPresenter presenter;
    /**
     * The order to pay, read from the intent; if it is null, initData closes the screen before any
     * request is made.
     */
    private RechargeInfo rechargeInfo;
    /**
     * When true, the success toast is skipped and failures post PayMessageEvent(4007); only the
     * 200007 event case still shows the failure toast as well.
     */
    private boolean fromSource;
    /**
     * Created in initData after the order request starts, so it stays null if initData exits
     * early; it is shown only while a status query runs.
     */
    private LoadingDialog loadingDialog;

    /**
     * The what code for the Alipay result message, passed through the presenter so the worker
     * thread can tag the message it sends to handler.
     */
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_PAY_CANCEL = 2;

    /**
     * Stores the new presenter in the field as well as returning it, because initData and the
     * callbacks reach it through that field.
     */
    @Override
    public IBasePresenter createPresenter() {
        presenter = new PayPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_pay;
    }

    /**
     * Reads the order, starts the asynchronous order request and prepares the loading dialog; a
     * missing RechargeInfo shows an error toast and ends the screen instead.
     */
    @Override
    public void initData() {
        super.initData();
        rechargeInfo = getIntent().getParcelableExtra("extra_payway_selet_rechargeinfo");
        fromSource = getIntent().getBooleanExtra("extra_pay_from_source", false);
        if (rechargeInfo == null) {
            ToastUtils.showLongToast(getContext(), "未知错误");
            finish();
            return;
        }
        // Order creation is asynchronous: the result comes back through onPayInfoReady, and a
        // failure comes back through onPayError.
        presenter.createOrder(rechargeInfo.getPrice(),rechargeInfo.getGoid(),rechargeInfo.getPayway());
        loadingDialog = LoadingDialog.newInstance(getString(R.string.app_dialog_progress_remind_text_two));
    }



    /**
     * The order data from the server, kept so that the 200006 event can later read the WeChat
     * trade number from it.
     */
    private PayBean payBean;

    /**
     * Routes the created order to a payment SDK. Payway 1 needs the wxpay part and any other
     * payway needs the alipay part; if the bean or that part is null, the screen shows a toast and
     * closes.
     */
    @Override
    public void onPayInfoReady(PayBean bean, int payway) {
        payBean = bean;
        if (payway == 1){
            if (payBean == null || payBean.getWxpay() == null){
                ToastUtils.showLongToast(getContext(),"微信支付，未知错误");
                finish();
                return;

            }
            // Only sends the request to WeChat and returns; no result is read here.
            presenter.payWithWechat(payBean, payway);
        } else {
            if (payBean == null || payBean.getAlipay() == null){
                ToastUtils.showLongToast(getContext(),"支付宝支付，未知错误");
                finish();
                return;

            }

            // Alipay's payV2 blocks until the user finishes, so it runs off the main thread; its
            // result map is posted back to handler under MSG_PAY_RESULT.
            Runnable payRun = new Runnable() {
                @Override
                public void run() {
                    presenter.payWithAlipay(payBean,getContext(),payway,MSG_PAY_RESULT,handler);
                }
            };
            Thread payThread = new Thread(payRun);
            payThread.start();
        }
    }

    /**
     * Runs on the main thread because it shows a dialog and toasts and finishes the activity; it
     * is registered in onCreate and unregistered in onDestroy. Codes other than the three handled
     * here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(PayMessageEvent event) {
        switch (event.getCode()) {
            case 200006:
                if (loadingDialog != null) {
                    loadingDialog.show(getSupportFragmentManager());
                }

                // Confirms the payment with the server using the WeChat out_trade_no; the answer
                // arrives in onPayStatusResult or onPayError, and both of them dismiss the dialog
                // and finish.
                presenter.queryPayStatus(payBean.getWxpay().getOut_trade_no(), rechargeInfo.getPayway());

                break;
            case 200007:
                // fromSource decides only whether PayMessageEvent(4007) is also posted; the
                // failure toast is shown in both branches.
                if (fromSource) {
                    EventBus.getDefault().post(new PayMessageEvent(4007));
                    ToastUtils.showLongToast(getContext(), "支付失败");
                } else {
                    ToastUtils.showLongToast(getContext(), "支付失败");
                }
                finish();
                break;
            case 200008:
                // Closes the screen with no toast and no event.
                finish();
                break;
        }
    }


    /**
     * Created during activity construction on the main thread, so handleMessage runs there and can
     * touch the UI; the Alipay worker thread only sends messages to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_PAY_RESULT:
                    // msg.obj is the Map returned by PayTask.payV2 in payWithAlipay; the cast is
                    // unchecked.
                    PayResult result= new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = result.getResult();
                    String resultStatus = result.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (!fromSource) {
                            ToastUtils.showShortToast(getContext(), "支付成功");
                        }
                        // PayMessageEvent(2508) is posted whether or not fromSource is set; only
                        // the toast depends on the flag.
                        EventBus.getDefault().post(new PayMessageEvent(2508));
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (fromSource) {
                            EventBus.getDefault().post(new PayMessageEvent(4007));
                        } else {
                            ToastUtils.showLongToast(getContext(), "支付失败");
                        }
                        finish();
                    }
                    break;
                // MSG_PAY_CANCEL and any other what code simply close the screen.
                case MSG_PAY_CANCEL:
                default:
                    finish();
                    break;
            }
        }
    };

    /**
     * Ends the status query started by the 200006 event. Status 2 is treated as success and status
     * 3 as failure; any other value shows an error toast with the status appended (status 1, for
     * example, shows the text followed by 1). The screen finishes in every case.
     */
    @Override
    public void onPayStatusResult(PayInfoBean bean, int payway) {
        // The isResumed check skips dismissing when the dialog fragment is not currently active.
        if(loadingDialog!=null && loadingDialog.isResumed()){
            loadingDialog.dismiss();
        }
        switch (bean.getStatus()){
            case 2:
                if (!fromSource) {
                    ToastUtils.showShortToast(getContext(), "支付成功");
                }
                EventBus.getDefault().post(new PayMessageEvent(2508));
                break;
            case 3:
                if (fromSource) {
                    EventBus.getDefault().post(new PayMessageEvent(4007));
                } else {
                    ToastUtils.showLongToast(getContext(), "支付失败");
                }
                break;
            default:
                ToastUtils.showLongToast(getContext(), "未知错误"+bean.getStatus());
                break;
        }

        finish();

    }

    /**
     * Shared failure path for both order creation and the status query: it shows the request
     * error, closes the dialog if it is active, and ends the screen.
     */
    @Override
    public void onPayError(BaseBean bean) {
        RequestDisposeUtils.showRequestError(getContext(),bean);
        if(loadingDialog!=null && loadingDialog.isResumed()){
            loadingDialog.dismiss();
        }
        finish();
    }

    /**
     * Registers for PayMessageEvent as soon as the screen is created; the isRegistered check
     * avoids the exception EventBus throws on a second registration of the same subscriber.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that no more events reach a destroyed activity, then drops any handler
        // messages still queued at this point.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static void startPayForPrice(Context context,int price, String goid,boolean source) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("extra_pay_price",price);
        intent.putExtra("extra_pay_goid",goid);
        intent.putExtra("extra_pay_from_source", source);
        context.startActivity(intent);
    }

    /**
     * Starts this screen with the RechargeInfo and the fromSource flag, stored under the extra
     * keys that initData reads.
     */
    public static void startPayForRecharge(Context context,RechargeInfo info, boolean source) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("extra_pay_from_source", source);
        intent.putExtra("extra_payway_selet_rechargeinfo", info);
        context.startActivity(intent);
    }

}
