package com.ql.prizeclaw.mvp.presenter;

import android.text.TextUtils;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.utils.DeviceUtils;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.UmenUtil;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.view.IRegisterView;

/**
 * Makes the phone account with the auth code sent to it (users/register). The answer is a login:
 * it is saved like the other logins before the view hears of it.
 */
public class UserRegisterPresenter extends BasePresenter {

    private IRegisterView view;
    private UserModel userModel;

    public UserRegisterPresenter(IRegisterView view) {
        this.view = view;
        userModel = new UserModelImpl();
    }

    public void register(String phone, String password, String authCode, String channel) {
        NetworkObserver<BaseBean<LoginUserInfo>> observer = new NetworkObserver<BaseBean<LoginUserInfo>>() {
            @Override
            public void onSuccess(BaseBean<LoginUserInfo> data) {
                LoginUserInfo user = data.getD();
                userModel.saveLoginInfo(user);
                // the new-user flag the home reads, stored as the phone login stores it
                PreferencesUtils.getEditor("users_file").putBoolean("user_new_client", user.getIs_register() == 1).commit();
                view.onRegisterSuccess(user);
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        // a placeholder IMEI is sent when none is available, as in the password login
        userModel.register(2,
                UmenUtil.getPushToken() == null ? "" : UmenUtil.getPushToken(),
                channel,
                DeviceUtils.getDeviceId(AppContextIUtil.getContext()),
                DeviceUtils.getDeviceModel(),
                TextUtils.isEmpty(DeviceUtils.getImei(AppContextIUtil.getContext())) ? "000000000000000" : DeviceUtils.getImei(AppContextIUtil.getContext()),
                DeviceUtils.getOsVersion(),
                DeviceUtils.getManufacturer(),
                DeviceUtils.getManufacturer(),
                authCode,
                phone,
                password,
                observer);
        addDisposable(observer);
    }
}
