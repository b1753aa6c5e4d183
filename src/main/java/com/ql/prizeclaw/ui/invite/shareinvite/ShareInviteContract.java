package com.ql.prizeclaw.ui.invite.shareinvite;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.ActivityConfigBean;
import com.ql.prizeclaw.model.bean.ShareBean;

/**
 * The invite screen and its presenter: the user's own invite code, the activity settings, the
 * share of the code and the invite page of the code.
 */
public interface ShareInviteContract {

    interface IView {
        void onConfigLoaded(ActivityConfigBean activityConfigBean);

        void showInviteLink(String link);

        void showInviteCode(String code);

        void showError(BaseBean baseBean);

        void showShareDialog(ShareBean shareBean);
    }
}
