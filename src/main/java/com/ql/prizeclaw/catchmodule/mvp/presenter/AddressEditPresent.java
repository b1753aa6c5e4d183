/*
 * Sends address creation and update requests to the address model and forwards the results to an
 * IAddressEditView. Each call wraps its callbacks in a new NetworkObserver, passes it with the
 * AddressInfo to the model, and stores it in a CompositeDisposable. clearDisposables then disposes
 * every pending add and update request at once.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.catchmodule.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.AddressModelImpl;
import com.ql.prizeclaw.catchmodule.model.IAddressModel;
import com.ql.prizeclaw.catchmodule.model.bean.AddressInfo;
import com.ql.prizeclaw.catchmodule.mvp.view.IAddressEditView;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.model.entiy.BaseBean;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 添加或者更新地址指令
 */

public class AddressEditPresent extends BasePresenter {
    private IAddressEditView view;
    private IAddressModel model;
    private CompositeDisposable disposables;

    public AddressEditPresent(IAddressEditView view) {
        this.view = view;
        this.model = new AddressModelImpl();
        this.disposables = new CompositeDisposable();
    }

    /**
     * The callbacks read the field when the result arrives, so swapping the view redirects the
     * results of requests still pending.
     */
    public void setView(IAddressEditView view) {
        this.view = view;
    }

    /**
     * 添加地址指令
     */
    public void addAddress(AddressInfo editAddress) {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                view.onSaveSuccess();
            }

            @Override
            public void onFailure(BaseBean data) {
                // The model's BaseBean goes to the view unchanged, so the view decides how to
                // present its code.
                view.showError(data);
            }
        };
        // The AddressInfo is passed as given; this presenter does no validation, so empty or null
        // fields reach the model.
        model.addAddress(editAddress, observer);
        disposables.add(observer);
    }

    /**
     * 更新地址指令
     */
    public void updateAddress(AddressInfo editAddress) {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                view.onSaveFailed();
            }

            @Override
            public void onFailure(BaseBean data) {
                // Failures from addAddress and updateAddress share this one showError path.
                view.showError(data);
            }
        };
        // Registration follows the same order as addAddress: the request starts first, then the
        // observer joins the container.
        model.updateAddress(editAddress, observer);
        disposables.add(observer);
    }

    @Override
    public void clearDisposables() {
        // Emptying the container disposes observers from add and update calls together.
        disposables.clear();
    }
}
