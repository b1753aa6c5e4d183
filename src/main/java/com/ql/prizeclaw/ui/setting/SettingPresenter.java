package com.ql.prizeclaw.ui.setting;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.UserModelImpl;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.model.Impl.SettingModelImpl;

/**
 * Loads and saves the switches (the "setting" preferences that the game room reads) and logs
 * out: once the server has ended the session, the stored login is cleared as the shell's
 * settings clear it (the login the home reads, the user, the session).
 */
public class SettingPresenter extends BasePresenter {

    private final SettingContract.SettingView view;
    private final SettingModelImpl settingModel = new SettingModelImpl();

    public SettingPresenter(SettingContract.SettingView view) {
        this.view = view;
    }

    public void loadSettings() {
        view.showSettings(settingModel.getSettings());
    }

    public void updateSetting(String key, boolean value) {
        settingModel.saveSetting(key, value);
    }

    public void logout() {
        request(ApiClient.getService().logout(AcountManager.getSsid()), new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> result) {
                UserModelImpl userModel = new UserModelImpl();
                userModel.clearLoginUser();
                userModel.clearUserInfo();
                AcountManager.clearLoginInfo();
                view.onLogoutSuccess();
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }
}
