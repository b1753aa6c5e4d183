package com.ql.prizeclaw.ui.redpacket.redpacketpage;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.ClockAwardPoolInfo;
import com.ql.prizeclaw.model.bean.RebPacketBean;
import com.ql.prizeclaw.model.bean.RebPacketCash;
import com.ql.prizeclaw.model.bean.RebPacketFisrt;
import com.ql.prizeclaw.model.bean.RedPacket;

import java.util.List;

/**
 * The red packet page and its presenter: the cards held, the cash balance, the clock-in pool, a
 * first debris pool to open, and the reward of an opened packet.
 */
public interface RedPacketContract {

    interface RedPacketView {
        void showDebrisPool(RebPacketFisrt data);

        void showPackets(List<RebPacketBean> data);

        void showCash(RebPacketCash data);

        void finishRefresh();

        void showPool(ClockAwardPoolInfo info, boolean today);

        void showRedPacket(RedPacket data);

        void showNoPacket();

        void showMessage(BaseBean baseBean);
    }
}
