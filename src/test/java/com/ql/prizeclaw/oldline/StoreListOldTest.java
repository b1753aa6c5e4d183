package com.ql.prizeclaw.oldline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old line's debris store: its home (ui.store.home, opened from my centre's debris records) shows the
 * user's debris, a product's details (ui.store.detail) exchange debris for it, which the home,
 * the exchange records, my centre on return, the debris records and the store tab of the user's parcels follow (its
 * badge and page show its delivery waiting, no exchange back); a dearer product shows the insufficient
 * state and sends nothing. The store list (ui.store.list) without a group lists every store's
 * goods under the all-stores title. A refresh of the list or of the exchange records after a refused
 * first page does not crash.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreListOldTest {

    private final Screen screen = new Screen();

    @Test
    public void listsAllStores() {
        screen.signIn();
        screen.start("com.ql.prizeclaw.ui.store.list.StoreListActivity");
        String shown = screen.show();
        assertTrue(shown, shown.contains("全部商品") && shown.contains("item_capture_record_title"));
    }

    @Test
    public void aRefreshAfterARefusedFirstPageDoesNotCrash() {
        // an error thrown in an answer's callback would end the app
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        screen.start("com.ql.prizeclaw.ui.store.list.StoreListActivity");
        com.ql.prizeclaw.ui.store.list.StoreListActivity list = (com.ql.prizeclaw.ui.store.list.StoreListActivity) screen.current();
        screen.start("com.ql.prizeclaw.ui.store.record.StoreRecordActivity");
        screen.signIn();
        list.onRefresh(null);
        ((com.ql.prizeclaw.ui.store.record.StoreRecordActivity) screen.current()).onRefresh(null);
        screen.settle();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void exchangesDebrisForAProduct() {
        GameServer.User user = screen.signIn();
        user.data.put("old_debris", 12);
        screen.start("com.ql.prizeclaw.ui.user.mycenter.MyCenterActivity");
        screen.step("click:debris_container");
        screen.step("click:debris_to_store_layout");
        assertTrue(screen.show(), screen.show().contains("我的喵碎片：12"));

        screen.step("item:store_commodity_recycler:6");
        screen.step("click:store_details_submit");
        assertTrue(screen.show(), screen.show().contains("确定消耗10碎片兑换该商品吗？"));
        screen.step("click:confirm3_ok");
        screen.settle();
        assertEquals("com.ql.prizeclaw.ui.other.CashSuccessActivity", screen.current().getClass().getName());
        assertEquals(2, user.data.get("old_debris"));
        screen.step("back");
        screen.step("back");
        assertTrue(screen.show(), screen.show().contains("我的喵碎片：2"));
        screen.step("click:store_record_layout");
        assertTrue(screen.show(), screen.show().contains("10元话费"));
        // back in my centre, resumed, the debris left shows
        while (!screen.current().getClass().getSimpleName().equals("MyCenterActivity")) {
            screen.step("back");
        }
        assertTrue(screen.show(), screen.show().contains("mycenter_debris \"2\""));
        screen.start("com.ql.prizeclaw.ui.user.debrisrecord.DebrisRecordActivity");
        assertTrue(screen.show(), screen.show().contains("兑换10元话费") && screen.show().contains("-10"));

        // the product is a store parcel: under 商城, not among the caught, its page without exchange
        screen.start("com.ql.prizeclaw.ui.user.myparcel.MyParcelActivity");
        assertFalse(screen.show(), screen.show().contains("10元话费"));
        screen.step("item:parcel_tablayout:1");
        assertTrue(screen.show(), screen.show().contains("10元话费"));
        // its delivery asked, it has the badge of a shipped doll
        View badge = ((RecyclerView) screen.find("record_recycler")).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.item_type_icon);
        assertEquals(R.drawable.ic_strocks, shadowOf(badge.getBackground()).getCreatedFromResId());
        screen.step("item:record_recycler:0");
        assertTrue(screen.show(), screen.show().contains("已提交发货，等待发货")
                && !screen.show().contains("capture_exchange_money"));
    }

    @Test
    public void aDearerProductShowsTheInsufficientStateAndSendsNothing() {
        GameServer.User user = screen.signIn();
        user.data.put("old_debris", 12);
        screen.start("com.ql.prizeclaw.ui.store.list.StoreListActivity");
        screen.step("item:store_list_recycler:1");
        assertTrue(screen.show(), screen.show().contains("小黄鸭抱枕") && screen.show().contains("碎片不足"));
        screen.step("click:store_details_submit");
        screen.settle();
        assertFalse(screen.show(), screen.show().contains("-- dialog"));
        assertEquals(12, user.data.get("old_debris"));
    }
}
