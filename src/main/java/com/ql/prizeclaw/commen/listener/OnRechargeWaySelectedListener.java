/*
 * Callback receiving the chosen RechargeInfo together with its RechargeConfig when a payment
 * method is picked.
 */
package com.ql.prizeclaw.commen.listener;

import com.ql.prizeclaw.mvp.model.bean.RechargeConfig;
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;

public interface OnRechargeWaySelectedListener {
    /**
     * 支付方式选择回调
     * @param info
     */
    void onRechargeWaySelected(RechargeInfo info, RechargeConfig config);


}
