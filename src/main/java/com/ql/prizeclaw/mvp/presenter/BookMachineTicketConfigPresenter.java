/*
 * Fetches the ticket count for the current session and hands it to the view together with an int
 * the caller chose. The type argument is never sent to the server. The observer captures it and
 * returns it unchanged alongside the count.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.mvp.model.ActivityModel;
import com.ql.prizeclaw.mvp.model.Impl.ActivityModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.BookMachineTicketConut;
import com.ql.prizeclaw.mvp.view.IBookMachineTicketConfigView;

/**
 * How many book-machine tickets the user holds. The caller's type (its ticket use flag) is passed
 * back with the count.
 */
public class BookMachineTicketConfigPresenter extends BasePresenter {

    private IBookMachineTicketConfigView view;
    private ActivityModel activityModel;

    public BookMachineTicketConfigPresenter(IBookMachineTicketConfigView view) {
        this.view = view;
        activityModel = new ActivityModelImpl();
    }

    /**
     * type is final so the anonymous observer can read it. When calls overlap, each answer carries
     * the type of its own call: calls with 1 and then 2 give showTicketConfig(.., 1) and
     * showTicketConfig(.., 2), in whatever order the replies arrive.
     */
    public void loadTicketConfig(final int type) {
        NetworkObserver<BaseBean<BookMachineTicketConut>> observer = new NetworkObserver<BaseBean<BookMachineTicketConut>>() {
            @Override
            public void onSuccess(BaseBean<BookMachineTicketConut> data) {
                view.showTicketConfig(data.getD(), type);
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        activityModel.fetchTicketCount(AcountManager.getSsid(), observer);
        addDisposable(observer);
    }
}
