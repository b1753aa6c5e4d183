/*
 * Tests the capture page's delivery flow against the test game server. A signed-in user gets one
 * doll, and one saved address is put straight into the user's server data. The capture page is
 * opened by the doll's coid and its delivery button is followed. The doll list is toggled off to
 * check the empty-selection refusal, then on again and confirmed. The test then reads the gold and
 * the order status on the server side before checking the capture page once more.
 */
package com.ql.prizeclaw.oldline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.ql.prizeclaw.host.Screen;

import gameserver.BagRoutes;
import gameserver.GameServer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old line's delivery (ui.doll.delivery.DeliveryActivity) from a capture's "申请发货": the
 * doll is preselected with the first address; with no doll selected the screen refuses; a single
 * doll pays the freight, and the capture then shows its delivery order.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryOldTest {

    private final Screen screen = new Screen();

    @Test
    public void shipsAWonDollToTheSavedAddress() {
        GameServer.User user = screen.signIn();
        // The same map is read again after shipping, so the test relies on it being the record the
        // server updates.
        Map<String, Object> doll = BagRoutes.addDoll(Screen.server(), user, "皮卡丘娃娃", "");
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("daid", 5);
        address.put("name", "张三");
        address.put("phone", "13800138000");
        address.put("province", "广东省");
        address.put("city", "广州市");
        address.put("district", "天河区");
        address.put("address", "天河路1号");
        // Flagged as prior; being the only entry, it is also the first address the delivery page
        // offers.
        address.put("is_prior", 1);
        // The delivery page's address list comes from this "addresses" entry in the user's server
        // data.
        user.data.put("addresses", new java.util.concurrent.CopyOnWriteArrayList<>(java.util.Collections.singletonList(address)));
        // The extra "variable" names the key "coid", and "params" carries its value, so the
        // capture is looked up by the doll's coid.
        screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw",
                "com.ql.prizeclaw.ui.doll.details.CaptureActivity")).putExtra("variable", "coid")
                .putExtra("params", (Integer) doll.get("coid")));
        screen.settle();
        screen.step("click:capture_delivery");
        screen.settle();
        String shown = screen.show();
        // The balance of 100 is the signed-in user's gold, and the freight for one doll is 30.
        assertTrue(shown, shown.contains("DeliveryActivity") && shown.contains("张三")
                && shown.contains("delivery_freight_money \"30\"") && shown.contains("delivery_current_money \"100\"")
                && shown.contains("同类娃娃满2个包邮"));

        // The doll starts selected, so this first tap deselects it and the confirm below has
        // nothing to send; the next tap selects it again.
        screen.step("item:delivery_doll_list:0");
        screen.step("click:delivery_confirm");
        assertEquals("请选择要发货的娃娃", Screen.toastText());
        screen.step("item:delivery_doll_list:0");
        screen.step("click:delivery_confirm");
        screen.settle();
        // 100 gold minus the 30 freight leaves 70.
        assertEquals(70, user.gold);
        assertEquals(2, doll.get("catch_order_status"));
        shown = screen.show();
        assertTrue(shown, shown.contains("CaptureActivity") && shown.contains("已提交发货")
                && shown.contains("收货人：张三") && shown.contains("广东省广州市天河区天河路1号"));
    }
}
