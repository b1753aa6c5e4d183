/*
 * Contract for logging out, reloading settings and saving one named switch as checked or
 * unchecked.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface ISettingPresenter extends IBasePresenter {

    void logoutAccount();

    void reloadSettings();

    void saveSwitch(String bgMusic, boolean isChecked);
}
