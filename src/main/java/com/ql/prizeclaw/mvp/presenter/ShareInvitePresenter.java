/*
 * Fetches fresh user info, caches it through the user model and shows its scode as the invite
 * link. A failure shows the response as an error.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.view.IShareInviteView;

/**
 * The user's own invite (share) code, read from fresh user info.
 */
public class ShareInvitePresenter extends BasePresenter {

    private IShareInviteView view;
    private UserModel userModel;

    public ShareInvitePresenter(IShareInviteView view) {
        this.view = view;
        userModel = new UserModelImpl();
    }

    public void loadInviteCode() {
        NetworkObserver<BaseBean<UserInfo_>> observer = new NetworkObserver<BaseBean<UserInfo_>>() {
            @Override
            public void onSuccess(BaseBean<UserInfo_> data) {
                // Saving comes first, so the cached user info is updated even though only scode is
                // shown.
                userModel.saveUserInfo(data.getD());
                view.showInviteLink(data.getD().getScode());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        // Each call starts one request, and its observer is passed to addDisposable.
        userModel.fetchUserInfo(observer);
        addDisposable(observer);
    }
}
