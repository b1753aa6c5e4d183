/*
 * Handles the broadcasts sent when a push notification is tapped or dismissed. It rebuilds the
 * UMessage from the JSON in the "value" extra. On a tap it opens an activity with the message's
 * "uri" extra and reports the click to UTrack; on a dismissal it reports that to UTrack. Nothing
 * is done in check mode.
 */
package com.ql.prizeclaw.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.manager.ActivityManagerUtils;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.IntentUtil;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.Stack;

import org.json.JSONObject;

public class NotificationReceiver extends BroadcastReceiver {
    private static final String KEY_URI = "uri";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (AppControlManager.isCheckMode()) {
                return;
            }
            String action = intent.getAction();
            String body = intent.getStringExtra("value");
            // A missing or malformed JSON body throws into the catch below, so neither navigation
            // nor tracking happens.
            UMessage msg = new UMessage(new JSONObject(body));
            if (action != null) {
                switch (action) {
                    case "notification_clicked":
                        String uri = msg.extra.get(KEY_URI);
                        Stack<Activity> activityStack = ActivityManagerUtils.getInstance().getActivityStack();
                        // With no tracked activities the uri goes to startStartActivity, otherwise
                        // to startMainActivity.
                        if (activityStack == null || activityStack.isEmpty()) {
                            IntentUtil.startStartActivity(context, uri);
                        } else {
                            IntentUtil.startMainActivity(context, uri);
                        }
                        UTrack.getInstance(context.getApplicationContext()).trackMsgClick(msg);
                        break;
                    case "notification_cancelled":
                        UTrack.getInstance(context.getApplicationContext()).trackMsgDismissed(msg);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TLog.log("Exception " + e.getMessage());
        }
    }
}
