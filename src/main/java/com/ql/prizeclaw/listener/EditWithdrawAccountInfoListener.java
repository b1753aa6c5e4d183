package com.ql.prizeclaw.listener;

import com.ql.prizeclaw.mvp.model.entiy.WithdrawAccount;

/**
 * Told by the withdraw account dialog about the account info the user entered and saved.
 */
public interface EditWithdrawAccountInfoListener {
    void onWithdrawAccountEdited(WithdrawAccount account);
}
