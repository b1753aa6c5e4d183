/*
 * Submits a cash withdrawal of the given amount through the cash model. On success the view is
 * shown that same amount; on failure it gets the error response. The request is tracked so release
 * can dispose it if the screen goes away first.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.Impl.CashModelImpl;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.mvp.view.ICashWithDrawView;

import io.reactivex.disposables.CompositeDisposable;

public class CashWtihDrawPresenter extends BasePresenter {
    private ICashWithDrawView view;
    private CashModelImpl model;
    private CompositeDisposable disposables;

    public CashWtihDrawPresenter(ICashWithDrawView view) {
        this.view = view;
        model = new CashModelImpl();
        disposables = new CompositeDisposable();
    }

    public void setView(ICashWithDrawView view) {
        this.view = view;
    }

    public void withdraw(double amount) {
        NetworkObserver<BaseBean<Object>> o = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> bean) {
                // The value shown is the requested amount captured from the method argument, not a
                // figure read from the response.
                view.showBalance(amount);
            }

            @Override
            public void handleError(BaseBean bean) {
                view.showError(bean);
            }
        };
        model.withdraw(amount, o);
        disposables.add(o);

    }

    @Override
    public void release() {
        disposables.clear();
    }
}
