/*
 * Checks the in-app web screens. Each test opens a web activity from the home screen or the pusher
 * room and takes one wait step. It then finds the WebView in the window's view tree with
 * findWebView and checks the URL that Robolectric's shadow recorded as last loaded. The first test
 * also drives the WebViewClient's link handling and fetches the served page with OkHttp to see
 * that it calls the WW bridge. It then calls the bridge's WWSettings method directly, since
 * Robolectric runs no page script.
 */
package com.ql.prizeclaw.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ql.prizeclaw.activity.SettingCenterActivity;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.webmodule.JavaScriptCallAndroidInterface;
import com.ql.prizeclaw.webmodule.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * In-app web pages and the JS bridge: the home's ranking button opens the web
 * screen on a page the server stand-in serves; the page's script object WW opens app screens.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private final Screen screen = new Screen();

    @Test
    public void opensAServedPageAndItsBridgeOpensSettings() throws Exception {
        Social.home(screen);
        screen.step("click:layout_recharge_rank");
        assertTrue(screen.current() instanceof WebViewActivity);
        screen.step("wait:1");
        WebView web = findWebView(screen.current().getWindow().getDecorView());
        String url = Screen.server().baseUrl() + "page/recharge_rank";
        // the page gets the session and app fields as its query
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(url + "?ssid="));
        // a link of the page's own host opens in place, one of another host outside the app
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "?tab=2");
        // A link on the page's own host is loaded in the WebView itself, so it becomes the last
        // loaded URL.
        assertEquals(url + "?tab=2", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page");
        // A link on another host leaves the last loaded URL at the ?tab=2 page; instead an
        // activity is started whose intent carries the link.
        assertEquals(url + "?tab=2", shadowOf(web).getLastLoadedUrl());
        assertEquals("https://elsewhere.example/page", shadowOf(screen.current()).getNextStartedActivity().getDataString());
        // try-with-resources closes the response. The page is fetched from the bare URL without
        // the ssid query and must be HTML that contains the WW.WWSettings() call.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String html = page.body().string();
            assertTrue(html, page.header("Content-Type").startsWith("text/html") && html.contains("WW.WWSettings()"));
        }

        // the page's button calls WW.WWSettings()
        ((JavaScriptCallAndroidInterface) shadowOf(web).getJavascriptInterface("WW")).WWSettings();
        // settle and follow run before the check so that screen.current() is the activity the
        // bridge call opened.
        screen.settle();
        screen.follow();
        assertTrue(screen.current().getClass().getName(), screen.current() instanceof SettingCenterActivity);
    }

    @Test
    public void theHeroRankPageOpensFromThePusherRoom() {
        // Skips Social.home: it signs in and starts PushGameActivity directly with
        // extra_push_game_pmid set to 1.
        screen.signInLater();
        screen.start(new android.content.Intent().setComponent(new android.content.ComponentName("com.ql.prizeclaw",
                com.ql.prizeclaw.playmodule.activity.PushGameActivity.class.getName())).putExtra("extra_push_game_pmid", 1));
        screen.step("click:iv_close");
        screen.step("click:layout_hero_rank");
        assertTrue(screen.current() instanceof com.ql.prizeclaw.webmodule.web.HeroRankActivity);
        screen.step("wait:1");
        String loaded = shadowOf(findWebView(screen.current().getWindow().getDecorView())).getLastLoadedUrl();
        // Only the part up to type= is checked, so any type value passes.
        assertTrue(loaded, loaded.startsWith(Screen.server().baseUrl() + "page/hero_rank?type="));
    }

    /**
     * Depth-first search: returns the view itself if it is a WebView, otherwise the first WebView
     * found among the children in order, or null when there is none. Callers use the result
     * without a null check.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
