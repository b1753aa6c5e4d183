/*
 * View callback that receives a binding status for the code as a single int.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IBindWxCodeStatusView extends IBaseView {
    void showWxCodeStatus(int status);
}
