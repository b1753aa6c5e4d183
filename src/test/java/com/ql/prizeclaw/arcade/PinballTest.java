/*
 * Drives the pinball room through the Screen host against a shared game server. Helpers build room
 * intents, sign a user in and copy that user into the app's saved record, read the server-side
 * score, send raw touch events, and search the records screen. The tests check coins, score, the
 * finish dialog, a record with its appeal, and the refusals, mostly through the calls list the
 * server keeps.
 */
package com.ql.prizeclaw.arcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.activity.GameRecordActivity;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.playmodule.activity.PinballGameActivity;
import com.ql.prizeclaw.playmodule.dialog.GameFinishStoreDialog;
import com.ql.prizeclaw.playmodule.fragment.GameRecordCommonListFragment;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The pinball room (ball/*): a round from start to its result and the finish dialog, the round in
 * the game records with an appeal, and the refusals of a launch before the start and of a bet
 * above the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class PinballTest {

    /**
     * Builds an explicit intent to an activity of the app package by class name, with the room id
     * as an int extra; HalloweenTest reuses it.
     */
    static Intent room(String activity, String extra, int id) {
        return new Intent().setComponent(new ComponentName("com.ql.prizeclaw", activity)).putExtra(extra, id);
    }

    /**
     * A user signed in as the later line's login leaves it: the session and the user's record,
     * which the rooms read their own uid from.
     */
    static GameServer.User signIn(Screen screen) {
        GameServer.User user = screen.signIn();
        // The saved user info gets the server user's uid, nickname and gold, so the app starts
        // from the same balance the server holds.
        com.ql.prizeclaw.mvp.model.entiy.UserInfo_ info = new com.ql.prizeclaw.mvp.model.entiy.UserInfo_();
        info.setUid(user.uid);
        info.setNickname(user.nickname);
        info.setNow_gold(user.gold);
        new com.ql.prizeclaw.mvp.model.Impl.UserModelImpl().saveUserInfo(info);
        return user;
    }

    static int score(GameServer.User user) {
        // A missing or non-Integer score counts as 0, so the score after a round minus the score
        // before it gives that round's score.
        Object score = user.data.get("score");
        return score instanceof Integer ? (Integer) score : 0;
    }

    static void touch(View view, int action) {
        // Each call creates a new event at (0, 0) with both times 0; only the action differs
        // between press and release.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** Opens pinball room bmid and starts a round (each test its own room: the server is shared). */
    static void startRound(Screen screen, int bmid) {
        screen.start(room(PinballGameActivity.class.getName(), "extra_push_game_pmid", bmid));
        screen.step("click:iv_close");
        screen.step("click:start_game_button");
    }

    /** Drops the ball and holds the launch button for two seconds. */
    static void dropAndLaunch(Screen screen) {
        screen.step("click:layout_drop_ball");
        View launch = screen.find("layout_launch_pb");
        touch(launch, MotionEvent.ACTION_DOWN);
        // The wait step between down and up lets two seconds pass on the app's clock, and that
        // sets how long the launch is held.
        screen.step("wait:2");
        touch(launch, MotionEvent.ACTION_UP);
        screen.settle();
    }

    @Test
    public void roundPlayedToResultChangesBalanceAndScore() {
        Screen screen = new Screen();
        GameServer.User user = signIn(screen);
        startRound(screen, 1);
        int scoreBefore = score(user);
        // Together with the start, this makes two charges of the room's 10 coins, which the
        // expected balance of 80 relies on.
        screen.step("click:layout_push_control");
        dropAndLaunch(screen);
        // The 3- and 11-second waits give the round 14 seconds in all to reach its result before
        // anything is read.
        screen.step("wait:3");
        screen.step("wait:11");
        String shown = screen.show();
        // start and one more bet of the room's 10 coins
        assertEquals(shown, 80, user.gold);
        int score = score(user) - scoreBefore;
        assertTrue(shown, score > 0 && screen.server().calls.contains("ball/records/query"));
        assertTrue(shown, ShadowDialog.getLatestDialog().isShowing()
                && ((PinballGameActivity) screen.current()).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GameFinishStoreDialog));
        // All non-digits are stripped from the gain text, so a shown "+12" matches a score of 12.
        assertEquals(shown, String.valueOf(score), ((TextView) screen.find("tv_gain_gold")).getText().toString().replaceAll("\\D", ""));
        assertEquals(shown, "80", ((TextView) screen.find("tv_player_gold")).getText().toString());
    }

    @Test
    public void roundIsListedInRecordsAndAppealedOnce() {
        Screen screen = new Screen();
        signIn(screen);
        startRound(screen, 2);
        dropAndLaunch(screen);
        screen.step("wait:3");
        screen.start("com.ql.prizeclaw.activity.GameRecordActivity");
        screen.step("wait:1");
        // Game type 3 picks the pinball list; HalloweenTest uses 4.
        RecyclerView list = records((GameRecordActivity) screen.current(), 3);
        assertEquals(screen.show(), 1, list.getAdapter().getItemCount());
        screen.step("click:tv_ack");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(id(screen, "fl_complain")).performClick();
        screen.settle();
        screen.step("click:rl_reason_three");
        screen.step("type:et_content:球卡住了");
        screen.step("click:tv_commit");
        assertEquals(screen.show(), "申诉已提交", Screen.toastText());
        assertTrue(screen.server().calls.contains("ball/records/appeal"));
    }

    @Test
    public void launchBeforeStartAndBetAboveBalanceAreRefused() {
        Screen screen = new Screen();
        GameServer.User user = signIn(screen);
        screen.start(room(PinballGameActivity.class.getName(), "extra_push_game_pmid", 3));
        screen.step("click:iv_close");
        // Down and up follow straight after each other before the start: the test expects the
        // invalid-launch toast and no launch call.
        View launch = screen.find("layout_launch_pb");
        touch(launch, MotionEvent.ACTION_DOWN);
        touch(launch, MotionEvent.ACTION_UP);
        screen.settle();
        assertEquals(screen.show(), "发射无效，请稍后再试", Screen.toastText());
        assertTrue(!screen.server().calls.contains("ball/game/launch"));

        screen.step("click:start_game_button");
        // 50 coins a bet in room 3
        user.gold = 5;
        screen.step("click:layout_push_control");
        assertEquals(screen.show(), 5, user.gold);
        // too few coins: the server refuses with -2003 and the room offers a recharge
        assertTrue(screen.show(), screen.server().calls.contains("config/get_activity"));
    }

    /**
     * Returns the first RecyclerView inside the records fragment whose extra_game_type matches; if
     * none matches, the test fails with the type in the message.
     */
    static RecyclerView records(GameRecordActivity activity, int gameType) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameRecordCommonListFragment && f.getArguments().getInt("extra_game_type") == gameType) {
                return find(f.getView(), RecyclerView.class);
            }
        }
        throw new AssertionError("no record list " + gameType);
    }

    /**
     * Searches depth-first, the view itself before its children, and returns the first match or
     * null.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int id(Screen screen, String name) {
        // Resolves an id name in the app package at run time; getIdentifier gives 0 for an unknown
        // name.
        return screen.current().getResources().getIdentifier(name, "id", "com.ql.prizeclaw");
    }
}
