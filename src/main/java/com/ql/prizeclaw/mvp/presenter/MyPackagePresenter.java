/*
 * Loads a paged list of package items for a view: loadFirstPage restarts at page 1 and has the
 * view replace its list, while loadNextPage requests the current pageIndex and has the view
 * append. The shared pageIndex only moves forward in a success callback, so it names the next page
 * to fetch. Every request's observer goes into one CompositeDisposable that detach clears.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.Impl.ActivityModelImpl;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.MyPackageList;
import com.ql.prizeclaw.mvp.view.IMyPackageDataView;

import io.reactivex.disposables.CompositeDisposable;

public class MyPackagePresenter extends BasePresenter {
    private IMyPackageDataView view;
    private ActivityModelImpl model;
    private CompositeDisposable disposables;
    /**
     * pageIndex holds Java's default 0 until loadFirstPage sets it; pageSize 9 is the item count
     * asked for in each request.
     */
    private int pageIndex, pageSize = 9;

    public MyPackagePresenter(IMyPackageDataView view) {
        this.view = view;
        model = new ActivityModelImpl();
        disposables = new CompositeDisposable();
    }

    public void setView(IMyPackageDataView view) {
        this.view = view;
    }

    public void loadFirstPage() {
        NetworkObserver<BaseBean<MyPackageList>> observer = new NetworkObserver<BaseBean<MyPackageList>>() {
            @Override
            public void onSuccess(BaseBean<MyPackageList> value) {
                view.showPackages(value.getD().getOlist());
                // After page 1 succeeds this makes pageIndex 2, the page loadNextPage asks for
                // next; a failed request leaves it unchanged, so the next call retries that page.
                pageIndex++;
            }

            @Override
            public void handleError(BaseBean e) {
                view.showError(e);
            }
        };
        pageIndex = 1;
        model.loadActivityPage(pageIndex, pageSize, observer);
        disposables.add(observer);
    }

    public void loadNextPage() {
        NetworkObserver<BaseBean<MyPackageList>> observer = new NetworkObserver<BaseBean<MyPackageList>>() {
            @Override
            public void onSuccess(BaseBean<MyPackageList> value) {
                view.appendPackages(value.getD().getOlist());
                pageIndex++;
            }

            @Override
            public void handleError(BaseBean e) {
                view.showError(e);

            }
        };
        model.loadActivityPage(pageIndex, pageSize, observer);
        disposables.add(observer);
    }

    @Override
    public void detach() {
        disposables.clear();
    }
}
