/*
 * Runs one recharge payment and finishes itself once the payment is settled. readArguments takes
 * the recharge info and the source flag from the intent. initData sends pay type 3 to the cash
 * presenter and every other type to the order presenter, whose order comes back in showPayBean to
 * launch WeChat or Alipay. Alipay results return through mHandler, while WeChat results return
 * through a PayActionEvent followed by a status query answered in showPayInfo. Outcomes go through
 * onPaySuccess or onPayFailed, which post balance, ticket, result and close-dialog events for
 * other screens.
 */
package com.ql.prizeclaw.integrate.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.BookMachineTicketChangeEvent;
import com.ql.prizeclaw.commen.event.PayActionEvent;
import com.ql.prizeclaw.commen.event.RechargeEvent;
import com.ql.prizeclaw.commen.event.UserBalanceChangeEvent;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.PayBean;
import com.ql.prizeclaw.mvp.model.entiy.PayInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.PayResult;
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;
import com.ql.prizeclaw.mvp.presenter.PayByCashPresenter;
import com.ql.prizeclaw.mvp.presenter.PayPresenter;
import com.ql.prizeclaw.mvp.view.IPayView;
import com.ql.prizeclaw.mvp.view.IPaybyCashView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity implements IPayView, IPaybyCashView {
    /**
     * These are the pay type codes showPayBean receives from the presenter; any other value is
     * treated there as a failed payment.
     */
    private static final int PAY_TYPE_WECHAT = 1;
    private static final int PAY_TYPE_ALIPAY = 2;
    private PayPresenter payPresenter;
    private PayByCashPresenter cashPresenter;

    private RechargeInfo rechargeInfo;
    private PayBean payBean;
    /**
     * When true, the success and failure toasts are suppressed in the branches that have recharge
     * info, but the events are still posted.
     */
    private boolean fromSource;

    @Override
    public IBasePresenter createPresenter() {
        payPresenter = new PayPresenter(this);
        cashPresenter = new PayByCashPresenter(this);
        return payPresenter;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                finish();
                return;
            }
            // msg.obj must be a Map of result fields, because this cast is unchecked.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // "9000" is the Alipay status for a successful payment
            if (TextUtils.equals(resultStatus, "9000")) {
                onPaySuccess();
                finish();
            } else {
                onPayFailed();
                finish();
            }
        }
    };

    @Override
    public void initData() {
        super.initData();
        // Without recharge info there is nothing to pay, so the activity closes before sending any
        // request.
        if (rechargeInfo == null) {
            finish();
            return;
        }
        if (rechargeInfo.getPaytype() == 3) {
            // A recharge type of 2 is passed through and every other value becomes 1; for example,
            // type 0 or type 3 both send 1.
            cashPresenter.payByCash(rechargeInfo.getPrice(), rechargeInfo.getRecharge_type() == 2 ? 2 : 1);
        } else {
            payPresenter.requestPayOrder(rechargeInfo.getPrice(), rechargeInfo.getGoid(),
                    rechargeInfo.getRecharge_type() == 2 ? 2 : 1, rechargeInfo.getPaytype());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_pay;
    }

    @Override
    public void onCashPaid() {
        // Confirmation from the cash presenter counts as success directly, with no status query.
        onPaySuccess();
        finish();
    }

    public void onPayFailed() {
        // With recharge info, the failure is broadcast as a PayActionEvent carrying the pay type
        // and the info. Without it, only the toast and a close-dialog event are produced.
        if (rechargeInfo != null) {
            if (!fromSource) {
                ToastUtils.showError(getActivity(),
                        UIUtil.getString(getActivity(), R.string.app_pay_error_tips));
            }

            PayActionEvent event = new PayActionEvent("recharge_recharge_fail");
            event.setRechargetype(rechargeInfo.getPaytype());
            event.setRechargeInfo(rechargeInfo);
            EventProxy.post(event);
        } else {
            ToastUtils.showError(getActivity(),
                    UIUtil.getString(getActivity(), R.string.app_pay_error_tips));
            EventProxy.post(new RechargeEvent("close_recharge_dialog_in_game"));
        }
    }

    public void onPaySuccess() {
        if (rechargeInfo != null) {
            if (!fromSource) {
                ToastUtils.showSuccess(getActivity(),
                        UIUtil.getString(getActivity(), R.string.app_pay_success_tips2));
            }
            EventProxy.post(new UserBalanceChangeEvent("update_user_balance_data"));
            // Ticket flags 1 and 2 post a ticket-change event carrying the flag instead of the
            // success PayActionEvent; any other flag posts the normal success event.
            if (rechargeInfo.getTicket_use_flag() == 2 ||
                    rechargeInfo.getTicket_use_flag() == 1) {
                EventProxy.post(new BookMachineTicketChangeEvent("game_use_book_machine_ticket_recharge_change",
                        rechargeInfo.getTicket_use_flag()));
            } else {
                PayActionEvent event = new PayActionEvent("recharge_recharge_success");
                event.setRechargetype(rechargeInfo.getPaytype());
                event.setRechargeInfo(rechargeInfo);
                EventProxy.post(event);
            }
        } else {
            ToastUtils.showSuccess(getActivity(),
                    UIUtil.getString(getActivity(), R.string.app_pay_success_tips2));
        }
        // Posted on every success, with or without recharge info, so any recharge dialog in the
        // game closes.
        EventProxy.post(new RechargeEvent("close_recharge_dialog_in_game"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onPayActionEvent receives events only
        // while this activity exists.
        EventProxy.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventProxy.unregister(this);
        if (cashPresenter != null) {
            cashPresenter.destroy();
            cashPresenter = null;
        }
        if (mHandler != null) {
            // Drops Alipay result messages that are still queued, so they are not handled after
            // the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        dismissLoadingDialog();
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        // A missing extra leaves rechargeInfo null, which initData turns into an immediate finish.
        rechargeInfo = getIntent().getParcelableExtra("extra_payway_selet_rechargeinfo");
        fromSource = getIntent().getBooleanExtra("extra_pay_from_source", false);
    }

    @Override
    public void showPayBean(PayBean payEntity, int payType) {
        // Kept in a field because the WeChat status query in onPayActionEvent later reads the
        // trade number from it.
        payBean = payEntity;
        if (payType == PAY_TYPE_WECHAT) {
            if (payBean == null || payBean.getWxpay() == null) {
                ToastUtils.showError(getActivity(),
                        UIUtil.getString(getActivity(), R.string.app_pay_wx_error_tips));
                finish();
                return;
            }
            payPresenter.startWxPay(payBean, payType);
        } else if (payType == PAY_TYPE_ALIPAY) {
            if (payBean == null || payBean.getAlipay() == null) {
                ToastUtils.showError(getActivity(),
                        UIUtil.getString(getActivity(), R.string.app_pay_alipay_error_tips));
                finish();
                return;
            }
            // The Alipay call runs on its own thread and reports back through mHandler. mHandler
            // was created with the main looper during activity construction, so the result is
            // handled on the UI thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    if (payPresenter != null) {
                        payPresenter.startAliPay(payBean, getActivity(), payType, 1, mHandler);
                    }
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            // An unknown pay type counts as a failed payment.
            onPayFailed();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayActionEvent(PayActionEvent event) {
        switch (event.getCode()) {
            case "pay_finish":
                // pay_finish only closes the activity and reports no outcome.
                finish();
                break;
            case "wx_pay_status":
                showMessage(UIUtil.getString(getActivity(), R.string.app_dialog_progress_remind_text_two));
                // Asks the server for the WeChat order status by its out trade number; the answer
                // arrives in showPayInfo. This needs the payBean stored by showPayBean.
                payPresenter.queryPayStatus(payBean.getWxpay().getOut_trade_no(), rechargeInfo.getPaytype());
                break;
            case "wx_pay_cancel":
                onPayFailed();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showPayInfo(PayInfoBean result, int payType) {
        dismissLoadingDialog();
        // Status 2 means paid and status 3 means failed. Any other status also counts as a
        // failure, and its toast appends the raw status, so status 1 shows the unknown-error text
        // followed by 1.
        switch (result.getStatus()) {
            case 3:
                onPayFailed();
                break;
            case 2:
                onPaySuccess();
                break;
            default:
                onPayFailed();
                ToastUtils.showError(getActivity(),
                        UIUtil.getString(getActivity(), R.string.not_know_error)
                                + result.getStatus());
                break;
        }
        finish();
    }

    @Override
    public void showError(BaseBean t) {
        // A request error is reported as a failure first, then the error tip is shown and the
        // activity closes.
        onPayFailed();
        RequestErrorTipsManager.showErrorTips(getActivity(), t);
        dismissLoadingDialog();
        finish();
    }
}
