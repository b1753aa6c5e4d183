/*
 * Packs channel 7 into the APK before opening the about screen and taps the logo five times,
 * checking that only the fifth tap raises a toast.
 */
package com.ql.prizeclaw.oldline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.host.ChannelPacker;
import com.ql.prizeclaw.host.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The old line's about page (ui.other.AboutActivity): the version, the protocol opening the web
 * screen, and the channel shown only from the fifth tap on the logo.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutOldTest {

    private final Screen screen = new Screen();

    /**
     * Runs after each test and packs null, so a channel packed here never carries over into
     * another test's APK.
     */
    @After
    public void plainApk() {
        ChannelPacker.pack(null);
    }

    @Test
    public void showsTheVersionOpensTheProtocolAndTellsTheChannelOnTheFifthTap() {
        ChannelPacker.pack("7");
        screen.start("com.ql.prizeclaw.ui.other.AboutActivity");
        assertTrue(screen.show(), screen.show().contains("版本号：3.2.1"));

        for (int tap = 1; tap <= 4; tap++) {
            screen.step("click:about_app_logo");
        }
        // Null means no toast was raised at all by the first four taps.
        assertNull(ShadowToast.getTextOfLatestToast());
        screen.step("click:about_app_logo");
        // The fifth tap shows the packed channel as the toast's whole text.
        assertEquals("7", ShadowToast.getTextOfLatestToast());

        screen.step("click:about_protocol");
        assertEquals("com.ql.prizeclaw.ui.web.WebActivity", screen.current().getClass().getName());
        // Only the url's ending is checked, so any base address passes.
        assertTrue(screen.current().getIntent().getStringExtra("url").endsWith("/page/protocol"));
    }
}
