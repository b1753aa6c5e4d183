/*
 * Supplies pages of activity welfare entries to the shared list presenter by passing each page
 * request to the activity model.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.mvp.model.Impl.ActivityModelImpl;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.ActWelfareInfo;

import io.reactivex.Observer;

public class ActivityWelfareListPresenter extends BaseListPresenter<ListEntiy<ActWelfareInfo>> {

    private ActivityModelImpl model;

    public ActivityWelfareListPresenter(IListView view) {
        super(view);
        model = new ActivityModelImpl();
    }

    @Override
    public void requestPage(int paged, int status, Observer observer) {
        model.loadWelfareList(paged, status, observer);
    }
}
