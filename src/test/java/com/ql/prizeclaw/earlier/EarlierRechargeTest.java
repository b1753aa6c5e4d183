/*
 * Drives one recharge package through a failed payment and then a paid retry; a second test checks
 * the channel of the order the wechat row makes. Orders are read from the user's pay.orders map,
 * and its first value is taken as the only order.
 */
package com.ql.prizeclaw.earlier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.ql.prizeclaw.activity.RechargeActivity;
import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The earlier recharge screen (activity.RechargeActivity): the packages of config/get_config, a
 * package's pay ways (PayWaySelectDialog), the order paid in catchmodule.pay.PayActivity
 * (orders/pay). The billing stand-in answers not paid: the failure dialog; its retry, with the
 * stand-in set to paid by the test, confirms the order and the gold shown grows.
 */
@RunWith(RobolectricTestRunner.class)
public class EarlierRechargeTest {

    @Test
    public void aPackageNotPaidThenPaidOnRetry() {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        screen.start("com.ql.prizeclaw.activity.RechargeActivity");
        String shown = screen.show();
        // screen.show() also lists view ids, so tv_gold can be matched, and the number shown must
        // equal the user's current gold.
        assertTrue(shown, shown.contains("6元") && shown.contains("1280币") && shown.contains("tv_gold") && shown.contains(user.gold + ""));
        screen.step("item:recharge_recycler:0");
        assertTrue(screen.show(), screen.show().contains("充值6元") && screen.show().contains("60币"));
        screen.step("click:rl_alipay");
        // settleUntil waits for the failure dialog's 重新充值 before the order is read.
        screen.settleUntil(() -> screen.show().contains("重新充值"));
        assertTrue(screen.show(), screen.current() instanceof RechargeActivity && screen.show().contains("重新充值"));
        Map<?, ?> orders = (Map<?, ?>) user.data.get("pay.orders");
        Map<?, ?> order = (Map<?, ?>) orders.values().iterator().next();
        assertEquals(1, order.get("status"));
        assertEquals("alipay", order.get("channel"));
        int before = user.gold;
        // The static flag is cleared in finally, so a failed retry cannot leave later tests
        // answering paid.
        PayTask.answerPaidForTests = true;
        try {
            screen.step("click:tv_retry_recharge");
            screen.settleUntil(() -> screen.show().contains("查看记录"));
        } finally {
            PayTask.answerPaidForTests = false;
        }
        shown = screen.show();
        // The first package adds 60 coins, as its pay dialog showed: a user at 100 must end at
        // 160.
        assertEquals(before + 60, user.gold);
        assertTrue(shown, shown.contains("查看记录") && shown.contains(String.valueOf(before + 60)));
    }

    @Test
    public void theWechatRowMakesAWechatOrder() {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        screen.start("com.ql.prizeclaw.activity.RechargeActivity");
        screen.step("item:recharge_recycler:0");
        screen.step("click:rl_wxpay");
        // Clicking rl_wxpay alone is expected to create the order, with no settle step.
        Map<?, ?> orders = (Map<?, ?>) user.data.get("pay.orders");
        assertEquals("wxpay", ((Map<?, ?>) orders.values().iterator().next()).get("channel"));
    }
}
