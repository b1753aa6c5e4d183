/*
 * Supplies withdraw records to BaseListPresenter page by page by forwarding each loadPage call to
 * UserModel.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawRecord;

import io.reactivex.Observer;

public class WithdrawRecordListPresenter extends BaseListPresenter<ListEntiy<WithdrawRecord>> {

    private UserModel userModel;

    public WithdrawRecordListPresenter(IListView view) {
        super(view);
        userModel = new UserModelImpl();
    }

    @Override
    public void loadPage(int page, int size, Observer observer) {
        userModel.fetchWithdrawRecords(page,size,observer);
    }
}
