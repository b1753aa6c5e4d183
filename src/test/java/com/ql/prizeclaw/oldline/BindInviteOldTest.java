package com.ql.prizeclaw.oldline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old line's invite binding (ui.invite.bindinvite): a wrong code is refused, the promoter's
 * code binds, and the screen opened again shows the bound code locked. The invite screen
 * (ui.invite.shareinvite), opened from the personal centre, shows the user's own code, shares it,
 * leads to the binding and opens the code's invite page.
 */
@RunWith(RobolectricTestRunner.class)
public class BindInviteOldTest {

    private final Screen screen = new Screen();

    @Test
    public void bindsAnInviteCodeOnce() {
        screen.signIn();
        screen.start("com.ql.prizeclaw.ui.invite.bindinvite.BindInviteActivity");
        screen.step("type:bind_invite_text:12345");
        screen.step("click:bind_invite_submit");
        screen.settle();
        assertEquals("邀请码有误", Screen.toastText());

        screen.step("type:bind_invite_text:6666");
        screen.step("click:bind_invite_submit");
        screen.settle();
        assertEquals("绑定成功", Screen.toastText());

        screen.start("com.ql.prizeclaw.ui.invite.bindinvite.BindInviteActivity");
        String shown = screen.show();
        assertTrue(shown, shown.contains("6666") && shown.contains("已绑定"));
    }

    @Test
    public void invitesWithTheUsersOwnCode() {
        GameServer.User user = screen.signIn();
        String code = String.valueOf(user.uid);
        screen.start("com.ql.prizeclaw.ui.user.mycenter.MyCenterActivity");
        screen.step("click:invite_container");
        screen.settle();
        assertEquals(code, ((android.widget.EditText) screen.find("share_invite_edit")).getText().toString());
        screen.step("click:share_invite_btn");
        assertTrue(screen.show(), screen.show().contains("dialog_share_wx"));
        screen.step("click:dialog_share_close");
        screen.step("click:share_fill_invite");
        assertEquals("com.ql.prizeclaw.ui.invite.bindinvite.BindInviteActivity", screen.current().getClass().getName());
        screen.step("back");
        screen.step("click:share_know_btn");
        assertEquals("http://www.clawgame.example/activity/invite?scode=" + code, screen.current().getIntent().getStringExtra("url"));
    }
}
