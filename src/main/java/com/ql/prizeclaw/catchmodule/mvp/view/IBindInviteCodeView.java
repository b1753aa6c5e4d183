/*
 * View callbacks for showing invite data and for reporting whether binding an invite code worked.
 */
package com.ql.prizeclaw.catchmodule.mvp.view;

import com.ql.prizeclaw.catchmodule.model.bean.InviteBean;
import com.ql.prizeclaw.commen.base.IBaseView;

public interface IBindInviteCodeView extends IBaseView {
    void showInviteInfo(InviteBean inviteBean);
    void onBindSuccess();
    void onBindFailed();
}
