package com.ql.prizeclaw.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.playmodule.activity.WawaGameActivity;
import com.ql.prizeclaw.webmodule.web.WebEveryDaySignInActivity;

import gameserver.GameServer;
import gameserver.SocialRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reward dialogs the home and the rooms open: the new user's invite award,
 * the sign-in and the daily gift bag of the activities the server switches on
 * (config/get_activity), and prize-draw wins (huopin/award_popup on start, here a phone-registered
 * new user's server.huopin_win, shown once, on the home; the websocket in a room). The week
 * sign-in page, seen over the home, leaves the home's next pop-up to it.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest {

    private final Screen screen = new Screen();

    @After
    public void activitiesOff() {
        System.clearProperty("server.activities");
        System.clearProperty("server.huopin_win");
    }

    @Test
    public void aNewUserBindsAnInviteCodeInTheAwardDialog() {
        GameServer.User inviter = Screen.server().newUser("邀请人");
        // as the phone login stores it for a new account (is_register 1)
        PreferencesUtils.getEditor("users_file").putBoolean("user_new_client", true).commit();
        GameServer.User user = Social.home(screen);
        // with the field empty the button closes the dialog
        assertTrue(screen.show(), screen.show().contains("btn_next \"关闭\""));
        screen.step("type:et_code:" + inviter.uid);
        screen.step("click:btn_next");
        assertEquals("绑定邀请码成功", Screen.toastText());
        assertEquals(150, user.gold);
    }

    @Test
    public void theSignInAndTheDailyGiftBagShowWhileTheirActivitiesAreOn() {
        System.setProperty("server.activities", "newyear_login,daily_gold");
        GameServer.User user = Social.home(screen);
        // the home's dialog signs: day 1's reward is paid and its day shows signed
        assertTrue(screen.show(), screen.show().contains("tv_sign_sum \"已连续签到1天\""));
        assertEquals(130, user.gold);
        View day1 = ((RecyclerView) screen.find("rv_today_clock")).getChildAt(0);
        Bitmap signed = ((BitmapDrawable) day1.getResources().getDrawable(R.drawable.app_ic_new_year_sign_in_gold_has, null)).getBitmap();
        assertTrue(((BitmapDrawable) day1.getBackground()).getBitmap().sameAs(signed));
        screen.step("click:close");

        // the daily gift bag opens from its link and pays once a day
        screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw", "com.ql.prizeclaw.activity.MainActivity"))
                .putExtra("extra_jump_uri", "wawaji://daily_gold"));
        assertTrue(screen.show(), screen.show().contains("tv_gold \"20\""));
        screen.step("click:btn_right");
        assertEquals("每日礼包领取成功", Screen.toastText());
        assertEquals(150, user.gold);

        // signed today: the next start shows no sign-in
        screen.start("com.ql.prizeclaw.activity.StartActivity");
        screen.step("click:start_skip_layout");
        assertFalse(screen.show(), screen.show().contains("tv_sign_sum"));
    }

    /** The week sign-in page is seen over the home, which then shows its next pop-up, the banner. */
    @Test
    public void theWeekSignInPageHandsOnToTheHomesNextPopUp() throws InterruptedException {
        System.setProperty("server.activities", "weeklogin");
        screen.signInLater();
        screen.start("com.ql.prizeclaw.activity.StartActivity");
        screen.step("click:start_skip_layout");
        screen.settleUntil(() -> screen.current() instanceof WebEveryDaySignInActivity);
        assertTrue(screen.show(), screen.current() instanceof WebEveryDaySignInActivity);
        Thread.sleep(1000); // the screens drop a tap within a second of the last
        screen.step("click:toolbar_back");
        assertTrue(screen.show(), screen.show().contains("-- dialog") && screen.show().contains("iv_banner_img"));
        Thread.sleep(1000);
        screen.step("click:iv_close");
        assertFalse(screen.show(), screen.show().contains("iv_banner_img"));
    }

    @Test
    public void prizeDrawWinsShowOnStartAndInARoom() throws InterruptedException {
        // server.huopin_win: the new user has a waiting win, shown on the home of the first start only;
        // the start screen's socket is open while the phone register makes the account: nothing there
        System.setProperty("server.huopin_win", "小熊公仔");
        // the README's register start: the launcher, then the later app's start screen
        screen.start("com.quatetia.LauncherActivity");
        for (String step : new String[] {"start:com.ql.prizeclaw.activity.StartActivity", "wait:4", "wait:1",
                "type:et_phone:13900139010", "click:iv_next", "type:et_code:39010", "click:iv_next",
                "type:et_pwd1:secret6", "type:et_pwd2:secret6", "click:iv_next"}) {
            if (step.startsWith("click:")) {
                Thread.sleep(1000); // the screens drop a tap within a second of the last
            }
            screen.step(step);
        }
        assertFalse(screen.show(), screen.show().contains("小熊公仔"));
        GameServer.User user = Screen.server().usersBySsid.get(String.valueOf(com.ql.prizeclaw.manager.AcountManager.getSsid()));
        screen.step("click:start_skip_layout");
        Thread.sleep(1000);
        screen.step("click:iv_close"); // the new user's gift
        assertTrue(screen.show(), screen.show().contains("tv_des \"小熊公仔\""));
        Thread.sleep(1000);
        screen.step("click:iv_close");
        assertFalse(screen.show(), screen.show().contains("小熊公仔"));
        screen.start("com.ql.prizeclaw.activity.StartActivity");
        screen.step("click:start_skip_layout");
        assertFalse(screen.show(), screen.show().contains("小熊公仔"));

        screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw", WawaGameActivity.class.getName()))
                .putExtra("extra_push_game_pmid", 1));
        // the app's socket is closed right after the second start: the push waits for its reconnect
        screen.settleUntil(() -> Screen.server().openSockets() > 0);
        SocialRoutes.huopinWin(Screen.server(), user, "兔子抱枕");
        screen.settleUntil(() -> screen.show().contains("tv_des \"兔子抱枕\""));
        assertTrue(screen.show(), screen.show().contains("tv_des \"兔子抱枕\""));
    }
}
