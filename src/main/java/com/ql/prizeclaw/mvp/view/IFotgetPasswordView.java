/*
 * View callback that receives the LoginUserInfo returned by the forgot-password flow.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;

public interface IFotgetPasswordView extends IBaseView {
    void showForgotPasswordResult(LoginUserInfo loginUserInfo);
}
