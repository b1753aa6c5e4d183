/*
 * View callback that receives the withdraw options as a list of WithdrawInfo;
 * WithdrawSettingListPresenter reports through IListView instead.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawInfo;

import java.util.List;

public interface IWithdrawSettingView extends IBaseView {
    void showWithdrawOptions(List<WithdrawInfo> options);
}
