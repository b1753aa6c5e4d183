package com.ql.prizeclaw.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.update.UpdateAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The forced update: with a newer version that must be installed, the start
 * screen opens the update screen, which cannot be left; "update" downloads the package from the
 * server stand-in and opens the installer on it through the FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private final Screen screen = new Screen();

    @Test
    public void forcedUpdateDownloadsThePackageAndOpensTheInstaller() throws Exception {
        System.setProperty("server.update_must", "2");
        try {
            screen.signInLater();
            screen.start("com.ql.prizeclaw.activity.StartActivity");
        } finally {
            System.clearProperty("server.update_must");
        }
        assertTrue(screen.current() instanceof UpdateAppActivity);
        assertEquals(View.GONE, screen.find("btn_cancel").getVisibility());
        screen.step("back");
        assertTrue(screen.current() instanceof UpdateAppActivity);

        screen.step("click:btn_update");
        File apk = new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "update"), "prizeclaw_651.apk");
        for (int i = 0; i < 50 && !"下载完成".equals(text("tv_progress")); i++) {
            screen.step("wait:1");
        }
        assertEquals("下载完成", text("tv_progress"));
        assertArrayEquals(gameserver.MessageRoutes.UPDATE_BYTES, Files.readAllBytes(apk.toPath()));
        // the installer was opened, and the finished notification opens it again
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent install = shadowOf(shadowOf(manager).getNotification(100).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.ql.prizeclaw.fileprovider/update/prizeclaw_651.apk", install.getData().toString());
    }

    private String text(String id) {
        return ((android.widget.TextView) screen.find(id)).getText().toString();
    }
}
