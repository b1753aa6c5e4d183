/*
 * View callbacks that show, append or refresh a MessageInfoList, with separate completion signals
 * for refresh and load-more.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.model.entiy.MessageInfoList;

public interface IMessageView  extends IBaseView{
    void showMessages(MessageInfoList list);

    void onRefreshComplete();

    void appendMessages(MessageInfoList list);

    void onLoadMoreComplete();

    void refreshMessages(MessageInfoList list);
}
