/*
 * Web screen that shows a payment page for one recharge option. initData reads the RechargeInfo
 * passed by launch, and loadUrl appends that option's price, gold and bonus to the page address.
 * When the screen is closing, onStop posts a PayMessageEvent with code 2508 and the option's pay
 * type on EventBus.
 */
package com.ql.prizeclaw.pay;

import android.content.Context;
import android.content.Intent;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.PayMessageEvent;
import com.ql.prizeclaw.model.entiy.RechargeInfo;
import com.ql.prizeclaw.webmodule.web.BaseWebX5Activity;
import com.ql.prizeclaw.webmodule.web.WebPresenter;

import org.greenrobot.eventbus.EventBus;

public class PayWebActivity extends BaseWebX5Activity {

    private RechargeInfo rechargeInfo;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_web_pay;
    }

    @Override
    public IBasePresenter createPresenter() {
        // Stores the presenter in the inherited field as well as returning it.
        presenter = new WebPresenter(this);
        return presenter;
    }

    @Override
    public void initData() {
        // Closes the screen when no recharge info was passed.
        rechargeInfo = getIntent().getParcelableExtra("extra_payway_selet_rechargeinfo");
        if (rechargeInfo == null) {
            finish();
        }
        super.initData();
    }

    @Override
    public void loadUrl(String url) {
        if (webView == null) return;
        if (rechargeInfo != null) {
            // The pairs start with '&', so the url must already carry a query; e.g. price 6, gold
            // 60, day_award 10 appends "&price=6&gold=60&plus_gold=10&appName=" followed by the
            // app name.
            url = url + "&price=" + rechargeInfo.getPrice() + "&gold=" + rechargeInfo.getGold() + "&plus_gold=" + rechargeInfo.getDay_award()+"&appName="+getString(R.string.comm_app_name);
        }
        webView.loadUrl(url);
    }

    @Override
    public void onTitleReceived(String title) {

    }

    @Override
    public void onPageLoaded(String url) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted only when the stop comes from the screen closing, not when it merely goes to the
        // background.
        if (isFinishing()) {
            PayMessageEvent event = new PayMessageEvent(2508);
            event.setRechargetype(rechargeInfo.getPaytype());
            EventBus.getDefault().post(event);
        }
    }

    public static void launch(Context context, String url, RechargeInfo rechargeInfo, boolean needJudge) {
        Intent intent = new Intent(context, PayWebActivity.class);
        // Of these extras, only the recharge info is read in this class.
        intent.putExtra("extra_pay_from_source", needJudge);
        intent.putExtra("extra_payway_selet_rechargeinfo", rechargeInfo);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

}
