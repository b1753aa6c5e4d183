package com.ql.prizeclaw.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;

import com.ql.prizeclaw.activity.MessageActivity;
import com.ql.prizeclaw.activity.VpBalanceRecordActivity;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.webmodule.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * wawaji:// links: the home screen opened with a link (as a notification tap or
 * a banner does) goes to the screen the link names; unknown links stay home.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private final Screen screen = new Screen();

    /**
     * Opens MainActivity directly, as a notification tap or banner would, instead of going through
     * the start screen; the link travels only in the extra.
     */
    private void open(String uri) {
        screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw", "com.ql.prizeclaw.activity.MainActivity"))
                .putExtra("extra_jump_uri", uri));
    }

    @Test
    public void linksOpenTheirScreens() {
        Social.home(screen);
        open("wawaji://news");
        assertTrue(screen.current().getClass().getName(), screen.current() instanceof MessageActivity);

        screen.step("back");
        open("wawaji://webview/" + Screen.server().baseUrl() + "page/app_jump");
        assertTrue(screen.current() instanceof WebViewActivity);
        // The web screen loads its page after a delay, so the test waits before reading the last
        // loaded URL from the WebView's shadow.
        screen.step("wait:1");
        assertTrue(shadowOf(webView()).getLastLoadedUrl().startsWith(Screen.server().baseUrl() + "page/app_jump?ssid="));

        screen.step("back");
        open("wawaji://nowhere");
        // A link that names no known screen navigates nowhere, so MainActivity itself stays
        // current.
        assertEquals("com.ql.prizeclaw.activity.MainActivity", screen.current().getClass().getName());
    }

    @Test
    public void prizeDrawRecordBalanceRecordsAndStoreTabLinks() {
        Social.home(screen);
        open("wawaji://huopin/win_record");
        assertTrue(screen.current() instanceof WebViewActivity);
        screen.step("wait:1");
        assertTrue(shadowOf(webView()).getLastLoadedUrl().startsWith(Screen.server().baseUrl() + "page/huopin/win_record?ssid="));

        screen.step("back");
        open("wawaji://gold_order");
        assertTrue(screen.current().getClass().getName(), screen.current() instanceof VpBalanceRecordActivity);

        screen.step("back");
        // The screen must list the earphones and not the plush toy, which shows that only this
        // tab's products are shown.
        open("wawaji://mshop/1");
        String shown = screen.show();
        assertTrue(shown, shown.contains("蓝牙耳机") && !shown.contains("皮卡丘公仔"));
    }

    /**
     * Scans only the direct children of the current activity's layout_content_view and returns
     * null when none is a WebView.
     */
    private WebView webView() {
        android.view.ViewGroup content = screen.current().findViewById(com.ql.prizeclaw.R.id.layout_content_view);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof WebView) {
                return (WebView) content.getChildAt(i);
            }
        }
        return null;
    }
}
