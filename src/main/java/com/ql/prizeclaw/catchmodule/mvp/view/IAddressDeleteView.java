/*
 * View callback told once an address has been deleted.
 */
package com.ql.prizeclaw.catchmodule.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IAddressDeleteView extends IBaseView {
    void onAddressDeleted();
}
