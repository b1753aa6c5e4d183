package com.ql.prizeclaw.ui.redpacket.withdraw;

import com.ql.prizeclaw.base.BaseBean;

/**
 * The withdraw form and its presenter: a refused withdrawal goes to showError, a sent one to
 * onWithdrawSuccess.
 */
public interface WithDrawContract {

    interface WithDrawView {
        void showError(BaseBean base);

        void onWithdrawSuccess();
    }
}
