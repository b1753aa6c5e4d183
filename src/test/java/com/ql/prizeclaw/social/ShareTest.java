package com.ql.prizeclaw.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;

import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.integrate.activity.ShareDialogActivity;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sharing the invite: the invite screen's share opens the share dialog with the
 * invite image (config invite_share, downloaded from the server stand-in); WeChat shares it through
 * the share SDK (stand-in) when WeChat is installed, and the server pays the day's share reward.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private final Screen screen = new Screen();

    @Test
    public void sharesTheInviteImageToWeChatOnlyWhenInstalled() {
        GameServer.User user = Social.home(screen);
        screen.step("click:item_me");
        screen.step("item:recycler_view2:1");
        screen.step("click:btn_copy");
        assertTrue(screen.current() instanceof ShareDialogActivity);
        assertEquals(View.VISIBLE, screen.find("layout_img").getVisibility());

        // without WeChat the share is refused
        screen.step("click:dialog_share_wx");
        assertTrue(Screen.toastText(), Screen.toastText().contains("安装微信"));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        try {
            Thread.sleep(1100); // the screen's fast-click guard (wall clock)
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        screen.step("click:dialog_share_wx");
        assertEquals("分享成功", Screen.toastText());
        assertTrue(Screen.server().calls.contains("activity/daily_share"));
        assertEquals(110, user.gold);
    }
}
