/*
 * Contract for binding an invite code and for getParent, a call that takes no arguments.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface IBindInvitePresenter extends IBasePresenter {

    void bindInvite(String inviteCode);

    void getParent();
}
