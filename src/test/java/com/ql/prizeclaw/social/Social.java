package com.ql.prizeclaw.social;

import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.activity.MainActivity;
import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

/**
 * What the social tests share: a signed-in start of the later app.
 */
final class Social {

    private Social() {
    }


    /** Signs in and opens the later app's home screen, skipping the start screen's countdown. */
    static GameServer.User home(Screen screen) {
        GameServer.User user = screen.signInLater();
        screen.start("com.ql.prizeclaw.activity.StartActivity");
        screen.step("click:start_skip_layout");
        assertTrue(screen.show(), screen.current() instanceof MainActivity);
        return user;
    }
}
