/*
 * Contract for a presenter whose login call takes a phone, a password and an authCode string.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface ILoginPresent extends IBasePresenter {
    void login(String phone, String psw, String authCode);
}
