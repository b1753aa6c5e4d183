package com.ql.prizeclaw.ui.user.otherparcel;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.UserInfoBean;

/**
 * Another user's prize screen and its presenter: the user and the count of caught prizes.
 */
public interface OtherParcelContract {

    interface OtherParcelView {
        void showBaseBean(BaseBean bean);

        void showUserInfo(UserInfoBean bean);

        void showCapture(String address);
    }
}
