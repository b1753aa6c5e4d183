/*
 * View callback for invite codes: it shows an InviteBean and reports binding success or failure
 * without data.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.InviteBean;

public interface IBindInviteCodeView extends IBaseView {
    void showInviteInfo(InviteBean inviteBean);

    void onInviteCodeBound();

    void onInviteCodeBindFailed();
}
