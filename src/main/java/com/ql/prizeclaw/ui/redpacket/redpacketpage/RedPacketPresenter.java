/*
 * Drives the red packet page through RedPacketApi. loadData sends five independent requests, and
 * their answers reach the view in any order; reloadData and refreshCashOnResume repeat parts of
 * them. firstPool keeps the last first debris pool answer for openDebrisPool. cash holds only what
 * the view hands to updateCash, since no request here sets it. Both kinds of open share
 * PacketObserver, so their answers are handled alike.
 */
package com.ql.prizeclaw.ui.redpacket.redpacketpage;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.RedPacketApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.ActivityConfigBean;
import com.ql.prizeclaw.model.bean.ClockAwardPoolInfo;
import com.ql.prizeclaw.model.bean.RebPacketCash;
import com.ql.prizeclaw.model.bean.RebPacketFisrt;
import com.ql.prizeclaw.model.bean.RebPacketListBean;
import com.ql.prizeclaw.model.bean.RedPacket;
import com.ql.prizeclaw.ui.redpacket.withdraw.WithDrawPresenter;

/**
 * Loads the red packet page (cards, cash, clock-in pool, first debris pool) and opens packets.
 * It also stores the withdraw limits, which the withdraw screen opened from here reads.
 * The balance shown by the screen is kept here too (updateCash). An open answered with code
 * NO_PACKET (none left) goes to showNoPacket.
 */
public class RedPacketPresenter extends BasePresenter {

    static final int NO_PACKET = -3001;

    private final RedPacketContract.RedPacketView view;
    private final RedPacketApi api = ApiClient.create(RedPacketApi.class);
    private double cash;
    private RebPacketFisrt firstPool;

    public RedPacketPresenter(RedPacketContract.RedPacketView view) {
        this.view = view;
    }

    public void loadData() {
        loadPackets();
        loadCash();
        loadPool();
        // This answer is not shown on the page; it goes to WithDrawPresenter's store for the
        // withdraw screen.
        request(api.getActivityConfig(), new NetworkObserver<BaseBean<ActivityConfigBean>>() {
            @Override
            public void onSuccess(BaseBean<ActivityConfigBean> bean) {
                WithDrawPresenter.storeActivityConfig(bean.getD());
            }

            @Override
            public void onResult(BaseBean result) {
                // without stored limits the withdraw screen keeps its plain description
            }
        });
        request(api.getFirstPool(), new NetworkObserver<BaseBean<RebPacketFisrt>>() {
            @Override
            public void onSuccess(BaseBean<RebPacketFisrt> bean) {
                // Kept so that openDebrisPool can send its rpoid.
                firstPool = bean.getD();
                view.showDebrisPool(bean.getD());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showMessage(result);
            }
        });
    }

    /** A later visit: the cards and the pool again (the cash comes with refreshCashOnResume). */
    public void reloadData() {
        loadPackets();
        loadPool();
    }

    public void refreshCashOnResume() {
        loadCash();
    }

    public void updateCash(double cash) {
        // Set only by this call; the answer of loadCash goes to the view, not here.
        this.cash = cash;
    }

    public double getCash() {
        return cash;
    }

    public void openPacket(int rpid, String mode) {
        request(api.openPacket(rpid, mode), new PacketObserver());
    }

    public void openDebrisPool(int code) {
        // If the first pool has not arrived yet, or its request failed, rpoid 0 is sent with the
        // code.
        request(api.openFirstPool(firstPool == null ? 0 : firstPool.getRpoid(), code), new PacketObserver());
    }

    private void loadPackets() {
        request(api.getRedPackets(), new NetworkObserver<BaseBean<RebPacketListBean>>() {
            @Override
            public void onSuccess(BaseBean<RebPacketListBean> bean) {
                view.showPackets(bean.getD().getOlist());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showMessage(result);
            }
        });
    }

    private void loadCash() {
        request(api.getCash(), new NetworkObserver<BaseBean<RebPacketCash>>() {
            @Override
            public void onSuccess(BaseBean<RebPacketCash> bean) {
                view.showCash(bean.getD());
            }

            @Override
            public void onResult(BaseBean result) {
                // A failed cash load ends the page's refresh indicator before the message is
                // shown.
                view.finishRefresh();
                view.showMessage(result);
            }
        });
    }

    /** Today's pool while it has a bonus, else tomorrow's. */
    private void loadPool() {
        request(api.getAwardPool(), new NetworkObserver<BaseBean<ClockAwardPoolInfo>>() {
            @Override
            public void onSuccess(BaseBean<ClockAwardPoolInfo> bean) {
                ClockAwardPoolInfo info = bean.getD();
                // Example: a today pool with bonus 50 gives true. A bonus of 0, or no today pool
                // at all, gives false, so the view shows tomorrow's pool.
                view.showPool(info, info.getToday() != null && info.getToday().getBonus() > 0);
            }

            @Override
            public void onResult(BaseBean result) {
                view.showMessage(result);
            }
        });
    }

    private class PacketObserver extends NetworkObserver<BaseBean<RedPacket>> {
        @Override
        public void onSuccess(BaseBean<RedPacket> bean) {
            view.showRedPacket(bean.getD());
        }

        @Override
        public void onResult(BaseBean result) {
            // Code NO_PACKET becomes showNoPacket; any other failure is shown as a message.
            if (result.getC() == NO_PACKET) {
                view.showNoPacket();
            } else {
                view.showMessage(result);
            }
        }
    }
}
