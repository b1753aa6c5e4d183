package com.ql.prizeclaw.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activity.MainActivity;
import com.ql.prizeclaw.fragment.MachineFragment;
import com.ql.prizeclaw.fragment.MachineListFragment;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.update.UpdateAppActivity;

import gameserver.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The later app's start and home: StartActivity loads the version and config from the server
 * stand-in and opens MainActivity, whose machine tab lists the rooms of each game type; a room in
 * maintenance is refused, and an expired session sends the user to login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {

    private Screen screen;
    private GameServer server;
    private String ssid;

    @Before
    public void setUp() {
        screen = new Screen();
        server = Screen.server();
    }

    /** A server user, with the session stored as the later app's login stores it. */
    private String signIn() {
        return screen.signInLater().ssid;
    }

    /** Signs in, starts the later app as a notification tap does and waits out the countdown. */
    private Activity startApp() {
        ssid = signIn();
        screen.start("com.ql.prizeclaw.activity.StartActivity");
        screen.step("wait:4");
        // the home's machine tabs are set up 800 ms after it opens
        screen.step("wait:1");
        return screen.current();
    }

    /** The machine list of this game type (1 claw, 2 pusher, 3 pinball, 4 Halloween). */
    private MachineListFragment machineList(int gameType) {
        for (Fragment tab : ((FragmentActivity) screen.current()).getSupportFragmentManager().getFragments()) {
            if (tab instanceof MachineFragment) {
                for (Fragment list : tab.getChildFragmentManager().getFragments()) {
                    if (list.getArguments().getInt("extra_game_type") == gameType) {
                        return (MachineListFragment) list;
                    }
                }
            }
        }
        throw new AssertionError("no machine list of type " + gameType);
    }

    private static String names(MachineListFragment list) {
        StringBuilder out = new StringBuilder();
        for (Object room : list.getAdapter().getData()) {
            out.append(((GameRoomInfo) room).getName()).append(((GameRoomInfo) room).getStatus()).append(' ');
        }
        return out.toString();
    }

    @Test
    public void startLoadsConfigAndOpensHome() {
        Activity home = startApp();

        assertEquals(MainActivity.class, home.getClass());
        // its background music (assets sound/game_backgroup.mp3) plays
        assertTrue(com.ql.prizeclaw.commen.utils.BackgroundMusic.getInstance(home).isPlaying());
        assertTrue(server.calls.containsAll(Arrays.asList("config/get_version", "config/get_config", "banners/list")));
        // the version config's domains keep the app on the stand-in, websocket included
        assertEquals(server.baseUrl(), AppControlManager.getBaseUrl());
        assertEquals(server.websocketUrl(), AppControlManager.getWebsocketUrl());
        screen.settleUntil(() -> server.openSockets() > 0);
        assertTrue(server.openSockets() > 0);
    }

    @Test
    public void forcedUpdateOpensTheUpdateScreen() {
        System.setProperty("server.update_must", "2");
        try {
            signIn();
            screen.start("com.ql.prizeclaw.activity.StartActivity");
        } finally {
            System.clearProperty("server.update_must");
        }
        assertEquals(UpdateAppActivity.class, screen.current().getClass());
    }

    @Test
    public void homeListsRoomsOfEachGameTypeAndTabsOpen() {
        startApp();

        assertEquals("粉红小猪1 小蓝象1 幸运大礼包2 ", names(machineList(1)));
        screen.settleUntil(() -> server.openSockets() > 0);
        // the pusher rooms are PusherRoutes'
        assertTrue(machineList(2).getAdapter().getData().size() > 0);
        assertEquals("幸运弹珠机1 欢乐弹珠机1 超级弹珠机1 维护弹珠机2 ", names(machineList(3)));
        assertEquals(3, machineList(4).getAdapter().getData().size());
        // the websocket's live status: rooms 101 and 102 are taken, then 101 is free again
        server.broadcast(0, 2, Collections.singletonMap("busid", 101));
        server.broadcast(0, 2, Collections.singletonMap("busid", 102));
        screen.settle();
        server.broadcast(0, 3, Collections.singletonMap("busid", 101));
        screen.settleUntil(() -> names(machineList(1)).equals("粉红小猪1 小蓝象3 幸运大礼包2 "));
        assertEquals("粉红小猪1 小蓝象3 幸运大礼包2 ", names(machineList(1)));

        ViewPager pages = (ViewPager) screen.find("vp_home");
        screen.step("click:item_store");
        assertEquals(1, pages.getCurrentItem());
        screen.step("click:item_bag");
        assertEquals(2, pages.getCurrentItem());
        screen.step("click:item_me");
        assertEquals(3, pages.getCurrentItem());
        assertTrue(server.calls.containsAll(Arrays.asList("products/classify", "pack/my", "users/info")));
    }

    @Test
    public void roomInMaintenanceIsRefused() {
        Activity home = startApp();
        MachineListFragment claw = machineList(1);

        claw.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.performClick();
        screen.settle();

        assertTrue(server.calls.contains("catcher/rooms/status"));
        assertNull(shadowOf(home).peekNextStartedActivity());
        assertTrue(screen.show(), screen.show().contains(home.getString(R.string.play_dialog_game_fix_content1)));
        // a free room is entered
        claw.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.settle();
        Intent game = shadowOf(home).peekNextStartedActivity();
        assertEquals("com.ql.prizeclaw.playmodule.activity.WawaGameActivity", game.getComponent().getClassName());
    }

    @Test
    public void expiredSessionSendsToLogin() {
        startApp();
        // the session expires on the server
        server.usersBySsid.remove(ssid);

        machineList(1).getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.settle();
        screen.follow();

        String shown = screen.notBuilt != null ? screen.notBuilt : screen.current().getClass().getName();
        assertEquals("com.ql.prizeclaw.integrate.activity.RegisterLoginActivity", shown);
    }
}
