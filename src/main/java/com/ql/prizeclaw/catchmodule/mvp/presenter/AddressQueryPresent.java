/*
 * Loads the user's saved addresses through the address model and hands the list to an
 * IAddressInfoView. Each loadAddresses call creates a NetworkObserver, starts the fetch with it,
 * and keeps it in a CompositeDisposable that clearDisposables empties.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.catchmodule.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.AddressModelImpl;
import com.ql.prizeclaw.catchmodule.model.IAddressModel;
import com.ql.prizeclaw.catchmodule.model.bean.AddressList;
import com.ql.prizeclaw.catchmodule.mvp.view.IAddressInfoView;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.model.entiy.BaseBean;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 查询地址指令
 */

public class AddressQueryPresent extends BasePresenter {
    private IAddressInfoView view;
    private IAddressModel model;
    private CompositeDisposable disposables;

    public AddressQueryPresent(IAddressInfoView view) {
        this.view = view;
        this.model = new AddressModelImpl();
        this.disposables = new CompositeDisposable();
    }

    public void setView(IAddressInfoView view) {
        // Results arriving after this call go to the new view, because the callbacks read the
        // field at delivery time.
        this.view = view;
    }

    /**
     * 获取个人地址指令
     */
    public void loadAddresses() {
        NetworkObserver<BaseBean<AddressList>> observer = new NetworkObserver<BaseBean<AddressList>>() {
            @Override
            public void onSuccess(BaseBean<AddressList> data) {
                // Two levels are unwrapped: getD() gives the AddressList payload, and getAddress()
                // gives its list. A null getD() throws a NullPointerException here, before the
                // view is called.
                view.showAddresses(data.getD().getAddress());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };

        model.fetchAddresses(observer);
        // Calls are not deduplicated, so two loads in a row each add an observer and both reach
        // showAddresses.
        disposables.add(observer);
    }

    @Override
    public void clearDisposables() {
        disposables.clear();
    }
}
