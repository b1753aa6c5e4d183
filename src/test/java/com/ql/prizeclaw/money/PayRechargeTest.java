package com.ql.prizeclaw.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.ql.prizeclaw.b.activity.BPkgRechargeDialogActivity;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.integrate.activity.PayActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Recharge: the recharge list's package opens the pay-way dialog (channels from the config's alipay
 * and wxpay flags); paying opens PayActivity, which creates the order (orders/pay) and hands it to
 * Alipay. The Alipay stand-in answers not paid, unless the test sets it to paid; paying from the
 * cash balance (orders/pay_cash) is the server's own rule.
 */
@RunWith(RobolectricTestRunner.class)
public class PayRechargeTest {

    @Test
    public void alipayNotPaidShowsFailureAndKeepsBalance() {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        Money.choosePackage(screen);
        String shown = screen.show();
        assertTrue(shown, shown.contains("支付宝支付") && shown.contains("微信支付") && shown.contains("支付￥6"));
        screen.step("click:btn_back");
        shown = screen.show();
        assertTrue(shown, screen.current() instanceof BPkgRechargeDialogActivity && shown.contains("充值失败"));
        assertEquals("alipay", Money.order(user).get("channel"));
        assertEquals(1, Money.order(user).get("status"));
        assertEquals(100, user.gold);
    }

    @Test
    public void alipayPaidByTestSwitchConfirmsOrderAndAddsCoins() {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        Money.choosePackage(screen);
        PayTask.answerPaidForTests = true;
        try {
            screen.step("click:btn_back");
        } finally {
            PayTask.answerPaidForTests = false;
        }
        String shown = screen.show();
        // the recharge screen closes once paid
        assertTrue(shown, screen.current() == null);
        assertEquals(2, Money.order(user).get("status"));
        assertEquals(160, user.gold);
    }

    @Test
    public void wechatPaidByTestSwitchIsConfirmedByPayStatus() {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        Money.pay(screen, 6, 1);
        // not paid: WeChat gives no answer, the order stays unpaid and the pay screen waits
        assertTrue(screen.current() instanceof PayActivity);
        assertEquals(1, Money.order(user).get("status"));
        screen.step("back");
        WXAPIFactory.payAnswerPaidForTests = true;
        try {
            Money.pay(screen, 6, 1);
        } finally {
            WXAPIFactory.payAnswerPaidForTests = false;
        }
        assertTrue(Screen.server().calls.contains("orders/pay_status"));
        assertEquals(160, user.gold);
    }

    @Test
    public void cashPaysFromTheBalanceAndAboveItIsRefused() {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        user.data.put("money.cash", 10.0);
        Money.pay(screen, 6, 3);
        assertEquals(160, user.gold);
        assertEquals(4.0, (Double) user.data.get("money.cash"), 0.001);
        Money.pay(screen, 6, 3);
        assertEquals("余额不足", Screen.toastText());
        assertTrue(screen.show(), screen.show().contains("充值失败"));
        assertEquals(160, user.gold);
    }
}
