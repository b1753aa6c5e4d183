/*
 * Handles phone login and logout. loginByPhone sends phone, code and device details to the user
 * model and allows only one request in flight. On success it stores the login info and session id,
 * records a sign-in event and saves whether the user is newly registered. logout clears stored
 * login data once and then reports success to the view. Pending requests are tracked in a
 * CompositeDisposable that onDestroy clears.
 */
package com.ql.prizeclaw.mvp.presenter;

import android.content.SharedPreferences;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.utils.DeviceUtils;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.manager.UmenUtil;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.view.ILoginView;

import io.reactivex.disposables.CompositeDisposable;

public class LoginPhonePresenter implements ILoginPhonePresenter {

    private ILoginView view;
    private UserModel userModel;
    private CompositeDisposable disposables;

    /**
     * Set by the first logout so later logout calls skip clearing stored data again.
     */
    private boolean cleared;
    // blocks further login requests until the running one fails
    private boolean canRequest = true;

    public LoginPhonePresenter(ILoginView view) {
        this.view = view;
        userModel = new UserModelImpl();
        disposables = new CompositeDisposable();
    }

    /**
     * Clearing errors are printed and ignored. cleared is set and view.onLoginSuccess is called
     * even if clearing throws.
     */
    @Override
    public void logout() {
        try {
            if (!cleared) {
                userModel.clearLoginInfo();
                userModel.clearUserInfo();
                AcountManager.clearSsid();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cleared = true;
        this.view.onLoginSuccess();
    }

    @Override
    public void loginByPhone(String phone, String code, String umopenid) {

        // While a request is pending, repeated calls return without doing anything.
        if (canRequest) {
            NetworkObserver observer = new NetworkObserver<BaseBean<LoginUserInfo>>() {

                @Override
                public void onFailure(BaseBean bean) {
                    view.showError(bean);
                    // Only failure resets the flag. After a success, further loginByPhone calls on
                    // this presenter are ignored.
                    canRequest = true;
                }

                @Override
                public void onSuccess(BaseBean<LoginUserInfo> bean) {
                    LoginUserInfo loginUserInfo = bean.getD();
                    // Saves the login info and then the ssid from the same response before the
                    // view is told. getUser_info() is assumed non-null when the uid is read.
                    userModel.saveLoginInfo(loginUserInfo);
                    AcountManager.saveSsid(loginUserInfo.getSsid());
                    UmenUtil.profileSignIn("WX", String.valueOf(loginUserInfo.getUser_info().getUid()));

                    // is_register 1 stores user_new_client true in users_file. Any other value
                    // stores false, so the flag always reflects the latest login. commit writes
                    // synchronously.
                    if (loginUserInfo.getIs_register() == 1) {
                        SharedPreferences.Editor editor = PreferencesUtils.getEditor("users_file");
                        editor.putBoolean("user_new_client", true);
                        editor.commit();
                    } else {
                        SharedPreferences.Editor editor = PreferencesUtils.getEditor("users_file");
                        editor.putBoolean("user_new_client", false);
                        editor.commit();
                    }
                    view.showLoginUser(loginUserInfo);
                }
            };

            // A null push token is sent as an empty string. Device id, OS version, app version,
            // model and brand come from DeviceUtils.
            userModel.phoneLogin(2,
                    UmenUtil.getPushToken() == null ? "" : UmenUtil.getPushToken(),
                    phone,
                    DeviceUtils.getDeviceId(AppContextIUtil.getContext()),
                    DeviceUtils.getOsVersion(),
                    DeviceUtils.getVersionName(AppContextIUtil.getContext()),
                    DeviceUtils.getDeviceModel(),
                    DeviceUtils.getDeviceBrand(),
                    DeviceUtils.getDeviceBrand(),
                    code,
                    umopenid,
                    observer);
            disposables.add(observer);
            // Cleared after the request is issued, so later calls are blocked until onFailure sets
            // it back.
            canRequest = false;
        }
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }
}
