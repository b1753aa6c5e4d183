/*
 * Contract for a settings presenter: log out, load the stored settings, and save one boolean
 * setting by key.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface ISettingPresenter extends IBasePresenter {
    void logout();

    void loadSettings();

    void saveSetting(String key, boolean newValue);
}
