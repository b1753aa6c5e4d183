/*
 * Handles WeChat sign-in. loginWithWechat asks the installed WeChat app for an auth code, and
 * login then sends that code with the app id and device details to the user model. On success the
 * user is stored in two login models with separate LoginUserInfo types, then the analytics sign-in
 * is recorded and the view is updated. logout clears stored login data and then calls the view's
 * onLoginSuccess, even if clearing threw.
 */
package com.ql.prizeclaw.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.utils.DeviceUtils;
import com.ql.prizeclaw.config.SDKConfig;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.manager.UmenUtil;
import com.ql.prizeclaw.manager.WxSdkUtil;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.view.ILoginView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class LoginPresenter extends BasePresenter implements ILoginPresenter {

    private ILoginView view;
    private UserModel model;

    public LoginPresenter(ILoginView view) {
        this.view = view;
        model = new UserModelImpl();
    }

    @Override
    public void logout() {
        try {
            model.clearLoginInfo();
            model.clearUserInfo();
            AcountManager.clearLoginInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached even when clearing threw, because the exception is only printed.
        view.onLoginSuccess();
    }

    @Override
    public void loginWithWechat() {
        IWXAPI api = WxSdkUtil.getWxApi();
        // Without the app installed no auth request can be sent, so the view gets an error bean
        // with code -10002 instead.
        if (api.isWXAppInstalled()){
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for a code that grants access to the user's profile.
            // WeChat sends the state string back with its response.
            req.scope = "snsapi_userinfo";
            req.state = "lzw_wx_info";
            api.sendReq(req);
        } else {
            // WeChat is not installed
            BaseBean data = new BaseBean();
            data.setC(-10002);
            view.showError(data);
        }
    }

    @Override
    public void login(String wxCode, String wxAppid) {
        NetworkObserver<BaseBean<LoginUserInfo>> observer = new
                NetworkObserver<BaseBean<LoginUserInfo>>(){
                    @Override
                    public void onSuccess(BaseBean<LoginUserInfo> data) {
                        // The Gson round trip copies user into the other package's LoginUserInfo
                        // by matching JSON field names. Fields that have no match in the target
                        // class are dropped.
                        LoginUserInfo user = data.getD();
                        // Login info is saved before the view is told about the user: first the
                        // record that the shell's home and the IM read, then this line's own.
                        new com.ql.prizeclaw.model.Impl.UserModelImpl().saveLoginUser(new Gson().fromJson(new Gson().toJson(user), com.ql.prizeclaw.model.entiy.LoginUserInfo.class));
                        model.saveLoginInfo(user);
                        UmenUtil.profileSignIn("WX", String.valueOf(user.getUser_info().getUid()));
                        view.showLoginUser(user);
                    }

                    @Override
                    public void onFailure(BaseBean data) {
                        view.showError(data);
                    }
                };

        // An empty IMEI is replaced by fifteen zeros so the field is never blank. Unlike the phone
        // login, the push token is passed as it is, even when null.
        model.login(1,
                2,
                UmenUtil.getPushToken(),
                wxAppid,
                wxCode,
                DeviceUtils.getDeviceId(AppContextIUtil.getAppContext()),
                DeviceUtils.getDeviceModel(),
                TextUtils.isEmpty(DeviceUtils.getImei(AppContextIUtil.getAppContext())) ? "000000000000000" : DeviceUtils.getImei(AppContextIUtil.getAppContext()),
                DeviceUtils.getOsVersion(),
                DeviceUtils.getManufacturer(),
                DeviceUtils.getManufacturer(),
                SDKConfig.getCachedWxAppId(),
                observer);

        addDisposable(observer);
    }
}
