/*
 * Covers the catch module's address book for a signed-in server user. It creates, renames and
 * deletes an entry, and checks that the form refuses empty fields without contacting the server.
 * openAddressBook builds a new Screen, signs in and starts the launcher. It then walks user
 * centre, settings and the address entry, so each test begins on MyAddressActivity.
 */
package com.ql.prizeclaw.catchmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Address book: home -> user centre -> settings -> MyAddressActivity -> ChangeAddressActivity. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    private Screen openAddressBook() {
        Screen screen = new Screen();
        screen.signIn();
        screen.start("com.quatetia.LauncherActivity");
        screen.step("click:civ_my_center");
        screen.step("click:setting_container");
        screen.step("click:setting_address");
        return screen;
    }

    @Test
    public void addEditDeleteAddress() {
        Screen screen = openAddressBook();
        screen.step("click:address_new");
        screen.step("type:newaddress_name:张三");
        screen.step("type:newaddress_phone:13800138000");
        screen.step("type:newaddress_address:天河路1号");
        screen.step("click:newaddress_goods_address");
        // btnSubmit accepts the region picker's selection. The list shows it tab-separated ahead
        // of the typed detail, where the later line's rows use spaces.
        screen.step("click:btnSubmit");
        screen.step("click:newaddress_enter");
        String shown = screen.show();
        assertTrue(shown, shown.contains("MyAddressActivity") && shown.contains("张三")
                && shown.contains("广东省\t广州市\t天河区\t天河路1号") && shown.contains("添加地址成功"));

        // Only the name is retyped before saving, so the edit keeps the other fields and the list
        // must show 李四 in place of 张三.
        screen.step("click:item_address_edit");
        screen.step("type:newaddress_name:李四");
        screen.step("click:newaddress_enter");
        shown = screen.show();
        assertTrue(shown, shown.contains("MyAddressActivity") && shown.contains("李四") && !shown.contains("张三"));

        screen.step("click:item_address_del_text");
        shown = screen.show();
        assertTrue(shown, !shown.contains("李四") && shown.contains("删除地址成功"));
    }

    @Test
    public void emptyNameOrPhoneIsRefusedWithoutRequest() {
        Screen screen = openAddressBook();
        screen.step("click:address_new");
        // Calls are counted after the form opens, so the final check covers only the two refused
        // saves.
        int calls = Screen.server().calls.size();
        screen.step("type:newaddress_address:天河路1号");
        screen.step("type:newaddress_phone:13800138000");
        screen.step("click:newaddress_enter");
        assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());

        screen.step("type:newaddress_name:张三");
        // Typing an empty value clears the phone typed earlier, so this save has a name but no
        // phone.
        screen.step("type:newaddress_phone:");
        screen.step("click:newaddress_enter");
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(Screen.server().calls.subList(calls, Screen.server().calls.size()).contains("address/edit"));
        // Both refusals leave the form open on ChangeAddressActivity.
        assertTrue(screen.show().contains("ChangeAddressActivity"));
    }
}
