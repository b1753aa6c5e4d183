/*
 * View callbacks for notification lists: one delivers a list of NotificationInfoBean entries, the
 * other delivers further entries to append.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.bean.NotificationInfoBean;

import java.util.List;

public interface INotificationView extends IBaseView {
    void showNotifications(List<NotificationInfoBean> resultInfoBeanList);

    void appendNotifications(List<NotificationInfoBean> resultBean);
}
