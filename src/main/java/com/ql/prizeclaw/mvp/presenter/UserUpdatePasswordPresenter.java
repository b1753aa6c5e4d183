/*
 * Sends the old and new password through UserModelImpl and reports the outcome to an
 * IUpdatePasswordView: the returned LoginUserInfo goes to showPasswordUpdated on success, and the
 * failed BaseBean goes to showError.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.view.IUpdatePasswordView;

/**
 * Changes the login password.
 */
public class UserUpdatePasswordPresenter extends BasePresenter {

    private IUpdatePasswordView view;
    private UserModel userModel;

    public UserUpdatePasswordPresenter(IUpdatePasswordView view) {
        this.view = view;
        userModel = new UserModelImpl();
    }

    public void updatePassword(String oldPassword, String newPassword) {
        NetworkObserver<BaseBean<LoginUserInfo>> observer = new NetworkObserver<BaseBean<LoginUserInfo>>() {
            @Override
            public void onSuccess(BaseBean<LoginUserInfo> data) {
                // Only the view receives the returned user; unlike the register flow, nothing is
                // saved to the model or preferences here.
                view.showPasswordUpdated(data.getD());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        userModel.updatePassword(oldPassword, newPassword, observer);
        // The observer is passed to addDisposable after the request has been handed to the model,
        // as in the other presenters.
        addDisposable(observer);
    }
}
