/*
 * Callback that receives the chosen RechargeInfo together with the dialog it was picked in.
 */
package com.ql.prizeclaw.integrate.lisenter;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;

public interface OnSelectedPayListener {
    void onPaySelected(RechargeInfo rechargeInfo, BaseDialog baseDialog);
}
