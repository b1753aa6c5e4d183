/*
 * Runs the payment step, and the int price extra picks the path. A positive price asks the
 * presenter for an order at once, while a missing price (-1) first loads the recharge options into
 * a RechargeDialog. A loaded order is kept in payBean and handed straight back to the presenter to
 * request payment. PayMessageEvent codes from the event bus drive the rest: they query the result
 * by the order's out_trade_no, close the screen or reload the recharge list. A settled result
 * shows a success or fail dialog.
 */
package com.ql.prizeclaw.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.event.PayMessageEvent;
import com.ql.prizeclaw.model.bean.PayBean;
import com.ql.prizeclaw.model.bean.PayInfoBean;
import com.ql.prizeclaw.model.bean.PaySettingInfoBean;
import com.ql.prizeclaw.model.bean.RechargeBean;
import com.ql.prizeclaw.ui.pay.contract.PayView;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.StatusBarUtil;
import com.ql.prizeclaw.widget.dialog.LoadingDialog2;
import com.ql.prizeclaw.widget.dialog.PayFailDialog;
import com.ql.prizeclaw.widget.dialog.PaySuccessDialog;
import com.ql.prizeclaw.widget.dialog.RechargeDialog;

import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity implements PayView {

    private static final String PRICE_KEY = "price";
    private static final String GOID_KEY = "goid";

    private PayPresenter presenter;
    private RechargeDialog rechargeDialog;
    private LoadingDialog2 loadingDialog;
    /**
     * Set by onPayBeanLoaded. Event 200006 reads its wxpay out_trade_no, so that event relies on
     * an order having been loaded first.
     */
    private PayBean payBean;
    private String goid;

    /**
     * True when the screen opened with a positive price. It decides whether event 200009 closes
     * the screen or loads the recharge list again.
     */
    private boolean hasFixedPrice = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new PayPresenter(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.initStatusBar(getActivity());
        // A missing extra gives -1. Zero or any other negative value matches neither branch below,
        // so no request is made and nothing is loaded.
        int price = getIntent().getIntExtra(PRICE_KEY, -1);
        // goid is read only here, and onNewIntent passes this same value to getPayOrder. Launches
        // through start or startWithPrice leave it null.
        goid = getIntent().getStringExtra(GOID_KEY);
        loadingDialog = LoadingDialog2.newInstance(getString(R.string.dialog_progress_remind_text_two));
        if (price > 0) {
            hasFixedPrice = true;
            presenter.getPayOrder(price, goid);
        } else if (price == -1) {
            presenter.getRechargeList();
            hasFixedPrice = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes getIntent return the new extras; without it the price from
        // the first launch would be read again.
        setIntent(intent);
        int price = getIntent().getIntExtra(PRICE_KEY, -1);
        if (price > 0) {
            hasFixedPrice = true;
            presenter.getPayOrder(price, goid);
        } else if (price == -1) {
            presenter.getRechargeList();
            hasFixedPrice = false;
        }
    }

    @Override
    public void showRechargeList(RechargeBean rechargeBean) {
        // Sorts the options in place by ascending price before the dialog is built, e.g. prices
        // 30, 6, 12 become 6, 12, 30.
        Collections.sort(rechargeBean.getOlist(), new Comparator() {

            public int comparePrice(PaySettingInfoBean o1, PaySettingInfoBean o2) {
                int i1 = o1.getPrice();
                int i2 = o2.getPrice();
                return i1 - i2;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return comparePrice((PaySettingInfoBean) o1, (PaySettingInfoBean) o2);
            }
        });
        rechargeDialog = RechargeDialog.newInstance(rechargeBean);
        rechargeDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void onPayBeanLoaded(PayBean payBean) {
        this.payBean = payBean;
        // Payment is requested as soon as the order arrives.
        presenter.requestPay(this.payBean);
    }

    @Override
    public void showPayResult(PayInfoBean payInfoBean) {
        // The loading dialog is shown only on event 200006, so it is dismissed only if it is
        // currently resumed.
        if (loadingDialog != null && loadingDialog.isResumed()) {
            loadingDialog.dismiss();
        }
        // Status 2 also posts event code 600030, which RechargeActivity handles by reloading the
        // coin count. Statuses other than 2 and 3 leave the screen as it is.
        switch (payInfoBean.getStatus()) {
            case 2:
                PayMessageEvent event = new PayMessageEvent();
                event.setCode(600030);
                EventBus.getDefault().post(event);
                PaySuccessDialog.newInstance().showDialog(getSupportFragmentManager());
                break;
            case 3:
                PayFailDialog.newInstance().showDialog(getSupportFragmentManager());
                break;
        }
    }

    @Override
    public void showError(BaseBean baseBean) {
        ErrorHandler.handleError(getActivity(), baseBean);
        if (loadingDialog != null && loadingDialog.isResumed()) {
            loadingDialog.dismiss();
        }
        // Any error closes the screen after the handler has reported it.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(PayMessageEvent event) {
        // Codes not listed here are ignored.
        switch (event.getCode()) {
            case 200006:
                loadingDialog.showDialog(getSupportFragmentManager());
                presenter.queryPayResult(payBean.getWxpay().getOut_trade_no());
                break;
            case 200007:
                Toast.makeText(this, getString(R.string.pay_cancel), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 200008:
                finish();
                break;
            case 200009:
                // A fixed-price purchase ends here, while a purchase chosen from the list reloads
                // the recharge options for another choice.
                if (hasFixedPrice) {
                    finish();
                } else {
                    presenter.getRechargeList();
                }
                break;
        }
    }

    /**
     * No price extra is set, so initModules reads -1 and loads the recharge list.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PayActivity.class));
    }

    public static void startWithPrice(Context context, int price) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(PRICE_KEY, price);
        context.startActivity(intent);
    }

    public static void startWithPriceAndGoid(Context context,
                                             int price,
                                             String goid) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(PRICE_KEY, price);
        intent.putExtra(GOID_KEY, goid);
        context.startActivity(intent);
    }
}
