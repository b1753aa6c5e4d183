/*
 * Opens a sign-in web page with the toolbar flag on, a transparent background and a fade exit.
 * Closing it posts a HomeViewDialogEvent with code home_close_dialog.
 */
package com.ql.prizeclaw.webmodule.web;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.event.HomeViewDialogEvent;
import com.ql.prizeclaw.manager.EventProxy;

public class WebEveryDaySignInActivity extends WebViewActivity {

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, WebEveryDaySignInActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("extra_web_show_toolbar", true);
        context.startActivity(starter);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTransparentBackground(true);
    }

    @Override
    public void finish() {
        super.finish();
        // Posted on every finish, whether the user backs out or the page closes itself.
        EventProxy.post(new HomeViewDialogEvent("home_close_dialog"));
        // Must follow super.finish so the fade pair replaces the default exit transition.
        overridePendingTransition(R.anim.anl_fade_in, R.anim.anl_fade_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Build.VERSION.SDK is a string and is parsed here. Below API 21 the Transparent theme is
        // set before super.onCreate, because a theme must be applied before the window content is
        // created.
        if (Integer.parseInt(Build.VERSION.SDK) < 21) {
            setTheme(R.style.Transparent);
        }
        super.onCreate(savedInstanceState);
    }
}
