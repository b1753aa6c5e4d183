/*
 * View callback that receives the user's phone details as UserPhoneInfo.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.UserPhoneInfo;

public interface IPhoneInfoView extends IBaseView {
    void showPhoneInfo(UserPhoneInfo phoneInfo);
}
