/*
 * Keeps the current group id and page number across calls. loadStores sets both, loadMore asks for
 * the next page of that same group, and refresh reloads page 1 of it. Each call is a separate
 * request through the base presenter.
 */
package com.ql.prizeclaw.ui.store.list;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.StoreApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.StoreBean;
import com.ql.prizeclaw.model.bean.StoreGroupInfoBean;

/**
 * Loads the stores of one group (all stores when the group is null) page by page; a page shorter
 * than PAGE_SIZE is the last.
 */
public class StoreListPresenter extends BasePresenter {

    static final int PAGE_SIZE = 20;

    private final StoreListContract.View view;
    /**
     * 0 stands for all stores. It is set only by loadStores, so a loadMore or refresh before it
     * asks for group 0.
     */
    private int dtid;
    private int page = 1;

    public StoreListPresenter(StoreListContract.View view) {
        this.view = view;
    }

    public void loadStores(StoreGroupInfoBean group) {
        if (group == null) {
            dtid = 0;
            view.setAllStoreTitle();
        } else {
            dtid = group.getDtid();
            view.showGroupName(group.getName());
        }
        view.alignGroupViewWidth();
        page = 1;
        request(ApiClient.create(StoreApi.class).getStores(dtid, 1), new NetworkObserver<BaseBean<StoreBean>>() {
            @Override
            public void onSuccess(BaseBean<StoreBean> bean) {
                view.showStoreList(bean.getD());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    public void loadMore() {
        request(ApiClient.create(StoreApi.class).getStores(dtid, page + 1), new NetworkObserver<BaseBean<StoreBean>>() {
            @Override
            public void onSuccess(BaseBean<StoreBean> bean) {
                // The page advances only after a successful answer, so a failed load-more asks for
                // the same page again next time.
                page++;
                // A short or null list ends paging. With 20 per page, a page of 7 goes to
                // appendLastStoreList, and a full page of 20 leaves load-more open until an empty
                // or null page closes it.
                if (bean.getD().getOlist() == null || bean.getD().getOlist().size() < PAGE_SIZE) {
                    view.appendLastStoreList(bean.getD());
                } else {
                    view.appendStoreList(bean.getD());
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
        request(ApiClient.create(StoreApi.class).getStores(dtid, 1), new NetworkObserver<BaseBean<StoreBean>>() {
            @Override
            public void onSuccess(BaseBean<StoreBean> bean) {
                // Reset only on success, so a failed refresh keeps the position for later
                // load-more calls.
                page = 1;
                view.refreshStoreList(bean.getD());
            }

            @Override
            public void onResult(BaseBean result) {
                view.finishLoadMore();
                view.showError(result);
            }
        });
    }
}
