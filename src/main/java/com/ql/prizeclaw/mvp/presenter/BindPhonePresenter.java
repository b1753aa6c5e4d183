/*
 * Drives binding a phone number: first it requests a verification code, then it submits phone and
 * code. On a successful bind it marks the stored login info as phone-bound. Failures from either
 * request go to view.showError, and both observers are tracked in a CompositeDisposable that
 * onDestroy clears.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.view.IBindPhoneView;

import io.reactivex.disposables.CompositeDisposable;

public class BindPhonePresenter implements IBasePresenter {

    private IBindPhoneView view;
    private UserModel userModel;
    private CompositeDisposable disposables;

    public BindPhonePresenter(IBindPhoneView view) {
        this.view = view;
        userModel = new UserModelImpl();
        disposables = new CompositeDisposable();
    }

    /**
     * phone is final so the anonymous observer can pass it to the view on success.
     */
    public void verifyPhoneCode(final String phone) {
        NetworkObserver observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onFailure(BaseBean bean) {
                BindPhonePresenter.this.view.showError(bean);
            }

            @Override
            public void onSuccess(BaseBean<Object> bean) {
                // On success the view's showVerifyError is called with the phone number.
                BindPhonePresenter.this.view.showVerifyError(phone);
            }
        };
        // This observer is added to disposables, so onDestroy cancels it.
        disposables.add(observer);
        userModel.requestVerifyCode(phone, observer);
    }

    public void bindPhone(String phone, String code) {
        NetworkObserver observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onFailure(BaseBean bean) {
                BindPhonePresenter.this.view.showError(bean);
            }

            @Override
            public void onSuccess(BaseBean<Object> bean) {
                // The stored login info is read from the model at response time, not when the
                // request is made.
                LoginUserInfo loginUserInfo = userModel.getLoginUserInfo();
                // If no login info is stored, nothing is saved and the view gets no success
                // callback.
                if (loginUserInfo != null) {
                    // Sets bind_phone to 1 and saves it, so later reads of the stored info show
                    // the account as bound.
                    loginUserInfo.setBind_phone(1);
                    BindPhonePresenter.this.userModel.saveLoginUserInfo(loginUserInfo);
                    BindPhonePresenter.this.view.showBindSuccess();
                }
            }
        };

        disposables.add(observer);
        userModel.bindPhone(phone, code, observer);

    }


    @Override
    public void onDestroy() {
        // clear cancels pending requests but keeps the composite usable, so a new request after
        // onDestroy is still tracked.
        disposables.clear();
    }
}
