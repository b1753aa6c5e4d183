/*
 * Supplies the coin record tab's adapter, request and item extraction to BaseRecordListFragment,
 * which drives the paging. The status given to newInstance is the only state, and it goes both to
 * the server request and to the adapter.
 */
package com.ql.prizeclaw.ui.user.coinrecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.CoinRecordAdapter;
import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.UserRecordApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BaseRecordListFragment;
import com.ql.prizeclaw.model.bean.CoinBean;
import com.ql.prizeclaw.model.bean.CoinRecord;

import java.util.List;

import io.reactivex.Observable;

/**
 * One tab of the coin records: status 3 all, 1 income, 0 payments. Pages of PAGE_SIZE load as the list is scrolled to its end.
 */
public class CoinRecordFragment extends BaseRecordListFragment<CoinRecord, CoinBean> {

    /**
     * The same key writes the status in newInstance and reads it in createAdapter and requestPage,
     * so all three must keep using it.
     */
    private static final String ARG_STATUS = "status";

    public static CoinRecordFragment newInstance(int status) {
        return withInt(new CoinRecordFragment(), ARG_STATUS, status);
    }

    @Override
    protected BaseQuickAdapter<CoinRecord, BaseViewHolder> createAdapter() {
        return new CoinRecordAdapter(R.layout.item_coin_record, null, intArg(ARG_STATUS));
    }

    @Override
    protected Observable<BaseBean<CoinBean>> requestPage(int page) {
        return ApiClient.create(UserRecordApi.class).getCoinRecords(intArg(ARG_STATUS), page);
    }

    @Override
    protected List<CoinRecord> itemsOf(CoinBean data) {
        return data.getOlist();
    }
}
