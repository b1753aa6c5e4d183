/*
 * Signs a user in with phone and password, and signs them out. loginByPhone sends the phone,
 * password, image code and device details to the user model. On success it saves the login,
 * reports the sign-in to the analytics helper and gives the user to the view. The requesting flag
 * lets only one login request through at a time, and loggedOut keeps logout from clearing stored
 * login data twice.
 */
package com.ql.prizeclaw.mvp.presenter;

import android.text.TextUtils;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.utils.DeviceUtils;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.manager.UmenUtil;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.view.ILoginView;

public class LoginPhonePwdPresenter extends BasePresenter implements ILoginPhonePresenter {

    private ILoginView view;
    private boolean loggedOut;
    private UserModel model;
    /**
     * True means a new login may be sent. It becomes false once a request is out and goes back to
     * true only on failure, so after a success every later call returns at once.
     */
    private boolean requesting = true;

    public LoginPhonePwdPresenter(ILoginView view) {
        this.view = view;
        model = new UserModelImpl();
    }

    @Override
    public void logout() {
        try {
            // Clearing runs only on the first logout; later calls go straight to the view
            // callback.
            if (!loggedOut){
                model.clearLoginInfo();
                model.clearUserInfo();
                AcountManager.clearLoginInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set even when clearing threw, so a clear that failed is not tried again.
        loggedOut = true;
        view.onLoginSuccess();
    }

    @Override
    public void loginByPhone(String phone, String pwd, String imgCode) {
        if (!requesting) return;
        NetworkObserver<BaseBean<LoginUserInfo>> observer = new
                NetworkObserver<BaseBean<LoginUserInfo>>(){
                    @Override
                    public void onSuccess(BaseBean<LoginUserInfo> data) {
                        LoginUserInfo user = data.getD();
                        model.saveLoginInfo(user);
                        UmenUtil.profileSignIn("WX", String.valueOf(user.getUser_info().getUid()));
                        view.showLoginUser(user);
                    }

                    @Override
                    public void onFailure(BaseBean data) {
                        view.showError(data);
                        requesting = true;
                    }
                };

        // a placeholder IMEI is sent when none is available
        model.loginWithPassword(2,
                UmenUtil.getPushToken() == null ? "" : UmenUtil.getPushToken(),
                phone,
                DeviceUtils.getDeviceId(AppContextIUtil.getContext()),
                DeviceUtils.getDeviceModel(),
                TextUtils.isEmpty(DeviceUtils.getImei(AppContextIUtil.getContext())) ? "000000000000000" : DeviceUtils.getImei(AppContextIUtil.getContext()),
                DeviceUtils.getOsVersion(),
                DeviceUtils.getManufacturer(),
                DeviceUtils.getManufacturer(),
                pwd,
                imgCode,
                observer);
        // Set after the model call, so a second tap while this request is pending is stopped by
        // the check at the top.
        requesting = false;
        addDisposable(observer);
    }
}
