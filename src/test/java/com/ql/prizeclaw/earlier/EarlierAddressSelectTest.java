/*
 * Signs a user in, seeds two addresses, opens the address choice on the store screen and drives it
 * by clicks, then checks the results in the server's records and not only on screen. The maps
 * StoreBagSteps.address returns are read again after the clicks, so the asserts rely on them being
 * the same records the server edits. The dialog is shown a second time before the delete step.
 */
package com.ql.prizeclaw.earlier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.dialog.AddressSelectDialog;
import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * dialog.AddressSelectDialog (the earlier store's address choice, shown on its StoreActivity): the
 * user's two addresses (address/list), the second chosen for shipping (address/edit is_prior), the
 * first deleted (address/edit is_delete).
 */
@RunWith(RobolectricTestRunner.class)
public class EarlierAddressSelectTest {

    @Test
    public void chooseAnAddressForShippingAndDeleteOne() {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        // 张三 gets 1 and 李四 gets 0 as the last argument; choosing the second row must leave
        // is_prior reversed, 0 and 1.
        Map<String, Object> first = StoreBagSteps.address(user, "张三", 1);
        Map<String, Object> second = StoreBagSteps.address(user, "李四", 0);
        screen.start("com.ql.prizeclaw.activitymodule.activity.StoreActivity");
        StoreBagSteps.show(screen, AddressSelectDialog.newInstance(null));
        String shown = screen.show();
        assertTrue(shown, shown.contains("张三 13800138000") && shown.contains("李四 13800138000"));

        screen.step("click:lly_use_addr2");
        assertEquals(1, second.get("is_prior"));
        assertEquals(0, first.get("is_prior"));

        StoreBagSteps.show(screen, AddressSelectDialog.newInstance(null));
        screen.step("click:tv_delete_addr1");
        List<?> book = (List<?>) user.data.get("addresses");
        assertEquals(1, book.size());
        assertEquals("删除成功", Screen.toastText());
    }
}
