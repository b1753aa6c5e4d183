/*
 * Holds one page counter shared by the three calls. loadRecords and refresh both fetch page 1, and
 * loadMore fetches the page after the counter. The first load resets the counter before its
 * request, while refresh resets it only after a successful answer.
 */
package com.ql.prizeclaw.ui.store.record;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.StoreApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.DollBean;

/**
 * Loads the user's store exchange records page by page; a page shorter than PAGE_SIZE is the last.
 */
public class StoreRecordPresenter extends BasePresenter {

    static final int PAGE_SIZE = 20;

    private final StoreRecordContract.View view;
    private int page = 1;

    public StoreRecordPresenter(StoreRecordContract.View view) {
        this.view = view;
    }

    public void loadRecords() {
        page = 1;
        request(ApiClient.create(StoreApi.class).getStoreRecords(1), new NetworkObserver<BaseBean<DollBean>>() {
            @Override
            public void onSuccess(BaseBean<DollBean> bean) {
                view.showRecords(bean.getD());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    public void loadMore() {
        request(ApiClient.create(StoreApi.class).getStoreRecords(page + 1), new NetworkObserver<BaseBean<DollBean>>() {
            @Override
            public void onSuccess(BaseBean<DollBean> bean) {
                // Incremented on success only: at page 3, a failure leaves page at 3, so the retry
                // again asks for page 4.
                page++;
                // Null counts as empty, and 19 or fewer records mark the last page; exactly 20
                // keeps load-more open.
                if (bean.getD().getOlist() == null || bean.getD().getOlist().size() < PAGE_SIZE) {
                    view.appendLastRecords(bean.getD());
                } else {
                    view.appendRecords(bean.getD());
                }
            }

            @Override
            public void onResult(BaseBean result) {
                view.showLoadMoreFailed();
                view.showError(result);
            }
        });
    }

    public void refresh() {
        request(ApiClient.create(StoreApi.class).getStoreRecords(1), new NetworkObserver<BaseBean<DollBean>>() {
            @Override
            public void onSuccess(BaseBean<DollBean> bean) {
                page = 1;
                view.refreshRecords(bean.getD());
            }

            @Override
            public void onResult(BaseBean result) {
                // A failed refresh still calls finishLoadMore and leaves page as it was.
                view.finishLoadMore();
                view.showError(result);
            }
        });
    }
}
