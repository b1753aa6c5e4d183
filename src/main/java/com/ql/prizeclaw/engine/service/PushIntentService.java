/*
 * Shows each incoming push message as a system notification. onMessage parses the "body" JSON into
 * a UMessage and wraps the raw JSON in click and dismiss broadcasts aimed at NotificationReceiver.
 * It passes both to buildNotification, which on API 26+ first makes sure the app's channel and
 * group exist. Failures are split: a missing NotificationManager reports error 1, an exception
 * while building or posting reports error 2, and a parse failure is only logged.
 */
package com.ql.prizeclaw.engine.service;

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
import com.ql.prizeclaw.commen.manager.EventUtil;
import com.ql.prizeclaw.engine.receiver.NotificationReceiver;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONObject;

public class PushIntentService extends UmengMessageService {
    private static final String TAG = PushIntentService.class.getName();
    /**
     * Ids of the channel group and channel used on API 26+; re-creating an existing channel with
     * them keeps the user's settings for it.
     */
    private String groupId = "group_app";
    private String channelId = "channel_app";
    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            final UMessage msg = new UMessage(new JSONObject(message));
            Random ra =new Random();
            // One random int serves as the notification id and as the request code of both
            // PendingIntents, so each message gets its own notification; two messages that draw
            // the same number would replace each other.
            final int notificationId = ra.nextInt();


            PendingIntent pendingIntentClick = null;
            Intent receiverIntentClick = new Intent(this, NotificationReceiver.class);
            receiverIntentClick.setAction("notification_clicked");
            // The raw JSON travels in the extra rather than the parsed object, and the receiver
            // parses it again.
            receiverIntentClick.putExtra("value", message);
            // Click and dismiss share the request code but differ in action, so they stay two
            // distinct PendingIntents; FLAG_ONE_SHOT lets each one fire once.
            pendingIntentClick = PendingIntent.getBroadcast(this, notificationId, receiverIntentClick, PendingIntent.FLAG_ONE_SHOT);

            PendingIntent pendingIntentCancel = null;
            Intent receiverIntentCancel = new Intent(this, NotificationReceiver.class);
            receiverIntentCancel.setAction("notification_cancelled");
            receiverIntentCancel.putExtra("value", message);
            pendingIntentCancel = PendingIntent.getBroadcast(this, notificationId, receiverIntentCancel, PendingIntent.FLAG_ONE_SHOT);
            try {
                Notification notification = buildNotification(msg, pendingIntentClick, pendingIntentCancel);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.notify(notificationId,notification);
                } else {
                    EventUtil.reportNotificationError(1);
                    Log.e(TAG, "manager == null ");
                }
            } catch (Exception e) {//buildNotification
                e.printStackTrace();
                EventUtil.reportNotificationError(2);
            }
        } catch (Exception e) {//onMessage
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
    }

    protected Notification buildNotification(UMessage msg, PendingIntent pendingIntentClick, PendingIntent pendingIntentCancel) {
        // From API 26 a notification needs a channel, so the group and a high-importance channel
        // are created before the builder is made with channelId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannelGroup notificationChannelGroup
                        = new NotificationChannelGroup(groupId, "推送");
                if (notificationChannelGroup != null) {
                    notificationManager.createNotificationChannelGroup(notificationChannelGroup);
                }
                NotificationChannel notificationChannel
                        = new NotificationChannel(channelId, "应用推送", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("来推币通知");
                notificationChannel.setGroup(groupId);
                notificationManager.createNotificationChannel(notificationChannel);

            }

            Notification notification = new Notification.Builder(this, channelId)
                    .setTicker(msg.title)
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.comm_ic_app)
                    .setContentIntent(pendingIntentClick)
                    .setDeleteIntent(pendingIntentCancel)
                    .build();
            return notification;
        } else {
            // Below API 26 there are no channels, so sound, vibration and priority are set on the
            // notification itself; auto-cancel removes it on tap, and the delete intent fires when
            // the user swipes it away.
            android.support.v4.app.NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setTicker(msg.title)
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.comm_ic_app)
                    .setContentIntent(pendingIntentClick)
                    .setDeleteIntent(pendingIntentCancel);
            Notification notification = builder.build();
            return notification;
        }
    }
}
