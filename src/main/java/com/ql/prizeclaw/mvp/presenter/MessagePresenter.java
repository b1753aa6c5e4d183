/*
 * Pages through the messages of one group, twenty per page, through the message model.
 * loadFirstPage resets to page 1, marks messages read using the response's number value and shows
 * them. loadNextPage requests the current page and then either refreshes or appends. Each success
 * advances one counter that every group shares, so switching to another group needs a new
 * loadFirstPage.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.Impl.MessageModelImpl;
import com.ql.prizeclaw.model.MessageModel;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.MessageInfoList;
import com.ql.prizeclaw.mvp.view.IMessageView;

import io.reactivex.disposables.CompositeDisposable;

public class MessagePresenter implements IMessagePresenter {
    private IMessageView view;
    private MessageModel model;
    private CompositeDisposable disposables;
    private int currentPage = 1;

    public MessagePresenter(IMessageView view) {
        this.view = view;
        model = new MessageModelImpl();
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadFirstPage(int groupId) {
        currentPage = 1;
        NetworkObserver<BaseBean<MessageInfoList>>o = new NetworkObserver<BaseBean<MessageInfoList>>() {
            @Override
            public void onSuccess(BaseBean<MessageInfoList> baseBean) {
                // Marking messages read happens before the view updates, once per first-page load,
                // using the payload's number value.
                model.markMessageRead(baseBean.getD().getNumber());
                view.showMessages(baseBean.getD());
                currentPage++;
            }

            @Override
            public void handleError(BaseBean baseBean) {
                view.showError(baseBean);
            }
        };
        model.loadMessages(groupId, currentPage, 20, o);
        disposables.add(o);

    }

    @Override
    public void loadNextPage(int groupId) {
        NetworkObserver<BaseBean<MessageInfoList>>o = new NetworkObserver<BaseBean<MessageInfoList>>() {
            @Override
            public void onSuccess(BaseBean<MessageInfoList> baseBean) {
                // Fewer than 20 messages, for example 5, go to refreshMessages; a page of exactly
                // 20 is appended.
                if (baseBean.getD().getOlist().size() < 20)
                    view.refreshMessages(baseBean.getD());
                else
                    view.appendMessages(baseBean.getD());
                currentPage++;
            }

            @Override
            public void handleError(BaseBean baseBean) {
                // A failed next page only ends the view's refresh state; no error is shown and the
                // counter stays where it was.
                view.onRefreshComplete();

            }
        };
        model.loadMessages(groupId, currentPage, 20, o);
        disposables.add(o);
    }

    @Override
    public void release() {
        disposables.clear();
    }
}
