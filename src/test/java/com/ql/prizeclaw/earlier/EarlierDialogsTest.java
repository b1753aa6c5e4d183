/*
 * Each test signs a user in, starts the earlier store and shows one dialog through
 * StoreBagSteps.show, then drives it by clicks and typing and checks the screen text or the last
 * toast. Data a dialog needs, such as a bag order, is put on the server before the store starts.
 */
package com.ql.prizeclaw.earlier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.activitymodule.dialog.ActWelfareDialog;
import com.ql.prizeclaw.activitymodule.dialog.InviteBindDialog;
import com.ql.prizeclaw.activitymodule.dialog.MyPacketgeDialog;
import com.ql.prizeclaw.activitymodule.dialog.WelfareCodeDialog;
import com.ql.prizeclaw.host.Screen;

import gameserver.BagRoutes;
import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The earlier line's dialogs with a job of their own, each shown on the earlier store
 * (activitymodule StoreActivity): the bag (MyPacketgeDialog, pack/my) with an order's progress, the
 * welfare activities (ActWelfareDialog, activity/welfare_list), the
 * invite code (InviteBindDialog, users/parent, users/bind_scode) and the welfare code
 * (WelfareCodeDialog, activity/cd_key).
 */
@RunWith(RobolectricTestRunner.class)
public class EarlierDialogsTest {

    /**
     * Activity class name passed to screen.start by every test here.
     */
    private static final String STORE = "com.ql.prizeclaw.activitymodule.activity.StoreActivity";

    @Test
    public void myPackageListsTheBagAndOpensAnOrder() throws Exception {
        Screen screen = new Screen();
        GameServer.User user = screen.signInLater();
        // The exchange of product 102 with 张三's address is expected to list as 小黄鸭抱枕 in the bag.
        BagRoutes.addExchange(Screen.server(), user, 102, StoreBagSteps.address(user, "张三", 1));
        screen.start(STORE);
        StoreBagSteps.show(screen, MyPacketgeDialog.newInstance());
        assertTrue(screen.show(), screen.show().contains("小黄鸭抱枕"));
        screen.step("item:rv_package_list:0");
        assertTrue(screen.show(), screen.show().contains("订单号：SP"));
    }

    @Test
    public void bindAnInviteCode() {
        Screen screen = new Screen();
        // Two sign-ins: the first user's uid is typed as the code, and the test expects the bind
        // to succeed for the later sign-in.
        GameServer.User inviter = screen.signInLater();
        GameServer.User user = screen.signInLater();
        screen.start(STORE);
        StoreBagSteps.show(screen, InviteBindDialog.newInstance());
        screen.step("type:et_code:" + inviter.uid);
        screen.step("click:tv_submit");
        assertEquals("绑定邀请码成功", Screen.toastText());
    }

    @Test
    public void aShortWelfareCodeIsRefused() {
        Screen screen = new Screen();
        screen.signInLater();
        screen.start(STORE);
        StoreBagSteps.show(screen, WelfareCodeDialog.newInstance());
        // A three-letter code is expected to be refused with 请输入兑换码, the prompt for entering a
        // code.
        screen.step("type:et_welfare_text:ABC");
        screen.step("click:tv_welfare_submit");
        assertEquals("请输入兑换码", Screen.toastText());
    }

    @Test
    public void welfareActivitiesAreListed() {
        Screen screen = new Screen();
        screen.signInLater();
        screen.start(STORE);
        StoreBagSteps.show(screen, ActWelfareDialog.newInstance(""));
        assertTrue(screen.show(), screen.show().contains("积分商城") && screen.show().contains("推币机活动"));
    }
}
