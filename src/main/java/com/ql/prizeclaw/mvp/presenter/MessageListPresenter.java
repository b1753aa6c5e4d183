/*
 * Supplies the page request for a paged message list by passing each page to the activity model's
 * record query.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.mvp.model.ActivityModel;
import com.ql.prizeclaw.mvp.model.Impl.ActivityModelImpl;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.MessageInfoBean;

import io.reactivex.Observer;

public class MessageListPresenter extends BaseListPresenter<ListEntiy<MessageInfoBean>> {
    /**
     * Never assigned here, so every page is queried with type 0.
     */
    private int type;

    private ActivityModel activityModel;

    public MessageListPresenter(IListView view) {
        super(view);
        this.activityModel = new ActivityModelImpl();
    }

    @Override
    public void requestPage(int page, int pageSize, Observer observer) {
        activityModel.queryRecords(type, page, pageSize, observer);
    }
}
