/*
 * View callback that receives the most recent messages as a list of MessageInfoBean.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.MessageInfoBean;

import java.util.List;

public interface ILastMessageView extends IBaseView {
    void showLastMessages(List<MessageInfoBean> messages);
}
