package com.ql.prizeclaw.social;

import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.activity.MainActivity;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;

import gameserver.GameServer;

/**
 * What the issue 10 tests share: a signed-in start of the later app.
 */
final class Social {

    private Social() {
    }

    /** A server user, with the session stored as the later app's login stores it. */
    static GameServer.User signIn(Screen screen) {
        GameServer.User user = screen.signIn();
        LoginUserInfo login = new LoginUserInfo();
        login.setSsid(user.ssid);
        login.setUser_info(new UserInfo_());
        new UserModelImpl().saveLoginInfo(login);
        return user;
    }

    /** Signs in and opens the later app's home screen, skipping the start screen's countdown. */
    static GameServer.User home(Screen screen) {
        GameServer.User user = signIn(screen);
        screen.start("com.ql.prizeclaw.activity.StartActivity");
        screen.step("click:start_skip_layout");
        assertTrue(screen.show(), screen.current() instanceof MainActivity);
        return user;
    }
}
