/*
 * Walks the catch module's store from the home screen. It shows the first group's products with
 * their fragment and coin prices, switches to group 1 and opens a product's detail. The exchange
 * button there is refused with a toast.
 */
package com.ql.prizeclaw.catchmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Store: home main_store_layout -> StoreActivity (groups, list) -> StoreDetailsActivity. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Test
    public void groupsListAndDetail() {
        Screen screen = new Screen();
        screen.signIn();
        screen.start("com.quatetia.LauncherActivity");
        screen.step("click:main_store_layout");
        String shown = screen.show();
        assertTrue(shown, shown.contains("StoreActivity") && shown.contains("毛绒公仔") && shown.contains("数码周边")
                && shown.contains("皮卡丘公仔") && shown.contains("180喵碎片") && shown.contains("100喵币"));

        // Group 1 replaces the list: 蓝牙耳机 and 充电宝 appear, and group 0's 皮卡丘公仔 is gone.
        screen.step("item:store_group_list:1");
        shown = screen.show();
        assertTrue(shown, shown.contains("蓝牙耳机") && shown.contains("充电宝") && !shown.contains("皮卡丘公仔"));

        screen.step("item:store_commodity_recycler:0");
        List<String> calls = Screen.server().calls;
        assertTrue(screen.show(), screen.show().contains("StoreDetailsActivity"));
        // The detail screen's latest request, read from the end of the shared call log, must be
        // products/info.
        assertEquals("products/info", calls.get(calls.size() - 1));

        // The shell's exchange is only a message.
        screen.step("click:store_details_submit");
        assertEquals("喵币不足", Screen.toastText());
    }
}
