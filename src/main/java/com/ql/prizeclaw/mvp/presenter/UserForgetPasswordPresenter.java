package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.view.IFotgetPasswordView;

/**
 * Sets a forgotten password anew with the auth code sent to the phone (users/reset_password).
 * Nothing is saved here: the view logs in with the new password afterwards.
 */
public class UserForgetPasswordPresenter extends BasePresenter {

    private IFotgetPasswordView view;
    private UserModel userModel;

    public UserForgetPasswordPresenter(IFotgetPasswordView view) {
        this.view = view;
        userModel = new UserModelImpl();
    }

    public void resetPassword(String phone, String password, String authCode) {
        NetworkObserver<BaseBean<LoginUserInfo>> observer = new NetworkObserver<BaseBean<LoginUserInfo>>() {
            @Override
            public void onSuccess(BaseBean<LoginUserInfo> data) {
                view.showForgotPasswordResult(data.getD());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        userModel.resetPassword(authCode, phone, password, observer);
        addDisposable(observer);
    }
}
