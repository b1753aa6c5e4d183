package com.ql.prizeclaw.ui.user.myparcel;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.model.bean.UserInfoBean;

/**
 * The user's prize screen and its presenter: the user and the count of caught prizes.
 */
public interface MyParcelContract {

    interface MyParcelView {
        void showError(BaseBean res);

        void showUserInfo(UserInfoBean bean);

        void showCaptureCount(String text);
    }

    abstract class MyParcelPresenter extends BasePresenter {
        public abstract void loadData();
    }
}
