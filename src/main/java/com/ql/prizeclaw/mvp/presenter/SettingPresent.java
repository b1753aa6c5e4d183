package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.mvp.model.Impl.SettingModelImpl;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.SettingModel;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.view.ISettingView;

/**
 * Sound, music and vibration switches, and logging out. onSettingSaved is the view's logout
 * callback: it is called once the server ended the session and the local login was cleared.
 */
public class SettingPresent extends BasePresenter {

    private ISettingView view;
    private SettingModel settingModel;
    private UserModel userModel;

    public SettingPresent(ISettingView view) {
        this.view = view;
        settingModel = new SettingModelImpl();
        userModel = new UserModelImpl();
    }

    public void loadSettings() {
        view.showSettings(settingModel.loadSettings());
    }

    /**
     * Saves one switch and shows the settings again.
     */
    public void updateSetting(String key, boolean value) {
        settingModel.saveSetting(key, value);
        view.showSettings(settingModel.loadSettings());
    }

    public void logout() {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                AcountManager.clearLoginInfo();
                userModel.clearLoginInfo();
                userModel.clearUserInfo();
                view.onSettingSaved();
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        userModel.logout(AcountManager.getSsid(), observer);
        addDisposable(observer);
    }
}
