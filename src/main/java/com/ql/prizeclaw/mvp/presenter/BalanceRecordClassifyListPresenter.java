/*
 * Pages through the balance records of one type, which is fixed at construction. It passes page,
 * pageSize and the observer straight to PayModel.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.mvp.model.Impl.PayModelImpl;
import com.ql.prizeclaw.mvp.model.PayModel;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.BalanceRecord;

import io.reactivex.Observer;

/**
 * Balance records of one currency: 1 claw coins, 2 points, 3 diamonds, 4 cash.
 */
public class BalanceRecordClassifyListPresenter extends BaseListPresenter<ListEntiy<BalanceRecord>> {

    private PayModel payModel;
    private int recordType;

    public BalanceRecordClassifyListPresenter(int recordType, IListView view) {
        super(view);
        this.recordType = recordType;
        payModel = new PayModelImpl();
    }

    @Override
    public void requestPage(int page, int pageSize, Observer observer) {
        // recordType is sent as given. Nothing keeps it to the listed values, so any int reaches
        // the model.
        payModel.fetchBalanceRecords(recordType, page, pageSize, observer);
    }
}
