package com.ql.prizeclaw.oldline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.service.UploadRecordService;
import com.ql.prizeclaw.util.PrefsUtil;

import gameserver.BagRoutes;
import gameserver.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The old line's recording upload (service.UploadRecordService): a recording kept under its
 * capture's crid in the "video" preferences is put to the OSS place the server grants (the
 * stand-in itself); once stored the local file and its entry are gone and the capture has a video.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadRecordOldTest {

    private final Screen screen = new Screen();

    @Test
    public void uploadsAPendingRecording() throws Exception {
        GameServer.User user = screen.signIn();
        Map<String, Object> doll = BagRoutes.addDoll(Screen.server(), user, "皮卡丘娃娃", "");
        String crid = String.valueOf(doll.get("coid"));
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record_" + crid + ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        PrefsUtil.getPrefs("video").edit().putString(crid, video.getPath()).commit();

        Robolectric.setupService(UploadRecordService.class);
        screen.settleUntil(() -> !video.exists());
        assertFalse(video.exists());
        assertNull(PrefsUtil.getPrefs("video").getString(crid, null));
        assertEquals(Screen.server().baseUrl() + "records/video/" + video.getName(), doll.get("video_url"));
    }
}
