/*
 * Drives the claw-machine rooms through the Screen host against the in-process GameServer,
 * checking price and start, pad moves, the catch, chat, fault reports, prize pushes and game
 * records. Most tests sign in, open a room by its extra_push_game_pmid, act on the screen, then
 * compare what is shown with the server's logged paths and the user's gold and data map. The calls
 * log keeps growing from one test to the next, so each test notes its size as a mark before acting
 * and reads only since(mark). CatcherRoutes.catchWins is a static switch set before a game to make
 * the catch win or lose. The machine answers on other threads, so until() keeps settling until a
 * condition holds.
 */
package com.ql.prizeclaw.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ql.prizeclaw.commen.event.WsConnectChangeEvent;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.playmodule.activity.HalloweenGameActivity;
import com.ql.prizeclaw.playmodule.activity.PinballGameActivity;
import com.ql.prizeclaw.playmodule.activity.PushGameActivity;
import com.ql.prizeclaw.playmodule.activity.TestViewAct;
import com.ql.prizeclaw.playmodule.activity.WawaGameActivity;
import com.ql.prizeclaw.playmodule.service.WawaGameService;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import gameserver.CatcherRoutes;
import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The claw machine room (WawaGameActivity): room info with the stream, start (the price taken from
 * the coins), moves on the direction pad, the catch, the result dialog and the finished game.
 */
@RunWith(RobolectricTestRunner.class)
public class ClawGameTest {

    /**
     * Set by open() or by the test itself; every test builds a new Screen before using it.
     */
    private Screen screen;
    /**
     * The signed-in user; the server changes its gold and data map, which the tests read to check
     * the server side.
     */
    private GameServer.User user;

    /** Opens claw room dmid as the machine list does, and closes the rules shown on entry. */
    private void open(int dmid) {
        screen = new Screen();
        user = screen.signIn();
        // The pmid extra picks the machine; the tests read room 1 as costing 20 coins a game.
        screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw", WawaGameActivity.class.getName()))
                .putExtra("extra_push_game_pmid", dmid));
        // The rules cover the room on entry, so they are closed before any control is clicked.
        screen.step("click:iv_close");
    }

    /** Settles until the condition holds (the machine answers on its own threads), at most 5 s. */
    private void until(BooleanSupplier condition) {
        // On timeout the loop just ends without failing; the caller's next assert then reports
        // what did not happen.
        long end = System.currentTimeMillis() + 5000;
        // The condition is checked before each settle, so one that already holds costs no settle
        // at all.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            screen.settle();
        }
    }

    /** The paths asked for since the mark (the server serves all tests of this run). */
    private List<String> since(int mark) {
        // Built anew on each call, so a lambda passed to until sees paths logged after it was
        // made; with mark 12 and 15 calls it returns the last three.
        return screen.server().calls.subList(mark, screen.server().calls.size());
    }

    /** The lines of the room's chat list. */
    private String chatLines() {
        android.support.v7.widget.RecyclerView chat = (android.support.v7.widget.RecyclerView) screen.find("rv_chat_list");
        StringBuilder lines = new StringBuilder();
        // The adapter's rows are ChatBean items; each message text goes on its own line so
        // contains and indexOf can search them.
        for (Object line : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) chat.getAdapter()).getData()) {
            lines.append(((com.ql.prizeclaw.mvp.model.bean.ChatBean) line).getMes()).append('\n');
        }
        return lines.toString();
    }

    /** Presses and lifts the direction pad at (fx, fy) of its size. */
    private void touchPad(float fx, float fy) {
        View pad = screen.find("layout_control_deretion");
        long t = SystemClock.uptimeMillis();
        // Fractions of the pad's size: (0.1, 0.5) is near the left edge halfway down, which the
        // first test reads as a move left.
        float x = pad.getWidth() * fx;
        float y = pad.getHeight() * fy;
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The lift comes 100 ms after the press at the same point, a tap rather than a drag; the
        // server logs the press as "left" and the lift as "stop".
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void startMoveAndCatchShowsTheResultAndTheBalance() {
        // Set before opening so this game's catch wins and its record gets result 1.
        CatcherRoutes.catchWins = true;
        open(1);
        String shown = screen.show();
        // Price per game and the starting balance of 100 coins.
        assertTrue(shown, shown.contains("20金币/次") && shown.contains("tv_player_gold \"100\""));

        // Taken before the start so the control and finish calls below are counted from here only.
        int mark = screen.server().calls.size();
        screen.step("click:start_game_button");
        // 100 − 20 = 80: the price leaves the coins at start, on the server and on screen.
        assertEquals(80, user.gold);
        assertTrue(screen.show(), screen.show().contains("tv_player_gold \"80\""));

        touchPad(0.1f, 0.5f);
        // Two control calls are awaited, one for the pad's press and one for its lift, before
        // grabbing.
        until(() -> since(mark).stream().filter("catcher/game/control"::equals).count() >= 2);
        screen.step("click:layout_control_grab");
        until(() -> since(mark).contains("catcher/game/finish"));
        screen.settle();
        shown = screen.show();
        assertTrue(shown, shown.contains("-- dialog") && shown.contains("粉红小猪"));
        List<Map<String, Object>> records = (List<Map<String, Object>>) user.data.get("catcher.records");
        assertEquals(1, records.size());
        assertEquals(1, records.get(0).get("result"));
        // Moves are logged in order: pad down, pad up, then the grab.
        assertEquals(java.util.Arrays.asList("left", "stop", "catch"), records.get(0).get("moves"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theGameServiceCatchesAndFinishesForALeftRoom() {
        CatcherRoutes.catchWins = false;
        open(1);
        screen.step("click:start_game_button");
        // the room started the service with its game (the host runs it); the room is left before the catch
        Intent started = org.robolectric.Shadows.shadowOf(screen.current()).getNextStartedService();
        assertEquals(WawaGameService.class.getName(), started.getComponent().getClassName());
        com.ql.prizeclaw.commen.event.GameMessageEvent grab = new com.ql.prizeclaw.commen.event.GameMessageEvent();
        grab.setCode("game_grab_in_service");
        int mark = screen.server().calls.size();
        // The grab is posted as an event with the service's code instead of a click in the room;
        // the finish still reaches the server with "catch" as the only move.
        com.ql.prizeclaw.manager.EventProxy.post(grab);
        until(() -> since(mark).contains("catcher/game/finish"));
        List<Map<String, Object>> records = (List<Map<String, Object>>) user.data.get("catcher.records");
        assertEquals(java.util.Collections.singletonList("catch"), records.get(0).get("moves"));
        assertEquals(0, records.get(0).get("result"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void chatAndFaultReportInTheRoom() {
        open(2);
        screen.step("click:btn_chat");
        screen.step("type:et_input:大家好");
        screen.step("click:layout_send_chat_msg");
        // the list shows the user's own line beside the service line; an empty message sends nothing
        screen.step("click:layout_send_chat_msg");
        // Read after the second send, made with the input already emptied by the first.
        String shown = screen.show();
        assertTrue(shown, shown.contains("tv_chat_message \"" + user.nickname + ":大家好\""));
        // Equal first and last index means the user's line appears once, so the empty send added
        // no row.
        assertEquals(shown, shown.indexOf(user.nickname + ":"), shown.lastIndexOf(user.nickname + ":"));

        screen.step("click:layout_apply_repair");
        screen.step("click:btn_complacin_text");
        List<Map<String, Object>> reports = (List<Map<String, Object>>) user.data.get("machine.reports");
        assertEquals(102, reports.get(0).get("busid"));
        assertEquals("报修已提交，感谢反馈", Screen.toastText());
    }

    @Test
    public void eachRoomAsksForTheFaultListOfItsGameType() {
        screen = new Screen();
        screen.signInLater();
        // rooms[type − 1] is the room of game type type, so the claw room is 1 and the Halloween
        // room 4.
        String[] rooms = {WawaGameActivity.class.getName(), PushGameActivity.class.getName(),
                PinballGameActivity.class.getName(), HalloweenGameActivity.class.getName()};
        for (int type = 1; type <= rooms.length; type++) {
            // The url log is read here, not the calls log, because the classify query parameter is
            // needed.
            int mark = screen.server().urls.size();
            screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw", rooms[type - 1]))
                    .putExtra("extra_push_game_pmid", 1));
            List<String> asked = new java.util.ArrayList<>();
            for (okhttp3.HttpUrl url : screen.server().urls.subList(mark, screen.server().urls.size())) {
                if (url.encodedPath().equals("/machine/issues")) {
                    asked.add(url.queryParameter("classify"));
                }
            }
            // Each room must ask /machine/issues exactly once, with classify equal to its type,
            // e.g. PinballGameActivity with "3".
            assertEquals(rooms[type - 1], java.util.Collections.singletonList(String.valueOf(type)), asked);
        }
    }

    @Test
    public void aPrizeDrawWinDuringAGameShowsAfterTheFinishDialog() {
        CatcherRoutes.catchWins = false;
        // The IM connects first, and the room waits for an open socket, so the server has a
        // channel to push the prize-draw win on.
        com.ql.prizeclaw.engine.im.ImManager.getInstance().connectIfNeeded();
        open(1);
        until(() -> screen.server().openSockets() > 0);
        screen.step("click:start_game_button");
        // The win is pushed mid-game; it must stay out of the finish dialog and show in tv_des
        // only once that dialog is closed.
        gameserver.SocialRoutes.huopinWin(screen.server(), user, "小熊公仔");
        int mark = screen.server().calls.size();
        screen.step("click:layout_control_grab");
        until(() -> since(mark).contains("catcher/game/finish"));
        screen.settle();
        String shown = screen.show();
        assertTrue(shown, shown.contains("-- dialog") && !shown.contains("小熊公仔"));
        screen.step("click:iv_close");
        assertTrue(screen.show(), screen.show().contains("tv_des \"小熊公仔\""));
    }

    @Test
    public void aChatMessageWithAListedWordIsShownButNotSent() {
        screen = new Screen();
        // a WeChat sign-in stores the IM's login; the later app's start brings the IM online
        screen.start("com.quatetia.LauncherActivity");
        screen.step("click:wechat_login");
        screen.step("start:com.ql.prizeclaw.activity.StartActivity");
        screen.step("click:start_skip_layout");
        screen.step("start:" + WawaGameActivity.class.getName() + ":extra_push_game_pmid=#2");
        screen.step("click:iv_close");
        // still in an earlier room's group when the websocket reconnects: the room is entered
        // again and the earlier group left
        TIMGroupManager.getInstance().applyJoinGroup("earlier-room", "", null);
        // The reconnect event comes while the earlier group is still joined, so the room has to
        // enter again.
        EventProxy.post(new WsConnectChangeEvent("wsocket_connect"));
        screen.settle();
        screen.step("click:btn_chat");
        screen.step("type:et_input:你是骗子");
        screen.step("click:layout_send_chat_msg");
        screen.step("type:et_input:孩子们一起玩");
        screen.step("click:layout_send_chat_msg");
        // both are shown to the player; only the second one reached the room's chat group
        StringBuilder sent = new StringBuilder();
        // Collects the text of up to 20 messages in every joined group; the callbacks fill sent,
        // and the settle after the loop lets them run before it is read.
        for (String group : TIMManager.getInstance().getJoinedGroupIds()) {
            TIMManager.getInstance().getConversation(TIMConversationType.Group, group).getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    messages.forEach(m -> sent.append(((TIMTextElem) m.getElement(0)).getText()));
                }
            });
        }
        screen.settle();
        assertTrue(chatLines(), chatLines().contains("你是骗子") && chatLines().contains("一起玩"));
        // the IM pushes a message to the room's other members, not back to its sender: shown once
        assertEquals(chatLines(), chatLines().indexOf("一起玩"), chatLines().lastIndexOf("一起玩"));
        assertTrue(sent.toString(), sent.toString().contains("孩子们一起玩") && !sent.toString().contains("骗子"));
        // leaving the earlier group tells this room nothing
        assertTrue(sent.toString(), !sent.toString().contains("\"userAction\":4"));
    }

    @Test
    public void theRemotePadLightsTheArrowOfItsDirection() {
        screen = new Screen();
        screen.start(TestViewAct.class.getName());
        View pad = screen.find("layout_control_deretion");
        long now = SystemClock.uptimeMillis();
        // Halfway across and 1 px from the top edge reads as up: only the up arrow is selected,
        // and the lift clears it.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f, 1, 0));
        assertTrue(screen.find("iv_arrow_up").isSelected() && !screen.find("iv_arrow_down").isSelected());
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, pad.getWidth() / 2f, 1, 0));
        assertTrue(!screen.find("iv_arrow_up").isSelected());
    }

    @Test
    public void aCatcherLinkOpensTheRoom() {
        screen = new Screen();
        screen.signIn();
        screen.step("start:com.ql.prizeclaw.activity.MainActivity:extra_jump_uri=wawaji://catcher/2");
        assertTrue(screen.show(), screen.current() instanceof WawaGameActivity);
        assertTrue(screen.show(), screen.show().contains("30金币/次"));
    }

    @Test
    public void twoGamesAreListedInTheRecordsWithTheirDollAndResult() {
        open(1);
        // The first game, in room 1, is won and the second, in room 2, is lost; the records must
        // show 粉红小猪 抓中了 and 小蓝象 没抓中.
        CatcherRoutes.catchWins = true;
        play();
        screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw", WawaGameActivity.class.getName()))
                .putExtra("extra_push_game_pmid", 2));
        screen.step("click:iv_close");
        CatcherRoutes.catchWins = false;
        play();
        screen.start("com.ql.prizeclaw.activity.GameRecordActivity");
        // Gives the record list a second to load before it is read.
        screen.step("wait:1");
        String shown = screen.show();
        assertTrue(shown, shown.contains("tv_content \"小蓝象 没抓中\"") && shown.contains("tv_content \"粉红小猪 抓中了\""));
    }

    /** Starts a game in the open room and catches at once, until the game is finished. */
    private void play() {
        // The grab follows the start at once with no pad moves; until then waits for the finish
        // call.
        int mark = screen.server().calls.size();
        screen.step("click:start_game_button");
        screen.step("click:layout_control_grab");
        until(() -> since(mark).contains("catcher/game/finish"));
    }

    @Test
    public void tooFewCoinsIsRefusedWithTheFastRechargeOffer() {
        screen = new Screen();
        user = screen.startLater();
        // Ten coins is below room 1's price of 20, so the start must be refused.
        user.gold = 10;
        screen.step("start:" + WawaGameActivity.class.getName() + ":extra_push_game_pmid=#1");
        screen.step("click:iv_close");
        screen.step("click:start_game_button");
        screen.step("wait:1"); // the offer loads its page after 0.6 s
        // the start is refused (c = -2003) and the config's fast recharge is offered; paying it
        // makes the order, which Alipay leaves unpaid
        assertTrue(screen.show(), screen.show().contains("支付￥6"));
        screen.step("click:btn_back");
        // The orders/pay call shows the order was made; the gold stays at 10 since the order is
        // never paid.
        assertTrue(screen.server().calls.contains("orders/pay"));
        assertEquals(10, user.gold);
    }
}
