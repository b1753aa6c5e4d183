/*
 * Fetches the single newest message record and passes it to the view as a list. Failures are
 * dropped without telling the view.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.ActivityModel;
import com.ql.prizeclaw.mvp.model.Impl.ActivityModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.MessageInfoBean;
import com.ql.prizeclaw.mvp.view.ILastMessageView;

import java.util.List;

public class MessageCheckPresenter extends BasePresenter {

    /**
     * Private and never assigned here, so it stays 0 for every query.
     */
    private int type;


    private ActivityModel activityModel;

    private ILastMessageView view;

    public MessageCheckPresenter(ILastMessageView view) {
        this.activityModel = new ActivityModelImpl();
        this.view = view;
    }

    public void loadMessages() {
        NetworkObserver observer = new NetworkObserver<BaseBean<ListEntiy<MessageInfoBean>>>() {
            @Override
            public void onSuccess(BaseBean<ListEntiy<MessageInfoBean>> data) {
                List<MessageInfoBean> messageInfoBeanList = data.getD().getOlist();
                view.showLastMessages(messageInfoBeanList);
            }

            @Override
            public void onFailure(BaseBean data) {

            }
        };
        // Page 1 with a page size of 1 returns at most the newest record.
        activityModel.queryRecords(type, 1, 1, observer);
        addDisposable(observer);
    }

}
