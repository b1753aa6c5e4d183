package com.ql.prizeclaw.money;

import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Balance records: after a package paid from the cash balance, the balance record screen's coin
 * tab (users/new_flow_record) and the B package's record list (users/flow_record) list it.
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
}
