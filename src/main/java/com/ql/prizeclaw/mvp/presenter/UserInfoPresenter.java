/*
 * Every path ends in showUserInfo, or in showError when a fetch fails. The three fetch methods all
 * run the same request.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.view.IUserInfoView;

/**
 * The user's account (balances, nickname, codes). loadUserInfo and its aliases fetch it from the
 * server and keep a local copy; loadLocalUserInfo shows the local copy and fetches only when
 * there is none.
 */
public class UserInfoPresenter extends BasePresenter {

    private IUserInfoView view;
    private UserModel userModel;

    public UserInfoPresenter(IUserInfoView view) {
        this.view = view;
        userModel = new UserModelImpl();
    }

    public void loadUserInfo() {
        NetworkObserver<BaseBean<UserInfo_>> observer = new NetworkObserver<BaseBean<UserInfo_>>() {
            @Override
            public void onSuccess(BaseBean<UserInfo_> data) {
                // The info is saved first, so a later loadLocalUserInfo can show this copy without
                // a request.
                userModel.saveUserInfo(data.getD());
                view.showUserInfo(data.getD());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        // Each call starts its own request and registers its observer with addDisposable.
        userModel.fetchUserInfo(observer);
        addDisposable(observer);
    }

    /**
     * Both aliases delegate straight to loadUserInfo, so they save the fetched info too.
     */
    public void requestUserInfo() {
        loadUserInfo();
    }

    public void refreshUserInfo() {
        loadUserInfo();
    }

    public void loadLocalUserInfo() {
        UserInfo_ userInfo = userModel.getUserInfo();
        // A null from getUserInfo means nothing is stored yet, so the request is made instead.
        if (userInfo != null) {
            view.showUserInfo(userInfo);
        } else {
            loadUserInfo();
        }
    }
}
