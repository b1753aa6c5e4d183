package com.ql.prizeclaw.ui.store.record;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.DollBean;

/**
 * The store records and their presenter: the first page, further pages (the last one closes
 * load-more) and a pull-to-refresh reload.
 */
public interface StoreRecordContract {

    interface View {
        void showError(BaseBean baseBean);

        void showRecords(DollBean doll);

        void appendRecords(DollBean doll);

        void appendLastRecords(DollBean doll);

        void refreshRecords(DollBean doll);

        void showLoadMoreFailed();

        void finishLoadMore();
    }
}
