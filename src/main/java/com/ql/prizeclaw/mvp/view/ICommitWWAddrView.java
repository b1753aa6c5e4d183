/*
 * View callback told, without data, that an address was committed.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface ICommitWWAddrView extends IBaseView {
    void onAddressCommitted();
}
