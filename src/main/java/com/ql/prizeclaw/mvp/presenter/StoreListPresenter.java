/*
 * Pages through a store item list for one tab: refresh resets to page 1 and loadMore fetches the
 * page after the current one. The shared page counter holds the last page requested, and loadMore
 * tells the view whether a full page came back, which hints that more may follow. Every observer
 * is kept in a CompositeDisposable cleared by detach.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.Impl.StoreModelImpl;
import com.ql.prizeclaw.model.StoreModel;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.StoreBeanList;
import com.ql.prizeclaw.mvp.model.entiy.StoreInfoBean;
import com.ql.prizeclaw.mvp.view.IStoreListInfoView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class StoreListPresenter extends BasePresenter {
    private int page = 1;
    private int pageSize = 10;
    private IStoreListInfoView view;
    private StoreModel storeModel;
    private CompositeDisposable disposables;

    public StoreListPresenter(IStoreListInfoView view) {
        this.view = view;
        storeModel = new StoreModelImpl();
        disposables = new CompositeDisposable();
    }

    public void refresh(int iid, int tab) {
        // Resetting before the request means a refresh also restarts the counter that loadMore
        // advances.
        page = 1;

        NetworkObserver<BaseBean<StoreBeanList>> searchObserver = new NetworkObserver<BaseBean<StoreBeanList>>() {
            @Override
            public void onSuccess(BaseBean<StoreBeanList> value) {
                view.appendStores(value.getD().getOlist());
            }

            @Override
            public void handleError(BaseBean e) {
                view.showError(e);
            }
        };
        storeModel.buyStoreItem(Integer.valueOf(tab), page, pageSize, searchObserver);
        disposables.add(searchObserver);
    }

    public void loadMore(int iid, int tab) {
        final int requestedPage = ++page;
        NetworkObserver<BaseBean<StoreBeanList>> searchObserver = new NetworkObserver<BaseBean<StoreBeanList>>() {
            @Override
            public void onSuccess(BaseBean<StoreBeanList> value) {
                List<StoreInfoBean> storeList = value.getD().getOlist();
                // The flag is true only for a full page: with pageSize 10, ten items give true and
                // seven give false.
                view.showStores(value.getD().getOlist(), storeList.size() >= pageSize);
            }

            @Override
            public void handleError(BaseBean e) {
                // Rolls back only if no later loadMore has moved page on since; a failed page 3
                // resets page to 2 unless page 4 was already requested.
                if (page == requestedPage) {
                    page = requestedPage - 1;
                }
                view.showEmptyStores();
            }
        };
        // The page advances before the request and is rolled back on failure. The next
        // loadMore asks for the failed page again, and only refresh returns to page 1.
        storeModel.buyStoreItem(Integer.valueOf(tab), requestedPage, pageSize, searchObserver);
        disposables.add(searchObserver);

    }

    @Override
    public void detach() {
        disposables.clear();
    }
}
