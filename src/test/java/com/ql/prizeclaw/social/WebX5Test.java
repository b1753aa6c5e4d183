/*
 * Starts the pay web activity directly with a RechargeInfo extra and a page URL, then finds the
 * WebView inside the activity's view tree. It checks that the WebView's parent is the X5WebView
 * and that it loaded the given URL extended with the ssid and recharge fields. It also checks that
 * the WW bridge object is attached.
 */
package com.ql.prizeclaw.social;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.model.entiy.RechargeInfo;
import com.ql.prizeclaw.pay.PayWebActivity;
import com.ql.prizeclaw.webmodule.JavaScriptCallAndroidInterface;
import com.ql.prizeclaw.webmodule.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The web screen on the X5 web view (webmodule.web.BaseWebX5Activity, here the pay page
 * pay.PayWebActivity): the X5 stand-in renders through the system web view, which loads a page the
 * server stand-in serves with the session, app and package fields, and carries the WW bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebX5Test {

    @Test
    public void thePayPageLoadsInTheX5ViewWithTheBridge() {
        Screen screen = new Screen();
        screen.signInLater();
        RechargeInfo info = new RechargeInfo();
        info.setPrice(6);
        info.setGold(60);
        info.setDay_award(10);
        // This URL already has a query (?from=pay), so the fields the activity adds are expected
        // to follow with & instead of ?.
        String url = Screen.server().baseUrl() + "page/app_jump?from=pay";
        screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw", PayWebActivity.class.getName()))
                .putExtra("extra_payway_selet_rechargeinfo", info).putExtra("url", url));
        screen.step("wait:1");
        assertTrue(screen.current() instanceof PayWebActivity);
        WebView web = findWebView(screen.current().getWindow().getDecorView());
        assertTrue(web.getParent() instanceof X5WebView);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // Only the start and the end are pinned, so the fields between ssid and price may vary.
        // Price 6, gold 60 and day award 10 from above must appear as price=6, gold=60 and
        // plus_gold=10, followed by the app name string resource.
        assertTrue(loaded, loaded.startsWith(url + "&ssid=") && loaded.endsWith("&price=6&gold=60&plus_gold=10&appName=" + screen.current().getString(com.ql.prizeclaw.R.string.comm_app_name)));
        assertTrue(shadowOf(web).getJavascriptInterface("WW") instanceof JavaScriptCallAndroidInterface);
    }

    /**
     * Same search as in WebPageTest, with the ViewGroup check folded into the loop condition, so a
     * view that is not a group skips the loop and gives null.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
