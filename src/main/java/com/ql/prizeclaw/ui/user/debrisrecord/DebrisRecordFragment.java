/*
 * Plugs the debris record request, adapter and item extraction into BaseRecordListFragment, which
 * asks requestPage for each page and reads its rows through itemsOf. The tab's status goes only
 * into the request.
 */
package com.ql.prizeclaw.ui.user.debrisrecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.DebrisRecordAdapter;
import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.UserRecordApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BaseRecordListFragment;
import com.ql.prizeclaw.model.bean.DebrisRecordBean;
import com.ql.prizeclaw.model.bean.DebrisRecordInfoBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * One tab of the debris records: status 3 all, 1 income, 0 payments. Pages of PAGE_SIZE load as the list is scrolled to its end.
 */
public class DebrisRecordFragment extends BaseRecordListFragment<DebrisRecordInfoBean, DebrisRecordBean> {

    private static final String ARG_STATUS = "status";

    public static DebrisRecordFragment newInstance(int status) {
        return withInt(new DebrisRecordFragment(), ARG_STATUS, status);
    }

    @Override
    protected BaseQuickAdapter<DebrisRecordInfoBean, BaseViewHolder> createAdapter() {
        // Rows reuse the coin record layout, and unlike the coin tab the adapter receives no
        // status; the status only filters what the server returns.
        return new DebrisRecordAdapter(R.layout.item_coin_record, null);
    }

    @Override
    protected Observable<BaseBean<DebrisRecordBean>> requestPage(int page) {
        return ApiClient.create(UserRecordApi.class).getDebrisRecords(intArg(ARG_STATUS), page);
    }

    @Override
    protected List<DebrisRecordInfoBean> itemsOf(DebrisRecordBean data) {
        return data.getOlist();
    }
}
