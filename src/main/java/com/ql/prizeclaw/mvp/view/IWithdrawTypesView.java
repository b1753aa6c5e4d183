/*
 * View callback that receives the list of WithdrawType entries to display.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.model.entiy.WithdrawType;

import java.util.List;

public interface IWithdrawTypesView extends IBaseView {
    void showWithdrawTypes(List<WithdrawType> list);
}
