/*
 * Contract for a presenter that fetches invite information and binds an invite code, on top of
 * IBasePresenter.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface IBindInvitePresent extends IBasePresenter {
    void fetchInviteInfo();

    void bindInviteCode(String code);
}
