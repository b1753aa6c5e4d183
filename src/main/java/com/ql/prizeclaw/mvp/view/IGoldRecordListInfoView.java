/*
 * View callbacks for GoldRecord lists, given whole or as a page with a boolean first flag, plus a
 * load-complete signal.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.model.entiy.GoldRecord;

import java.util.List;

public interface IGoldRecordListInfoView extends IBaseView{
    void showGoldRecords(List<GoldRecord> records);

    void showGoldRecordsPage(List<GoldRecord> records, boolean first);

    void onLoadComplete();

}
