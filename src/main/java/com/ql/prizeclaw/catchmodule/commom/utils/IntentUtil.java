/*
 * Launches two screens in the com.ql.prizeclaw package by explicit component name: a login screen
 * and a push-game screen. Each method builds an Intent with fixed extras and starts it from the
 * given Activity. On any exception it prints the stack trace and shows the message as a long toast
 * through the application context.
 */
package com.ql.prizeclaw.catchmodule.commom.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.utils.ChannelUtil;
import com.ql.prizeclaw.commen.utils.ToastUtils;

public class IntentUtil {

    public static void startLoginActivity(Activity context, int type) {
        // When no channel is reported for the application context, the method returns silently and
        // no login screen opens.
        if (ChannelUtil.getChannel(context.getApplicationContext()) == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.ql.prizeclaw", "com.ql.prizeclaw.activity.LoginActivity"));
            // The extras are always login type 2 and login mode 1.
            intent.putExtra("extra_login_type", 2);
            intent.putExtra("extra_login_mode", 1);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Concatenating with "" turns a null exception message into the text "null" instead of
            // passing null to the toast.
            ToastUtils.showLongToast(BaseApplication.getInstance().getApplicationContext(), "" + e.getMessage());
        }
    }

    public static void startPusherGameActivity(Activity context, int nsid) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.ql.prizeclaw", "com.ql.prizeclaw.playmodule.activity.PushGameActivity"));
            // The game id is passed under the key extra_push_game_pmid.
            intent.putExtra("extra_push_game_pmid", nsid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLongToast(BaseApplication.getInstance().getApplicationContext(), "" + e.getMessage());
        }
    }
}
