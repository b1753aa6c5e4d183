/*
 * Contract for phone login with account, password and image code, and for logout.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface ILoginPhonePresenter extends IBasePresenter {

    void logout();

    void loginByPhone(String account, String pwd, String imgCode);
}
