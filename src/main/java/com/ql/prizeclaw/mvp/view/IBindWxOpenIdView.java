/*
 * View callback that receives either an open id string or a full WithdrawAccount.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawAccount;

public interface IBindWxOpenIdView extends IBaseView {
    void showWxOpenId(String openId);

    void showWxAccount(WithdrawAccount account);
}
