/*
 * View callback that receives an authorization code as a plain string.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IAutchCodeView extends IBaseView {
    void showAuthCode(String code);
}
