/*
 * Fetches the user's cash balance through the cash model and gives its data payload to the bound
 * view, or the error response to the view's error display. Requests are tracked so release can
 * dispose any still pending, and setView redirects later callbacks.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.Impl.CashModelImpl;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.UserCash;
import com.ql.prizeclaw.mvp.view.ICashQuryInfoView;

import io.reactivex.disposables.CompositeDisposable;

public class CashQueryPresenter extends BasePresenter {
    private ICashQuryInfoView view;
    private CashModelImpl model;
    private CompositeDisposable disposables;

    public CashQueryPresenter(ICashQuryInfoView view) {
        this.view = view;
        model = new CashModelImpl();
        disposables = new CompositeDisposable();
    }

    public void setView(ICashQuryInfoView view) {
        this.view = view;
    }

    public void loadCashInfo(){
        NetworkObserver<BaseBean<UserCash>> o = new NetworkObserver<BaseBean<UserCash>>() {
            @Override
            public void onSuccess(BaseBean<UserCash> bean) {
                // The data payload is handed over without any inspection; checks on its contents
                // are left to the view.
                view.showCashInfo(bean.getD());
            }

            @Override
            public void handleError(BaseBean bean) {
                view.showError(bean);
            }
        };

        model.loadCashBalance(o);
        disposables.add(o);
    }

    @Override
    public void release() {
        disposables.clear();
    }
}
