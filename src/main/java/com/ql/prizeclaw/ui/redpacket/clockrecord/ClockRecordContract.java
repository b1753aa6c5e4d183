package com.ql.prizeclaw.ui.redpacket.clockrecord;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.ClockRecordInfo;

/**
 * The clock record screen and its presenter: the first page comes to showRecords (with the
 * totals), later pages to showMoreRecords, and the last one to showNoMoreRecords.
 */
public interface ClockRecordContract {

    interface ClockRecordView {
        void hideLoading();

        void showRecords(ClockRecordInfo info);

        void showEmptyRecords(ClockRecordInfo info);

        void showMoreRecords(ClockRecordInfo info);

        void showNoMoreRecords(ClockRecordInfo info);

        void showLoadMoreFailed();

        void showMessage(BaseBean baseBean);
    }
}
