/*
 * A recharge web page variant shown with a transparent background and a fade exit. It keeps all of
 * WebRechargeActivity's payment handling. It also closes itself when one of three exchange-success
 * codes arrives on the event bus, which WebViewActivity.onCreate registers it with.
 */
package com.ql.prizeclaw.webmodule.web;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.event.SnabarNotificationEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebGameRechargeActivity extends WebRechargeActivity {

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, WebGameRechargeActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("extra_web_show_toolbar", true);
        context.startActivity(starter);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Runs after the parent's initView so the transparent background is applied on top of the
        // normal view setup.
        setTransparentBackground(true);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anl_fade_in, R.anim.anl_fade_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Below API 21 the Transparent theme must be set before super.onCreate creates the window
        // content.
        if (Integer.parseInt(Build.VERSION.SDK) < 21) {
            setTheme(R.style.Transparent);
        }
        super.onCreate(savedInstanceState);
    }


    /**
     * Any of the three success codes closes the page, and other codes are ignored. getCode is
     * dereferenced directly, so a null code would throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSnackbarNotification(SnabarNotificationEvent event) {
        if (event.getCode().equals("score_exchange_gold_success_notinfication_tips")) {
            finish();
        } else if (event.getCode().equals("cash_exchange_diamond_success_notinfication_tips")) {
            finish();
        } else if (event.getCode().equals("cash_exchange_diamond_gold_success_notinfication_tips")) {
            finish();
        }
    }
}
