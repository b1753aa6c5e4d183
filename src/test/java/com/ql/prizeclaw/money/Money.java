package com.ql.prizeclaw.money;

import android.app.Activity;

import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.mvp.model.entiy.PaySettingInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;

import gameserver.GameServer;

import java.util.Map;

/** Shared steps of the money tests. */
final class Money {

    private Money() {
    }


    /** Opens the recharge list, taps the first package (6 yuan, 60 coins): the pay-way dialog shows. */
    static void choosePackage(Screen screen) {
        screen.start("com.ql.prizeclaw.b.activity.BPkgRechargeDialogActivity");
        screen.step("wait:1");
        screen.step("item:recycler_view:0");
        screen.step("wait:1");
    }

    /**
     * On the recharge screen, pays the package of this price with this pay type (1 WeChat, 3 the
     * cash balance) on the pay screen, as the pay-way dialog hands it on (RechargePayManager opens
     * it with the chosen RechargeInfo).
     */
    static void pay(Screen screen, int price, int payType) {
        screen.start("com.ql.prizeclaw.b.activity.BPkgRechargeDialogActivity");
        PaySettingInfoBean setting = new PaySettingInfoBean();
        setting.setPrice(price);
        RechargeInfo info = new RechargeInfo(setting, 1);
        info.setPaytype(payType);
        IntentUtil.startPayActivity((Activity) screen.current(), info, true);
        screen.follow();
        screen.settle();
        screen.follow();
    }

    /** The user's only recharge order on the server. */
    static Map<?, ?> order(GameServer.User user) {
        Map<?, ?> orders = (Map<?, ?>) user.data.get("pay.orders");
        return (Map<?, ?>) orders.values().iterator().next();
    }
}
