/*
 * View callbacks for a CashRecord list: replace the list, append entries, or show more, with
 * separate completion signals for refresh and load-more.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.CashRecord;

import java.util.List;

public interface ICashRecordListView extends IBaseView{
    void showCashRecords(List<CashRecord> list);

    void onCashRecordsRefreshComplete();

    void appendCashRecords(List<CashRecord> list);

    void onCashRecordsLoadMoreComplete();

    void showMoreCashRecords(List<CashRecord> list);

}
