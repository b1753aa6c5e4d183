package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

/**
 * View callback that receives the phone check result as an int.
 */
public interface IUserCheckPhoneView extends IBaseView {
    void showPhoneCheckResult(int result);
}
