package com.ql.prizeclaw.oldline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old line's personal centre (ui.user.mycenter) with the welfare code (ui.welfare): a code
 * is redeemed once for its coins, which the centre shows with the user; an empty code is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterOldTest {

    private final Screen screen = new Screen();

    @Test
    public void redeemsAWelfareCodeShownInTheCentre() {
        GameServer.User user = screen.signIn();
        int gold = user.gold;
        screen.start("com.ql.prizeclaw.ui.welfare.WelfareActivity");
        screen.step("click:welfare_submit");
        assertEquals("请输入兑换码", Screen.toastText());
        screen.step("type:welfare_text:WELCOME2024");
        screen.step("click:welfare_submit");
        screen.settle();
        assertEquals("兑换成功，获得88金币", Screen.toastText());
        assertEquals(gold + 88, user.gold);

        screen.start("com.ql.prizeclaw.ui.user.mycenter.MyCenterActivity");
        String shown = screen.show();
        assertTrue(shown, shown.contains(user.nickname) && shown.contains(String.valueOf(gold + 88)));
    }
}
