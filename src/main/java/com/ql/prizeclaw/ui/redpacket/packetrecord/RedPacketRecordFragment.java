/*
 * Supplies BaseRecordListFragment with an adapter, a page request and the item list of each
 * answer, for one status of red packet records. newInstance stores the status in the arguments,
 * and intArg reads it back for both the adapter and every request, so the two always agree.
 */
package com.ql.prizeclaw.ui.redpacket.packetrecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.RedPacketRecordAdapter;
import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.RedPacketApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BaseRecordListFragment;
import com.ql.prizeclaw.model.bean.CashOrdersBean;
import com.ql.prizeclaw.model.bean.UserCashInfo;

import java.util.List;

import io.reactivex.Observable;

/**
 * One tab of the red packet records: status 3 all, 1 income, 0 payments; pages of
 * PAGE_SIZE load as the list is scrolled to its end.
 */
public class RedPacketRecordFragment extends BaseRecordListFragment<CashOrdersBean, UserCashInfo> {

    private static final String ARG_STATUS = "status";

    public static RedPacketRecordFragment newInstance(int status) {
        return withInt(new RedPacketRecordFragment(), ARG_STATUS, status);
    }

    @Override
    protected BaseQuickAdapter<CashOrdersBean, BaseViewHolder> createAdapter() {
        // The adapter starts with no data and formats its rows by the same status.
        return new RedPacketRecordAdapter(R.layout.item_redpacket_record, null, intArg(ARG_STATUS));
    }

    @Override
    protected Observable<BaseBean<UserCashInfo>> requestPage(int page) {
        // The page number comes from the base class.
        return ApiClient.create(RedPacketApi.class).getCashRecords(intArg(ARG_STATUS), page);
    }

    @Override
    protected List<CashOrdersBean> itemsOf(UserCashInfo data) {
        // Only olist is taken from each answer.
        return data.getOlist();
    }
}
