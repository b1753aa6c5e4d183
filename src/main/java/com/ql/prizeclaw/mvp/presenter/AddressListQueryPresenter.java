package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.mvp.model.AddressModel;
import com.ql.prizeclaw.mvp.model.Impl.AddressModelImpl;
import com.ql.prizeclaw.mvp.model.entiy.AddressList;

import io.reactivex.Observer;

import java.util.List;

/**
 * The user's delivery addresses. The server sends them all at once, so every page request asks
 * for the whole list.
 */
public class AddressListQueryPresenter extends BaseListPresenter<AddressList> {

    private AddressModel addressModel;

    public AddressListQueryPresenter(IListView view) {
        super(view);
        addressModel = new AddressModelImpl();
    }

    @Override
    protected List getList(AddressList data) {
        return data == null ? null : data.getAddress();
    }

    @Override
    public void requestPage(int page, int pageSize, Observer observer) {
        addressModel.fetchAddressDefault(observer);
    }
}
