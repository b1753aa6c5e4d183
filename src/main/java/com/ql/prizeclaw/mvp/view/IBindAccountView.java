/*
 * View callback that receives the WithdrawAccount bound for withdrawals.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawAccount;

public interface IBindAccountView extends IBaseView {
    void showBoundAccount(WithdrawAccount account);
}
