package com.ql.prizeclaw.catchmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.activity.LoginActivity;
import com.ql.prizeclaw.catchmodule.activity.CatchGameActivity;
import com.ql.prizeclaw.catchmodule.activity.CatchPhoneLoginActivity;
import com.ql.prizeclaw.catchmodule.activity.Model3MainActivity;
import com.ql.prizeclaw.catchmodule.model.UserModelImpl;
import com.ql.prizeclaw.commen.manager.AcountManager;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.manager.WxSdkUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The app keeps its WeChat handle in a static; each test has a new application to bind it to. */
    @Before
    public void forgetWxApi() throws ReflectiveOperationException {
        java.lang.reflect.Field api = WxSdkUtil.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, null);
    }

    @After
    public void approveAgain() {
        WXAPIFactory.authAnswer = BaseResp.ErrCode.ERR_OK;
    }

    /**
     * The login request leaves from the io thread; on a busy machine it may reach the server only
     * after the step has settled, so settle again for a while until the login screen has closed.
     */
    private static void awaitClosed(Screen screen, Class<?> login) {
        for (int i = 0; i < 20 && login.isInstance(screen.current()); i++) {
            screen.settle();
            screen.follow();
        }
    }

    @Test
    public void wechatLoginStoresSessionAndHomeActs() {
        Screen screen = new Screen();
        // no session: the home screen sends the user to the login screen
        assertTrue(screen.start("com.quatetia.LauncherActivity") instanceof LoginActivity);
        screen.step("click:wechat_login");
        // WeChat answered WXEntryActivity with a code, the server made the user, the screen closed
        awaitClosed(screen, LoginActivity.class);
        assertTrue(screen.current() instanceof Model3MainActivity);
        GameServer.User user = Screen.server().usersBySsid.get(AcountManager.getUserSsid());
        assertTrue(user != null && user.nickname.startsWith("微信用户"));
        screen.step("item:rv_catch_list:0");
        assertTrue(screen.current() instanceof CatchGameActivity);
    }

    @Test
    public void wechatLoginIsKeptOnTheNextStartUntilLogout() {
        Screen screen = new Screen();
        screen.start("com.quatetia.LauncherActivity");
        screen.step("click:wechat_login");
        awaitClosed(screen, LoginActivity.class);
        // the next start opens the home signed in; after the settings' logout it opens login again
        assertTrue(screen.start("com.quatetia.LauncherActivity") instanceof Model3MainActivity);
        screen.step("click:civ_my_center");
        screen.step("click:setting_container");
        screen.step("click:setting_login_quit");
        assertTrue(screen.start("com.quatetia.LauncherActivity") instanceof LoginActivity);
    }

    @Test
    public void deniedOrCancelledWechatShowsMessageAndStays() {
        Screen screen = new Screen();
        screen.start("com.quatetia.LauncherActivity");
        WXAPIFactory.authAnswer = BaseResp.ErrCode.ERR_AUTH_DENIED;
        screen.step("click:wechat_login");
        assertTrue(screen.current() instanceof LoginActivity);
        assertEquals("微信授权被拒绝，请重新授权登录", Screen.toastText());
        WXAPIFactory.authAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
        screen.step("click:wechat_login");
        assertEquals("微信授权已取消", Screen.toastText());
        assertTrue(screen.current() instanceof LoginActivity && screen.find("wechat_login").isEnabled());
        assertEquals("", AcountManager.getUserSsid());
    }

    @Test
    public void phoneLoginRefusesEmptyAndLogsIn() {
        Screen screen = new Screen();
        screen.step("start:com.ql.prizeclaw.catchmodule.activity.CatchPhoneLoginActivity");
        int calls = Screen.server().calls.size();
        screen.step("click:wechat_login");
        assertEquals("账号不能为空", Screen.toastText());
        screen.step("type:et_phone:13800138000");
        screen.step("click:wechat_login");
        assertEquals("密码不能为空", Screen.toastText());
        assertFalse(Screen.server().calls.subList(calls, Screen.server().calls.size()).contains("users/login"));
        screen.step("type:et_pwd:secret6");
        screen.step("click:wechat_login");
        awaitClosed(screen, CatchPhoneLoginActivity.class);
        assertFalse(screen.current() instanceof CatchPhoneLoginActivity);
        GameServer.User user = Screen.server().usersBySsid.get(AcountManager.getUserSsid());
        assertEquals("13800138000", user.phone);
        // the stored login holds the user
        assertEquals(user.uid, new UserModelImpl().getLoginUser().getUser_info().getUid());
    }
}
