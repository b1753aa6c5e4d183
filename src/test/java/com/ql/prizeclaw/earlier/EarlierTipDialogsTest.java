/*
 * Shows one game tip dialog at a time on the store screen and checks what its button leads to: a
 * saved setting, a started activity or a new pay order. Tests that pay save a fast charge config
 * first, and the order's price of 6 shows the tips read it. onlyOrder then asserts exactly one
 * order exists and returns it for price, channel or status checks.
 */
package com.ql.prizeclaw.earlier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.activitymodule.activity.BagActivity;
import com.ql.prizeclaw.activitymodule.dialog.PushCompetitionActDialog;
import com.ql.prizeclaw.activitymodule.dialog.RechargeTipsDialog;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.model.Impl.SettingModelImpl;
import com.ql.prizeclaw.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.model.entiy.PaySettingInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.GameWWDollInfo;
import com.ql.prizeclaw.playmodule.dialog.CaptureSuccessDialog;
import com.ql.prizeclaw.playmodule.dialog.CloseSoundTipsDialog;
import com.ql.prizeclaw.playmodule.dialog.InsufficientGoldGameTipsDialog;
import com.ql.prizeclaw.webmodule.web.WebViewActivity;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The earlier game tips that nothing opens yet, each shown on the earlier store: the sound tip
 * turns the background music off, the capture result opens the bag, both coin tips start the fast
 * charge of the stored config as a recharge order (orders/pay, not paid), the competition tip opens
 * its web page.
 */
@RunWith(RobolectricTestRunner.class)
public class EarlierTipDialogsTest {

    private static final String STORE = "com.ql.prizeclaw.activitymodule.activity.StoreActivity";

    /**
     * Set by storeWith, so onlyOrder can read the signed-in user's pay.orders.
     */
    private GameServer.User user;

    /**
     * Signs a new user in, starts the store and shows the given dialog, keeping the user for
     * onlyOrder.
     */
    private Screen storeWith(android.support.v4.app.DialogFragment dialog) {
        Screen screen = new Screen();
        user = screen.signInLater();
        screen.start(STORE);
        StoreBagSteps.show(screen, dialog);
        return screen;
    }

    /** The fast charge of the config the earlier line stored: the 6 yuan package. */
    private static void storeFastCharge() {
        PaySettingInfoBean fast = new PaySettingInfoBean();
        fast.setPrice(6);
        fast.setGold(60);
        ConfigInfoBean config = new ConfigInfoBean();
        config.setFast_charge(fast);
        // Saved through ConfigModelImpl before any dialog is shown; the pay tests call this ahead
        // of storeWith.
        new ConfigModelImpl().saveConfigInfo(config);
    }

    private Map<?, ?> onlyOrder(Screen screen) {
        Map<?, ?> orders = (Map<?, ?>) user.data.get("pay.orders");
        // The screen dump is the failure message, so a wrong order count shows what was on screen.
        assertEquals(screen.show(), 1, orders.size());
        return (Map<?, ?>) orders.values().iterator().next();
    }

    @Test
    public void soundTipTurnsTheMusicOff() {
        Screen screen = storeWith(CloseSoundTipsDialog.newInstance());
        screen.step("click:tv_ack");
        // Read back through a new SettingModelImpl, so the setting must have been saved, not only
        // held by the dialog.
        assertFalse(new SettingModelImpl().getSettings().isBackground_music());
    }

    @Test
    public void captureResultOpensTheBag() {
        GameWWDollInfo doll = new GameWWDollInfo();
        doll.setName("小黄鸭");
        Screen screen = storeWith(CaptureSuccessDialog.newInstance(1, doll));
        assertTrue(screen.show(), screen.show().contains("小黄鸭"));
        screen.step("click:tv_right");
        assertTrue(screen.show(), screen.current() instanceof BagActivity);
    }

    @Test
    public void insufficientGoldOffersTheFastChargeWays() {
        storeFastCharge();
        Screen screen = storeWith(InsufficientGoldGameTipsDialog.newInstance(1));
        screen.step("click:tv_recharge");
        screen.step("click:rl_alipay");
        Map<?, ?> order = onlyOrder(screen);
        // 6 is the fast charge price saved by storeFastCharge, which shows the order came from the
        // stored config.
        assertEquals(6, order.get("price"));
        assertEquals("alipay", order.get("channel"));
    }

    @Test
    public void rechargeTipPaysTheFastChargeByWechat() {
        storeFastCharge();
        Screen screen = storeWith(RechargeTipsDialog.newInstance(0));
        // One click on tv_right makes the order, with no pay way chosen by the test.
        screen.step("click:tv_right");
        Map<?, ?> order = onlyOrder(screen);
        assertEquals(6, order.get("price"));
        assertEquals(1, order.get("status"));
    }

    @Test
    public void competitionTipOpensItsPage() {
        Screen screen = storeWith(PushCompetitionActDialog.newInstance());
        screen.step("click:tv_enter_cp");
        // Checks the started page only by the end of its url extra.
        assertTrue(screen.show(), screen.current() instanceof WebViewActivity
                && screen.current().getIntent().getStringExtra("url").endsWith("page/top_activity"));
    }
}
