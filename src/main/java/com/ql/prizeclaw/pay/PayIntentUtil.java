/*
 * Routes a recharge choice to the payment screen: null info or a payway other than 1 or 2 does
 * nothing, otherwise PayActivity starts with the info and the needJudge flag.
 */
package com.ql.prizeclaw.pay;

import android.content.Context;

import com.ql.prizeclaw.catchmodule.pay.PayActivity;
import com.ql.prizeclaw.model.entiy.RechargeInfo;

public class PayIntentUtil {
    //显现充值页面
    public static void startPay(Context context, RechargeInfo rechargeInfo,boolean needJudge) {
        if (rechargeInfo == null) return;
        if (rechargeInfo.getPayway() == 2 || rechargeInfo.getPayway() == 1) {
            PayActivity.start(context, rechargeInfo, needJudge);
        }
    }
}
