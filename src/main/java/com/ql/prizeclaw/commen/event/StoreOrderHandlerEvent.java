package com.ql.prizeclaw.commen.event;

import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;

import java.util.ArrayList;

/**
 *<pre>
 *    desc   : 商城订单处理事件
 *</pre>
 */
public class StoreOrderHandlerEvent extends BaseEvent {

    public int price;
    public int myGold;

    /**
     * The address fields the earlier store dialogs (activitymodule, dialog.AddressSelectDialog)
     * carry: the list to choose from (code 7012), and the add/modify request for AddressEditDialog
     * (code 7011: isModify 0 or 1, slot editAddrPos, the address or null).
     */
    public int isModify;
    public int editAddrPos;
    public AddressInfo mAddressInfo;
    public ArrayList<AddressInfo> mInfoArrayList;

    public StoreOrderHandlerEvent(String code, ArrayList<AddressInfo> infoArrayList) {
        this.code = code;
        this.mInfoArrayList = infoArrayList;
    }

    public StoreOrderHandlerEvent(String code, int editAddrPos, AddressInfo addressInfo) {
        this.code = code;
        this.editAddrPos = editAddrPos;
        this.mAddressInfo = addressInfo;
    }

    public StoreOrderHandlerEvent(String code, int isModify, int editAddrPos, AddressInfo addressInfo) {
        this.code = code;
        this.isModify = isModify;
        this.editAddrPos = editAddrPos;
        this.mAddressInfo = addressInfo;
    }
    public StoreOrderHandlerEvent(String code, int price, int myGold) {
        this.code = code;
        this.price = price;
        this.myGold = myGold;
    }

    /**
     * Leaves price and myGold at 0. Both fields are public and can be reassigned after
     * construction.
     */
    public StoreOrderHandlerEvent(String code) {
        this.code = code;
    }
}
