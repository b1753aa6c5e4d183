/*
 * A web recharge page that adds native payment handling around the base web view. A
 * RechargePayManager drives the pay-way, success, error and gift-package flows.
 * ActivityConfigPresenter and TabRechargePresenter fetch activity config and recharge tabs.
 * Event-bus subscribers route pay results, recharge requests, activity prompts and app foreground
 * returns. The manager is built in the constructor and later given its real tag and game type in
 * initData. Lifecycle hooks move the manager between recharging, success and failed states.
 */
package com.ql.prizeclaw.webmodule.web;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AppBackGroundActionEvent;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.event.NormalMessageEvent;
import com.ql.prizeclaw.commen.event.PayActionEvent;
import com.ql.prizeclaw.commen.event.RechargeEvent;
import com.ql.prizeclaw.commen.event.UserBalanceChangeEvent;
import com.ql.prizeclaw.dialog.ActivityLevelGiftNewDialog;
import com.ql.prizeclaw.integrate.manager.RechargePayManager;
import com.ql.prizeclaw.manager.ActivityManagerUtils;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.RechargeConfig;
import com.ql.prizeclaw.mvp.model.bean.TabBean;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.ActivityLevelGiftInfo;
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;
import com.ql.prizeclaw.mvp.presenter.ActivityConfigPresenter;
import com.ql.prizeclaw.mvp.presenter.TabRechargePresenter;
import com.ql.prizeclaw.mvp.view.IActivityConfigView;
import com.ql.prizeclaw.mvp.view.IActivityLevelGiftView;
import com.ql.prizeclaw.mvp.view.ITabView;
import com.ql.prizeclaw.playmodule.dialog.ActivityDailyGiftBagDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebRechargeActivity extends WebViewActivity implements ITabView, IActivityConfigView, IActivityLevelGiftView {
    private ActivityConfigPresenter activityConfigPresenter;
    private TabRechargePresenter tabPresenter;
    /**
     * -2 means no game type was passed. It is the default both here and in readArguments, and
     * close_recharge_dialog_in_game only finishes the page when the value differs from it.
     */
    private int gameType = -2;
    private RechargePayManager rechargePayManager;

    public WebRechargeActivity() {
        // Built with source type -2; initData later sets the real tag and type.
        rechargePayManager = new RechargePayManager(getSupportFragmentManager(), getActivity(), this.getClass().getSimpleName(), -2);
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        if (getIntent() != null) {
            // A missing extra keeps the -2 default.
            gameType = getIntent().getIntExtra("extra_game_type", -2);
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        // Both extra presenters use this activity as their view, and the base class's presenter is
        // returned unchanged.
        activityConfigPresenter = new ActivityConfigPresenter(this);
        tabPresenter = new TabRechargePresenter(this);
        return super.createPresenter();
    }

    @Override
    public void initData() {
        super.initData();
        if (rechargePayManager != null) {
            // Replaces the class-name tag and the -2 type given to the constructor with TAG and
            // the game type read from the intent.
            rechargePayManager.setSourceTag(TAG);
            rechargePayManager.setSourceType(gameType);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posted on every creation of this page or its subclasses.
        EventProxy.post(new MainMessageEvent("notify_mian_enter_page"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activityConfigPresenter != null) {
            activityConfigPresenter.destroy();
            activityConfigPresenter = null;
        }

        if (rechargePayManager != null) {
            // Destroy marks the manager failed, resume marks it recharging and stop marks it
            // success. So a page that stops and is then destroyed passes through success and then
            // failed.
            rechargePayManager.setStateFailed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rechargePayManager != null) {
            rechargePayManager.setStateRecharging();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (rechargePayManager != null) {
            rechargePayManager.setStateSuccess();
        }
    }

    @Override
    public void showTabs(List<TabBean> tabList) {

    }

    @Override
    public void showLevelGift(ActivityLevelGiftInfo levelGiftInfo) {
        // The gift dialog opens only when the info is non-null and both status and user_status
        // equal 1.
        if (levelGiftInfo != null) {
            if (levelGiftInfo.getStatus() == 1) {
                if (levelGiftInfo.getUser_status() == 1) {
                    ActivityLevelGiftNewDialog levelGiftDialog = ActivityLevelGiftNewDialog.newInstance(levelGiftInfo);
                    levelGiftDialog.showDialog(getSupportFragmentManager());
                }
            }
        }
    }

    @Override
    public void showActivityConfig(ActConfigBean config, String code) {
        // In check mode every activity prompt is suppressed.
        if (AppControlManager.isCheckMode()) {
            return;
        }
        if (config != null) {
            // The code picks which part of the config is read. activity_fish_charge starts a
            // gift-package recharge and activity_gift_bag opens the daily gift dialog, each only
            // when both status and user_status are 1; any other code does nothing.
            switch (code) {
                case "activity_fish_charge":
                    if (config.getFish_charge() != null) {
                        if (config.getFish_charge().getStatus() == 1) {
                            if (config.getFish_charge().getUser_status() == 1) {
                                if (rechargePayManager != null) {
                                    rechargePayManager.toGiftPackageRecharge(new RechargeConfig(TAG), false);
                                }
                            }
                        }
                    }
                    break;
                case "activity_gift_bag":
                    if (config.getDaily_gold() != null) {
                        if (config.getDaily_gold().getStatus() == 1) {
                            if (config.getDaily_gold().getUser_status() == 1) {
                                ActivityDailyGiftBagDialog dailyGiftDialog = ActivityDailyGiftBagDialog.newInstance(config, 1);
                                dailyGiftDialog.showDialog(getSupportFragmentManager());
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayAction(PayActionEvent payActionEvent) {
        switch (payActionEvent.getCode()) {
            case "recharge_recharge_success":
                // On success the recharge list is told to refresh, the success dialog is shown,
                // and the page reloads with the refresh icon spinning.
                EventProxy.post(new ListRefreshEvent("notify_refresh_recharge_list"));
                // 支付成功
                if (rechargePayManager != null) {
                    rechargePayManager.showSuccessDialog(new RechargeConfig(TAG), payActionEvent.getRechargeInfo());
                }
                if (webView != null) {
                    webView.reload();
                    // reload alone would not start the spin; loadWebView starts it and
                    // onPageLoaded stops it.
                    loadWebView();
                }
                break;
            case "recharge_recharge_fail":
                // 支付失败
                if (rechargePayManager != null) {
                    rechargePayManager.showPayErrorDialog(new RechargeConfig(TAG), payActionEvent.getRechargeInfo());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(RechargeEvent rechargeEvent) {
        // Recharge events arriving after destroy are dropped so no dialog or finish runs on a dead
        // page.
        if (destroyed) {
            return;
        }
        switch (rechargeEvent.getCode()) {
            case "open_dialog_recharge_select_payway_dialog":
                if (rechargePayManager != null) {
                    rechargePayManager.showPayWayDialog(rechargeEvent.getRechargeInfo(), 13, new RechargeConfig(TAG));
                }
                break;
            case "open_recharge_page":
                // A null info ends handling before any tab is requested.
                if (rechargeEvent.getRechargeInfo() == null) {
                    return;
                }
                RechargeInfo rechargeInfo = rechargeEvent.getRechargeInfo();
                if (tabPresenter != null && rechargeInfo != null) {
                    // recharge_orginal_type 3 loads tab 2, and any other type loads tab 1.
                    tabPresenter.loadRechargeTab(rechargeInfo.getRecharge_orginal_type() == 3 ? 2 : 1);
                }
                break;
            case "close_recharge_dialog_in_game":
                // Only a page opened with a game type closes on this code.
                if (gameType != -2) {
                    finish();
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNormalMessage(NormalMessageEvent event) {
        switch (event.getCode()) {
            case "activity_fish_charge":
                // Config is requested only while a WebRechargeActivity, including any subclass
                // instance, is the top activity, so a page sitting behind another screen does not
                // prompt.
                if (ActivityManagerUtils.getInstance().getTopActivity() instanceof WebRechargeActivity) {
                    if (activityConfigPresenter != null) {
                        activityConfigPresenter.requestActivityConfig("activity_fish_charge");
                    }
                }
                break;
            case "activity_gift_bag":
                if (ActivityManagerUtils.getInstance().getTopActivity() instanceof WebRechargeActivity) {
                    if (activityConfigPresenter != null) {
                        activityConfigPresenter.requestActivityConfig("activity_gift_bag");
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppBackgroundAction(AppBackGroundActionEvent event) {
        if (destroyed) {
            return;
        }
        // Only a return to the foreground (isEnterBack false) asks for the user balance to be
        // refreshed.
        if ("outside_back_open_app".equals(event.getCode())) {
            if (!event.getIsEnterBack()) {
                EventProxy.post(new UserBalanceChangeEvent("update_user_balance_data"));
            }
        }
    }
}
