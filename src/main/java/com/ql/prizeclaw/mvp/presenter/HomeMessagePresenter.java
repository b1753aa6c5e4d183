/*
 * Fetches the announcement records for the current session from the main model and forwards them
 * to the view, or forwards the error bean on failure.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.mvp.model.Impl.MainModelImpl;
import com.ql.prizeclaw.mvp.model.MainModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.HomeMessageResponse;
import com.ql.prizeclaw.mvp.view.IHomeMessageView;

/**
 * The latest announcement for the home page; the view gets null when there is none.
 */
public class HomeMessagePresenter extends BasePresenter {

    private IHomeMessageView view;
    private MainModel model;

    public HomeMessagePresenter(IHomeMessageView view) {
        this.view = view;
        model = new MainModelImpl();
    }

    public void requestData() {
        NetworkObserver<BaseBean<HomeMessageResponse>> observer = new NetworkObserver<BaseBean<HomeMessageResponse>>() {
            @Override
            public void onSuccess(BaseBean<HomeMessageResponse> data) {
                // A null body becomes a null argument instead of being dereferenced. A body whose
                // announce_records is null also gives null, so the view must accept null in both
                // cases.
                view.showHomeMessage(data.getD() == null ? null : data.getD().getAnnounce_records());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        model.fetchAnnounceRecords(AcountManager.getSsid(), observer);
        addDisposable(observer);
    }
}
