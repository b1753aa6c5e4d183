/*
 * Ships a won doll from the bag tab to a newly added address. It checks the screens and the doll
 * record that BagRoutes.addDoll puts into the server's data for the user. The map returned by
 * addDoll is kept, so the test can read the status it holds after the address is confirmed.
 */
package com.ql.prizeclaw.bag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.host.Screen;

import gameserver.BagRoutes;
import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * A won doll in the bag tab (MyBagFragment, MyBagListFragment "我的娃娃") -> OrderWWTypeDetailActivity
 * (pack/dolls/info): an address is added and chosen, and the doll is shipped to it
 * (pack/confirm_address).
 */
@RunWith(RobolectricTestRunner.class)
public class ShipDollTest {

    @Test
    public void shipAWonDollToAnAddress() {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        Map<String, Object> doll = BagRoutes.addDoll(Screen.server(), user, "皮卡丘娃娃", "https://static.example/dolls/1.png");
        Bag.openTab(screen, "item_bag");
        screen.step("item:tab_layout:1");
        // Tab 1 of the bag is the dolls list, where the new doll shows 待确认 before any address is
        // confirmed.
        assertTrue(screen.show(), screen.show().contains("皮卡丘娃娃") && screen.show().contains("待确认"));

        screen.step("item:recycler_view:0");
        String shown = screen.show();
        assertTrue(shown, shown.contains("OrderWWTypeDetailActivity") && shown.contains("已登记"));
        Bag.addAddress(screen);
        screen.step("click:btn_ack");
        shown = screen.show();
        assertTrue(shown, shown.contains("等待发货") && shown.contains("收货人：张三")
                && shown.contains("收货地址：广东省广州市天河区天河路1号"));
        // The same map returned by addDoll now holds status 2, which goes with the 等待发货 detail
        // screen.
        assertEquals(2, doll.get("catch_order_status"));

        screen.step("click:toolbar_back");
        assertTrue(screen.show(), screen.show().contains("MainActivity") && screen.show().contains("待发货"));
    }
}
