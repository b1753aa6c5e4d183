/*
 * View callbacks for phone binding: a verification error message, or success.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IBindPhoneView extends IBaseView {
    void showVerifyError(String errorMsg);

    void showBindSuccess();
}
