/*
 * Shows the recharge list as a dialog-styled activity with tab pages. It reacts to payment and
 * recharge events from the event bus by opening pay-way, success or error dialogs through a
 * RechargePayManager. Tabs load from TabRechargePresenter 300 ms after initData, and showTabs
 * picks the starting page from the presenter's default tab type. The pay manager is built in the
 * constructor, and its state setters are called from onResume, onStop and onDestroy. The
 * subscribers only receive events once initData has turned the event bus on, and two of the three
 * check the destroyed flag before acting.
 */
package com.ql.prizeclaw.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.commen.base.BaseVpActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AppBackGroundActionEvent;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.event.PayActionEvent;
import com.ql.prizeclaw.commen.event.RechargeEvent;
import com.ql.prizeclaw.commen.event.UserBalanceChangeEvent;
import com.ql.prizeclaw.integrate.fragment.RechargeListFragment;
import com.ql.prizeclaw.integrate.manager.RechargePayManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.RechargeConfig;
import com.ql.prizeclaw.mvp.model.bean.TabBean;
import com.ql.prizeclaw.mvp.presenter.TabRechargePresenter;
import com.ql.prizeclaw.mvp.view.ITabView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BPkgRechargeDialogActivity extends BaseVpActivity implements ITabView, View.OnClickListener {

    /**
     * Set in createPresenter instead of being returned, so the base class receives null and this
     * field is the only handle used for loading tabs.
     */
    private TabRechargePresenter tabPresenter;
    private RechargePayManager payManager;

    public static void start(Context context) {
        Intent intent = new Intent(context, BPkgRechargeDialogActivity.class);
        context.startActivity(intent);
    }

    public BPkgRechargeDialogActivity(){
        // Created once per activity instance at construction time; initData later replaces its
        // source tag with TAG.
        payManager = new RechargePayManager(getSupportFragmentManager(), getActivity(), BPkgRechargeDialogActivity.class.getSimpleName(), -2);
    }

    @Override
    public IBasePresenter createPresenter() {
        tabPresenter = new TabRechargePresenter(this);
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.iv_close).setOnClickListener(this);
        // Tab loading is posted on the close button with a 300 ms delay, and the destroyed check
        // skips the load if the activity was torn down before the delay ran out.
        findViewById(R.id.iv_close).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed){
                    tabPresenter.loadTabList();
                }
            }
        }, 300);
        payManager.setSourceTag(TAG);
        // Turns on delivery to the @Subscribe handlers below, so no pay, recharge or background
        // event is handled before initData has run.
        setEventBusEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.b_activity_dialog_recharge;
    }

    @Override
    public void showTabs(List<TabBean> tabs) {
        setTabs(tabs);
        // Page choice is skipped when there are zero or one tabs. For example, two tabs with
        // default type 2 open on page 1, and any other type, such as 1, opens page 0.
        if (tabPresenter != null && viewPager != null && tabs.size() > 1){
            int tab = tabPresenter.getDefaultTabType();
            if (tab == 2){
                viewPager.setCurrentItem(1,false);
            }else {
                viewPager.setCurrentItem(0,false);
            }
        }
    }

    @Override
    public void onTabPageSelected(int position) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close){
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Build.VERSION.SDK is the API level as a string, so it is parsed before the comparison
        // with LOLLIPOP. The transparent theme is applied before super.onCreate because Android
        // needs a theme set before the content view is created.
        if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.LOLLIPOP){
            setTheme(com.ql.prizeclaw.integrate.R.style.Transparent);
        }
        super.onCreate(savedInstanceState);
        EventProxy.post(new MainMessageEvent("notify_mian_enter_page"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payManager != null){
            payManager.setStateFailed();
        }
    }

    /**
     * The pay manager's state follows the lifecycle: setStateRecharging on resume, setStateSuccess
     * on stop and setStateFailed on destroy, each guarded against a null manager.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (payManager != null){
            payManager.setStateRecharging();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (payManager != null){
            payManager.setStateSuccess();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayAction(PayActionEvent actionEvent) {
        // Codes are matched as strings and any other code is ignored. Both dialogs get a fresh
        // RechargeConfig tagged with TAG, plus the recharge info carried by the event.
        switch (actionEvent.getCode()) {
            case "recharge_recharge_success":
                if (payManager != null) {
                    payManager.showSuccessDialog(new RechargeConfig(TAG), actionEvent.getRechargeInfo());
                }
                break;
            case "recharge_recharge_fail":
                if (payManager != null) {
                    payManager.showPayErrorDialog(new RechargeConfig(TAG), actionEvent.getRechargeInfo());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public RechargeListFragment createFragment(int position) {
        // Every page gets a list fragment with the same three arguments; position is not used.
        return RechargeListFragment.newInstance(1, 1,-2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRechargeEvent(RechargeEvent event) {
        // Ignored once destroyed, so a late event can neither finish the activity nor open a pay
        // dialog on it.
        if (!destroyed){
            switch (event.getCode()) {
                case "close_recharge_dialog_in_game":
                    finish();
                    break;
                case "open_dialog_recharge_select_payway_dialog":
                    if (payManager != null){//判断弹起支付弹窗
                        payManager.showPayWayDialog(event.getRechargeInfo(), 13,new RechargeConfig(TAG));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAppBackGroundEvent(AppBackGroundActionEvent actionEvent) {
        if (!destroyed){
            // Only the return-to-app case, code "outside_back_open_app" with getIsEnterBack()
            // false, broadcasts a balance refresh.
            if ("outside_back_open_app".equals(actionEvent.getCode()) && !actionEvent.getIsEnterBack()) {
                EventProxy.post(new UserBalanceChangeEvent("update_user_balance_data"));
            }
        }
    }

}
