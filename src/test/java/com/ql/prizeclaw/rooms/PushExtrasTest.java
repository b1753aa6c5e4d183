package com.ql.prizeclaw.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ql.prizeclaw.activity.GameRecordActivity;
import com.ql.prizeclaw.commen.widget.StripeProgressView;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.playmodule.activity.PushGameActivity;
import com.ql.prizeclaw.playmodule.fragment.GameRecordPushListFragment;
import com.ql.prizeclaw.webmodule.web.HeroRankActivity;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The coin-pusher room's extras: keeping the machine (hand-up), booking tickets, the golden egg and
 * the treasure box, the hero board, and a game's record with its appeal. Each test has its own room
 * (the server serves all tests of this run).
 */
@RunWith(RobolectricTestRunner.class)
public class PushExtrasTest {

    private Screen screen;
    private GameServer.User user;

    /** A signed-in user with the given booking tickets. */
    private void signIn(int tickets) {
        screen = new Screen();
        user = screen.signIn();
        user.data.put("pusher.rolls", tickets);
    }

    /** Enters pusher room pmid as the machine lists do and closes the rules shown on entry. */
    private void enter(int pmid) {
        screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw", PushGameActivity.class.getName()))
                .putExtra("extra_push_game_pmid", pmid));
        screen.step("click:iv_close");
    }

    /** Quits the room: the quit tips are confirmed, which finishes the game. */
    private void quit() throws InterruptedException {
        screen.step("click:layout_back");
        Thread.sleep(1100); // the dialog takes no tap within a second of the last one
        screen.step("click:btn_ack");
    }

    private String text(String id) {
        return ((android.widget.TextView) screen.find(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> records() {
        return (List<Map<String, Object>>) user.data.get("pusher.records");
    }

    @Test
    public void handUpKeepsTheMachineUntilTakenUpAgain() {
        signIn(0);
        enter(2);
        screen.step("click:start_game_button");
        screen.step("click:layout_operate_push");
        // the keep options are offered after a push: 1 minute for 20 coins, 3 minutes for 60
        screen.step("click:layout_hand_up");
        assertTrue(screen.show(), screen.show().contains("tv_item_time \"1分钟\"") && screen.show().contains("tv_gold_cost \"20金币\""));
        screen.step("item:recycler_view:0");
        screen.step("click:btn_back");
        assertEquals(60, user.gold);
        assertEquals(1, records().size());
        assertTrue(screen.server().calls.contains("pusher/keep/apply"));

        // the keeper takes the machine up again: a new game on it
        screen.step("click:layout_control_hand_up_body");
        screen.step("click:tv_ok");
        assertTrue(screen.server().calls.contains("pusher/keep/cancel"));
        screen.step("click:layout_operate_push");
        assertEquals(40, user.gold);
    }

    @Test
    public void aBookingTicketPlaysForCoinsAndEndsWithItsResult() throws InterruptedException {
        signIn(2);
        enter(5);
        assertEquals("2", text("tv_ticket_count"));
        screen.step("click:layout_book_machine");
        screen.step("click:btn_next");
        assertEquals(1, user.data.get("pusher.rolls"));
        assertEquals(screen.show(), "1", text("tv_ticket_count"));
        // a booked machine pays out coins: two pushes of 10 win 20 (odds 2)
        screen.step("click:layout_operate_push");
        screen.step("click:layout_operate_push");
        assertEquals(100, user.gold);
        quit();
        assertEquals(1, records().get(0).get("use_roll"));
        assertEquals(screen.show(), "20", text("tv_in_gold"));
        assertEquals(screen.show(), "20", text("tv_out_gold"));
    }

    @Test
    public void aBookingTicketWithNoneLeftOffersTheTicketRecharge() {
        screen = new Screen();
        user = screen.startLater();
        user.data.put("pusher.rolls", 0);
        enter(5);
        screen.step("click:layout_book_machine");
        screen.step("click:btn_next");
        screen.step("wait:1"); // the offer loads its page after 0.6 s
        // the config's fast recharge with tickets is offered; paying it makes the order, unpaid
        assertTrue(screen.show(), screen.show().contains("支付￥6"));
        screen.step("click:btn_back");
        assertTrue(screen.server().calls.contains("orders/pay"));
        assertEquals(100, user.gold);
    }

    @Test
    public void theGoldenEggIsSmashedAtTwentyPushesAndTheFullBoxOpened() {
        signIn(0);
        user.gold = 500;
        enter(6);
        // the egg's ring draws itself, and the box's bar sizes its fill to a new width
        assertTrue(!screen.find("iv_golden_egg_progress").willNotDraw());
        StripeProgressView bar = (StripeProgressView) screen.find("box_progress");
        bar.setProgress(40);
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 300, 20);
        assertEquals(120, screen.find("p_cover_iv").getLayoutParams().width);
        screen.step("click:start_game_button");
        // the third coin brings the egg (websocket); each push after it counts, the 20th smashes it
        for (int i = 0; i < 23; i++) {
            screen.step("click:layout_operate_push");
        }
        screen.settleUntil(() -> screen.server().calls.contains("activity/gold_egg/award"));
        assertTrue(screen.server().calls.contains("activity/gold_egg/award"));
        // ten coins filled the box (shown open once full): a tap opens it for 10 coins
        screen.settleUntil(() -> screen.find("iv_box_img_open").getVisibility() == View.VISIBLE);
        screen.step("click:iv_box_img_open");
        screen.settleUntil(() -> screen.server().calls.contains("activity/pusher/box"));
        assertTrue(screen.server().calls.contains("activity/pusher/box"));
        // 23 pushes, the egg's 20 coins and the box's 10
        assertEquals(500 - 230 + 20 + 10, user.gold);
    }

    @Test
    public void aWinIsSentToTheHeroBoard() {
        signIn(0);
        enter(7);
        screen.step("click:start_game_button");
        screen.step("click:layout_operate_push");
        screen.step("click:layout_operate_push");
        // the win shows the winning button; its tips send the picture to the hero board
        screen.step("click:layout_click_check_award");
        screen.step("click:iv_commit");
        assertEquals("晒图上传成功", Screen.toastText());
        assertEquals(View.VISIBLE, screen.find("view_hero_rank_tips_dot").getVisibility());
        screen.step("click:layout_hero_rank");
        assertTrue(screen.show(), screen.current() instanceof HeroRankActivity);
    }

    @Test
    public void aFinishedGameIsListedInTheRecordsAndAppealed() throws InterruptedException {
        signIn(0);
        enter(1);
        screen.step("click:start_game_button");
        screen.step("click:layout_operate_push");
        quit();
        screen.start(GameRecordActivity.class.getName());
        screen.step("wait:1");
        RecyclerView list = null;
        for (Fragment f : ((FragmentActivity) screen.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof GameRecordPushListFragment) {
                list = f.getView().findViewById(f.getResources().getIdentifier("recycler_view", "id", "com.ql.prizeclaw"));
            }
        }
        assertEquals(1, list.getAdapter().getItemCount());
        screen.step("click:tv_ack");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(
                screen.current().getResources().getIdentifier("fl_complain", "id", "com.ql.prizeclaw")).performClick();
        screen.settle();
        // the first reason of config/get_appeals_settings is chosen
        screen.step("click:tv_commit");
        assertEquals(1, records().get(0).get("appealed"));
        assertEquals("抓到了但判定失败", records().get(0).get("feedback"));
    }
}
