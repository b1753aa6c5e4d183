/*
 * Carries a code plus a RechargeInfo, given either to the two-argument constructor or later
 * through setRechargeInfo. With the code-only constructor, the info stays null until it is set.
 */
package com.ql.prizeclaw.commen.event;

import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;

/**
 *<pre>
 *    desc   : 充值事件
 *</pre>
 */
public class RechargeEvent extends BaseEvent {


    private RechargeInfo mRechargeInfo;

    public RechargeEvent(String code) {
        this.code = code;
    }

    public RechargeInfo getRechargeInfo() {
        return mRechargeInfo;
    }

    public void setRechargeInfo(RechargeInfo rechargeInfo) {
        this.mRechargeInfo = rechargeInfo;
    }

    public RechargeEvent(String code, RechargeInfo rechargeInfo) {
        super(code);
        this.mRechargeInfo = rechargeInfo;
    }
}
