/*
 * Pages through the home push list for an IPushListView, asking MainModelImpl.loadHome for 10
 * items per page. Both load methods share the page counter: loadFirstPage resets it to 1 and
 * loadNextPage advances it. Each request observer goes into one CompositeDisposable, and destroy
 * clears it so pending callbacks are dropped.
 */
package com.ql.prizeclaw.playmodule.mvp.presenter;

import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.Impl.MainModelImpl;
import com.ql.prizeclaw.model.MainModel;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.PushListData;
import com.ql.prizeclaw.playmodule.mvp.view.IPushListView;

import io.reactivex.disposables.CompositeDisposable;

public class PushPresenter implements IPushListPresenter {
    private IPushListView view;
    private MainModel model;
    private CompositeDisposable disposables;
    /**
     * Number of the last page requested. It is 0 before any load, so a loadNextPage made before
     * loadFirstPage asks for page 1.
     */
    private int page;

    public PushPresenter(IPushListView view) {
        this.view = view;
        this.model = new MainModelImpl();
        disposables = new CompositeDisposable();
    }

    @Override
    public void setView(IPushListView view) {
        this.view = view;
    }

    @Override
    public void loadFirstPage() {
        NetworkObserver<BaseBean<PushListData>> observer = new NetworkObserver<BaseBean<PushListData>>() {
            // handleError is this observer's failure path. It reports the response, then ends the
            // refresh as failed.
            @Override
            public void handleError(BaseBean bean) {
                view.onErrorResponse(bean);
                view.onRefreshFailed();
            }

            @Override
            public void onSuccess(BaseBean<PushListData> data) {
                view.onRefreshSuccess(data.getD().getOlist());
            }
        };
        page = 1;
        // Example: after a refresh the list holds page 1 with up to 10 items, and the next
        // loadNextPage asks for page 2.
        model.loadHome(page, 10, observer);
        disposables.add(observer);
    }

    @Override
    public void loadNextPage() {
        NetworkObserver<BaseBean<PushListData>> observer = new NetworkObserver<BaseBean<PushListData>>() {
            @Override
            public void handleError(BaseBean bean) {
                page--;
                view.onErrorResponse(bean);
                view.onLoadMoreFailed();
            }

            @Override
            public void onSuccess(BaseBean<PushListData> data) {
                // a full page means more may follow
                if (data.getD().getOlist().size() >= 10) {
                    // Example: a page of exactly 10 items lands here; 7 or 0 items go to
                    // onLoadMoreEnd instead.
                    view.onLoadMoreSuccess(data.getD().getOlist());
                } else {
                    view.onLoadMoreEnd(data.getD().getOlist());
                }
            }
        };
        // Advanced before the request is sent, and rolled back if the request fails.
        page++;
        model.loadHome(page, 10, observer);
        disposables.add(observer);
    }

    @Override
    public void destroy() {
        // clear disposes every observer added so far but keeps the container usable, so loading
        // can start again afterwards.
        disposables.clear();
    }
}
