/*
 * Fetches the phone info bound to the account through the user model and shows the payload on the
 * view. A failed response goes to showError.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.UserPhoneInfo;
import com.ql.prizeclaw.mvp.view.IPhoneInfoView;

/**
 * The phone number bound to the account.
 */
public class UserPhonePresenter extends BasePresenter {

    private IPhoneInfoView view;
    private UserModel userModel;

    public UserPhonePresenter(IPhoneInfoView view) {
        this.view = view;
        userModel = new UserModelImpl();
    }

    public void loadUserPhoneInfo() {
        NetworkObserver<BaseBean<UserPhoneInfo>> observer = new NetworkObserver<BaseBean<UserPhoneInfo>>() {
            @Override
            public void onSuccess(BaseBean<UserPhoneInfo> data) {
                // The phone info is shown as received and is not cached, so each call asks the
                // server again.
                view.showPhoneInfo(data.getD());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        // The observer is passed to addDisposable once the request has started.
        userModel.fetchUserPhone(observer);
        addDisposable(observer);
    }
}
