package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.AddressModel;
import com.ql.prizeclaw.mvp.model.Impl.AddressModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;
import com.ql.prizeclaw.mvp.view.IAddressEditView;

/**
 * Adds or changes a delivery address. An added address ends in onAddressSaved, a changed one in
 * onAddressSaveFailed with its daid (the screens mark that address prior and post "address_modify");
 * a failure only shows the error.
 */
public class AddressEditPresenter extends BasePresenter {

    private IAddressEditView view;
    private AddressModel addressModel;

    public AddressEditPresenter(IAddressEditView view) {
        this.view = view;
        addressModel = new AddressModelImpl();
    }

    public void addAddress(AddressInfo info) {
        NetworkObserver<BaseBean<Object>> observer = createObserver(null);
        addressModel.addAddress(info, observer);
        addDisposable(observer);
    }

    /**
     * Saves the changed fields of an existing address (its daid and is_prior are sent too).
     */
    public void modifyAddress(AddressInfo info) {
        NetworkObserver<BaseBean<Object>> observer = createObserver(info);
        addressModel.saveAddress(info, observer);
        addDisposable(observer);
    }

    public void updateAddress(AddressInfo info) {
        modifyAddress(info);
    }

    public void editAddress(AddressInfo info) {
        modifyAddress(info);
    }

    /**
     * Makes the address the default one (is_prior 1) and saves it.
     */
    public void setPriorAddress(AddressInfo info) {
        info.setIs_prior(1);
        modifyAddress(info);
    }

    private NetworkObserver<BaseBean<Object>> createObserver(final AddressInfo modified) {
        return new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                if (modified == null) {
                    view.onAddressSaved();
                } else {
                    view.onAddressSaveFailed(modified.getDaid());
                }
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
    }
}
