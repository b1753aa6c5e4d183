/*
 * Exercises the later line's points store along its exchange path and its refusal paths, each test
 * on its own Screen and signed-in user holding 1000 points. The success path checks the rendered
 * screens, the user's stored score and the order in the bag tab. The refusals check the toast and
 * the unchanged screen. The missing-address case also checks that no products/exchange request
 * went out and the score stayed at 1000.
 */
package com.ql.prizeclaw.bag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The later line's store: store tab (StoreFragment, StoreListFragment) -> ProductDetailActivity ->
 * OrderCheckDetailActivity (address added in AddressEditDialog) -> ProductExchangeSuccessDialog ->
 * the bag tab's order -> OrderNormalDetailActivity; then the exchange's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    @Test
    public void exchangeToAnAddressPutsTheOrderInTheBag() {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        Bag.openTab(screen, "item_store");
        screen.step("item:tab_layout:1");
        // Tab 1 is the second product group, which holds 充电宝 and not the first group's 皮卡丘公仔.
        assertTrue(screen.show(), screen.show().contains("充电宝") && !screen.show().contains("皮卡丘公仔"));
        screen.step("item:recycler_view:1");
        String shown = screen.show();
        // Row 1 of that group costs 680 points, against the 1000 the user holds.
        assertTrue(shown, shown.contains("ProductDetailActivity") && shown.contains("需要680积分") && shown.contains("当前积分：1000"));

        screen.step("click:tv_ack");
        Bag.addAddress(screen);
        shown = screen.show();
        assertTrue(shown, shown.contains("OrderCheckDetailActivity") && shown.contains("广东省 广州市 天河区 天河路1号"));

        screen.step("click:btn_ack");
        shown = screen.show();
        // 1000 - 680 = 320. The success dialog here offers btn_back and neither tv_share nor
        // tv_lock_package.
        assertTrue(shown, shown.contains("兑换成功") && shown.contains("当前积分：320") && shown.contains("#btn_back")
                && !shown.contains("#tv_share") && !shown.contains("#tv_lock_package"));
        assertEquals(320, user.data.get("score"));

        screen.step("click:btn_back");
        shown = screen.show();
        // The order shows in the bag tab as 待发货. Its detail screen prints the address with no
        // spaces between the region parts, unlike the address list.
        assertTrue(shown, shown.contains("MainActivity") && shown.contains("充电宝") && shown.contains("待发货"));
        screen.step("item:recycler_view:0");
        shown = screen.show();
        assertTrue(shown, shown.contains("OrderNormalDetailActivity") && shown.contains("等待发货")
                && shown.contains("收货人：张三") && shown.contains("收货地址：广东省广州市天河区天河路1号"));
    }

    @Test
    public void tooFewPointsIsRefused() {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        // Set before the store opens, so the detail screen reads 100 and tv_ack is refused with
        // the toast instead of opening the order check.
        user.data.put("score", 100);
        Bag.openTab(screen, "item_store");
        screen.step("item:recycler_view:0");
        screen.step("click:tv_ack");
        assertTrue(screen.show(), screen.show().contains("ProductDetailActivity") && screen.show().contains("当前积分：100"));
        assertEquals("积分不足", Screen.toastText());
    }

    @Test
    public void noAddressChosenIsRefused() {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        Bag.openTab(screen, "item_store");
        screen.step("item:recycler_view:0");
        screen.step("click:tv_ack");
        // Counting server calls before the click lets the check below look only at requests made
        // by btn_ack.
        int calls = Screen.server().calls.size();
        screen.step("click:btn_ack");
        assertTrue(screen.show(), screen.show().contains("OrderCheckDetailActivity"));
        assertEquals("请先设置收货地址", Screen.toastText());
        assertFalse(Screen.server().calls.subList(calls, Screen.server().calls.size()).contains("products/exchange"));
        assertEquals(1000, user.data.get("score"));
    }

    @Test
    public void leavingWithThePhoneDialogOpen() {
        Screen screen = new Screen();
        screen.signInLater();
        Bag.openTab(screen, "item_store");
        screen.step("item:tab_layout:1");
        screen.step("item:recycler_view:2");
        screen.step("click:tv_ack");
        screen.step("click:layout_bind_phone");
        // '-- dialog' in the dump shows the phone-binding dialog is open over the order check
        // screen.
        assertTrue(screen.show(), screen.show().contains("OrderCheckDetailActivity") && screen.show().contains("-- dialog"));
        // Finishing the activity while its dialog is still showing, then settling, must take the
        // order check screen out of the dump.
        screen.current().finish();
        screen.settle();
        assertFalse(screen.show(), screen.show().contains("OrderCheckDetailActivity"));
    }
}
