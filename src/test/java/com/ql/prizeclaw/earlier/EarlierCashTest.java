package com.ql.prizeclaw.earlier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.activitymodule.dialog.WelfareCodeDialog;
import com.ql.prizeclaw.dialog.CashInfoDialog;
import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The earlier cash dialogs, shown on the earlier recharge screen: the balance (CashInfoDialog,
 * users/info), a withdraw of the first withdraw/settings amount (CashWithdrawDialog, withdraw) to
 * the bound account, the cash records (CashRecordDialog, users/cash_records) and the list of
 * users who withdrew (withdraw/users). A withdraw above the balance is refused. The coin record
 * (GoldRecordDialog, users/flow_record) lists coin rows alone.
 */
@RunWith(RobolectricTestRunner.class)
public class EarlierCashTest {

    private static Screen open(double cash) {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        user.data.put("money.cash", cash);
        user.data.put("money.wx_account", "wx_player");
        screen.start("com.ql.prizeclaw.activity.RechargeActivity");
        StoreBagSteps.show(screen, CashInfoDialog.newInstance());
        screen.step("click:tv_withdraw");
        return screen;
    }

    @Test
    public void withdrawThenSeeTheRecords() {
        Screen screen = open(12.5);
        assertTrue(screen.show(), screen.show().contains("12.50") && screen.show().contains("10元"));
        screen.step("click:tv_withdraw");
        assertEquals(screen.show(), "提现成功", Screen.toastText());
        assertTrue(screen.show(), screen.show().contains("11.50"));
        screen.step("click:tv_cash_record");
        assertTrue(screen.show(), screen.show().contains("提现"));
        screen.step("click:rl_complain");
        assertTrue(screen.show(), screen.show().contains("01") && screen.show().contains("1.0元"));
    }

    @Test
    public void aWithdrawAboveTheBalanceIsRefused() {
        Screen screen = open(0.5);
        screen.step("click:tv_withdraw");
        assertEquals("余额不足", Screen.toastText());
    }

    @Test
    public void theCoinRecordListsACodeRewardAndNoCashRow() {
        Screen screen = open(12.5);
        screen.step("click:tv_withdraw");
        StoreBagSteps.show(screen, WelfareCodeDialog.newInstance());
        screen.step("type:et_welfare_text:WELCOME2024");
        screen.step("click:tv_welfare_submit");
        screen.step("click:rl_record");
        assertTrue(screen.show(), screen.show().contains("兑换码奖励") && screen.show().contains("+88")
                && !screen.show().contains("提现"));
    }
}
