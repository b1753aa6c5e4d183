package com.ql.prizeclaw.oldline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old line's machine grid (ui.main.machines) opens the game room (ui.player), a machine in
 * maintenance only a loading dialog that Back closes: start takes the
 * price, the pad moves the claw, the catch's result shows and the game is kept as a record, the
 * won doll among the user's. The game is recorded through the host's screen capture and uploaded: the
 * room's video button lists its doll's recorded catches (not another room's) and plays the one tapped,
 * and the catch, shipped to an address added on its shipping page, is appealed with its video; a
 * refused capture starts no game. In a run whose catches lose (catch=lose) a lost game offers
 * another game on the held machine or the exit. The game service ends a game on its result, and
 * leaving mid-game sends the leave and the catch and ends the recording.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerGameOldTest {

    private final Screen screen = new Screen();

    /** Opens machine mid's room, its first-visit guide closed. */
    private void open(int mid) {
        screen.step("start:com.ql.prizeclaw.ui.player.PlayerActivity:mid=#" + mid);
        screen.step("click:version_guide_close");
    }

    @SuppressWarnings("unchecked")
    @Test
    public void machinesListOpensTheRoomAndAGameIsPlayed() {
        GameServer.User user = screen.signIn();
        screen.start("com.ql.prizeclaw.ui.main.machines.MachinesActivity");
        String shown = screen.show();
        assertTrue(shown, shown.contains("粉红小猪") && shown.contains("20币/次") && shown.contains("维护中"));
        // a machine in maintenance only shows the loading dialog, which Back closes
        screen.step("item:main_rv:3");
        assertTrue(screen.show(), screen.show().contains("数据加载中"));
        screen.step("back");
        assertTrue(screen.show(), screen.show().contains("MachinesActivity") && !screen.show().contains("-- dialog"));

        // the room opens with the first-visit guide over it
        screen.step("item:main_rv:0");
        screen.step("click:version_guide_close");
        shown = screen.show();
        assertTrue(shown, shown.contains("房间号：10001") && shown.contains("余额：100") && shown.contains("暂无玩家"));

        screen.step("click:player_start_game");
        assertEquals(80, user.gold);
        screen.settleUntil(() -> screen.find("player_player_game_layout").getVisibility() == View.VISIBLE);
        View up = screen.find("player_up_arrow");
        long t = SystemClock.uptimeMillis();
        up.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // the pad is held while the move is sent: the stop follows it
        screen.settle();
        up.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1, 1, 0));
        screen.settle();
        screen.step("click:player_grab_btn");
        shown = screen.show();
        assertTrue(shown, shown.contains("-- dialog") && shown.contains("恭喜你，抓中了！"));
        List<Map<String, Object>> records = (List<Map<String, Object>>) user.data.get("catcher.records");
        assertEquals(Arrays.asList("forward", "stop", "catch"), records.get(0).get("moves"));
        assertEquals(1, records.get(0).get("result"));

        // the game service ends the game on the result: the machine is freed and the room reloads the coins
        List<String> calls = Screen.server().calls;
        int exit = calls.lastIndexOf("rooms/exit_game");
        assertTrue(calls.toString(), exit > 0 && calls.subList(exit, calls.size()).contains("users/my_info"));
        assertTrue(screen.show(), screen.show().contains("机器空闲"));

        // the won doll is among the user's dolls: the parcel lists it
        screen.start("com.ql.prizeclaw.ui.user.myparcel.MyParcelActivity");
        shown = screen.show();
        assertTrue(shown, shown.contains("other_center_capture \"1\"") && shown.contains("粉红小猪"));
    }

    /**
     * Leaving mid-game: the game service sends the leave and the catch, in either order; the catch
     * ends the game, kept as a record, the room is freed, and the recording is uploaded.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void leavingMidGameEndsTheGameAndItsRecording() {
        GameServer.User user = screen.signIn();
        open(2);
        screen.step("click:player_start_game");
        screen.settleUntil(() -> screen.find("player_player_game_layout").getVisibility() == View.VISIBLE);
        List<String> calls = Screen.server().calls;
        int start = calls.size();
        screen.step("click:player_close_layout");
        screen.step("click:confirm3_ok");
        screen.settleUntil(() -> calls.contains("upload/video"));
        List<String> sent = calls.subList(start, calls.size());
        assertTrue(sent.toString(), sent.contains("rooms/leave") && sent.contains("rooms/operate") && sent.contains("upload/video"));
        assertEquals(70, user.gold);
        // the catch won the doll, which keeps the recording
        assertEquals(1, ((List<Map<String, Object>>) user.data.get("catcher.records")).get(0).get("result"));
        Map<String, Object> doll = ((List<Map<String, Object>>) user.data.get("pack.dolls")).get(0);
        screen.settleUntil(() -> doll.containsKey("video_url"));
        assertTrue(doll.toString(), doll.containsKey("video_url"));
        screen.step("start:com.ql.prizeclaw.ui.player.PlayerActivity:mid=#2");
        assertTrue(screen.show(), screen.show().contains("暂无玩家"));
    }

    @Test
    public void tooFewCoinsIsRefused() {
        GameServer.User user = screen.signIn();
        user.gold = 10;
        open(2);
        screen.step("click:player_start_game");
        assertEquals(10, user.gold);
        assertEquals("金币不足，请先充值", Screen.toastText());
        assertEquals(View.VISIBLE, screen.find("player_normal_layout").getVisibility());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void roomVideosListARecordedCatchAndPlayIt() {
        GameServer.User user = screen.signIn();
        open(3);
        screen.step("click:player_video_layout");
        String shown = screen.show();
        assertTrue(shown, shown.contains("暂无视频"));
        screen.step("click:room_video_close");

        // recording is on: the host's capture screen is granted and the game recorded; OK on the
        // result ends the recording, which the upload service sends to the server
        screen.step("click:player_start_game");
        screen.settleUntil(() -> screen.find("player_player_game_layout").getVisibility() == View.VISIBLE);
        screen.step("click:player_grab_btn");
        screen.step("click:catch_result_ok");
        Map<String, Object> doll = ((List<Map<String, Object>>) user.data.get("pack.dolls")).get(0);
        screen.settleUntil(() -> doll.containsKey("video_url"));
        screen.step("click:player_video_layout");
        shown = screen.show();
        assertTrue(shown, shown.contains("皮卡丘") && !shown.contains("暂无视频"));
        screen.step("item:room_video_list:0");
        assertEquals("com.ql.prizeclaw.ui.other.VodPlayerActivity", screen.current().getClass().getName());
        assertEquals(doll.get("video_url"), screen.current().getIntent().getStringExtra("url"));

        // room 4's doll, of the same group, is another: room 3's recorded catch is not among its videos
        screen.step("start:com.ql.prizeclaw.ui.player.PlayerActivity:mid=#4");
        screen.step("click:player_video_layout");
        assertTrue(screen.show(), screen.show().contains("暂无视频"));

        // the catch's shipping page adds an address (refused with no region, then picked), ships
        // the catch to it, and the catch is appealed: the appeal screen has its video
        screen.step("start:com.ql.prizeclaw.ui.doll.details.CaptureActivity:variable=coid,params=#" + doll.get("coid"));
        screen.step("click:capture_delivery");
        screen.step("click:delivery_new_address");
        screen.step("type:newaddress_name:张三");
        screen.step("type:newaddress_phone:13800138000");
        screen.step("type:newaddress_address:天河路1号");
        screen.step("click:newaddress_enter");
        assertEquals("com.ql.prizeclaw.ui.address.changeaddress.ChangeAddressActivity", screen.current().getClass().getName());
        assertEquals("请选择所在地区", Screen.toastText());
        screen.step("click:newaddress_goods_address");
        screen.step("click:btnSubmit");
        screen.step("click:newaddress_enter");
        shown = screen.show();
        assertTrue(shown, shown.contains("DeliveryActivity") && shown.contains("广东省\t广州市\t天河区\t天河路1号"));
        screen.step("item:delivery_address_list:0");
        screen.step("click:delivery_confirm");
        assertEquals(2, doll.get("catch_order_status"));
        screen.step("click:capture_appeal");
        shown = screen.show();
        assertTrue(shown, shown.contains("ErroneousActivity") && shown.contains("游戏录像已上传"));
    }

    @Test
    public void aRefusedScreenCaptureStartsNoGame() {
        GameServer.User user = screen.signIn();
        open(2);
        System.setProperty("capture", "refuse");
        try {
            screen.step("click:player_start_game");
        } finally {
            System.clearProperty("capture");
        }
        assertEquals("未允许录屏，游戏未开始", Screen.toastText());
        assertEquals(View.VISIBLE, screen.find("player_normal_layout").getVisibility());
        assertEquals(100, user.gold);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aLostGameOffersAnotherGameOrTheExit() {
        GameServer.User user = screen.signIn();
        open(2);
        int mark;
        System.setProperty("catch", "lose");
        try {
            screen.step("click:player_start_game");
            screen.settleUntil(() -> screen.find("player_player_game_layout").getVisibility() == View.VISIBLE);
            screen.step("click:player_grab_btn");
            assertTrue(screen.show(), screen.show().contains("-- dialog") && screen.show().contains("很遗憾，没有抓中"));

            // 再来一局 starts a second game on the held machine; it is lost too, and 不玩了 ends the games
            screen.step("click:catch_fail_again");
            assertEquals(40, user.gold);
            screen.settleUntil(() -> screen.find("player_player_game_layout").getVisibility() == View.VISIBLE);
            screen.step("click:player_grab_btn");
            assertTrue(screen.show(), screen.show().contains("很遗憾，没有抓中"));
            mark = Screen.server().calls.size();
            screen.step("click:catch_fail_quit");
        } finally {
            System.clearProperty("catch");
        }
        List<String> calls = Screen.server().calls;
        assertTrue(screen.show(), !screen.show().contains("-- dialog") && calls.subList(mark, calls.size()).contains("rooms/exit_game"));
        List<Map<String, Object>> records = (List<Map<String, Object>>) user.data.get("catcher.records");
        assertEquals(Arrays.asList(0, 0), Arrays.asList(records.get(0).get("result"), records.get(1).get("result")));
        assertNull(user.data.get("pack.dolls"));
        // the lost games' recording ends when the room is left, and is uploaded under the last game
        screen.step("click:player_close_layout");
        screen.settleUntil(() -> records.get(0).containsKey("video_url"));
        assertTrue(calls.subList(mark, calls.size()).toString(), records.get(0).containsKey("video_url"));
    }

    @Test
    public void roomChatsStayApartAndAnotherUsersGameShows() throws Exception {
        screen.signIn();
        open(2);

        // another player's chat lines reach the IM groups of rooms 2 and 3: this room shows its own
        GameServer server = Screen.server();
        server.imGroupMessage.accept("room_2", "{\"userAction\":0,\"nickname\":\"小红\",\"msg\":\"二号房\"}");
        server.imGroupMessage.accept("room_3", "{\"userAction\":0,\"nickname\":\"小红\",\"msg\":\"三号房\"}");
        screen.settle();
        List<String> lines = new java.util.ArrayList<>();
        for (BaseDanmaku item : ((DanmakuView) screen.find("player_danmaku")).getDanmakus()) {
            lines.add(String.valueOf(item.text));
        }
        assertEquals(Arrays.asList("小红: 二号房"), lines);

        // another user starts a game in this room: the room shows them playing
        GameServer.User other = server.newUser("小明");
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "rooms/start_game?mid=2&ssid=" + other.ssid).build()).execute().close();
        screen.settle();
        assertEquals("小明", ((android.widget.TextView) screen.find("player_current_name")).getText().toString());
        // the server is shared by this class's tests: the machine is freed again, by the leave and
        // the catch that ends the game
        for (String leave : new String[]{"rooms/leave?mid=2", "rooms/operate?mid=2&action=catch"}) {
            new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(server.baseUrl() + leave + "&ssid=" + other.ssid).build()).execute().close();
        }
    }
}
