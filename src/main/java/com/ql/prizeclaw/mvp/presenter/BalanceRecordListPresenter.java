/*
 * Pages through every balance record by calling the API service directly, with no model in
 * between.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.BalanceRecord;

import io.reactivex.Observer;

/**
 * All balance records, one page at a time (users/flow_record).
 */
public class BalanceRecordListPresenter extends BaseListPresenter<ListEntiy<BalanceRecord>> {

    public BalanceRecordListPresenter(IListView view) {
        super(view);
    }

    @Override
    public void requestPage(int page, int pageSize, Observer observer) {
        // page and pageSize go unchanged to getFlowRecords, and Api.subscribe ties that call to
        // the given observer.
        Api.subscribe(Api.getApiServer().getFlowRecords(page, pageSize), observer);
    }
}
