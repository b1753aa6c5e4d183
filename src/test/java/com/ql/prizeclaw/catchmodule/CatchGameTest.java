package com.ql.prizeclaw.catchmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.catchmodule.activity.CatchGameActivity;
import com.ql.prizeclaw.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The claw game: a free machine tapped on the home screen, signed in, opens the room with the
 * user's name and balance from users/info; the start button is all local and always ends in
 * the insufficient-balance toast.
 */
@RunWith(RobolectricTestRunner.class)
public class CatchGameTest {

    @Test
    public void machineOpensRoomWithBalanceAndStartSaysTooFewCoins() {
        Screen screen = new Screen();
        String nickname = screen.signIn().nickname;
        screen.start("com.quatetia.LauncherActivity");
        screen.step("item:rv_catch_list:0");
        String shown = screen.show();
        assertTrue(shown, screen.current() instanceof CatchGameActivity);
        assertTrue(shown, shown.contains(nickname) && shown.contains("100 喵币")
                && shown.contains("房间 1") && shown.contains("69币/次"));
        screen.step("click:player_start_game_layout");
        screen.step("wait:1");
        shown = screen.show();
        assertEquals(shown, "余额不足", Screen.toastText());
    }
}
