package com.ql.prizeclaw.oldline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old line's red packets (ui.redpacket): opening one card adds its cash to the shown balance
 * and takes one off the card; a withdrawal of the balance is sent and confirmed, one above it is
 * refused. The clock card clocks in once a day, paying the fee from the cash, and lists today's stars;
 * the clock records list the clock-in with its sums and the pools hold its fee.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketOldTest {

    private final Screen screen = new Screen();

    @Test
    public void opensACardAndWithdrawsTheCash() {
        GameServer.User user = screen.signIn();
        screen.start("com.ql.prizeclaw.ui.redpacket.redpacketpage.RedPaketActivity");
        String shown = screen.show();
        assertTrue(shown, shown.contains("新手红包") && shown.contains("明日奖池"));

        screen.step("item:redpacket_recycler:0");
        screen.step("click:card_use_single");
        screen.settle();
        shown = screen.show();
        assertTrue(shown, shown.contains("0.5") && shown.contains("剩余 1 张"));
        assertEquals(0.5, (Double) user.data.get("money.cash"), 1e-9);

        screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw",
                "com.ql.prizeclaw.ui.redpacket.withdraw.WithDrawActivity")).putExtra("ballence", 0.5));
        screen.step("type:et_input:5");
        screen.step("click:btn_withdraw");
        assertEquals("余额不足", Screen.toastText());

        screen.step("type:et_input:0.5");
        screen.step("click:btn_withdraw");
        screen.settle();
        shown = screen.show();
        assertTrue(shown, shown.contains("提现申请已提交"));
        assertEquals(0.0, (Double) user.data.get("money.cash"), 1e-9);

        // after the first withdrawal the single limit is the normal one
        screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw",
                "com.ql.prizeclaw.ui.redpacket.withdraw.WithDrawActivity")));
        assertTrue(screen.show(), screen.show().contains("单次最高200元"));
    }

    @Test
    public void clocksInOnceADayPayingFromTheCash() {
        GameServer.User user = screen.signIn();
        screen.start("com.ql.prizeclaw.ui.redpacket.redpacketpage.RedPaketActivity");
        screen.step("click:reb_debris_banner");
        screen.step("click:clock_apply");
        screen.step("click:confirm3_ok");
        assertEquals("余额不足", Screen.toastText());

        user.data.put("money.cash", 1.5);
        screen.step("click:clock_apply");
        screen.step("click:confirm3_ok");
        String shown = screen.show();
        assertTrue(shown, shown.contains("打卡成功，支付1.00元") && shown.contains("\"0.50\"") && shown.contains(user.nickname));
        assertEquals(0.5, (Double) user.data.get("money.cash"), 1e-9);

        screen.step("click:clock_apply");
        screen.step("click:confirm3_ok");
        assertEquals("今日已打卡", Screen.toastText());
        assertEquals(0.5, (Double) user.data.get("money.cash"), 1e-9);

        // the records list the clock-in with its sums; the card's tomorrow pool holds its fee
        screen.step("click:clock_record_entry");
        shown = screen.show();
        assertTrue(shown, shown.contains("等待揭晓") && shown.contains("devoted_sum \"1.00\"") && shown.contains("sign_days \"1\""));
        screen.start("com.ql.prizeclaw.ui.redpacket.clock.ClockCardActivity");
        assertTrue(screen.show(), screen.show().contains("clock_pool_tomorrow \"1\""));
    }

    @Test
    public void withdrawOpenedFromRedPacketsShowsTheLimits() {
        screen.signIn();
        screen.start("com.ql.prizeclaw.ui.redpacket.redpacketpage.RedPaketActivity");
        screen.step("click:red_apply_withdraw");
        assertTrue(screen.show(), screen.show().contains("首次提现最低1元，之后每次最低10元，单次最高20元"));
    }
}
