/*
 * Handles logout and local settings for an ISettingView. logout sends a request tied to the stored
 * ssid. When it succeeds, it wipes the saved login and user info, clears the ssid and posts a
 * login status change over EventBus. loadSettings and saveSetting work synchronously on
 * SettingModelImpl without any observer.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.catchmodule.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.ISettingModel;
import com.ql.prizeclaw.catchmodule.model.IUserModel;
import com.ql.prizeclaw.catchmodule.model.SettingModelImpl;
import com.ql.prizeclaw.catchmodule.model.UserModelImpl;
import com.ql.prizeclaw.catchmodule.model.bean.SettingBean;
import com.ql.prizeclaw.catchmodule.mvp.view.ISettingView;
import com.ql.prizeclaw.commen.event.LoginStatusChangeEvent;
import com.ql.prizeclaw.commen.manager.AcountManager;
import com.ql.prizeclaw.model.entiy.BaseBean;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 退出登录指令
 */
public class SettingPresent implements ISettingPresenter {

    private ISettingView view;
    private IUserModel userModel;
    private ISettingModel settingModel;
    private CompositeDisposable disposables;

    public SettingPresent(ISettingView view) {
        this.view = view;
        this.userModel = new UserModelImpl();
        this.settingModel = new SettingModelImpl();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void logout() {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                // Local state is cleared only after the request succeeds; on failure the stored
                // login stays as it was.
                userModel.clearLoginUser();
                userModel.clearUserInfo();
                AcountManager.clearUserSsid();
                // The event is posted after the ssid is cleared, so any subscriber that reads it
                // while handling the event finds it already gone.
                EventBus.getDefault().post(new LoginStatusChangeEvent(1));
                view.onSettingSaved();
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };

        // The ssid is read when logout is called, before the request starts, and is passed as is.
        userModel.fetchUserById(AcountManager.getUserSsid(), observer);
        disposables.add(observer);
    }

    @Override
    public void loadSettings() {
        // The read is synchronous, so the view is updated before this method returns.
        SettingBean setting = settingModel.getSettings();
        view.showSetting(setting);
    }

    @Override
    public void saveSetting(String key, boolean newValue) {
        // Only the model is written; the view is not refreshed, so callers that need the new state
        // call loadSettings again.
        settingModel.saveSetting(key, newValue);
    }

    @Override
    public void clearDisposables() {
        disposables.clear();
    }
}
