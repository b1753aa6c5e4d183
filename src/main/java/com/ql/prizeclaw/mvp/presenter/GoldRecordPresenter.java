/*
 * Pages through gold records from the user model, pageSize records at a time. loadFirstPage
 * restarts at page 1 and fills the list; loadNextPage fetches the page held in currentPage and
 * tells the view whether that page is the last one. Each success advances the counter, failures
 * only show an error, and release disposes pending requests.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.Impl.UserModelImpl;
import com.ql.prizeclaw.model.UserModel;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.GoldRecordList;
import com.ql.prizeclaw.mvp.view.IGoldRecordListInfoView;

import io.reactivex.disposables.CompositeDisposable;

public class GoldRecordPresenter extends BasePresenter {
    private IGoldRecordListInfoView view;
    private UserModel model;
    private CompositeDisposable disposables;
    private int currentPage;
    /**
     * Serves both as the request size and as the end-of-list threshold, so changing it changes
     * both together.
     */
    private int pageSize = 20;

    public GoldRecordPresenter(IGoldRecordListInfoView view) {
        this.view = view;
        model = new UserModelImpl();
        disposables = new CompositeDisposable();
    }

    public void setView(IGoldRecordListInfoView view) {
        this.view = view;
    }

    public void loadFirstPage() {
        NetworkObserver<BaseBean<GoldRecordList>> o = new NetworkObserver<BaseBean<GoldRecordList>>() {

            @Override
            public void onSuccess(BaseBean<GoldRecordList> bean) {
                view.showGoldRecords(bean.getD().getOlist());
                currentPage++;
            }

            @Override
            public void handleError(BaseBean bean) {
                view.showError(bean);
            }
        };
        currentPage = 1;
        // Page 1 is passed literally while currentPage is reset to 1, so the two agree; after a
        // success currentPage is 2.
        model.loadUserPage(1, pageSize, o);
        disposables.add(o);
    }

    public void loadNextPage() {
        NetworkObserver<BaseBean<GoldRecordList>> o = new NetworkObserver<BaseBean<GoldRecordList>>() {
            @Override
            public void onSuccess(BaseBean<GoldRecordList> bean) {
                // A short page marks the end of the list
                view.showGoldRecordsPage(bean.getD().getOlist(), bean.getD().getOlist().size() < pageSize);
                // The counter advances even after a short final page, so a further call asks for
                // the page after it.
                currentPage++;
            }

            @Override
            public void handleError(BaseBean bean) {
                view.showError(bean);
            }
        };
        model.loadUserPage(currentPage, pageSize, o);
        disposables.add(o);
    }

    @Override
    public void release() {
        disposables.clear();
    }
}
