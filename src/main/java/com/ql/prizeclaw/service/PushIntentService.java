/*
 * Receives push message bodies and shows each as a system notification whose tap and dismiss
 * broadcasts go to NotificationReceiver, carrying the original JSON body. onMessage parses the
 * body, picks a random notification id, builds two one-shot PendingIntents and calls
 * buildNotification. On Android O and later, buildNotification first registers a channel group and
 * a high-importance channel; below O it uses NotificationCompat. In check mode nothing is shown.
 * EventUtil gets code 1 when the NotificationManager is missing and code 2 when building or
 * posting throws.
 */
package com.ql.prizeclaw.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.AppPackageInfoManager;
import com.ql.prizeclaw.manager.EventUtil;
import com.ql.prizeclaw.receiver.NotificationReceiver;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONObject;

public class PushIntentService extends UmengMessageService {
    private static final String TAG = PushIntentService.class.getName();
    /**
     * Both ids are reused for every message, so all notifications share one channel in one group.
     */
    private String groupId = "group_app";
    private String channelId = "channel_app";

    protected Notification buildNotification(UMessage msg, PendingIntent pendingIntent, PendingIntent deleteIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (null != manager) {
                // Creating a group or channel whose id already exists does not add a duplicate, so
                // running this for every message is allowed. The importance of an existing channel
                // is not changed by it.
                manager.createNotificationChannelGroup(new NotificationChannelGroup(groupId, getString(R.string.app_push_group_tag)));
                NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.app_push_channel_tag), NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(getString(R.string.comm_notification_des, AppPackageInfoManager.getAppName()));
                channel.setGroup(groupId);
                manager.createNotificationChannel(channel);
            }
            Notification.Builder builder = new Notification.Builder(this, channelId);

            return builder
                    .setTicker(msg.title)
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.comm_ic_app)
                    .setContentIntent(pendingIntent)
                    .setDeleteIntent(deleteIntent)
                    .build();
        } else {
            // Below O there are no channels, so sound, vibration and priority are set on the
            // notification itself.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            return builder
                    .setTicker(msg.title)
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setDefaults(3)
                    .setPriority(0)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.comm_ic_app)
                    .setContentIntent(pendingIntent)
                    .setDeleteIntent(deleteIntent)
                    .build();
        }
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String body = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(body));
            // The random id may be negative and may repeat. It serves as the notification id and
            // as the request code of both PendingIntents, so a repeat replaces the earlier
            // notification with that id.
            int id = new Random().nextInt();
            TLog.log(TAG, "PushIntentService onMessage>>  " + body);

            // Check mode is tested after parsing, so an unparsable body still throws and is logged
            // even in check mode.
            if (AppControlManager.isCheckMode()) {
                return;
            }

            Intent inClickIntent = new Intent(this, NotificationReceiver.class);
            inClickIntent.setAction("notification_clicked");
            // The whole JSON body travels in the extra, so NotificationReceiver can rebuild the
            // same UMessage.
            inClickIntent.putExtra("value", body);
            // The click and delete intents differ only by action. That keeps the two
            // PendingIntents distinct despite sharing the notification id as request code, since
            // extras are not part of PendingIntent identity.
            PendingIntent pendClickIntent = PendingIntent.getBroadcast(this,
                    id, inClickIntent, PendingIntent.FLAG_ONE_SHOT);

            Intent inDeleteIntent = new Intent(this, NotificationReceiver.class);
            inDeleteIntent.setAction("notification_cancelled");
            inDeleteIntent.putExtra("value", body);
            // FLAG_ONE_SHOT makes each PendingIntent usable only once, so a tap or dismissal is
            // delivered a single time.
            PendingIntent pendDeleteIntent = PendingIntent.getBroadcast(this, id,
                    inDeleteIntent, PendingIntent.FLAG_ONE_SHOT);
            // The inner try separates display failures, reported as code 2, from parse failures,
            // which the outer catch only logs.
            try {
                Notification mBuilder = buildNotification(msg, pendClickIntent, pendDeleteIntent);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (mNotificationManager != null) {
                    mNotificationManager.notify(id, mBuilder);
                } else {
                    EventUtil.reportNotifyFailure(1);
                    Log.e(TAG, "manager == null ");
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventUtil.reportNotifyFailure(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
    }
}
