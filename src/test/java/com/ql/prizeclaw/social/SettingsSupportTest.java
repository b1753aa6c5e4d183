/*
 * Drives the signed-in app under Robolectric through the shared Screen helper. Each test starts
 * from Social.home, steps through views by id and then checks the current activity, the shown
 * text, toasts and stored preferences. The settings test checks that switch states survive leaving
 * and reopening the settings screen. The support test checks the FAQ text and the chat intent. The
 * developer-panel test sets the static EnvConfig.showEnvSwitch, which the @After method sets back.
 */
package com.ql.prizeclaw.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ql.prizeclaw.activity.APPControlActivity;
import com.ql.prizeclaw.activity.ServiceServerActivity;
import com.ql.prizeclaw.activity.SettingCenterActivity;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.commen.widget.SwitchButton2;
import com.ql.prizeclaw.config.EnvConfig;
import com.ql.prizeclaw.host.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings and support: the settings' sound and music switches (kept), the
 * cache and the version; the support screen's FAQ (config/issue) and its QQ chat; the developer
 * panel that a build with EnvConfig.showEnvSwitch shows on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsSupportTest {

    private final Screen screen = new Screen();

    @After
    public void releaseBuild() {
        // The flag is static, so it is set back to false after each test rather than left for
        // whichever test runs next.
        EnvConfig.showEnvSwitch = false;
    }

    @Test
    public void soundAndMusicSwitchesAreKeptAndTheCacheIsCleared() {
        Social.home(screen);
        screen.step("click:item_me");
        screen.step("click:btn_settting");
        assertTrue(screen.current() instanceof SettingCenterActivity);
        assertTrue(text("tv_project_release_version").contains("6.5.0"));
        // The failure message is the whole shown screen. Splitting on the label and subtracting
        // one counts how often it appears, so it must appear exactly once: two occurrences give
        // three pieces, a count of 2, and the test fails.
        assertEquals(screen.show(), 1, screen.show().split("音效").length - 1);
        assertTrue(((SwitchButton2) screen.find("sw_sound")).isChecked());
        screen.step("click:sw_sound");
        screen.step("click:sw_music");
        screen.step("click:layout_clean_cache");
        assertEquals("缓存已清除", Screen.toastText());
        assertEquals("0K", text("tv_cache"));

        // Leaving and reopening rebuilds the settings screen, so the unchecked switches below must
        // come from what was stored, not from the views clicked above.
        screen.step("click:toolbar_back");
        screen.step("click:btn_settting");
        assertFalse(((SwitchButton2) screen.find("sw_sound")).isChecked());
        assertFalse(((SwitchButton2) screen.find("sw_music")).isChecked());
    }

    @Test
    public void supportShowsTheFaqAndOpensTheQqChat() {
        Social.home(screen);
        screen.step("click:item_me");
        // Position 3 of the user tab's list opens the support screen. ShareTest and
        // WelfareCodeTest use positions 1 and 2 of the same list.
        screen.step("item:recycler_view2:3");
        assertTrue(screen.current() instanceof ServiceServerActivity);
        assertTrue(screen.show(), screen.show().contains("如何抓娃娃？"));
        screen.find("tv_ack").performClick();
        // This is the intent the support screen started when tv_ack was clicked; its data string
        // must be this exact chat URI.
        Intent chat = shadowOf(screen.current()).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10000", chat.getDataString());
    }

    @Test
    public void theDeveloperPanelOpensFromHomeInABuildThatShowsIt() {
        // Set before Social.home so the home screen is built with the developer button shown.
        EnvConfig.showEnvSwitch = true;
        Social.home(screen);
        assertEquals("线上", text("btn_Api"));
        screen.step("click:btn_Api");
        assertTrue(screen.current() instanceof APPControlActivity);
        // the login way chosen for the next login screen is kept
        screen.step("click:rb_wx");
        // The choice is read back from the dev_config_file preferences: 3 is what rb_wx stores,
        // and 0 is the default returned when nothing was stored.
        assertEquals(3, PreferencesUtils.getPreferences("dev_config_file").getInt("dev_open_login_way", 0));
    }

    /**
     * Assumes the view with this id is a TextView; any other view type fails with a
     * ClassCastException.
     */
    private String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }
}
