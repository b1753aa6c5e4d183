package com.ql.prizeclaw.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Withdraw: the cash screen lists the amounts (withdraw/settings); the account is typed and bound
 * (users/bind_wechat), the withdrawal confirmed (withdraw) and listed in the withdraw records
 * (withdraw/records). Above the balance, or with no bound account, it is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private Screen screen;
    private GameServer.User user;

    /**
     * A krypton-gold member with this cash (and bound account, if any) starts the app, opens the cash page from the home screen
     * (its records, users/cash_records) and its withdraw button.
     */
    private void openWithdraw(double cash, String boundAccount) {
        screen = new Screen();
        user = screen.signInLater();
        if (boundAccount != null) {
            user.data.put("money.wx_account", boundAccount);
        }
        user.data.put("money.kgold", true);
        user.data.put("money.cash", cash);
        screen.start("com.ql.prizeclaw.activity.MainActivity");
        screen.step("click:layout_cash");
        screen.step("click:btn_withdraw");
    }

    @Test
    public void withdrawToBoundAccountIsListed() {
        openWithdraw(20, null);
        screen.step("click:layout_withdraw_account_info");
        screen.step("type:et_account:wx_player");
        screen.step("click:btn_bind_account");
        assertEquals("wx_player", user.data.get("money.wx_account"));
        screen.step("back");
        screen.step("click:btn_withdraw");
        screen.step("click:tv_ack");
        screen.step("click:btn_ack");
        assertEquals(19.0, (Double) user.data.get("money.cash"), 0.001);
        screen.step("back");
        screen.step("click:layout_to_withdraw");
        String shown = screen.show();
        assertTrue(shown, shown.contains("-1元") && shown.contains("待审核"));
    }

    @Test
    public void withdrawAboveBalanceIsRefused() {
        openWithdraw(0.5, "wx_player");
        screen.step("click:tv_ack");
        assertEquals("余额不足", Screen.toastText().replace("提现", ""));
        assertEquals(0.5, (Double) user.data.get("money.cash"), 0.001);
    }

    @Test
    public void withdrawWithoutBoundAccountIsRefused() {
        openWithdraw(20, null);
        screen.step("click:tv_ack");
        String shown = screen.show();
        assertTrue(shown, shown.contains("et_account"));
        assertEquals(20.0, (Double) user.data.get("money.cash"), 0.001);
    }
}
