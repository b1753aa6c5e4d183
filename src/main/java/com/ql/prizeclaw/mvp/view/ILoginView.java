package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;

/**
 * The user info and the login success signal are separate callbacks.
 */
public interface ILoginView extends IBaseView {
    void showLoginUser(LoginUserInfo loginUserInfo);

    void onLoginSuccess();

    /**
     * A refused login (e.g. -10002 WeChat not installed) or a failed request, in the response type
     * of the engine.http requests.
     */
    void showError(BaseBean errorBean);
}
