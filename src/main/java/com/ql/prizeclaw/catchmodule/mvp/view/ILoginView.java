/*
 * View told of a successful login, along with the LoginUserInfo.
 */
package com.ql.prizeclaw.catchmodule.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.model.entiy.LoginUserInfo;

public interface ILoginView extends IBaseView {
    void onLoginSuccess(LoginUserInfo loginUserInfo);
}
