/*
 * Supplies pages of gold records to the shared list presenter by passing each page request to the
 * user model.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.GoldRecord;

import io.reactivex.Observer;

public class GoldRecordListPresenter extends BaseListPresenter<ListEntiy<GoldRecord>> {

    private UserModel model;

    public GoldRecordListPresenter(IListView view) {
        super(view);
        model = new UserModelImpl();
    }

    @Override
    public void requestPage(int paged, int status, Observer observer) {
        model.loadGoldRecords(paged, status, observer);
    }
}
