/*
 * Deletes an address through the address model and reports the outcome to an IAddressDeleteView.
 * deleteAddress builds a one-off NetworkObserver, hands it to the model along with the index, and
 * keeps it in a CompositeDisposable that clearDisposables empties.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.catchmodule.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.AddressModelImpl;
import com.ql.prizeclaw.catchmodule.model.IAddressModel;
import com.ql.prizeclaw.catchmodule.mvp.view.IAddressDeleteView;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.model.entiy.BaseBean;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 删除地址指令
 */

public class AddressDeletePresent extends BasePresenter {
    private IAddressDeleteView view;
    private IAddressModel model;
    private CompositeDisposable disposables;

    /**
     * Each presenter instance creates its own AddressModelImpl and its own container for pending
     * observers.
     */
    public AddressDeletePresent(IAddressDeleteView view) {
        this.view = view;
        this.model = new AddressModelImpl();
        this.disposables = new CompositeDisposable();
    }

    /**
     * The callbacks read this field when a result arrives, so a request still pending reports to
     * whichever view is set at that moment.
     */
    public void setView(IAddressDeleteView view) {
        this.view = view;
    }

    public void deleteAddress(int index) {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                view.onAddressDeleted();
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        // The observer joins the container after the request is handed to the model, so
        // clearDisposables covers it whether or not a result has come back.
        model.deleteAddress(index, observer);
        disposables.add(observer);
    }

    @Override
    public void clearDisposables() {
        // clear() disposes every observer added so far but keeps the container usable, so later
        // deleteAddress calls still work.
        disposables.clear();
    }
}
