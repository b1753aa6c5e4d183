package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.view.IUserCheckPhoneView;

/**
 * Asks the server whether a phone has an account (GET users/login?phone). The answer is a status:
 * 1 = no account yet (the flow registers it), any other value = registered (password login).
 */
public class UserCheckPhonePresenter extends BasePresenter {

    private IUserCheckPhoneView view;
    private UserModel userModel;

    public UserCheckPhonePresenter(IUserCheckPhoneView view) {
        this.view = view;
        userModel = new UserModelImpl();
    }

    public void checkPhone(String phone) {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                Object status = data.getD();
                view.showPhoneCheckResult(status instanceof Number ? ((Number) status).intValue() : 0);
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        userModel.checkPhone(phone, observer);
        addDisposable(observer);
    }
}
