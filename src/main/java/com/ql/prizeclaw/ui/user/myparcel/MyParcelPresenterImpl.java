/*
 * One request fills both views: the user record from getUserInfo gives the user and, as text, its
 * doll_number for the caught count. Any other outcome reaches showError.
 */
package com.ql.prizeclaw.ui.user.myparcel;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.UserRecordApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.UserInfoBean;

/**
 * Loads the session's user and the count of the prizes caught (the user record's doll_number).
 */
public class MyParcelPresenterImpl extends MyParcelContract.MyParcelPresenter {

    private final MyParcelContract.MyParcelView view;

    public MyParcelPresenterImpl(MyParcelContract.MyParcelView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        UserRecordApi api = ApiClient.create(UserRecordApi.class);
        request(api.getUserInfo(), new NetworkObserver<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> bean) {
                view.showUserInfo(bean.getD());
                // The count is shown as text, e.g. doll_number 12 becomes "12".
                view.showCaptureCount(String.valueOf(bean.getD().getDoll_number()));
            }

            @Override
            public void onResult(BaseBean result) {
                // The bean is passed on unchanged, so the view reads its code and message itself.
                view.showError(result);
            }
        });
    }
}
