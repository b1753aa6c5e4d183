package com.ql.prizeclaw.catchmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.catchmodule.activity.PushListActivity;
import com.ql.prizeclaw.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The coin-pusher list: rooms from pusher/rooms/list, entering a room through pusher/rooms/status,
 * live status from the websocket. The home screen hides its entry in the default channel, so the
 * list is started by name. Row 0 of the list is its header.
 */
@RunWith(RobolectricTestRunner.class)
public class PushListTest {

    private Screen open() {
        Screen screen = new Screen();
        screen.signIn();
        screen.start("com.quatetia.LauncherActivity");
        screen.step("start:com.ql.prizeclaw.catchmodule.activity.PushListActivity");
        return screen;
    }

    @Test
    public void roomsListedAndAFreeRoomStartsThePusherGame() {
        Screen screen = open();
        String shown = screen.show();
        assertTrue(shown, screen.current() instanceof PushListActivity);
        assertTrue(shown, shown.contains("金币推推乐") && shown.contains("空闲") && shown.contains("10币/次")
                && shown.contains("维护中") && shown.contains("游戏中"));
        screen.step("item:recycler_view:1");
        assertTrue(screen.server().calls.contains("pusher/rooms/status"));
        // the pusher game screen is built since wave 4, so it opens instead of being reported as not built
        assertTrue(screen.show(), screen.current() instanceof com.ql.prizeclaw.playmodule.activity.PushGameActivity);
    }

    @Test
    public void roomInMaintenanceIsRefused() {
        Screen screen = open();
        screen.step("item:recycler_view:3");
        String shown = screen.show();
        assertNull(screen.notBuilt);
        assertEquals(shown, "维护中 ", Screen.toastText());
    }

    @Test
    public void websocketStatusMessageChangesTheRoomShown() {
        Screen screen = open();
        long end = System.currentTimeMillis() + 5000;
        while (screen.server().openSockets() == 0 && System.currentTimeMillis() < end) {
            screen.settle();
        }
        screen.server().broadcast(0, 2, Collections.singletonMap("busid", 1));
        String shown = "";
        end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            screen.settle();
            shown = screen.show();
            if (shown.indexOf("游戏中") != shown.lastIndexOf("游戏中")) {
                break;
            }
        }
        assertTrue(shown, shown.indexOf("游戏中") != shown.lastIndexOf("游戏中"));
    }
}
