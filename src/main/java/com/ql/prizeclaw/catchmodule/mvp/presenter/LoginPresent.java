/*
 * Logs a user in through the user model. On success it stores the session and starts the IM client
 * before telling the ILoginView. login collects the channel and device details from helper
 * utilities and sends them with the credentials in one registerUserExtended call. The observer is
 * kept in a CompositeDisposable for clearDisposables.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.catchmodule.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.IUserModel;
import com.ql.prizeclaw.catchmodule.model.UserModelImpl;
import com.ql.prizeclaw.catchmodule.mvp.view.ILoginView;
import com.ql.prizeclaw.commen.manager.AcountManager;
import com.ql.prizeclaw.commen.utils.ChannelUtil;
import com.ql.prizeclaw.commen.utils.DeviceUtils;
import com.ql.prizeclaw.engine.im.ImManager;
import com.ql.prizeclaw.engine.im.TIMClientManager;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.LoginUserInfo;

import io.reactivex.disposables.CompositeDisposable;

public class LoginPresent implements ILoginPresent {

    private ILoginView view;
    private IUserModel model;
    private CompositeDisposable disposables;

    public LoginPresent(ILoginView view) {
        this.view = view;
        this.model = new UserModelImpl();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void login(String account, String psw, String authCode) {
        NetworkObserver<BaseBean<LoginUserInfo>> observer = new NetworkObserver<BaseBean<LoginUserInfo>>() {
            @Override
            public void onSuccess(BaseBean<LoginUserInfo> data) {
                LoginUserInfo userInfo = data.getD();
                LoginUserInfo loginUser = userInfo;
                // The steps run in a fixed order: save the user object, then its ssid through
                // AcountManager, then the IM login. The view hears of success only after this
                // local state is written.
                model.saveLoginUser(loginUser);
                AcountManager.saveUserSsid(userInfo.getSsid());
                // The IM client is fetched with the application context, and it logs in with the
                // ImManager singleton.
                TIMClientManager.getInstance(BaseApplication.getInstance().getApplicationContext()).login(ImManager.getInstance());
                view.onLoginSuccess(loginUser);
            }

            @Override
            public void onFailure(BaseBean data) {
                // On failure nothing is saved and the IM client is not started; the error goes
                // straight to the view.
                view.showError(data);
            }
        };
        // Arguments are matched by position: two integer constants, the channel, a null slot, the
        // account, the device id, the model, the app version, the brand, the OS version in two
        // slots, then the password and the code. Any change must keep the same order and count as
        // the model's signature.
        model.registerUserExtended(
                2, 2,
                ChannelUtil.getChannel(BaseApplication.getInstance().getApplicationContext()),
                null,
                account,
                DeviceUtils.getDeviceId(BaseApplication.getInstance().getApplicationContext()),
                DeviceUtils.getDeviceModel(),
                DeviceUtils.getAppVersionName(BaseApplication.getInstance().getApplicationContext()),
                DeviceUtils.getDeviceBrand(),
                DeviceUtils.getOsVersion(),
                DeviceUtils.getOsVersion(),
                psw, authCode,
                observer
        );
        disposables.add(observer);
    }

    @Override
    public void clearDisposables() {
        disposables.clear();
    }
}
