/*
 * View contract with one callback, showWithdrawResult, which takes no arguments.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IWithdrawView extends IBaseView {
    void showWithdrawResult();
}
