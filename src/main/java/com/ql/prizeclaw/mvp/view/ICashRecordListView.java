package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.model.entiy.CashRecod;

import java.util.List;

/**
 * A refresh delivers records through showCashRecords and a load-more through appendCashRecords;
 * each has its own completion call.
 */
public interface ICashRecordListView extends IBaseView{
    void showCashRecords(List<CashRecod> list);

    void onRefreshComplete2();

    void appendCashRecords(List<CashRecod> list);

    void onLoadMoreComplete2();

    void showMoreCashRecords(List<CashRecod> list);

}
