/*
 * Searches withdrawal users in pages of ten, either by a cash amount or by a user id.
 * loadWithdrawUsers stores the query in fields and restarts at page 1. loadNextPage reuses those
 * stored fields, so later pages follow the same search, and each success advances the page
 * counter. Errors show on the view and end its refresh or load-more state; release disposes
 * pending requests.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.CashModel;
import com.ql.prizeclaw.model.Impl.CashModelImpl;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.WithdrawUser;
import com.ql.prizeclaw.model.entiy.WithdrawUserList;
import com.ql.prizeclaw.mvp.view.ICashWithdrawUsersListView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class CashWithdrawUsersPresenter extends BasePresenter {
    private ICashWithdrawUsersListView view;
    private CashModel model;
    private CompositeDisposable disposables;
    private int userId;
    private int cashAmount;
    /**
     * Chooses which stored value is sent: true sends cashAmount with the string "cash", false
     * sends userId with "id".
     */
    private boolean byCash;
    private int currentPage;

    public CashWithdrawUsersPresenter(ICashWithdrawUsersListView view) {
        this.view = view;
        model = new CashModelImpl();
        disposables = new CompositeDisposable();
    }

    public void loadWithdrawUsers(int userId, int cashAmount, boolean byCash) {
        NetworkObserver<BaseBean<WithdrawUserList>> o = new NetworkObserver<BaseBean<WithdrawUserList>>() {
            @Override
            public void handleError(BaseBean bean) {
                view.showError(bean);
                view.onRefreshComplete();
            }

            @Override
            public void onSuccess(BaseBean<WithdrawUserList> bean) {
                List<WithdrawUser> list = bean.getD().getOlist();
                view.showWithdrawUsers(list);
                currentPage++;
            }
        };
        // Saving the query before the request is what lets loadNextPage repeat it; without this,
        // next pages would carry the values of an earlier search.
        this.userId = userId;
        this.cashAmount = cashAmount;
        this.byCash = byCash;
        currentPage = 1;
        // For example, byCash true with cashAmount 50 and userId 7 sends "cash", 50, page 1 and
        // size 10, and userId is not used.
        model.applyCash(byCash ? "cash" : "id", byCash ? cashAmount : userId, currentPage, 10, o);
        disposables.add(o);

    }

    public void loadNextPage() {
        NetworkObserver<BaseBean<WithdrawUserList>> o = new NetworkObserver<BaseBean<WithdrawUserList>>() {
            @Override
            public void handleError(BaseBean bean) {
                view.showError(bean);
                view.onLoadMoreComplete();
            }

            @Override
            public void onSuccess(BaseBean<WithdrawUserList> bean) {
                List<WithdrawUser> list = bean.getD().getOlist();
                // A full page means more users may follow
                if (!ListUtils.isEmpty(list) && list.size() >= 10) {
                    view.appendWithdrawUsers(bean.getD().getOlist());
                } else {
                    view.showSearchResults(bean.getD().getOlist());
                }
                currentPage++;
            }
        };
        model.applyCash(byCash ? "cash" : "id", byCash ? cashAmount : userId, currentPage, 10, o);
        disposables.add(o);

    }

    @Override
    public void release() {
        disposables.clear();
    }
}
