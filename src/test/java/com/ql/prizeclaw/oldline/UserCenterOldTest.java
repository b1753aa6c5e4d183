package com.ql.prizeclaw.oldline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;

import gameserver.BagRoutes;
import gameserver.GameServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old line's personal centre (ui.user.mycenter) with the welfare code (ui.welfare): a code
 * is redeemed once for its coins, which the centre shows with the user; an empty code is not sent.
 * The centre's dot shows an unread message until it is read; the prize screens count the user's dolls,
 * each with the badge of where it is, and the capture records list and label the games by tab.
 * The centre's settings (ui.setting) switch screen recording off for the game room, keep the
 * switches and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterOldTest {

    private final Screen screen = new Screen();

    @Test
    public void redeemsAWelfareCodeShownInTheCentre() {
        GameServer.User user = screen.signIn();
        int gold = user.gold;
        screen.start("com.ql.prizeclaw.ui.welfare.WelfareActivity");
        screen.step("click:welfare_submit");
        assertEquals("请输入兑换码", Screen.toastText());
        screen.step("type:welfare_text:WELCOME2024");
        screen.step("click:welfare_submit");
        screen.settle();
        assertEquals("兑换成功，获得88金币", Screen.toastText());
        assertEquals(gold + 88, user.gold);

        screen.start("com.ql.prizeclaw.ui.user.mycenter.MyCenterActivity");
        String shown = screen.show();
        assertTrue(shown, shown.contains(user.nickname) && shown.contains(String.valueOf(gold + 88)));
    }

    @Test
    public void unreadMessageDotHidesOnceRead() {
        screen.signIn();
        screen.start("com.ql.prizeclaw.ui.user.mycenter.MyCenterActivity");
        assertEquals(View.VISIBLE, screen.find("toolbar_red_dot").getVisibility());
        screen.step("click:toolbar_message_container");
        assertEquals("com.ql.prizeclaw.activity.MessageActivity", screen.current().getClass().getName());
        screen.step("back");
        screen.start("com.ql.prizeclaw.ui.user.mycenter.MyCenterActivity");
        assertEquals(View.INVISIBLE, screen.find("toolbar_red_dot").getVisibility());
    }

    @Test
    public void parcelScreensCountAllTheDollsCaught() {
        GameServer.User user = screen.signIn();
        List<Map<String, Object>> dolls = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            dolls.add(game(user, i + 1, "粉红小猪", 1));
        }
        user.data.put("catcher.dolls", dolls);
        screen.start("com.ql.prizeclaw.ui.user.myparcel.MyParcelActivity");
        assertEquals("21", ((android.widget.TextView) screen.find("other_center_capture")).getText().toString());
        screen.step("start:com.ql.prizeclaw.ui.user.otherparcel.OtherParcelActivity:uid=#" + user.uid);
        assertEquals("21", ((android.widget.TextView) screen.find("other_center_capture")).getText().toString());

        // the newest doll, exchanged on its capture page, has left the deposit: its badge says so
        screen.step("start:com.ql.prizeclaw.ui.doll.details.CaptureActivity:variable=coid,params=#" + dolls.get(0).get("coid"));
        screen.step("click:capture_exchange_money");
        screen.settle();
        screen.start("com.ql.prizeclaw.ui.user.myparcel.MyParcelActivity");
        RecyclerView parcels = (RecyclerView) screen.find("record_recycler");
        int[] badges = new int[2];
        for (int i = 0; i < 2; i++) {
            View badge = parcels.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_type_icon);
            badges[i] = shadowOf(badge.getBackground()).getCreatedFromResId();
        }
        assertArrayEquals(new int[]{R.drawable.ic_strocks, R.drawable.ic_grab_deposit}, badges);
    }

    /**
     * My centre's capture records: 全部 labels each game by its result, or as appealed; 抓中, 失败
     * and 判定失败 list the won, the lost and the appealed games under their own label.
     */
    @Test
    public void captureRecordTabsListAndLabelTheirOwnGames() {
        GameServer.User user = screen.signIn();
        List<Map<String, Object>> games = new ArrayList<>(Arrays.asList(
                game(user, 1, "申诉娃娃", 1), game(user, 2, "没抓中", 0), game(user, 3, "抓中了", 1)));
        user.data.put("catcher.records", games);
        CaptureInfoBean capture = CaptureInfoBean.CREATOR.createFromParcel(Parcel.obtain());
        capture.setCrid((Integer) games.get(0).get("coid"));
        screen.start(new Intent().setComponent(new ComponentName("com.ql.prizeclaw",
                "com.ql.prizeclaw.ui.doll.erroneous.ErroneousActivity")).putExtra("capture", capture));
        screen.step("item:erroneous_error_list:1");
        screen.step("click:wrong_submit_application");
        screen.settle();

        screen.start("com.ql.prizeclaw.ui.user.mycenter.MyCenterActivity");
        screen.step("click:record_container");
        List<String> tabs = new ArrayList<>();
        for (int tab = 0; tab < 4; tab++) {
            screen.step("item:mydoll_tablayout:" + tab);
            StringBuilder rows = new StringBuilder();
            for (String line : screen.show().split("\n")) {
                if (line.contains("#item_capture_record_title") || line.contains("#item_capture_record_type")) {
                    rows.append(line.replaceAll(".*#item_capture_record_\\w+ ?|\"", "")).append(' ');
                }
            }
            tabs.add(rows.toString().trim());
        }
        assertEquals(Arrays.asList("申诉娃娃 申诉中 没抓中 抓取失败 抓中了 抓取成功", "申诉娃娃 抓取成功 抓中了 抓取成功",
                "没抓中 抓取失败", "申诉娃娃 申诉中"), tabs);
    }

    /** A finished claw game of the user's as the server keeps it; a won one has its doll in the bag. */
    private static Map<String, Object> game(GameServer.User user, int crid, String name, int result) {
        Map<String, Object> game = new HashMap<>();
        game.put("crid", crid);
        game.put("name", name);
        game.put("create_time", 1519965177);
        game.put("result", result);
        if (result == 1) {
            game.put("coid", BagRoutes.addDoll(Screen.server(), user, name, "").get("coid"));
        }
        return game;
    }

    @Test
    public void settingsSwitchRecordingOffKeepTheSwitchesAndLogOut() {
        screen.signIn();
        screen.start("com.ql.prizeclaw.ui.user.mycenter.MyCenterActivity");
        screen.step("click:setting_container");
        screen.step("click:setting_screen");
        screen.step("click:setting_sound_offect");
        assertFalse(PreferencesUtils.getPreferences("setting").getBoolean("screen", true));
        screen.step("back");
        screen.step("click:setting_container");
        assertFalse(((Switch) screen.find("setting_sound_offect")).isChecked());
        screen.step("click:setting_login_quit");
        screen.step("click:confirm3_ok");
        screen.settle();
        assertEquals("com.ql.prizeclaw.activity.LoginActivity", screen.current().getClass().getName());
        assertEquals("", AcountManager.getSsid());
    }
}
