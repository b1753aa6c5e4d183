/*
 * Drives a recharge screen through three network calls: loading the card settings, requesting
 * payment info for a chosen option, and querying an order afterwards. Each call builds a
 * NetworkObserver whose callbacks report to the view, and adds it to a shared CompositeDisposable
 * that detach clears. Payment and query requests are each gated by a boolean that the request
 * clears and its callbacks set back, so a second tap while one is pending is ignored.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.ActivityModel;
import com.ql.prizeclaw.model.ConfigModel;
import com.ql.prizeclaw.model.Impl.ActivityModelImpl;
import com.ql.prizeclaw.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.model.Impl.PayModelImpl;
import com.ql.prizeclaw.model.PayModel;
import com.ql.prizeclaw.model.entiy.ActConfigBean;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.Card;
import com.ql.prizeclaw.model.entiy.PayBean;
import com.ql.prizeclaw.mvp.view.IRechargeActView;

import io.reactivex.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class RechargePresenter implements IRechargePresenter {
    private IRechargeActView view;
    private ConfigModel configModel;
    private ActivityModel activityModel;
    private PayModel payModel;
    private CompositeDisposable disposables;
    // true while no request of that kind is pending
    private boolean payInProgress = true;
    private boolean queryInProgress = true;


    public RechargePresenter(IRechargeActView view) {
        this.view = view;
        this.configModel = new ConfigModelImpl();
        this.activityModel = new ActivityModelImpl();
        this.payModel = new PayModelImpl();
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadRechargeOptions() {
        NetworkObserver<BaseBean<ActConfigBean>> act = new NetworkObserver<BaseBean<ActConfigBean>>() {
            @Override
            public void handleError(BaseBean e) {
                view.showError(e);
            }

            @Override
            public void onSuccess(BaseBean<ActConfigBean> value) {
                // A null payload shows nothing; otherwise the month card goes to showCard and the
                // week card to showSelectedCard.
                if (value.getD() != null) {
                    Card month_Card = value.getD().getCard_setting().getMonth_card();
                    view.showCard(month_Card);
                    Card week_Card = value.getD().getCard_setting().getWeek_card();
                    view.showSelectedCard(week_Card);
                }
            }
        };
        configModel.loadActConfig(act);
        disposables.add(act);
    }

    @Override
    public void submitRecharge(final int index , final String coinIndex, final Card card) {
        // Returns at once while an earlier pay request is unanswered; payInProgress is false only
        // between the request below and either of its callbacks.
        if (!payInProgress) return;
        NetworkObserver<BaseBean<PayBean>> payObserver = new NetworkObserver<BaseBean<PayBean>>() {

            @Override
            public void onSuccess(BaseBean<PayBean> value) {
                payInProgress = true;
                PayBean bean = value.getD();
                // The option index passed in is stored as the bean's price before the bean and the
                // chosen card go to onPayReady.
                bean.setPrice(index);
                view.onPayReady(bean , card);
            }

            @Override
            public void handleError(BaseBean e) {
                payInProgress = true;
                view.showError(e);
            }
        };
        payModel.loadPayInfo(coinIndex, payObserver);
        disposables.add(payObserver);
        payInProgress = false;
    }

    @Override
    public void queryRechargeOrder(String orderId) {
        if (!queryInProgress) return;
        NetworkObserver<BaseBean<Object>> queryObserver = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> value) {
                queryInProgress = true;
                view.showEmptyCards();
            }

            @Override
            public void handleError(BaseBean e) {
                queryInProgress = true;
                view.showError(e);
                // Every error is shown, and unless its code is one of these three the view also
                // gets showLoadError.
                if (e.getC() != -2005 && e.getC() != 100012 && e.getC() != 100015) {
                    view.showLoadError();
                }
            }
        };
        activityModel.loadActivityDetail(orderId, queryObserver);
        disposables.add(queryObserver);
        queryInProgress = false;
    }

    /**
     * Returns p1/p2 as a whole percent: the ratio is rounded to two decimals, scaled by 100 and
     * truncated, so p1 1 and p2 4 gives ".25", then 25, then "25%". A p2 of zero or less gives an
     * empty string.
     */
    private String percent(float p1, float p2) {
        StringBuilder sb = new StringBuilder();
        if (p2 > 0) {
            // Locale.US fixes the decimal separator as '.', which Double.valueOf needs to parse
            // the formatted text.
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            String value = df.format(new BigDecimal(p1 / p2));

            sb.append((int) (Double.valueOf(value) * 100)).append("%");
        }
        return sb.toString();
    }

    @Override
    public void detach() {
        disposables.clear();
    }
}
