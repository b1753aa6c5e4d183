package com.ql.prizeclaw.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ql.prizeclaw.activity.InviteBindActivity;
import com.ql.prizeclaw.activity.MainActivity;
import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Binding an inviter's code: from the user tab of the home screen, the invite
 * code screen binds a code once (users/bind_scode) and then shows it bound (users/parent).
 */
@RunWith(RobolectricTestRunner.class)
public class InviteBindTest {

    private final Screen screen = new Screen();

    /** Signs in and opens the later app's home screen on its user tab. */
    private GameServer.User home() {
        GameServer.User user = Social.home(screen);
        screen.step("click:item_me");
        return user;
    }

    @Test
    public void bindsAnInviterOnceThenRefuses() {
        GameServer.User inviter = Screen.server().newUser("邀请人");
        GameServer.User user = home();
        screen.step("item:recycler_view2:4");
        assertTrue(screen.current() instanceof InviteBindActivity);
        screen.step("type:et_code:" + inviter.uid);
        screen.step("click:tv_submit");
        assertEquals("绑定邀请码成功", Screen.toastText());
        assertTrue(screen.current() instanceof MainActivity);
        assertEquals(150, user.gold);

        // the screen opened again shows the bound code and refuses another
        screen.step("item:recycler_view2:4");
        assertEquals(String.valueOf(inviter.uid), ((TextView) screen.find("et_code")).getText().toString());
        screen.step("click:tv_submit");
        assertEquals("您已绑定过邀请码", Screen.toastText());
        assertEquals(150, user.gold);
    }

    @Test
    public void refusesAWrongCodeAndTheUsersOwn() {
        GameServer.User user = home();
        screen.step("item:recycler_view2:4");
        screen.step("type:et_code:12345678");
        screen.step("click:tv_submit");
        assertEquals("邀请码有误", Screen.toastText());
        screen.step("type:et_code:" + user.uid);
        screen.step("click:tv_submit");
        assertEquals("邀请码有误", Screen.toastText());
        assertTrue(screen.current() instanceof InviteBindActivity);
        assertEquals(100, user.gold);
    }
}
