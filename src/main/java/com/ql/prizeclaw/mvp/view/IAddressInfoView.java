/*
 * View callback that receives a list of AddressInfo entries to display.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;

import java.util.List;

public interface IAddressInfoView extends IBaseView{

    void showAddressList(List<AddressInfo> list);
}
