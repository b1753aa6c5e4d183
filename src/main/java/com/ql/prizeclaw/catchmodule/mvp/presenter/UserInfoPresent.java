/*
 * Fetches the current user's info through UserModelImpl, has the model save it and then shows it
 * on the view; a failed request passes the error bean to onPayError.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.catchmodule.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.IUserModel;
import com.ql.prizeclaw.catchmodule.model.UserModelImpl;
import com.ql.prizeclaw.catchmodule.mvp.view.IUserInfoView;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.UserInfoBean;

import io.reactivex.disposables.CompositeDisposable;

public class UserInfoPresent extends BasePresenter {
    private IUserInfoView view;
    private CompositeDisposable disposables;
    private IUserModel userModel;

    public UserInfoPresent(IUserInfoView view) {
        this.view = view;
        this.userModel = new UserModelImpl();
        disposables = new CompositeDisposable();
    }

    /**
     * The callbacks read this field when a response arrives, so a view set here also gets replies
     * to requests made before the swap.
     */
    public void setView(IUserInfoView view) {
        this.view = view;
    }


    public void loadUserInfo() {
        NetworkObserver observer = new NetworkObserver<BaseBean<UserInfoBean>>() {
            @Override
            public void onFailure(BaseBean baseBean) {
                view.onPayError(baseBean);
            }

            @Override
            public void onSuccess(BaseBean<UserInfoBean> baseBean) {
                // The data is handed to saveUserInfo before showUserInfo is called.
                userModel.saveUserInfo(baseBean.getD());
                view.showUserInfo(baseBean.getD());
            }
        };
        userModel.fetchUserInfo(observer);
        disposables.add(observer);
    }

    @Override
    public void clearSubscriptions() {
        // Disposes all tracked requests while keeping the container usable for later loadUserInfo
        // calls.
        disposables.clear();
    }
}
