/*
 * View callback told, with no data, that an address was deleted.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IAddressDeleteView extends IBaseView {
    void onAddressDeleted();
}
