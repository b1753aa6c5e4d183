/*
 * View callback told, without data, that a cash payment went through.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;

public interface IPaybyCashView extends IBaseView {
    void onCashPaid();
}
