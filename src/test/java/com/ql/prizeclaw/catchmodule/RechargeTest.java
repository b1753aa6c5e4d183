/*
 * Checks recharging from the claw game, where tapping a package creates a pay order and the
 * payment answer decides the toast. openRecharge signs in and keeps the user in a field. It then
 * enters the first machine's room from the home list and taps recharge, leaving the package dialog
 * on top. PayTask.answerPaidForTests is static, so the paid case sets it only around its single
 * step and resets it in finally.
 */
package com.ql.prizeclaw.catchmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.ql.prizeclaw.catchmodule.activity.CatchGameActivity;
import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Recharge from the claw game: RechargeDialog lists the packages of config/get_config, a package
 * opens PayActivity, which creates the order at orders/pay and pays it with Alipay (the dialog's
 * pay way). The Alipay stand-in answers not paid, so the user sees the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * Set by openRecharge, so a test must call it before reading the user's data.
     */
    private GameServer.User user;

    private Screen openRecharge() {
        Screen screen = new Screen();
        user = screen.signIn();
        screen.start("com.quatetia.LauncherActivity");
        screen.step("item:rv_catch_list:0");
        screen.step("click:player_recharge_layout");
        return screen;
    }

    @Test
    public void packageChosenCreatesOrderAndNotPaidShowsFailure() {
        Screen screen = openRecharge();
        String shown = screen.show();
        // Both the ¥6 and ¥128 packages are listed, with the 60 and 1280 amounts also shown in the
        // dialog.
        assertTrue(shown, shown.contains("-- dialog") && shown.contains("¥6") && shown.contains("60")
                && shown.contains("¥128") && shown.contains("1280"));
        screen.step("item:rv_recharge_list:0");
        shown = screen.show();
        assertEquals(shown, "支付失败", Screen.toastText());
        assertTrue(shown, screen.current() instanceof CatchGameActivity);
        // pay.orders maps each order key to its order. After one tap there is exactly one order,
        // for row 0: price 6, alipay channel, status 1. Gold stays at the 100 the user signed in
        // with because the payment failed.
        Map<?, ?> orders = (Map<?, ?>) user.data.get("pay.orders");
        assertEquals(1, orders.size());
        Map<?, ?> order = (Map<?, ?>) orders.values().iterator().next();
        assertEquals(6, order.get("price"));
        assertEquals("alipay", order.get("channel"));
        assertEquals(1, order.get("status"));
        assertEquals(100, user.gold);
    }

    @Test
    public void homeRechargeOpensTheRechargePackages() {
        Screen screen = new Screen();
        screen.signIn();
        screen.start("com.quatetia.LauncherActivity");
        screen.step("click:main_recharge_layout");
        String shown = screen.show();
        assertTrue(shown, shown.contains("-- dialog") && shown.contains("¥6") && shown.contains("¥128"));
        // Back closes the dialog, not the home
        screen.step("back");
        shown = screen.show();
        // A null toastText means the back press raised no message.
        assertTrue(shown, shown.contains("Model3MainActivity") && !shown.contains("-- dialog") && Screen.toastText() == null);
    }

    @Test
    public void paidAnswerShowsSuccess() {
        Screen screen = openRecharge();
        // The flag is static and would outlive this test, so the finally below clears it even if
        // the step throws.
        PayTask.answerPaidForTests = true;
        try {
            screen.step("item:rv_recharge_list:1");
        } finally {
            PayTask.answerPaidForTests = false;
        }
        String shown = screen.show();
        assertEquals(shown, "支付成功", Screen.toastText());
    }
}
