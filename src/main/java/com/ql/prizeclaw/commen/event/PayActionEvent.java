/*
 * Carries a code, a RechargeInfo and an int rechargetype. Both payloads are filled through setters
 * after construction and stay null and 0 until then.
 */
package com.ql.prizeclaw.commen.event;

import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;

public class PayActionEvent extends BaseEvent{



    private int rechargetype;

    private RechargeInfo mRechargeInfo;

    public PayActionEvent(String code) {
        this.code = code;
    }

    public PayActionEvent() {
        super();
    }

    public RechargeInfo getRechargeInfo() {
        return mRechargeInfo;
    }

    public void setRechargeInfo(RechargeInfo rechargeInfo) {
        this.mRechargeInfo = rechargeInfo;
    }

    public void setRechargetype(int rechargetype) {
        this.rechargetype = rechargetype;
    }


}
