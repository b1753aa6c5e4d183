/*
 * View that receives one UserInfoBean and shows it to the user.
 */
package com.ql.prizeclaw.catchmodule.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.model.entiy.UserInfoBean;

public interface IUserInfoView extends IBaseView {
    void showUserInfo(UserInfoBean userInfoBean);
}
