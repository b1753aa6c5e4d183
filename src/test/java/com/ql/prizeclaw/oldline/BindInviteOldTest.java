package com.ql.prizeclaw.oldline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old line's invite binding (ui.invite.bindinvite): a wrong code is refused, the promoter's
 * code binds, and the screen opened again shows the bound code locked.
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
}
