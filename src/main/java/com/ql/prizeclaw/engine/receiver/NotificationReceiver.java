/*
 * Handles the click and dismiss broadcasts attached to push notifications by rebuilding the
 * UMessage from the JSON in the "value" extra. On a click it opens a screen chosen from the
 * message's "uri" extra and then reports the click through UTrack. On a dismiss it only reports
 * the dismissal.
 */
package com.ql.prizeclaw.engine.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.utils.TLog;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class NotificationReceiver extends BroadcastReceiver {
    private static final String uriKey = "uri";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            String value = intent.getStringExtra("value");
            // Parsing runs before the action check, so a missing or malformed "value" extra throws
            // and lands in the catch below; an action other than the two cases does nothing.
            UMessage msg = new UMessage(new JSONObject(value));
            if (action == null) {
                return;
            }
            switch (action) {
                case "notification_clicked":
                    String url = msg.extra.get(uriKey);
                    Intent i = new Intent();
                    if (!TextUtils.isEmpty(url)) {
                        // Any url containing "http" anywhere, such as an https address, opens
                        // WebActivity with it; any other non-empty value goes to MainActivity as
                        // the "notification" extra, and an empty one opens MainActivity with no
                        // extra.
                        if (url.indexOf("http") != -1) {
                            i.setComponent(new ComponentName("com.ql.prizeclaw", "com.ql.prizeclaw.webmodule.web.WebActivity"));
                            i.putExtra("url", url);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // FLAG_ACTIVITY_NEW_TASK is set on every branch because a receiver's
                            // context is not an activity.
                            context.startActivity(i);//跳转web页面
                        } else {
                            i.setComponent(new ComponentName("com.ql.prizeclaw","com.ql.prizeclaw.activity.MainActivity"));
                            i.putExtra("notification", url);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);//跳转应用内具体位置
                        }
                    } else {
                        i.setComponent(new ComponentName("com.ql.prizeclaw","com.ql.prizeclaw.activity.MainActivity"));
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);//跳转应用首页
                    }
                    UTrack.getInstance(BaseApplication.getApplicationContext()).trackMsgClick(msg);
                    break;
                case "notification_cancelled":
                    UTrack.getInstance(BaseApplication.getApplicationContext()).trackMsgDismissed(msg);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            TLog.d("Exception " + e.getMessage());
        }
    }
}
