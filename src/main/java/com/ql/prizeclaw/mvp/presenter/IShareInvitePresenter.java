/*
 * Contract for sharing an invite and for copying the invite link.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface IShareInvitePresenter extends IBasePresenter {

    void shareInvite();

    void copyInviteLink();
}
