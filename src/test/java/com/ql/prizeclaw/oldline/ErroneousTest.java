/*
 * Tests the capture appeal screen, which is opened with a CaptureInfoBean that carries only a
 * crid. The first test picks reasons from the list and submits them, then reads the appeals the
 * server keeps under "old_appeals". The second test links a small local file to each crid through
 * the "video" prefs and taps upload. It checks the progress text while the upload runs and the
 * toast once it ends.
 */
package com.ql.prizeclaw.oldline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;

import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;
import com.ql.prizeclaw.util.PrefsUtil;

import gameserver.BagRoutes;
import gameserver.GameServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The old line's problem report on a capture (ui.doll.erroneous): a picked reason is sent as the
 * capture's appeal and the screen closes; the "other" reason with no text is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ErroneousTest {

    private final Screen screen = new Screen();

    @Test
    public void reportsAReasonAndRefusesAnEmptyOne() {
        GameServer.User user = screen.signIn();
        // A bean built from a fresh, empty Parcel; only its crid is set afterwards.
        CaptureInfoBean capture = CaptureInfoBean.CREATOR.createFromParcel(Parcel.obtain());
        capture.setCrid(7);
        screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw",
                "com.ql.prizeclaw.ui.doll.erroneous.ErroneousActivity")).putExtra("capture", capture));

        // Position 3 is the reason that needs typed text, and none is typed here, so the submit is
        // refused.
        screen.step("item:erroneous_error_list:3");
        screen.step("click:wrong_submit_application");
        assertEquals("申诉原因不能为空", Screen.toastText());

        // Position 1 is the reason stored as "机器故障无法操作".
        screen.step("item:erroneous_error_list:1");
        screen.step("click:wrong_submit_application");
        screen.settle();
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> appeals = (List<Map<String, Object>>) user.data.get("old_appeals");
        assertEquals(1, appeals.size());
        assertEquals(7, appeals.get(0).get("crid"));
        assertEquals("机器故障无法操作", appeals.get(0).get("reason"));
        // Sending closes the screen: either no activity is left, or the one shown is another.
        assertTrue(screen.current() == null || !screen.current().getClass().getSimpleName().equals("ErroneousActivity"));
    }

    @Test
    public void uploadsTheLocalVideoAndShowsARefusedGrantFailed() throws Exception {
        GameServer.User user = screen.signIn();
        Map<String, Object> doll = BagRoutes.addDoll(Screen.server(), user, "皮卡丘娃娃", "");
        // first a capture of someone else's (the server refuses the upload grant), then the user's
        int[] crids = {7, (Integer) doll.get("coid")};
        String[] outcomes = {"视频上传失败", "视频上传成功"};
        for (int i = 0; i < 2; i++) {
            int crid = crids[i];
            File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record_" + crid + ".mp4");
            // A few bytes, written only so that a non-empty file exists at the stored path.
            Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            // The screen finds a capture's local video through the "video" prefs, keyed by the
            // crid as a string.
            PrefsUtil.getPrefs("video").edit().putString(String.valueOf(crid), video.getPath()).commit();
            CaptureInfoBean capture = CaptureInfoBean.CREATOR.createFromParcel(Parcel.obtain());
            capture.setCrid(crid);
            screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw",
                    "com.ql.prizeclaw.ui.doll.erroneous.ErroneousActivity")).putExtra("capture", capture));
            screen.find("erroneous_upload_img").performClick();
            ((FragmentActivity) screen.current()).getSupportFragmentManager().executePendingTransactions();
            assertTrue(screen.show(), screen.show().contains("正在上传…"));
            screen.settle();
            assertTrue(screen.show(), !screen.show().contains("正在上传…"));
            assertEquals(outcomes[i], Screen.toastText());
        }
        // After the loop the screen on show is the second one, for the user's own doll.
        assertTrue(screen.show(), screen.show().contains("游戏录像已上传"));
        // The stored URL is the server base plus "records/video/" plus the local file name, for
        // example "record_" + coid + ".mp4".
        assertEquals(Screen.server().baseUrl() + "records/video/record_" + doll.get("coid") + ".mp4", doll.get("video_url"));
    }
}
