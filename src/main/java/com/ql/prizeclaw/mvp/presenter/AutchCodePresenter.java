/*
 * Starts one auth code request through UserModel and reports back to the view. On success the view
 * gets the phone number, and on failure it gets the error response.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.view.IAutchCodeView;

/**
 * Has the server send an auth code to a phone (users/apply_authcode); the view gets the phone the
 * code went to.
 */
public class AutchCodePresenter extends BasePresenter {

    private IAutchCodeView view;
    private UserModel userModel;

    public AutchCodePresenter(IAutchCodeView view) {
        this.view = view;
        userModel = new UserModelImpl();
    }

    /**
     * phone is final so the anonymous observer can hand the same number back in onSuccess. No
     * format check is done on it here before the request.
     */
    public void requestAuthCode(final String phone) {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                view.showAuthCode(phone);
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        userModel.requestVerifyCode(phone, observer);
        // The observer is registered after the request starts, the same way as in the other
        // presenters here.
        addDisposable(observer);
    }
}
