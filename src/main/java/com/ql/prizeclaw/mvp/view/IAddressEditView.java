/*
 * View callback for saving an address: a success notice, or a failure with an int error.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IAddressEditView extends IBaseView {
    void onAddressSaved();

    void onAddressSaveFailed(int err);
}
