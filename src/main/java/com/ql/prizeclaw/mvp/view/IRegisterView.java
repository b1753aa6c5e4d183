/*
 * View callback that receives the LoginUserInfo of the newly registered user.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;

public interface IRegisterView extends IBaseView {
    void onRegisterSuccess(LoginUserInfo loginUserInfo);
}
