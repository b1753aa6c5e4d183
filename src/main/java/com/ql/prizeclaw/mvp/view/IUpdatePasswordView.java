/*
 * View callback that receives the LoginUserInfo returned after a password update.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;

public interface IUpdatePasswordView extends IBaseView {
    void showPasswordUpdated(LoginUserInfo loginUserInfo);
}
