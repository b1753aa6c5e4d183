package com.ql.prizeclaw.oldline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;

import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;

import gameserver.GameServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        CaptureInfoBean capture = CaptureInfoBean.CREATOR.createFromParcel(Parcel.obtain());
        capture.setCrid(7);
        screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw",
                "com.ql.prizeclaw.ui.doll.erroneous.ErroneousActivity")).putExtra("capture", capture));

        screen.step("item:erroneous_error_list:3");
        screen.step("click:wrong_submit_application");
        assertEquals("申诉原因不能为空", Screen.toastText());

        screen.step("item:erroneous_error_list:1");
        screen.step("click:wrong_submit_application");
        screen.settle();
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> appeals = (List<Map<String, Object>>) user.data.get("old_appeals");
        assertEquals(1, appeals.size());
        assertEquals(7, appeals.get(0).get("crid"));
        assertEquals("机器故障无法操作", appeals.get(0).get("reason"));
        assertTrue(screen.current() == null || !screen.current().getClass().getSimpleName().equals("ErroneousActivity"));
    }
}
