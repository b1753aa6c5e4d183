/*
 * Asks AddressModel to delete one address and reports the outcome. Success calls onAddressDeleted,
 * and a failure calls showError with the failed response.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.AddressModel;
import com.ql.prizeclaw.mvp.model.Impl.AddressModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.view.IAddressDeleteView;

/**
 * Deletes one delivery address by its daid.
 */
public class AddressDeletePresenter extends BasePresenter {

    private IAddressDeleteView view;
    private AddressModel addressModel;

    public AddressDeletePresenter(IAddressDeleteView view) {
        this.view = view;
        addressModel = new AddressModelImpl();
    }

    /**
     * The daid goes to the model as given, with no check here. Each call starts its own request
     * and registers its own observer through addDisposable.
     */
    public void deleteAddress(int daid) {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                // Nothing is passed back, so the view must keep track of which address it asked to
                // remove.
                view.onAddressDeleted();
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        addressModel.deleteAddress(daid, observer);
        addDisposable(observer);
    }
}
