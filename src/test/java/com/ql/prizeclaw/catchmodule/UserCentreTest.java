/*
 * Tests the catch module's user centre and the screens it opens. Each test starts from home() on
 * the screen field, which is new for every test because JUnit creates a new instance per test
 * method. Tests change the server's user or session before acting. They then check view text
 * through text(), the server call log, stored settings, the clipboard, and intents recorded by
 * Robolectric shadows. opened() lets a check name the login screen even when Screen reports it as
 * not built.
 */
package com.ql.prizeclaw.catchmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Switch;
import android.widget.TextView;

import com.ql.prizeclaw.catchmodule.activity.EmptyActivity;
import com.ql.prizeclaw.catchmodule.activity.FeedbackActivity;
import com.ql.prizeclaw.catchmodule.activity.Model3MainActivity;
import com.ql.prizeclaw.catchmodule.activity.OtherActivity;
import com.ql.prizeclaw.catchmodule.activity.SettingActivity;
import com.ql.prizeclaw.catchmodule.activity.ShareInviteActivity;
import com.ql.prizeclaw.catchmodule.activity.UserCenterActivity;
import com.ql.prizeclaw.commen.manager.AcountManager;
import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The user centre and the screens it opens, from the home screen,
 * signed in, against the game server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /**
     * The class name opened() is expected to return when a step leads to the login screen.
     */
    private static final String LOGIN = "com.ql.prizeclaw.activity.LoginActivity";

    private final Screen screen = new Screen();

    /** Signs in and starts the app at its home screen. */
    private GameServer.User home() {
        GameServer.User user = screen.signIn();
        screen.start("com.quatetia.LauncherActivity");
        // Fails early if the session from signIn did not let the launcher reach the home screen.
        assertTrue(screen.current() instanceof Model3MainActivity);
        return user;
    }

    private String text(String id) {
        // Throws ClassCastException if the view found under this id is not a TextView.
        return ((TextView) screen.find(id)).getText().toString();
    }

    /** The screen opened last: the current one, or the name of one that is not built. */
    private String opened() {
        // notBuilt is checked first, so a screen that Screen could not build is named instead of
        // whatever activity is current.
        return screen.notBuilt != null ? screen.notBuilt : screen.current().getClass().getName();
    }

    @Test
    public void userCentreShowsTheServersUserAndOpensItsEntries() {
        GameServer.User user = home();
        // Set on the server's user before the centre opens, so 250 in tv_gold shows the value
        // comes from the users/info call made on opening.
        user.gold = 250;
        screen.step("click:civ_my_center");
        assertTrue(screen.current() instanceof UserCenterActivity);
        assertTrue(Screen.server().calls.contains("users/info"));
        assertEquals("250", text("tv_gold"));
        assertEquals(String.valueOf(user.uid), text("tv_userid"));

        screen.step("click:record_container");
        assertTrue(screen.current() instanceof EmptyActivity);
        assertEquals("抓取记录", text("toolbar_title"));
        // wait:2 gives the record list time to load before its empty view must be shown.
        screen.step("wait:2");
        assertTrue(screen.find("view_empty_layout").isShown());
        screen.step("back");
        screen.step("click:invite_container");
        assertTrue(screen.current() instanceof ShareInviteActivity);
        screen.step("back");
        screen.step("click:feedback_container");
        assertTrue(screen.current() instanceof FeedbackActivity);
        screen.step("back");
        screen.step("click:setting_container");
        assertTrue(screen.current() instanceof SettingActivity);
    }

    @Test
    public void settingsToggleIsStoredAndReadBack() {
        home();
        screen.step("click:civ_my_center");
        screen.step("click:setting_container");
        // Sound starts on. The tap turns it off, and reopening settings must read the stored off
        // state while vibration stays on.
        assertTrue(((Switch) screen.find("setting_sound_offect")).isChecked());
        screen.step("click:setting_sound_offect");
        screen.step("back");
        screen.step("click:setting_container");
        assertFalse(((Switch) screen.find("setting_sound_offect")).isChecked());
        assertTrue(((Switch) screen.find("setting_vibrator")).isChecked());
        screen.step("click:setting_about");
        assertTrue(screen.current() instanceof OtherActivity);
        assertEquals("关于我们", text("toolbar_title"));
    }

    @Test
    public void logoutClearsTheSessionSoTheNextTapOpensLogin() {
        home();
        Activity homeScreen = screen.current();
        screen.step("click:civ_my_center");
        screen.step("click:setting_container");
        screen.step("click:setting_login_quit");
        assertTrue(Screen.server().calls.contains("users/logout"));
        assertEquals("", AcountManager.getUserSsid());
        assertEquals(LOGIN, opened());
        // the home screen stays under login; its next tap needs a session again
        homeScreen.findViewById(R.id.civ_my_center).performClick();
        // The home activity, still alive under login, starts login again for a tap that needs a
        // session.
        assertEquals(LOGIN, shadowOf(homeScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredSessionOnUserInfoSendsTheUserToLogin() {
        GameServer.User user = home();
        // With the ssid gone from the server, the next users/info call is answered as an expired
        // session.
        Screen.server().usersBySsid.remove(user.ssid);
        screen.step("click:civ_my_center");
        assertEquals(LOGIN, opened());
        assertEquals("登录已过期，请重新登录", Screen.toastText());
    }

    @Test
    public void inviteScreenBindsTheCodeAndShowsEachType() {
        GameServer.User user = home();
        screen.step("click:civ_my_center");
        screen.step("click:invite_container");
        assertEquals("填写邀请码", text("tv_small_title"));
        // binds counts the bind_scode calls made so far, so the next check proves an empty code is
        // refused without a request.
        int binds = java.util.Collections.frequency(Screen.server().calls, "users/bind_scode");
        screen.step("click:share_invite_btn");
        assertEquals("请输入邀请码", Screen.toastText());
        assertEquals(binds, java.util.Collections.frequency(Screen.server().calls, "users/bind_scode"));
        screen.step("type:share_invite_edit:1234");
        screen.step("click:share_invite_btn");
        // 1234 is refused as a wrong code. 6666 binds, and the server's user gold becomes 150.
        assertEquals("邀请码有误", Screen.toastText());
        screen.step("type:share_invite_edit:6666");
        screen.step("click:share_invite_btn");
        assertEquals("绑定邀请码成功", Screen.toastText());
        assertEquals(150, user.gold);
        screen.step("back");
        screen.step("click:welfare_container");
        assertEquals("任务福利", text("tv_small_title"));
        screen.step("back");
        // type 0 (share) is the default when the screen is started without a type
        screen.step("start:com.ql.prizeclaw.catchmodule.activity.ShareInviteActivity");
        assertEquals("分享", text("share_invite_btn"));
        // In this default mode the button reads 分享 and the code field is disabled.
        assertFalse(screen.find("share_invite_edit").isEnabled());
    }

    @Test
    public void feedbackCopiesTheAccountNameAndNeedsQq() {
        home();
        screen.step("click:civ_my_center");
        screen.step("click:feedback_container");
        screen.step("click:feedback_official");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // feedback_official puts the official account name on the application's clipboard and
        // confirms with a toast.
        assertEquals("示例官方号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("官方号已复制", ShadowToast.getTextOfLatestToast());
        screen.step("click:feedback_add_custom");
        // With no QQ package installed, the custom chat button only shows a toast.
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackOpensQqChatWhenQqIsInstalled() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // The QQ package is registered with the shadow package manager before home(), so the
        // feedback screen finds QQ installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        home();
        screen.step("click:civ_my_center");
        screen.step("click:feedback_container");
        screen.find("feedback_add_custom").performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The click on the view itself starts an activity whose data URI opens a wpa chat with uin
        // 100000001, read back from the application shadow.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000001", chat.getDataString());
    }
}
