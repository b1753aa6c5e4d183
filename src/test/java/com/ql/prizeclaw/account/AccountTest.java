package com.ql.prizeclaw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activity.MainActivity;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.integrate.activity.LoginActivity;
import com.ql.prizeclaw.integrate.activity.PhoneLoginActivity;
import com.ql.prizeclaw.integrate.activity.PhonePwdLoginActivity;
import com.ql.prizeclaw.integrate.activity.RegisterLoginActivity;
import com.ql.prizeclaw.integrate.activity.UpdatePasswordActivity;
import com.ql.prizeclaw.integrate.dialog.BindPhoneDialog;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.manager.WxSdkUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import gameserver.AccountRoutes;
import gameserver.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The phone account of the later line against the server stand-in: register with the issued auth
 * code, log out, log in with the password; change and reset the password; bind a phone and edit
 * the profile; and the refusals the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Screen screen;

    /** The app keeps its WeChat handle in a static; each test has a new application to bind it to. */
    @Before
    public void start() throws ReflectiveOperationException {
        java.lang.reflect.Field api = WxSdkUtil.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, null);
        screen = new Screen();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The steps; a tap comes a second after the last one (wall clock): the screens drop faster taps. */
    private void steps(String... steps) {
        for (String step : steps) {
            if (step.startsWith("click:")) {
                sleep(1000);
            }
            screen.step(step);
        }
    }

    /**
     * A login goes out from the io thread (WeChat's answer first passes its entry screen); on a busy
     * machine it may be answered after the step has settled, so settle again until the screen closed.
     */
    private void awaitClosed(Class<?> login) {
        for (int i = 0; i < 20 && login.isInstance(screen.current()); i++) {
            screen.step("wait:1");
        }
    }

    private GameServer.User sessionUser() {
        return Screen.server().usersBySsid.get(String.valueOf(AcountManager.getSsid()));
    }

    /** Registers the phone through RegisterLoginActivity with the code the stand-in issued. */
    private void register(String phone, String password) {
        steps("start:com.ql.prizeclaw.integrate.activity.RegisterLoginActivity", "type:et_phone:" + phone, "click:iv_next");
        steps("type:et_code:" + AccountRoutes.authCode(Screen.server(), phone), "click:iv_next",
                "type:et_pwd1:" + password, "type:et_pwd2:" + password, "click:iv_next");
    }

    /** Logs in through RegisterLoginActivity: the phone is known, so the password page follows. */
    private void login(String phone, String password) {
        steps("start:com.ql.prizeclaw.integrate.activity.RegisterLoginActivity", "type:et_phone:" + phone, "click:iv_next",
                "type:et_pwd:" + password, "click:iv_next");
    }

    @Test
    public void registerWithIssuedCodeLogoutAndLoginWithPassword() {
        register("13900139001", "secret6");
        GameServer.User user = sessionUser();
        assertEquals("13900139001", user.phone);
        assertFalse(screen.current() instanceof RegisterLoginActivity);

        steps("start:com.ql.prizeclaw.activity.SettingCenterActivity", "click:tv_logout");
        assertEquals("", String.valueOf(AcountManager.getSsid()).replace("null", ""));
        assertTrue(screen.current() instanceof RegisterLoginActivity);

        login("13900139001", "secret6");
        assertEquals(user, sessionUser());
    }

    @Test
    public void emptyPhoneWrongCodeAndShortPasswordAreRefused() {
        steps("start:com.ql.prizeclaw.integrate.activity.RegisterLoginActivity", "click:iv_next");
        assertEquals("手机号不能为空", Screen.toastText());
        steps("type:et_phone:13900139002", "click:iv_next", "type:et_code:12345", "click:iv_next",
                "type:et_pwd1:secret6", "type:et_pwd2:secret6", "click:iv_next");
        assertEquals("验证码错误", Screen.toastText());
        steps("click:toolbar", "type:et_code:" + AccountRoutes.authCode(Screen.server(), "13900139002"), "click:iv_next",
                "type:et_pwd1:abc", "type:et_pwd2:abc", "click:iv_next");
        assertEquals("密码不能少于6位", Screen.toastText());
        assertTrue(screen.current() instanceof RegisterLoginActivity);
        assertEquals(null, sessionUser());
    }

    @Test
    public void changedPasswordIsNeededForNextLogin() {
        register("13900139003", "secret6");
        steps("start:com.ql.prizeclaw.activity.SettingCenterActivity", "click:layout_update_password",
                "type:et_pwd:secret6", "type:et_pwd1:newpass7", "type:et_pwd2:newpass7", "click:tv_next");
        assertNotNull(screen.find("btn_ack"));
        steps("click:btn_ack", "click:tv_logout");
        login("13900139003", "secret6");
        assertEquals("账号或密码错误", Screen.toastText());
        steps("type:et_pwd:newpass7", "click:iv_next");
        assertEquals("13900139003", sessionUser().phone);
    }

    @Test
    public void forgottenPasswordIsResetWithIssuedCode() {
        register("13900139004", "secret6");
        steps("start:com.ql.prizeclaw.activity.SettingCenterActivity", "click:tv_logout");
        steps("type:et_phone:13900139004", "click:iv_next");
        // the login screens open at most once in 3 s (wall clock): the user reads the page first
        sleep(3000);
        steps("click:tv_forget");
        assertTrue(screen.current() instanceof UpdatePasswordActivity);
        steps("click:iv_next");
        steps("type:et_code:" + AccountRoutes.authCode(Screen.server(), "13900139004"), "click:iv_next",
                "type:et_pwd1:reset88", "type:et_pwd2:reset88", "click:iv_next");
        assertFalse(screen.current() instanceof UpdatePasswordActivity);
        GameServer.User user = sessionUser();
        assertEquals("13900139004", user.phone);
        assertEquals("reset88", user.password);
    }

    @Test
    public void profileNicknameAndBoundPhone() {
        GameServer.User user = screen.signIn();
        steps("start:com.ql.prizeclaw.activity.SettingCenterActivity", "click:layout_nickname",
                "type:et_nickName:新昵称", "click:btn_back");
        assertEquals("新昵称", user.nickname);

        // nothing in the app opens the bind dialog now; it is shown over the settings as its owner would
        BindPhoneDialog.newInstance().showDialog(((FragmentActivity) screen.current()).getSupportFragmentManager());
        screen.settle();
        steps("type:et_phone:13900139005", "click:tv_code", "type:et_code:12345", "click:iv_bind");
        assertEquals("验证码错误", Screen.toastText());
        steps("type:et_code:" + AccountRoutes.authCode(Screen.server(), "13900139005"), "click:iv_bind");
        assertEquals("13900139005", user.phone);
    }

    @Test
    public void otherLoginScreensSignIn() {
        WXAPIFactory.authAnswer = BaseResp.ErrCode.ERR_OK;
        steps("start:com.ql.prizeclaw.integrate.activity.LoginActivity", "click:wechat_login");
        awaitClosed(LoginActivity.class);
        assertFalse(screen.current() instanceof LoginActivity);
        assertTrue(sessionUser().nickname.startsWith("微信用户"));

        steps("start:com.ql.prizeclaw.integrate.activity.PhoneLoginActivity", "type:et_phone:13900139006", "click:tv_code");
        steps("type:et_code:" + AccountRoutes.authCode(Screen.server(), "13900139006"), "click:iv_submit");
        awaitClosed(PhoneLoginActivity.class);
        assertFalse(screen.current() instanceof PhoneLoginActivity);
        assertEquals("13900139006", sessionUser().phone);

        // the page's own account logs in with its password and the page closes
        register("19900000001", "secret6");
        steps("start:com.ql.prizeclaw.integrate.activity.PhonePwdLoginActivity", "type:et_phone:19900000001",
                "type:et_pwd:secret6", "click:iv_next");
        awaitClosed(PhonePwdLoginActivity.class);
        assertFalse(screen.current() instanceof PhonePwdLoginActivity);
        steps("start:com.ql.prizeclaw.integrate.activity.PhonePwdLoginActivity", "type:et_phone:13900139006",
                "type:et_pwd:abc", "click:iv_next");
        assertEquals("密码不能少于6位", Screen.toastText());
        steps("click:tv_change_way");
        assertTrue(screen.show(), screen.show().contains("#et_code"));
    }

    @Test
    public void aPhoneRegisteredAtStartGetsTheNewUserAward() {
        steps("start:com.ql.prizeclaw.activity.StartActivity", "wait:4", "wait:1", "type:et_phone:13900139007", "click:iv_next");
        steps("type:et_code:" + AccountRoutes.authCode(Screen.server(), "13900139007"), "click:iv_next",
                "type:et_pwd1:secret6", "type:et_pwd2:secret6", "click:iv_next", "wait:4", "wait:1");
        assertTrue(screen.show(), screen.current() instanceof MainActivity);
        // dialog.NewUserAwardDialog: the invite code of the new user's award
        assertTrue(screen.show(), screen.show().contains("#et_code"));
    }

    @Test
    public void passwordLoginShowsTheLoadingDialogUntilAnswered() {
        GameServer.User user = Screen.server().newUser("玩家");
        user.phone = "13900139008";
        user.password = "secret6";
        login("13900139008", "secret6");
        assertEquals(user, sessionUser());
        Dialog loading = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.item_progress_content) != null) {
                loading = dialog;
            }
        }
        assertEquals("登录中…", ((TextView) loading.findViewById(R.id.item_progress_content)).getText().toString());
        assertFalse(loading.isShowing());
    }
}
