/*
 * Opens the bag screen directly for a signed-in user with a default address and walks three flows:
 * a store exchange's progress page, a won doll confirmed to the default address, and a doll sent
 * to an address added inside the bag. Records are put on Screen.server() through BagRoutes before
 * the activity starts. Results are checked both on screen and in the record maps BagRoutes
 * returns, which the server updates.
 */
package com.ql.prizeclaw.earlier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.ql.prizeclaw.bag.Bag;
import com.ql.prizeclaw.host.Screen;

import gameserver.BagRoutes;
import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The earlier bag (activitymodule BagActivity with fragment.BagListFragment tabs, pack/my and
 * pack/dolls): a store order's progress (OrderProgressStoreDetailDialog, pack/info), and a won doll
 * shipped to the default address (OrderProgressWWDetailDialog, pack/dolls/info, pack/confirm_address),
 * or to one added from its address choice (7011: AddressEditDialog's 保存并使用).
 */
@RunWith(RobolectricTestRunner.class)
public class EarlierBagTest {

    /**
     * Returns the screen and hands the user back through the one-element array, since a method has
     * one return value; 张三 is seeded with flag 1 before any screen starts.
     */
    private static Screen openBag(GameServer.User[] user) {
        Screen screen = new Screen();
        user[0] = screen.signInLater();
        StoreBagSteps.address(user[0], "张三", 1);
        return screen;
    }

    /**
     * Starts BagActivity by explicit component rather than by class name string, because the
     * intent must carry extra_bag_index set to 1.
     */
    private static void start(Screen screen) {
        screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw",
                "com.ql.prizeclaw.activitymodule.activity.BagActivity")).putExtra("extra_bag_index", 1));
    }

    @Test
    public void aStoreOrderWithItsProgress() throws Exception {
        GameServer.User[] user = new GameServer.User[1];
        Screen screen = openBag(user);
        // The exchange is tied to a second address, 李四, while 张三 stays the default.
        BagRoutes.addExchange(Screen.server(), user[0], 101, StoreBagSteps.address(user[0], "李四", 0));
        start(screen);
        assertTrue(screen.show(), screen.show().contains("兑换商品") && screen.show().contains("皮卡丘公仔"));
        screen.step("item:recycler_view:0");
        String shown = screen.show();
        assertTrue(shown, shown.contains("订单号：SP") && shown.contains("等待发货")
                && shown.contains("兑换成功，请等待系统发货"));
    }

    @Test
    public void shipAWonDollToTheDefaultAddress() {
        GameServer.User[] user = new GameServer.User[1];
        Screen screen = openBag(user);
        Map<String, Object> doll = BagRoutes.addDoll(Screen.server(), user[0], "皮卡丘娃娃", "https://static.example/dolls/1.png");
        start(screen);
        // Switches to the second tab, index 1, where the doll row is expected.
        screen.step("item:layout_tab_group:1");
        assertTrue(screen.show(), screen.show().contains("皮卡丘娃娃"));
        screen.step("item:recycler_view:0");
        String shown = screen.show();
        assertTrue(shown, shown.contains("收货人：张三"));
        screen.step("click:tv_ack");
        // Confirming must move the doll's catch_order_status to 2 in the server's record.
        assertEquals(2, doll.get("catch_order_status"));
    }

    @Test
    public void addAnAddressFromTheBagAndShipToIt() {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        // 李四 is the default here, so 收货人：张三 and user_name 张三 below show that the address
        // Bag.fillAddress adds was used instead of the default.
        StoreBagSteps.address(user, "李四", 1);
        Map<String, Object> doll = BagRoutes.addDoll(Screen.server(), user, "皮卡丘娃娃", "https://static.example/dolls/1.png");
        start(screen);
        screen.step("item:layout_tab_group:1");
        screen.step("item:recycler_view:0");
        screen.step("click:rl_layoyut_set_addr");
        screen.step("click:tv_add_addr2");
        Bag.fillAddress(screen);
        assertTrue(screen.show(), screen.show().contains("收货人：张三"));
        screen.step("click:tv_ack");
        assertTrue(screen.show(), screen.show().contains("等待发货"));
        assertEquals("张三", doll.get("user_name"));
    }
}
