/*
 * Updates the current session user's profile in one request. With no avatar path it sends the
 * nickname alone; otherwise it sends a multipart upload carrying the nickname and the image file.
 * Both branches share one observer, so the view gets onProfileUpdated or showError the same way
 * whichever request went out. The user info the server returns is not passed on.
 */
package com.ql.prizeclaw.mvp.presenter;

import android.text.TextUtils;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.mvp.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.UserModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.LoginUserInfo;
import com.ql.prizeclaw.mvp.view.IUpdateProfileView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Changes the nickname and, when a picture path is given, uploads it as the new avatar.
 */
public class EditUserInfoPresenter extends BasePresenter {

    private IUpdateProfileView view;
    private UserModel userModel;

    public EditUserInfoPresenter(IUpdateProfileView view) {
        this.view = view;
        userModel = new UserModelImpl();
    }

    public void updateProfile(String nickname, String avatarPath) {
        NetworkObserver<BaseBean<LoginUserInfo>> observer = new NetworkObserver<BaseBean<LoginUserInfo>>() {
            @Override
            public void onSuccess(BaseBean<LoginUserInfo> data) {
                view.onProfileUpdated();
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        // TextUtils.isEmpty treats both null and "" as no avatar, so either one skips the upload.
        if (TextUtils.isEmpty(avatarPath)) {
            userModel.updateProfile(AcountManager.getSsid(), nickname, observer);
        } else {
            File avatar = new File(avatarPath);
            // The form field is named avatar and carries the file's own name. RequestBody.create
            // with a File reads the file when the request body is written, not at this line.
            MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", avatar.getName(),
                    RequestBody.create(MediaType.parse("image/*"), avatar));
            userModel.uploadProfile(AcountManager.getSsid(), nickname, part, observer);
        }
        addDisposable(observer);
    }
}
