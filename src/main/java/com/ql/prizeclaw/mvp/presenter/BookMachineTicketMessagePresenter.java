/*
 * Requests the ticket message for the current session id from the activity model and passes the
 * response body to the view unchanged, null included. An error response goes to showError instead.
 * requestData only forwards to loadTicketMessage, so both entry points share one request path and
 * the same result handling.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.mvp.model.ActivityModel;
import com.ql.prizeclaw.mvp.model.Impl.ActivityModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.BookMachineTicketMessage;
import com.ql.prizeclaw.mvp.view.IBookMachineTicketMessageView;

/**
 * The book-machine ticket message shown when a booked pusher is waiting for the user.
 */
public class BookMachineTicketMessagePresenter extends BasePresenter {

    private IBookMachineTicketMessageView view;
    private ActivityModel activityModel;

    public BookMachineTicketMessagePresenter(IBookMachineTicketMessageView view) {
        this.view = view;
        activityModel = new ActivityModelImpl();
    }

    public void loadTicketMessage() {
        NetworkObserver<BaseBean<BookMachineTicketMessage>> observer = new NetworkObserver<BaseBean<BookMachineTicketMessage>>() {
            @Override
            public void onSuccess(BaseBean<BookMachineTicketMessage> data) {
                view.showTicketMessage(data.getD());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        // Each call builds a new observer and sends a new request. Two calls send two requests,
        // and the view may get showTicketMessage twice.
        activityModel.fetchTicketMessage(AcountManager.getSsid(), observer);
        addDisposable(observer);
    }

    /**
     * Same request as loadTicketMessage.
     */
    public void requestData() {
        loadTicketMessage();
    }
}
