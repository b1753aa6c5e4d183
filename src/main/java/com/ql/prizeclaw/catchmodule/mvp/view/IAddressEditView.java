/*
 * View callbacks for success or failure of saving an address.
 */
package com.ql.prizeclaw.catchmodule.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IAddressEditView extends IBaseView {
    void onSaveSuccess();
    void onSaveFailed();
}
