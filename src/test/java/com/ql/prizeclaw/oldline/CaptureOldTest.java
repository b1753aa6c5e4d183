package com.ql.prizeclaw.oldline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.ql.prizeclaw.host.Screen;

import gameserver.BagRoutes;
import gameserver.GameServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old line's capture details (ui.doll.details.CaptureActivity), opened from the cash success
 * screen's delivery button: a won doll shows its record page, is exchanged for coins (the
 * balance grows, the page turns to the exchanged status) and a second exchange is refused; the
 * later bag no longer offers it for shipping.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureOldTest {

    private final Screen screen = new Screen();

    @Test
    public void aWonDollIsExchangedForCoins() {
        GameServer.User user = screen.signInLater();
        BagRoutes.addDoll(Screen.server(), user, "小蓝象娃娃", "");
        Map<String, Object> doll = BagRoutes.addDoll(Screen.server(), user, "皮卡丘娃娃", "");
        screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw",
                "com.ql.prizeclaw.ui.other.CashSuccessActivity")).putExtra("coid", (Integer) doll.get("coid")));
        screen.step("click:cash_go_delivery");
        screen.settle();
        String shown = screen.show();
        assertTrue(shown, shown.contains("CaptureActivity") && shown.contains("皮卡丘娃娃")
                && shown.contains("参考价：30钢镚") && shown.contains("兑换20钢镚"));

        screen.step("click:capture_exchange_money");
        screen.settle();
        assertEquals("已兑换为钢镚", Screen.toastText());
        assertEquals(120, user.gold);
        assertTrue(screen.show(), screen.show().contains("capture_status \"已兑换\""));

        // a second exchange of the same doll (event 7001 as the record page sends it) is refused
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.ql.prizeclaw.event.NormalMessageEvent(7001));
        screen.settle();
        assertEquals("该娃娃已发货或已兑换", Screen.toastText());
        assertEquals(120, user.gold);

        // the page's share, through a platform without an install check
        screen.step("click:toolbar_message");
        screen.step("click:dialog_share_sina");
        assertTrue(screen.show(), screen.show().contains("CaptureActivity"));

        screen.start("com.ql.prizeclaw.activity.StartActivity");
        screen.step("click:start_skip_layout");
        screen.step("click:item_bag");
        screen.step("item:tab_layout:1");
        assertTrue(screen.show(), screen.show().contains("小蓝象娃娃") && !screen.show().contains("皮卡丘娃娃"));
    }
}
