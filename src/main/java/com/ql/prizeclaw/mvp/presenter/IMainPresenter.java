/*
 * Presenter operations for the main screen: lookups of settings and the saved dialog time, plus a
 * server ping and loads of config, notifications and push-competition data.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface IMainPresenter extends IBasePresenter {

    public boolean isBackgroundMusicOn();

    public void saveCompetitionDialogTime(long time);

    public long getCompetitionDialogTime();

    public void pingServer();

    public void loadConfig();

    public void loadNotifications();

    public void loadPushCompetition();
}
