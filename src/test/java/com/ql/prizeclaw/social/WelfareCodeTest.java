/*
 * Opens the welfare code screen from the user tab and submits four times in order: a too-short
 * code, a valid code, the same code again and an unknown code. Each time it checks the toast, and
 * it checks the user's gold as the server holds it. The order matters, because the repeat case
 * depends on the earlier redemption.
 */
package com.ql.prizeclaw.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.activity.WelfareCodeActivity;
import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Redeeming a welfare code: the welfare code screen of the user tab sends the
 * code to activity/cd_key, which gives its coins once.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareCodeTest {

    private final Screen screen = new Screen();

    @Test
    public void redeemsACodeOnceAndRefusesOthers() {
        GameServer.User user = Social.home(screen);
        screen.step("click:item_me");
        screen.step("item:recycler_view2:2");
        assertTrue(screen.current() instanceof WelfareCodeActivity);

        // shorter than 8 characters: refused on the phone, nothing sent
        int calls = Screen.server().calls.size();
        screen.step("type:et_welfare_text:GIFT");
        screen.step("click:tv_welfare_submit");
        assertEquals("请输入兑换码", Screen.toastText());
        // Only calls made after the count taken above are searched, so requests from signing in
        // and opening the screen are not counted.
        assertFalse(Screen.server().calls.subList(calls, Screen.server().calls.size()).contains("activity/cd_key"));

        screen.step("type:et_welfare_text:WELCOME2024");
        screen.step("click:tv_welfare_submit");
        assertEquals("兑换成功，获得88金币", Screen.toastText());
        // 188 is the balance before, 100, plus the 88 coins the toast names.
        assertEquals(188, user.gold);

        // The field still holds the redeemed code, so this submits it a second time.
        screen.step("click:tv_welfare_submit");
        assertEquals("该兑换码已使用", Screen.toastText());
        screen.step("type:et_welfare_text:NOSUCHCODE");
        screen.step("click:tv_welfare_submit");
        assertEquals("兑换码错误", Screen.toastText());
        // Neither the repeat nor the unknown code changed the balance.
        assertEquals(188, user.gold);
    }
}
