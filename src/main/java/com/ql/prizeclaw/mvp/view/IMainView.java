/*
 * View callbacks that receive a ConfigInfoBean, a PushCompetitionInfo and a VersionInfoBean, plus
 * NotificationInfoBean lists that can be shown or appended, or replaced by a no-notifications
 * state.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.model.bean.NotificationInfoBean;
import com.ql.prizeclaw.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.model.entiy.PushCompetitionInfo;
import com.ql.prizeclaw.model.entiy.VersionInfoBean;

import java.util.List;

public interface IMainView extends IBaseView{
    void showConfig(ConfigInfoBean config);

    void showPushCompetition(PushCompetitionInfo competition);

    void showVersionInfo(VersionInfoBean version);

    void showNotifications(List<NotificationInfoBean> list);
    void appendNotifications(List<NotificationInfoBean> notices);

    void showNoNotifications();
}
