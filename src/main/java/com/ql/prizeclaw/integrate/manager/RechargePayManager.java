/*
 * Routes recharge entry points either to the web recharge activity or to VpRechargeDialog and gift
 * dialogs, then shows the pay-way, success and failure dialogs for the results. Each to... method
 * records a tag first. showPayWayDialog, showPayErrorDialog and onRechargeWaySelected act only
 * when the RechargeConfig they receive carries that same tag, so a flow started through another
 * manager is ignored. showSuccessDialog applies that check only for sourceType -2. The pay-way
 * dialog calls back into onRechargeWaySelected, which opens the chosen payment page and posts a
 * RechargeEvent.
 */
package com.ql.prizeclaw.integrate.manager;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.event.RechargeEvent;
import com.ql.prizeclaw.commen.listener.OnRechargeWaySelectedListener;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.integrate.dialog.ActivityRechargeGiftNewDialog;
import com.ql.prizeclaw.integrate.dialog.RechargeFailureDialog;
import com.ql.prizeclaw.integrate.dialog.RechargeSuccessDialog;
import com.ql.prizeclaw.integrate.dialog.VpRechargeDialog;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.mvp.model.bean.RechargeConfig;
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;

public class RechargePayManager implements OnRechargeWaySelectedListener {
    /**
     * Static, so every instance shares one tag: the most recent setSourceTag or to... call on any
     * manager decides which incoming RechargeConfig matches in all of them.
     */
    private static String tag;
    private FragmentManager fragmentManager;
    private int sourceType;
    private boolean pending;
    private Activity activity;
    private final int stateIdle = 0, stateRecharging = 1, stateSuccess = 2, stateFailed = 3;
    private int state = stateIdle;

    /**
     * Keeps the fragment manager for showing dialogs, the activity for launching pages and toasts,
     * and the source type handed to every dialog.
     */
    public RechargePayManager(FragmentManager fm, Activity target, String tag, int sourceType) {
        fragmentManager = fm;
        activity = target;
        this.sourceType = sourceType;
    }

    /**
     * 检查当前的TAG是否匹配
     */
    private boolean isCurrentTag(RechargeConfig ca) {
        try {
            if (tag == null) {
                return false;
            }
            if (tag.equals(ca.TAG)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void setSourceTag(String tag) {
        this.tag = tag;
    }


    public void toDiamondRecharge(RechargeConfig ca) {
        TLog.debug("toDiamondRecharge simpleName>>  " + ca.TAG + " : WebGameRechargeActivity");
        // Records the fixed name instead of ca.TAG, so afterwards only configs whose TAG is
        // "WebGameRechargeActivity" pass isCurrentTag.
        tag = "WebGameRechargeActivity";
        IntentUtil.startWebGameRechargeActivity((Context) getActivity(), 2, sourceType);
    }

    public void toFastRecharge(RechargeConfig ca) {
        TLog.debug("toFastRecharge simpleName>>  " + ca.TAG);
        // Recording ca.TAG before showing the dialog lets the later pay-way, failure and selection
        // callbacks for this config pass isCurrentTag.
        tag = ca.TAG;
        BaseDialog baseDialog = VpRechargeDialog.newInstanceWithFastRecharge(sourceType, 7, 1, 0);
        baseDialog.setFixedTag(false);
        baseDialog.showDialog(fragmentManager);
    }

    public void toRecharge(RechargeConfig ca) {
        TLog.debug("toRecharge simpleName>>  " + ca.TAG + " : WebGameRechargeActivity");
        // Same fixed tag as toDiamondRecharge; only the mode passed to the activity differs, 1
        // instead of 2.
        tag = "WebGameRechargeActivity";
        IntentUtil.startWebGameRechargeActivity((Context) getActivity(), 1, sourceType);
    }

    public void toDiamondFastRecharge(RechargeConfig ca) {
        TLog.debug("toDiamondFastRecharge simpleName>>  " + ca.TAG);

        // Same flow as toFastRecharge, differing only in the dialog arguments 8, 1, 0.
        tag = ca.TAG;
        BaseDialog baseDialog = VpRechargeDialog.newInstanceWithFastRecharge(sourceType, 8, 1, 0);
        baseDialog.setFixedTag(false);
        baseDialog.showDialog(fragmentManager);
    }

    private Activity getActivity() {
        return activity;
    }

    //充值成功弹窗
    public void showSuccessDialog(RechargeConfig ca, RechargeInfo rechargeInfo) {
        // With any sourceType other than -2 the dialog shows without a tag check. For example,
        // sourceType 3 shows it even when no tag was ever recorded.
        if (sourceType != -2 || isCurrentTag(ca)) {
            TLog.debug("showSuccessDialog simpleName>>  " + ca.TAG + "  rechargeInfo>> " + rechargeInfo);
            RechargeSuccessDialog.newInstance(sourceType, rechargeInfo).showDialog(fragmentManager);
        }
    }

    public void setStateSuccess() {
        state = stateSuccess;
    }

    //快充直购用
    public void toFastTicketRecharge(RechargeConfig ca, int productId) {
        TLog.debug("toFastTicketRecharge simpleName>>  " + ca.TAG);
        tag = ca.TAG;
        // Unlike the other fast-recharge calls, this passes 2 and the caller's productId to the
        // dialog.
        BaseDialog baseDialog = VpRechargeDialog.newInstanceWithFastRecharge(sourceType, 9, 2, productId);
        baseDialog.setFixedTag(false);
        baseDialog.showDialog(fragmentManager);
    }

    public void setStateRecharging() {
        state = stateRecharging;
    }

    //礼包弹窗
    public void toGiftPackageRecharge(RechargeConfig ca, boolean autoPop) {
        TLog.debug("toGiftPackageRecharge simpleName>>  " + ca.TAG);
        tag = ca.TAG;
        // autoPop is passed straight through, and no tag check gates this dialog.
        ActivityRechargeGiftNewDialog.newInstance(sourceType, autoPop).showDialog(fragmentManager);
    }

    //支付选择弹窗
    public void showPayWayDialog(RechargeInfo rechargeInfo, int fastRecharge, RechargeConfig ca) {
        if (!isCurrentTag(ca)) {
            return;
        }
        TLog.debug("showPayWayDialog simpleName>>  " + ca.TAG + "  rechargeInfo>> " + rechargeInfo);
        VpRechargeDialog vpRechargeDialog = VpRechargeDialog.newInstanceWithRechargeInfo(sourceType, fastRecharge, rechargeInfo);
        // Registering this manager makes the user's choice come back to onRechargeWaySelected,
        // which repeats the tag check.
        vpRechargeDialog.setWaySelectedListener(this);
        vpRechargeDialog.showDialog(fragmentManager);
    }

    //支付失败弹窗
    public void showPayErrorDialog(RechargeConfig ca, RechargeInfo rechargeInfo) {
        if (!isCurrentTag(ca)) {
            return;
        }
        TLog.debug("showPayErrorDialog simpleName>>  " + ca.TAG + "  rechargeInfo>> " + rechargeInfo);
        RechargeFailureDialog baseDialog = RechargeFailureDialog.newInstance(rechargeInfo, sourceType);
        // The failure dialog gets this same OnRechargeWaySelectedListener that the pay-way dialog
        // uses.
        baseDialog.setListener(this);
        baseDialog.showDialog(fragmentManager);
    }

    //去接入支付
    @Override
    public void onRechargeWaySelected(RechargeInfo mRecharInfo, RechargeConfig ca) {
        if (!isCurrentTag(ca)) {
            return;
        }
        TLog.debug("openPayPage simpleName>>  " + ca.TAG + "  rechargeInfo>> " + mRecharInfo);
        if (mRecharInfo != null) {
            // Pay type 1 opens an outside web payment; every other value, including 0, goes to the
            // in-app pay activity.
            if (mRecharInfo.getPaytype() == 1) {
                IntentUtil.openOutsideWebPay(getActivity(), mRecharInfo);
            } else {
                IntentUtil.startPayActivity(getActivity(), mRecharInfo, true);
            }
            // The event is posted only after a page was opened; a null RechargeInfo shows the
            // no-data toast and posts nothing.
            EventProxy.post(new RechargeEvent("open_recharge_page", mRecharInfo));
        } else {
            ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_pay_data_none));
        }
    }

    /**
     * Affects every dialog shown afterwards and the -2 check in showSuccessDialog.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStateFailed() {
        state = stateFailed;
    }
}
