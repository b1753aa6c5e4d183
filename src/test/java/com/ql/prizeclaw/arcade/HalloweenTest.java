package com.ql.prizeclaw.arcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import java.util.List;
import android.widget.TextView;

import com.ql.prizeclaw.activity.GameRecordActivity;
import com.ql.prizeclaw.engine.im.ImManager;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.playmodule.activity.HalloweenGameActivity;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Halloween room (halloween/*): odds chosen, a free seat started, score added, shots fired and
 * the round finished with its result from the websocket; the round in the game records with an
 * appeal; the refusals of a shot before the start and of odds above the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class HalloweenTest {

    /** Opens Halloween machine 1 with the websocket the machine list connects. */
    static void open(Screen screen) {
        ImManager.getInstance().connectIfNeeded();
        screen.start(PinballTest.room(HalloweenGameActivity.class.getName(), "extra_push_game_pmid", 1));
        screen.step("click:iv_close");
    }

    /** Waits for the websocket's result to reach the screen. */
    static void waitFor(Screen screen, String viewId) {
        for (int i = 0; i < 40 && (screen.find(viewId) == null || !screen.find(viewId).isShown()); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            screen.settle();
        }
    }

    /** Plays a round at the first odds: one add score, two shots, finish. */
    static void playRound(Screen screen) {
        screen.step("click:start_game_button");
        screen.step("item:rv_item_list:0");
        screen.step("click:layout_control_add_core");
        screen.step("click:layout_control_luanch");
        screen.step("click:layout_control_luanch");
        screen.step("click:layout_finish");
        waitFor(screen, "tv_gain_gold");
    }

    @Test
    public void roundPlayedToResultChangesBalanceAndScore() {
        Screen screen = new Screen();
        GameServer.User user = PinballTest.signIn(screen);
        open(screen);
        int scoreBefore = PinballTest.score(user);
        playRound(screen);
        String shown = screen.show();
        // one add score at odds 10; two shots, one hit at odds 10
        assertEquals(shown, 90, user.gold);
        assertEquals(shown, 10, PinballTest.score(user) - scoreBefore);
        assertEquals(shown, "10", ((TextView) screen.find("tv_gain_gold")).getText().toString());
        assertTrue(shown, screen.server().calls.contains("halloween/game/start")
                && screen.server().calls.contains("halloween/game/score"));
    }

    @Test
    public void aTapOnTheRootCollapsesAndExpandsTheToolsAndTheChoiceHolds() {
        Screen screen = new Screen();
        PinballTest.signIn(screen);
        open(screen);
        assertEquals(0f, screen.find("layout_tools").getTranslationX(), 0f);
        screen.step("click:root_view");
        screen.step("wait:1");
        assertTrue(screen.find("layout_tools").getTranslationX() < 0);
        screen.step("click:root_view");
        screen.step("wait:1");
        assertEquals(0f, screen.find("layout_tools").getTranslationX(), 0f);
        screen.step("click:root_view");
        // the next entry opens with the tools collapsed
        open(screen);
        screen.step("wait:1");
        assertTrue(screen.find("layout_tools").getTranslationX() < 0);
    }

    @Test
    public void roundIsListedInRecordsAndAppealedOnce() {
        Screen screen = new Screen();
        PinballTest.signIn(screen);
        open(screen);
        playRound(screen);
        screen.start("com.ql.prizeclaw.activity.GameRecordActivity");
        screen.step("wait:1");
        RecyclerView list = PinballTest.records((GameRecordActivity) screen.current(), 4);
        assertEquals(screen.show(), 1, list.getAdapter().getItemCount());
        screen.step("click:tv_ack");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(PinballTest.id(screen, "fl_complain")).performClick();
        screen.settle();
        screen.step("click:rl_reason_three");
        screen.step("type:et_content:没有出分");
        screen.step("click:tv_commit");
        assertEquals(screen.show(), "申诉已提交", Screen.toastText());
        assertTrue(screen.server().calls.contains("halloween/records/appeal"));
    }

    @Test
    public void lastSecondsOfTheRoundOfferToAddScore() {
        Screen screen = new Screen();
        GameServer.User user = PinballTest.signIn(screen);
        open(screen);
        screen.step("click:start_game_button");
        screen.step("item:rv_item_list:0");
        screen.step("click:layout_control_add_core");
        // the round runs 180 s from the last add score; the tip opens at 5 s left
        screen.step("wait:176");
        assertTrue(screen.show(), ((TextView) screen.find("tv_time")).getText().length() > 0);
        screen.step("click:btn_ack");
        assertEquals(screen.show(), 80, user.gold);
        screen.step("click:layout_finish");
    }

    @Test
    public void shotBeforeStartAndOddsAboveBalanceAreRefused() {
        Screen screen = new Screen();
        GameServer.User user = screen.startLater();
        open(screen);
        int calls = screen.server().calls.size();
        screen.step("click:layout_control_luanch");
        assertEquals(screen.show(), "请先开始游戏", Screen.toastText());
        assertFalse(screen.server().calls.subList(calls, screen.server().calls.size()).contains("halloween/game/launch"));

        screen.step("click:start_game_button");
        // 500 coins an add score, with 100 coins: the start is refused and a recharge offered
        screen.step("item:rv_item_list:3");
        assertEquals(screen.show(), 100, user.gold);
        List<String> since = screen.server().calls.subList(calls, screen.server().calls.size());
        assertTrue(screen.show(), since.contains("halloween/game/start") && since.contains("config/get_activity"));
        screen.step("wait:1"); // the offer loads its page after 0.6 s
        // the config's fast recharge is offered; paying it makes the order, which Alipay leaves unpaid
        assertTrue(screen.show(), screen.show().contains("支付￥6"));
        screen.step("click:btn_back");
        assertTrue(screen.server().calls.contains("orders/pay"));
        assertEquals(100, user.gold);
    }
}
