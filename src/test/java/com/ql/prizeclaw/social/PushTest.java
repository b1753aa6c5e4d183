/*
 * Feeds a JSON push payload straight to PushIntentService.onMessage and reads the posted
 * notification back through the NotificationManager shadow to check its title. It then fires the
 * notification's content intent and follows the started activity until the message list is
 * current. The home screen is opened first, so the tap reaches an app that is already running.
 */
package com.ql.prizeclaw.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ql.prizeclaw.activity.MessageActivity;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.service.PushIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Push notifications: a push message becomes a notification; tapping it, with
 * the app open, brings the home screen forward with the push's link, which opens its screen.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class PushTest {

    private final Screen screen = new Screen();

    @Test
    public void tappingANotificationOpensItsTarget() throws Exception {
        Social.home(screen);
        // The service is built through Robolectric's lifecycle, and onMessage is called with the
        // service itself as context instead of a real push delivery.
        PushIntentService service = Robolectric.buildService(PushIntentService.class).create().get();
        String body = "{\"msg_id\":\"m1\",\"body\":{\"title\":\"新消息\",\"text\":\"你有一条新消息\"},\"extra\":{\"uri\":\"wawaji://news\"}}";
        service.onMessage(service, new Intent().putExtra("body", body));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新消息", shadowOf(notification).getContentTitle().toString());

        // Sending the PendingIntent brings the home screen forward with the link; settle runs
        // pending work, and follow moves to the activity the home starts.
        notification.contentIntent.send();
        screen.settle();
        screen.follow();
        assertTrue(screen.current().getClass().getName(), screen.current() instanceof MessageActivity);
    }
}
