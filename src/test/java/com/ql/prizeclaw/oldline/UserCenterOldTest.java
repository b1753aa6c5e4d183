package com.ql.prizeclaw.oldline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;

import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.manager.AcountManager;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old line's personal centre (ui.user.mycenter) with the welfare code (ui.welfare): a code
 * is redeemed once for its coins, which the centre shows with the user; an empty code is not sent.
 * The centre's dot shows an unread message until it is read; the prize screens count the user's dolls.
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
            Map<String, Object> doll = new HashMap<>();
            doll.put("crid", i + 1);
            doll.put("name", "粉红小猪");
            doll.put("create_time", 1519965177);
            doll.put("result", 1);
            dolls.add(doll);
        }
        user.data.put("catcher.dolls", dolls);
        screen.start("com.ql.prizeclaw.ui.user.myparcel.MyParcelActivity");
        assertEquals("21", ((android.widget.TextView) screen.find("other_center_capture")).getText().toString());
        screen.step("start:com.ql.prizeclaw.ui.user.otherparcel.OtherParcelActivity:uid=#" + user.uid);
        assertEquals("21", ((android.widget.TextView) screen.find("other_center_capture")).getText().toString());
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
