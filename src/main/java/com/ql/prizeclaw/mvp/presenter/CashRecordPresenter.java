/*
 * Pages through the user's cash records ten at a time. loadFirstPage resets the counter to 1 and
 * replaces the list, and loadNextPage requests the page the counter points at. Each success
 * advances the counter, so loadFirstPage has to run before loadNextPage. Failures show an error
 * and end the matching refresh or load-more state.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.CashModel;
import com.ql.prizeclaw.model.Impl.CashModelImpl;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.CashRecord;
import com.ql.prizeclaw.model.entiy.CashRecodList;
import com.ql.prizeclaw.mvp.view.ICashRecordListView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class CashRecordPresenter extends BasePresenter {
    private ICashRecordListView view;
    private CashModel model;
    private CompositeDisposable disposables;
    /**
     * Next page to request. It is set to 1 before the first request and goes up by one after each
     * successful response, so it is 2 once the first page succeeds.
     */
    private int currentPage;

    public CashRecordPresenter(ICashRecordListView view) {
        this.view = view;
        model = new CashModelImpl();
        disposables = new CompositeDisposable();
    }

    public void loadFirstPage() {
        NetworkObserver<BaseBean<CashRecodList>> o = new NetworkObserver<BaseBean<CashRecodList>>() {
            @Override
            public void handleError(BaseBean bean) {
                view.showError(bean);
                view.onCashRecordsRefreshComplete();
            }

            @Override
            public void onSuccess(BaseBean<CashRecodList> bean) {
                List<CashRecord> list = bean.getD().getOlist();
                view.showCashRecords(list);
                currentPage++;
            }
        };
        // The reset happens before the request, so the first page is always page 1, even after
        // earlier next-page loads.
        currentPage = 1;
        model.loadCashRecords(currentPage, 10, o);
        disposables.add(o);

    }

    public void loadNextPage() {
        NetworkObserver<BaseBean<CashRecodList>> o = new NetworkObserver<BaseBean<CashRecodList>>() {
            @Override
            public void handleError(BaseBean bean) {
                view.showError(bean);
                view.onCashRecordsLoadMoreComplete();
            }

            @Override
            public void onSuccess(BaseBean<CashRecodList> bean) {
                List<CashRecord> list = bean.getD().getOlist();
                // A full page means more records may follow
                if (!ListUtils.isEmpty(list) && list.size() >= 10) {
                    view.appendCashRecords(bean.getD().getOlist());
                } else {
                    view.showMoreCashRecords(bean.getD().getOlist());
                }
                currentPage++;
            }
        };
        model.loadCashRecords(currentPage, 10, o);
        disposables.add(o);

    }

    @Override
    public void release() {
        disposables.clear();
    }
}
