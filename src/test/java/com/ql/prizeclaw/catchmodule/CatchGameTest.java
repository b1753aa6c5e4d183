package com.ql.prizeclaw.catchmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ql.prizeclaw.catchmodule.activity.CatchGameActivity;
import com.ql.prizeclaw.catchmodule.model.bean.WaWaBean;
import com.ql.prizeclaw.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The claw game: a free machine tapped on the home screen, signed in, opens the room with the
 * user's name and balance from users/info; the start button is all local and always ends in
 * the insufficient-balance toast. 速战速决 draws any machine, and one under maintenance is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CatchGameTest {

    @Test
    public void machineOpensRoomWithBalanceAndStartSaysTooFewCoins() {
        Screen screen = new Screen();
        String nickname = screen.signIn().nickname;
        screen.start("com.quatetia.LauncherActivity");
        screen.step("item:rv_catch_list:0");
        String shown = screen.show();
        assertTrue(shown, screen.current() instanceof CatchGameActivity);
        assertTrue(shown, shown.contains(nickname) && shown.contains("100 喵币")
                && shown.contains("房间 1") && shown.contains("69币/次"));
        screen.step("click:player_start_game_layout");
        screen.step("wait:1");
        shown = screen.show();
        assertEquals(shown, "余额不足", Screen.toastText());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void quickPlayDrawsEveryMachineAndRefusesOneUnderMaintenance() throws Exception {
        Screen screen = new Screen();
        screen.signIn();
        Activity home = screen.start("com.quatetia.LauncherActivity");
        // the home's machines 3 (under maintenance) and 4, made free: a draw gives either
        Field machines = home.getClass().getDeclaredField("wawaList");
        machines.setAccessible(true);
        List<WaWaBean> list = (List<WaWaBean>) machines.get(home);
        list.subList(0, 2).clear();
        list.set(1, new WaWaBean(0, 4, 1, 199, "超级大娃娃"));
        Set<String> drawn = new TreeSet<>();
        for (int i = 0; i < 40 && drawn.size() < 2; i++) {
            ShadowToast.reset();
            home.findViewById(R.id.main_speediness_layout).performClick();
            ShadowLooper.idleMainLooper();
            Intent room = shadowOf(home).getNextStartedActivity();
            drawn.add(room == null ? Screen.toastText() : "room " + ((WaWaBean) room.getParcelableExtra("WaWaBean")).getNum());
        }
        assertEquals("[room 4, 机器维护中]", drawn.toString());
    }
}
