package com.ql.prizeclaw.money;

import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Balance records: after a package paid from the cash balance, the balance record screen's coin
 * tab (users/new_flow_record) and the B package's record list (users/flow_record) list it. A
 * welfare code redeemed on the old line's welfare screen is listed in the earlier coin record and there.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceRecordTest {

    @Test
    public void recordsListTheRecharge() {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        user.data.put("money.cash", 10.0);
        Money.pay(screen, 6, 3);
        screen.start("com.ql.prizeclaw.activity.VpBalanceRecordActivity");
        screen.step("wait:1");
        String shown = screen.show();
        assertTrue(shown, shown.contains("余额充值") && shown.contains("+60"));
        screen.start("com.ql.prizeclaw.module_b.BalanceRecordActivity");
        shown = screen.show();
        assertTrue(shown, shown.contains("余额充值") && shown.contains("60金币"));
    }

    @Test
    public void anOldLineWelfareCodeIsRecorded() {
        Screen screen = new Screen();
        screen.signInLater();
        screen.start("com.ql.prizeclaw.ui.welfare.WelfareActivity");
        screen.step("type:welfare_text:GIFTCODE666");
        screen.step("click:welfare_submit");
        screen.start("com.ql.prizeclaw.activity.RechargeActivity");
        screen.step("click:rl_record");
        assertTrue(screen.show(), screen.show().contains("兑换码奖励") && screen.show().contains("+66"));
        screen.start("com.ql.prizeclaw.activity.VpBalanceRecordActivity");
        screen.step("wait:1");
        assertTrue(screen.show(), screen.show().contains("兑换码奖励") && screen.show().contains("+66"));
    }
}
