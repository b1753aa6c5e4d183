/*
 * Pairs an address code with an optional list position and an AddressInfo. The code-only
 * constructor leaves the position at 0 and the address null.
 */
package com.ql.prizeclaw.commen.event;

import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;

/**
 *<pre>
 *    desc   : 收货地址操作事件
 *</pre>
 */
public class AddressActionEvent extends BaseEvent {

    public AddressInfo mAddressInfo;
    public int editAddrPos;

    public AddressActionEvent(String code, int editAddrPos, AddressInfo mAddressInfo) {
        this.code = code;
        this.editAddrPos = editAddrPos;
        this.mAddressInfo = mAddressInfo;
    }

    public AddressActionEvent(String code) {
        this.code = code;
    }

}
