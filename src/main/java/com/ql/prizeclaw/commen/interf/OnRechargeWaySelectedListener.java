package com.ql.prizeclaw.commen.interf;

import android.view.View;

import com.ql.prizeclaw.model.entiy.RechargeInfo;

/**
 * The earlier line's pay-way callback: the tapped view (rl_alipay, rl_wxpay or a retry button)
 * and the recharge item it was tapped for.
 */
public interface OnRechargeWaySelectedListener {
    void onClick(View v, RechargeInfo info);
}
