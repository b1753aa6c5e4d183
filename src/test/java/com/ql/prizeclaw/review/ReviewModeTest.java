package com.ql.prizeclaw.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.ql.prizeclaw.b.fragment.BPkgMyBagListFragment;
import com.ql.prizeclaw.b.fragment.BPkgStoreListFragment;
import com.ql.prizeclaw.b.fragment.WaWaMachineListFragment;
import com.ql.prizeclaw.commen.base.BaseListFragment;
import com.ql.prizeclaw.host.ChannelPacker;
import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Review mode: the stand-in's version config says is_review == 2 and the APK carries a store
 * channel, so StartActivity opens the B-package home of the channel; its lists, lucky wheel,
 * score exchange and daily sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewModeTest {

    @After
    public void plainApk() {
        Screen.server().reviewMode = false;
        ChannelPacker.pack(null);
    }

    private GameServer.User user;

    /**
     * A signed-in user (the session stored as the later line's login stores it), then StartActivity
     * started as a notification tap does.
     */
    private Screen startInReview(String channel) {
        Screen.server().reviewMode = true;
        ChannelPacker.pack(channel);
        Screen screen = new Screen();
        user = screen.signInLater();
        screen.step("start:com.ql.prizeclaw.activity.StartActivity");
        screen.step("wait:4");
        return screen;
    }

    @Test
    public void channelChoosesTheBHome() {
        // no channel (an inside package) takes no review mode
        String[][] homes = {{null, "activity.MainActivity"}, {"1", "BPkgWWMainActivity"},
                {"4", "BPkgHWMainActivity"}, {"7", "BPkgHW2MainActivity"}};
        for (String[] home : homes) {
            Screen screen = startInReview(home[0]);
            assertTrue(home[0] + ": " + screen.show(), screen.current().getClass().getName().endsWith(home[1]));
        }
        // review mode was stored and the audit domains (the stand-in) are in use
        assertTrue(com.ql.prizeclaw.manager.AppControlManager.isCheckMode());
        assertEquals(Screen.server().baseUrl(), com.ql.prizeclaw.manager.AppControlManager.getBaseApiUrl());
    }

    @Test
    public void listsLoad() {
        Screen screen = startInReview("1");
        screen.step("click:iv_close");
        screen.step("click:item_store");
        screen.step("click:item_bag");
        int machines = -1;
        int products = -1;
        boolean bag = false;
        for (Fragment f : ((FragmentActivity) screen.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof WaWaMachineListFragment) {
                machines = ((BaseListFragment<?>) f).getAdapter().getData().size();
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof BPkgStoreListFragment) {
                    products = Math.max(products, ((BaseListFragment<?>) child).getAdapter().getData().size());
                }
                bag |= child instanceof BPkgMyBagListFragment;
            }
        }
        assertTrue(screen.show(), machines > 0 && products > 0 && bag);
        List<String> calls = Screen.server().calls;
        assertTrue(calls.toString(), calls.contains("catcher/rooms/list") && calls.contains("products/list")
                && calls.contains("pack/dolls"));
    }

    @Test
    public void luckyWheelGivesItsPrize() {
        Screen screen = startInReview("4");
        screen.step("click:iv_close");
        screen.step("click:item_me");
        screen.step("item:recycler_view2:3");
        int before = user.gold;
        screen.step("click:go");
        screen.step("wait:6");
        String toast = Screen.toastText();
        int gained = user.gold - before;
        // sectors 1, 2, 4, 5, 6 and 7 can be hit: 10, 20 or 100 coins, or "thank you" (none)
        assertTrue(toast + " " + gained, gained == 0 ? "谢谢参与".equals(toast) : ("恭喜获得 " + gained + " 金币").equals(toast));
        assertEquals("当前剩余抽奖次数：0次", ((TextView) screen.find("tv_count_play")).getText().toString());

        // one draw a day
        screen.step("click:go");
        assertEquals("抱歉，今天已使用完抽奖机会了", Screen.toastText());
    }

    @Test
    public void scoreExchangeChangesTheBalance() {
        Screen screen = new Screen();
        GameServer.User user = screen.signIn();
        user.data.put("score", 2500);
        screen.start("com.ql.prizeclaw.b.activity.ExchangeGoldActivity");
        assertEquals("2500", ((TextView) screen.find("tv_score")).getText().toString());

        screen.step("item:recycler_view2:1"); // 2000 score -> 20 coins
        assertEquals("兑换成功", Screen.toastText());
        assertEquals(120, user.gold);
        assertEquals("500", ((TextView) screen.find("tv_score")).getText().toString());
        assertEquals("120", ((TextView) screen.find("tv_gold")).getText().toString());

        // the same tier once a day; a tier above the score is refused by the app
        screen.step("item:recycler_view2:0");
        assertEquals("抱歉，未满足兑换资格", Screen.toastText());
        user.data.put("score", 3000);
        screen.start("com.ql.prizeclaw.b.activity.ExchangeGoldActivity");
        screen.step("item:recycler_view2:1");
        assertEquals("今日已兑换", Screen.toastText());
        assertEquals(120, user.gold);
    }

    @Test
    public void dailySignInGivesItsGoldOnceADay() {
        Screen screen = startInReview("1");
        int before = user.gold;
        screen.step("click:tv_clock");
        assertEquals("恭喜获取20金币", Screen.toastText());
        assertEquals(before + 20, user.gold);

        // opened again the same day: the button says signed and does nothing
        // the bar's sign-in button (the me page has a hidden layout_recharge of its own)
        ((android.view.View) screen.find("tv_recharge").getParent()).performClick();
        screen.settle();
        TextView button = (TextView) screen.find("tv_clock");
        assertEquals("今日已签到", button.getText().toString());
        assertFalse(button.isEnabled());
    }
}
