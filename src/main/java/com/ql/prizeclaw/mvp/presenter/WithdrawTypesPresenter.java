/*
 * Fetches the available withdrawal types through the cash model and passes the returned list to
 * the view, or the error to showError. The observer is added to a CompositeDisposable so that
 * detach can clear it.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.CashModel;
import com.ql.prizeclaw.model.Impl.CashModelImpl;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.WithdrawTypeList;
import com.ql.prizeclaw.mvp.view.IWithdrawTypesView;

import io.reactivex.disposables.CompositeDisposable;

public class WithdrawTypesPresenter extends BasePresenter {
    private IWithdrawTypesView view;
    private CashModel cashModel;
    private CompositeDisposable disposables;

    public WithdrawTypesPresenter(IWithdrawTypesView view) {
        this.view = view;
        cashModel = new CashModelImpl();
        disposables = new CompositeDisposable();
    }

    /**
     * Callbacks read this field when they run, so a view set here also receives the result of a
     * request already pending.
     */
    public void setView(IWithdrawTypesView view) {
        this.view = view;
    }

    public void loadWithdrawTypes() {
        NetworkObserver<BaseBean<WithdrawTypeList>> cash = new NetworkObserver<BaseBean<WithdrawTypeList>>() {
            @Override
            public void onSuccess(BaseBean<WithdrawTypeList> value) {
                view.showWithdrawTypes(value.getD().getOlist());

            }

            @Override
            public void handleError(BaseBean e) {
                view.showError(e);
            }
        };
        cashModel.loadCashInfo(cash);
        disposables.add(cash);
    }


    @Override
    public void detach() {
        disposables.clear();
    }
}
