/*
 * Opens the earlier store as a signed-in user and walks product rows through the detail, the order
 * check and the exchange. Each test checks the screen text, the user's pack.orders list and the
 * coins left. storeWithCoins sets gold and a default address before the store starts; tests that
 * need no address or the default gold sign in on their own instead.
 */
package com.ql.prizeclaw.earlier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ql.prizeclaw.bag.Bag;
import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The earlier store (activitymodule StoreActivity): groups and products (products/classify,
 * products/list), a product's detail (ProductDetailDialog, products/info), the order check with the
 * user's address (ProductOrderCheckDialog, address/list) and the exchange (products/exchange), which
 * puts the order in the bag and shows activitymodule.dialog.ProductExchangeSuccessDialog, whose
 * close closes the detail too.
 */
@RunWith(RobolectricTestRunner.class)
public class EarlierStoreTest {

    private static final String STORE = "com.ql.prizeclaw.activitymodule.activity.StoreActivity";

    /**
     * Set by storeWithCoins and read by the tests that use it; the two tests that sign in on their
     * own use a local user instead.
     */
    private GameServer.User user;

    /** The earlier store, opened by a user with these coins and 张三's default address. */
    private Screen storeWithCoins(int gold) {
        Screen screen = new Screen();
        user = screen.signInLater();
        // Gold and the address go in before start, so the first screen already shows them.
        user.gold = gold;
        StoreBagSteps.address(user, "张三", 1);
        screen.start(STORE);
        return screen;
    }

    @Test
    public void exchangeAProductToTheDefaultAddress() {
        Screen screen = storeWithCoins(1000);
        String shown = screen.show();
        assertTrue(shown, shown.contains("毛绒公仔") && shown.contains("皮卡丘公仔") && shown.contains("1000"));

        screen.step("item:rv_store_list:0");
        shown = screen.show();
        assertTrue(shown, shown.contains("需要180金币") && shown.contains("我的金币：1000"));
        // Row 0 costs 180 coins; tv_ack leads to the order check with 张三's address.
        screen.step("click:tv_ack");
        shown = screen.show();
        assertTrue(shown, shown.contains("张三 13800138000")
                && shown.contains("广东省广州市天河区天河路1号"));
        screen.step("click:btn_aqk");
        shown = screen.show();
        // Names with # are view ids in the dump: the success dialog must show tv_lock_package and
        // tv_share but no btn_back.
        assertTrue(shown, shown.contains("兑换成功") && shown.contains("#tv_lock_package") && shown.contains("#tv_share")
                && !shown.contains("#btn_back"));
        screen.step("click:iv_close");
        // Closing the success dialog must close the product detail too, so 立即兑换 is gone.
        assertFalse(screen.show(), screen.show().contains("立即兑换"));
        List<?> orders = (List<?>) user.data.get("pack.orders");
        assertEquals(1, orders.size());
        // 1000 - 180 leaves 820 coins.
        assertEquals(1000 - 180, user.gold);
    }

    @Test
    public void tooFewCoinsOrNoAddressIsRefused() {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        screen.start(STORE);
        screen.step("item:rv_store_list:0");
        screen.step("click:tv_ack");
        String shown = screen.show();
        // A new user's default coins are too few, so tv_ack must not reach the 确定兑换 check.
        assertFalse(shown, shown.contains("确定兑换"));

        user.gold = 1000;
        // Goes back, then starts the store again, so it reads the gold now set to 1000.
        screen.step("back");
        screen.start(STORE);
        screen.step("item:rv_store_list:0");
        screen.step("click:tv_ack");
        shown = screen.show();
        assertTrue(shown, shown.contains("请先设置收货地址再兑换"));
        screen.step("click:btn_aqk");
        assertEquals("正在兑换，请稍候", Screen.toastText());
        // Without an address the click only toasts, and no pack.orders list is created.
        assertTrue(user.data.get("pack.orders") == null);
    }

    @Test
    public void exchangesArePaidInTheCoinsShown() {
        Screen screen = storeWithCoins(400);
        assertTrue(screen.show(), screen.show().contains("180币") && screen.show().contains("150币"));
        for (int i = 0; i < 2; i++) {
            screen.step("item:rv_store_list:" + i);
            screen.step("click:tv_ack");
            screen.step("click:btn_aqk");
            screen.step("click:iv_close");
        }
        // 400 - 180 - 150 = 70 coins shown in tv_gold after rows 0 and 1.
        assertEquals("70", ((TextView) screen.find("tv_gold")).getText().toString());
        screen.step("item:rv_store_list:2");
        // Row 2 costs 220, more than 70, so its tv_ack is disabled.
        assertTrue(screen.show(), screen.show().contains("需要220金币") && !screen.find("tv_ack").isEnabled());
    }

    @Test
    public void addAnAddressFromTheOrderCheckAndExchange() {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        user.gold = 1000;
        screen.start(STORE);
        screen.step("item:rv_store_list:0");
        screen.step("click:tv_ack");
        screen.step("click:lly_change_addr");
        // No address was seeded; Bag.fillAddress adds 张三 from the order check.
        Bag.fillAddress(screen);
        assertTrue(screen.show(), screen.show().contains("张三 13800138000"));
        screen.step("click:btn_aqk");
        assertEquals(1, ((List<?>) user.data.get("pack.orders")).size());
    }
}
