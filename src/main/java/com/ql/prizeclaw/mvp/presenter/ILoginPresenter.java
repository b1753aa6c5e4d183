/*
 * Contract for logout, for starting a WeChat sign-in, and for login with a WeChat code and app id.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface ILoginPresenter extends IBasePresenter {

    void logout();

    void loginWithWechat();

    void login(String wxCode, String wxAppid);
}
