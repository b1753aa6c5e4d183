/*
 * Loads the default address list through the address model and passes the result or the failure to
 * the bound view. Both callbacks check the view for null because release clears it, so a response
 * that arrives after release is dropped instead of delivered.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.AddressModel;
import com.ql.prizeclaw.mvp.model.Impl.AddressModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.AddressList;
import com.ql.prizeclaw.mvp.view.IAddressInfoView;

import io.reactivex.disposables.CompositeDisposable;

public class AddressQueryPresenter extends BasePresenter {
    private IAddressInfoView view;
    private AddressModel model;
    private CompositeDisposable disposables;

    public AddressQueryPresenter(IAddressInfoView view) {
        this.view = view;
        model = new AddressModelImpl();
        disposables = new CompositeDisposable();
    }

    public void setView(IAddressInfoView view){
        this.view = view;
    }

    public void loadAddress(){
        NetworkObserver<BaseBean<AddressList>> o = new NetworkObserver<BaseBean<AddressList>>() {
            @Override
            public void onSuccess(BaseBean<AddressList> bean) {
                if (view != null) {
                    view.showAddressList(bean.getD().getAddress());
                }
            }

            @Override
            public void onFailure(BaseBean bean) {
                if (view != null) {
                    view.showError(bean);
                }
            }
        };
        model.fetchAddressDefault(o);
        // Tracking the observer lets release dispose it; clear leaves the composite usable, so
        // loadAddress can be called again afterward.
        disposables.add(o);
    }

    @Override
    public void release() {
        disposables.clear();
        // Nulling the view after disposal is what the null checks in both callbacks rely on.
        view = null;
    }

}
