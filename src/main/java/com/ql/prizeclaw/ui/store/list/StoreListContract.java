package com.ql.prizeclaw.ui.store.list;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.StoreBean;

/**
 * The store list and its presenter: the title (one group's name or all stores), the first page,
 * further pages (the last one closes load-more) and a pull-to-refresh reload.
 */
public interface StoreListContract {

    interface View {
        void showError(BaseBean baseBean);

        void setAllStoreTitle();

        void alignGroupViewWidth();

        void showGroupName(String groupName);

        void showStoreList(StoreBean store);

        void appendStoreList(StoreBean store);

        void appendLastStoreList(StoreBean store);

        void refreshStoreList(StoreBean store);

        void showLoadMoreFailed();

        void finishLoadMore();
    }
}
