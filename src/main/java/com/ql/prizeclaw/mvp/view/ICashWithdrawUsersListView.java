/*
 * View callbacks for a WithdrawUser list with refresh and load-more completion signals, plus a
 * separate call for search results.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.model.entiy.WithdrawUser;

import java.util.List;

public interface ICashWithdrawUsersListView extends IBaseView{

    void onRefreshComplete();

    void showWithdrawUsers(List<WithdrawUser> list);

    void onLoadMoreComplete();

    void appendWithdrawUsers(List<WithdrawUser> list);

    void showSearchResults(List<WithdrawUser> list);
}
