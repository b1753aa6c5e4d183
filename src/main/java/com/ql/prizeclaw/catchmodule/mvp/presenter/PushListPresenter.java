/*
 * Pages through a room list 10 entries at a time and feeds each page to an IPushListView.
 * pageIndex is the shared state: loadFirstPage resets it to 1, and loadNextPage advances it before
 * each request and steps it back when one fails. Every request's observer goes into one
 * CompositeDisposable that clearDisposables empties.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.catchmodule.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.IPushListModel;
import com.ql.prizeclaw.catchmodule.model.PushListModelImpl;
import com.ql.prizeclaw.catchmodule.model.bean.PushListData;
import com.ql.prizeclaw.catchmodule.mvp.view.IPushListView;
import com.ql.prizeclaw.model.entiy.BaseBean;

import io.reactivex.disposables.CompositeDisposable;

public class PushListPresenter implements IPushListPresenter {
    private IPushListView view;
    private IPushListModel model;
    private CompositeDisposable disposables;
    /**
     * Holds the 1-based number of the last page requested. It is 0 until loadFirstPage runs, so a
     * loadNextPage call made first asks for page 1.
     */
    private int pageIndex;

    public PushListPresenter(IPushListView view) {
        this.view = view;
        this.model = new PushListModelImpl();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void setView(IPushListView view) {
        this.view = view;
    }

    @Override
    public void loadFirstPage() {
        NetworkObserver<BaseBean<PushListData>> observer = new NetworkObserver<BaseBean<PushListData>>() {
            @Override
            public void onSuccess(BaseBean<PushListData> data) {
                // The first page replaces the whole list. Only the failure path calls hideRefresh;
                // success does not call it here.
                view.showRoomList(data.getD().getOlist());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
                view.hideRefresh();
            }
        };
        // Resetting before the request means a refresh after several pages starts again from page
        // 1.
        pageIndex = 1;
        model.getPushList(pageIndex, 10, observer);
        disposables.add(observer);
    }

    @Override
    public void loadNextPage() {
        NetworkObserver<BaseBean<PushListData>> observer = new NetworkObserver<BaseBean<PushListData>>() {
            @Override
            public void onSuccess(BaseBean<PushListData> data) {
                // A page with at least 10 entries is appended; a shorter page goes to
                // showCategoryRooms instead. For example, 10 rows on page 3 are appended, while 4
                // rows go to showCategoryRooms. A null payload or list throws here.
                if (data.getD().getOlist().size() >= 10)
                    view.appendRoomList(data.getD().getOlist());
                else
                    view.showCategoryRooms(data.getD().getOlist());
            }

            @Override
            public void onFailure(BaseBean data) {
                pageIndex--;
                view.showError(data);
                // hideLoadMore is called only on failure, after the error is shown.
                view.hideLoadMore();
            }
        };
        // The index moves up before the request and back down if it fails. If page 2 fails,
        // pageIndex returns to 1 and the next call asks for 2 again.
        model.getPushList(++pageIndex, 10, observer);
        disposables.add(observer);
    }

    @Override
    public void clearDisposables() {
        disposables.clear();
    }
}
