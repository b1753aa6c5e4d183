/*
 * Pages through gpush records for an IPusherRecordListView, asking
 * PlayerGpushModelImpl.loadGpushPage for 10 records per page. loadFirstPage resets the page
 * counter to 1 and hands the list to showFirstRecords. loadNextPage advances the counter and
 * routes each result to showMoreRecords or showLastRecords. Errors go through showError, and each
 * request observer is kept in a CompositeDisposable that destroy clears.
 */
package com.ql.prizeclaw.playmodule.mvp.presenter;

import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.Impl.PlayerGpushModelImpl;
import com.ql.prizeclaw.model.PlayerGpushModel;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.GPusherRecordData;
import com.ql.prizeclaw.model.entiy.GPusherRecordInfo;
import com.ql.prizeclaw.catchmodule.mvp.presenter.IPushListPresenter;
import com.ql.prizeclaw.catchmodule.mvp.view.IPushListView;
import com.ql.prizeclaw.playmodule.mvp.view.IPusherRecordListView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class PushRecordPresenter implements IPushListPresenter {
    /**
     * Fixed at construction and used by every callback below.
     */
    private IPusherRecordListView view;
    private PlayerGpushModel model;
    private CompositeDisposable disposables;
    /**
     * Last page requested, shared by both load methods. It is 0 until loadFirstPage runs, so an
     * earlier loadNextPage asks for page 1.
     */
    private int page;

    public PushRecordPresenter(IPusherRecordListView view) {
        this.view = view;
        this.model = new PlayerGpushModelImpl();
        disposables = new CompositeDisposable();
    }

    @Override
    public void setView(IPushListView view) {

    }

    @Override
    public void loadFirstPage() {
        NetworkObserver<BaseBean<GPusherRecordData>> observer = new NetworkObserver<BaseBean<GPusherRecordData>>() {
            @Override
            public void handleError(BaseBean bean) {
                view.showError(bean);
                // A failed refresh is reported as an error plus showLoadMoreComplete, and page
                // stays at 1.
                view.showLoadMoreComplete();
            }

            @Override
            public void onSuccess(BaseBean<GPusherRecordData> data) {
                List<GPusherRecordInfo> fDatas = data.getD().getOlist();
                // Handed on with no emptiness check, so an empty first page also goes to
                // showFirstRecords.
                view.showFirstRecords(fDatas);
            }
        };
        page = 1;
        model.loadGpushPage(page, 10, observer);
        disposables.add(observer);
    }

    @Override
    public void loadNextPage() {
        NetworkObserver<BaseBean<GPusherRecordData>> observer = new NetworkObserver<BaseBean<GPusherRecordData>>() {
            @Override
            public void handleError(BaseBean bean) {
                page--;
                view.showError(bean);
                view.showLoadMoreFailed();
            }

            @Override
            public void onSuccess(BaseBean<GPusherRecordData> data) {
                List<GPusherRecordInfo> gpusherRecordInfos = data.getD().getOlist();
                // a full page means more may follow
                if (!ListUtils.isEmpty(gpusherRecordInfos) && gpusherRecordInfos.size() >= 10) {
                    // Example: 10 records go to showMoreRecords; 4 records, or a list that
                    // ListUtils.isEmpty reports as empty, go to showLastRecords.
                    view.showMoreRecords(data.getD().getOlist());
                } else {
                    view.showLastRecords(data.getD().getOlist());
                }
            }
        };
        // Advanced before the request is sent, and a failed request steps it back.
        page++;
        model.loadGpushPage(page, 10, observer);
        disposables.add(observer);
    }

    @Override
    public void destroy() {
        // Disposes every observer added so far so no callback reaches the view after teardown; the
        // container stays usable.
        disposables.clear();
    }
}
