package com.ql.prizeclaw.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.playmodule.activity.PushGameActivity;

import gameserver.GameServer;
import gameserver.PusherRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The coin-pusher room (PushGameActivity): room and player info, start, pushes taking the coins,
 * the machine's payout, finishing with the result dialog (its recommended products at the store's
 * price, each opening the store's tab that lists it) and the record.
 */
@RunWith(RobolectricTestRunner.class)
public class PushGameTest {

    private Screen screen;
    private GameServer.User user;

    /** Opens pusher room pmid as the machine lists do, and closes the rules shown on entry. */
    private void open(int pmid) {
        screen = new Screen();
        user = screen.signIn();
        screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw", PushGameActivity.class.getName()))
                .putExtra("extra_push_game_pmid", pmid));
        screen.step("click:iv_close");
    }

    /** The paths asked for since the mark (the server serves all tests of this run). */
    private List<String> since(int mark) {
        return screen.server().calls.subList(mark, screen.server().calls.size());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void startPushAndFinishShowsTheWinnings() throws InterruptedException {
        PusherRoutes.winEvery = 2;
        open(1);
        String shown = screen.show();
        assertTrue(shown, shown.contains("tv_player_gold \"100\""));

        int mark = screen.server().calls.size();
        screen.step("click:start_game_button");
        assertTrue(since(mark).contains("pusher/game/start"));
        screen.step("click:layout_operate_push");
        assertEquals(90, user.gold);
        assertTrue(screen.show(), screen.show().contains("tv_player_gold \"90\""));
        screen.step("click:btn_push_many_coin");
        assertEquals(60, user.gold);

        // the game ends when the player quits (asked first), or by itself once the idle time of
        // the config's pusher_game_expire has run out after the last push
        if (!since(mark).contains("pusher/game/finish")) {
            screen.step("click:layout_back");
            Thread.sleep(1100); // the dialog takes no tap within a second of the last one
            screen.step("click:btn_ack");
        }
        shown = screen.show();
        assertTrue(since(mark).contains("pusher/game/finish"));
        List<Map<String, Object>> records = (List<Map<String, Object>>) user.data.get("pusher.records");
        assertEquals(1, records.size());
        assertEquals(40, records.get(0).get("cost_gold"));
        assertEquals(40, records.get(0).get("gain_score"));
        assertTrue(shown, shown.contains("-- dialog") && shown.contains("40"));
    }

    /** From the later app's home, a pusher game with a gain, quit to its result dialog. */
    private void winAndQuit() throws InterruptedException {
        PusherRoutes.winEvery = 2;
        screen = new Screen();
        user = screen.startLater();
        screen.step("start:" + PushGameActivity.class.getName() + ":extra_push_game_pmid=#1");
        screen.step("click:iv_close");
        screen.step("click:start_game_button");
        screen.step("click:layout_operate_push");
        screen.step("click:layout_operate_push");
        screen.step("click:layout_back");
        Thread.sleep(1100); // the dialog takes no tap within a second of the last one
        screen.step("click:btn_ack");
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aGainRaisesTheScoreOfTheMeTabAndTheStore() throws InterruptedException {
        winAndQuit();
        int gain = (Integer) ((List<Map<String, Object>>) user.data.get("pusher.records")).get(0).get("gain_score");
        assertTrue(gain > 0);
        // every user starts with 1000 points
        String score = String.valueOf(1000 + gain);
        screen.start("com.ql.prizeclaw.activity.StartActivity");
        screen.step("click:start_skip_layout");
        screen.step("click:item_me");
        assertEquals(screen.show(), score, ((android.widget.TextView) screen.find("tv_score")).getText().toString());
        screen.step("click:item_store");
        assertEquals(screen.show(), score, ((android.widget.TextView) screen.find("tv_myscore")).getText().toString());
    }

    @Test
    public void theResultsProductHasTheStorePriceAndOpensItsStoreTab() throws InterruptedException {
        winAndQuit();
        assertTrue(screen.show(), screen.show().contains("皮卡丘公仔") && screen.show().contains("180积分"));
        screen.step("item:recycler_view:0");
        String shown = screen.show();
        assertTrue(shown, shown.contains("皮卡丘公仔") && !shown.contains("蓝牙耳机"));
    }

    @Test
    public void tooFewCoinsIsRefusedWithTheFastRechargeOffer() {
        screen = new Screen();
        user = screen.startLater();
        user.gold = 5;
        screen.step("start:" + PushGameActivity.class.getName() + ":extra_push_game_pmid=#1");
        screen.step("click:iv_close");
        screen.step("click:start_game_button");
        screen.step("wait:1"); // the offer loads its page after 0.6 s
        // the start is refused (c = -2003) and the config's fast recharge is offered; paying it
        // makes the order, which Alipay leaves unpaid
        assertTrue(screen.show(), screen.show().contains("支付￥6"));
        screen.step("click:btn_back");
        assertTrue(screen.server().calls.contains("orders/pay"));
        assertEquals(5, user.gold);
    }
}
