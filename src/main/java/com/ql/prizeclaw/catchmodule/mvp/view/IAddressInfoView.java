/*
 * View that receives a list of AddressInfo entries to display on screen.
 */
package com.ql.prizeclaw.catchmodule.mvp.view;

import com.ql.prizeclaw.catchmodule.model.bean.AddressInfo;
import com.ql.prizeclaw.commen.base.IBaseView;

import java.util.List;

public interface IAddressInfoView extends IBaseView {
    void showAddresses(List<AddressInfo> addressList);
}
