/*
 * Supplies only the cash record request; BaseListPresenter keeps the page number and page size and
 * delivers each page to the list view.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.mvp.model.Impl.PayModelImpl;
import com.ql.prizeclaw.mvp.model.PayModel;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.CashRecord;

import io.reactivex.Observer;

/**
 * Krypton gold (cash) records, page by page.
 */
public class CashRecordListPresenter extends BaseListPresenter<ListEntiy<CashRecord>> {

    private PayModel payModel;

    public CashRecordListPresenter(IListView view) {
        super(view);
        payModel = new PayModelImpl();
    }

    @Override
    public void requestPage(int page, int pageSize, Observer observer) {
        // page and pageSize come from BaseListPresenter: 1 and 10 on refresh, then 2, 3 and so on
        // as more pages load.
        payModel.fetchCashRecords(page, pageSize, observer);
    }
}
