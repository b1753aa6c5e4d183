package com.ql.prizeclaw.ui.invite.bindinvite;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.ActivityConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.InviteBean;

/**
 * The invite binding screen and its presenter: the inviter already bound (showInvite), the
 * activity settings, and the result of a bind.
 */
public interface BindInviteContract {

    interface IView {
        void onConfigLoaded(ActivityConfigBean activityConfigBean);

        void showInvite(InviteBean baseBean);

        void showError(BaseBean baseBean);

        void onBindSuccess();
    }
}
