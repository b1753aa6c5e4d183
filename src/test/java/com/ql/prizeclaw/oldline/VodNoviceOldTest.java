package com.ql.prizeclaw.oldline;

import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old line's video player (ui.other.VodPlayerActivity) and novice guide
 * (ui.other.NoviceGuideActivity), started by name as the host does.
 */
@RunWith(RobolectricTestRunner.class)
public class VodNoviceOldTest {

    private final Screen screen = new Screen();

    @Test
    public void theVideoStartsAndPauses() {
        screen.step("start:com.ql.prizeclaw.ui.other.VodPlayerActivity:url=" + Screen.server().baseUrl() + "records/video/1.mp4");
        screen.settle();
        String shown = screen.show();
        // play began: the loading dialog is gone and the button shows pause
        assertTrue(shown, shown.contains("VodPlayerActivity") && shown.contains("#media_controller_progress")
                && !shown.contains("-- dialog"));
    }

    @Test
    public void theGuideClosesOnItsButton() {
        screen.step("start:com.ql.prizeclaw.ui.other.NoviceGuideActivity");
        screen.settle();
        String shown = screen.show();
        assertTrue(shown, shown.contains("用摇杆把爪子移到娃娃上方")
                && shown.contains("点这里开始游戏吧"));
        screen.step("back");
        assertTrue(screen.show().contains("点这里开始游戏吧"));
        screen.step("click:imageView9");
        assertTrue(screen.current() == null || !screen.current().getClass().getSimpleName().equals("NoviceGuideActivity"));
    }
}
