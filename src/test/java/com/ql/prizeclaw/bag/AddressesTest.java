/*
 * Drives the later line's address book through Screen steps for a signed-in GameServer user. It
 * checks both the rendered text and the user's server-side data. Each test builds a new Screen and
 * signs in with signInLater. It then opens the me tab and settings, and uses Bag.addAddress to
 * create the first entry before acting on it.
 */
package com.ql.prizeclaw.bag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The later line's address book: the me tab's settings (SettingCenterActivity, a BaseAddrListActivity)
 * -> AddressEditDialog (regions from AddressRegionSelectDialog) adds, edits and deletes an address
 * through address/edit.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    @Test
    public void addEditAndDeleteAnAddress() {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        Bag.openTab(screen, "item_me");
        screen.step("click:btn_settting");
        Bag.addAddress(screen);
        String shown = screen.show();
        // Clicking btnSubmit in the region picker gives 广东省 广州市 天河区, which the list row joins with
        // spaces ahead of the detail 天河路1号 typed in Bag.fillAddress.
        assertTrue(shown, shown.contains("张三") && shown.contains("广东省 广州市 天河区 天河路1号"));

        screen.step("click:layout_edit_addr");
        screen.step("type:et_name:李四");
        screen.step("click:tv_save_use");
        shown = screen.show();
        assertTrue(shown, shown.contains("李四") && !shown.contains("张三"));
        // The test keeps this list reference and expects the delete below to leave this same list
        // empty.
        List<?> book = (List<?>) user.data.get("addresses");
        assertEquals("李四", ((Map<?, ?>) book.get(0)).get("name"));

        screen.step("click:layout_edit_addr");
        screen.step("click:btn_delete");
        shown = screen.show();
        assertTrue(shown, shown.contains("还没有收货地址") && !shown.contains("李四"));
        assertTrue(book.isEmpty());
    }

    @Test
    public void everyAddressRowShowsItsNameAndPhone() {
        Screen screen = new Screen();
        screen.signInLater();
        Bag.openTab(screen, "item_me");
        screen.step("click:btn_settting");
        Bag.addAddress(screen);
        // Once one address exists, the add entry is layout_addr_add_content rather than
        // layout_empty_add, so Bag.fillAddress's steps are repeated by hand with a second name and
        // phone.
        screen.step("click:layout_addr_add_content");
        screen.step("type:et_name:李四");
        screen.step("type:et_phone:13900139000");
        screen.step("click:tv_address_region");
        screen.step("click:btnSubmit");
        screen.step("type:et_address_detail:天河路2号");
        screen.step("click:tv_save_use");
        String shown = screen.show();
        assertTrue(shown, shown.contains("张三") && shown.contains("13800138000")
                && shown.contains("李四") && shown.contains("13900139000"));
    }
}
