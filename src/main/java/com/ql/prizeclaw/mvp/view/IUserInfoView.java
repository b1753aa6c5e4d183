package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;

/**
 * View callback that receives the user's details as UserInfo_.
 */
public interface IUserInfoView extends IBaseView {
    void showUserInfo(UserInfo_ userInfo);
}
