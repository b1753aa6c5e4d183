/*
 * Robolectric tests that drive the launcher through a fresh Screen each, sign in first and then
 * start LauncherActivity, since the launcher picks its next screen from the stored login. They
 * check the home screen's four machines, the winners ticker cycling on timed waits, and that
 * tapping a machine without a session leads to the login screen.
 */
package com.ql.prizeclaw.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ql.prizeclaw.catchmodule.activity.Model3MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeWithFourMachines() {
        Screen screen = new Screen();
        // signed in: the home screen stays (without a stored login it opens the login screen)
        screen.signIn();
        Activity home = screen.start("com.quatetia.LauncherActivity");
        assertTrue(home instanceof Model3MainActivity);
        String shown = screen.show();
        assertTrue(shown, shown.contains("超级可爱的粉红小猪猪") && shown.contains("超级可爱的小蓝象")
                && shown.contains("随机幸运来抓娃") && shown.contains("超级大娃娃"));
        assertTrue(shown, shown.contains("199"));
    }

    @Test
    public void winnersTickerShowsEachWinnerInTurnFromTheFirst() {
        Screen screen = new Screen();
        screen.signIn();
        screen.start("com.quatetia.LauncherActivity");
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // The ticker's text is split on spaces and only its second word is kept, so the check
            // follows the winner's name and ignores the rest of the line.
            shown.add(((android.widget.TextView) screen.find("main_marquee")).getText().toString().split(" ")[1]);
            screen.step("wait:5");
        }
        // Six reads five seconds apart cover five names, so the sixth repeating the first shows
        // the ticker wraps back to its start.
        assertEquals(java.util.Arrays.asList("大惊小怪", "大城小事", "我是高手", "谢霆feng~", "陈思思", "大惊小怪"), shown);
    }

    @Test
    public void machineWithoutSessionStartsLogin() {
        Screen screen = new Screen();
        // a stored login entry but no session (ssid)
        screen.signIn();
        com.ql.prizeclaw.manager.AcountManager.clearSsid();
        screen.start("com.quatetia.LauncherActivity");
        // Taps the first machine of the catch list, which without a session opens LoginActivity
        // instead of the machine.
        screen.step("item:rv_catch_list:0");
        assertEquals("com.ql.prizeclaw.activity.LoginActivity", screen.current().getClass().getName());
    }
}
