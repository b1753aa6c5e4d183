/*
 * Fetches the record of the user whose uid is passed to loadUserInfo and hands it to the view
 * twice: whole to showUserInfo, and its doll_number as text to showCapture. Other outcomes go to
 * showBaseBean. Unlike the own-prize presenter, it extends BasePresenter directly, so callers hold
 * this type.
 */
package com.ql.prizeclaw.ui.user.otherparcel;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.UserRecordApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.UserInfoBean;

/**
 * Loads another user's public record and the count of the prizes they caught (the record's
 * doll_number).
 */
public class OtherParcelPresenter extends BasePresenter {

    private final OtherParcelContract.OtherParcelView view;

    public OtherParcelPresenter(OtherParcelContract.OtherParcelView view) {
        this.view = view;
    }

    public void loadUserInfo(int uid) {
        UserRecordApi api = ApiClient.create(UserRecordApi.class);
        request(api.getOtherUserInfo(uid), new NetworkObserver<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> bean) {
                view.showUserInfo(bean.getD());
                // E.g. doll_number 7 reaches showCapture as "7".
                view.showCapture(String.valueOf(bean.getD().getDoll_number()));
            }

            @Override
            public void onResult(BaseBean result) {
                view.showBaseBean(result);
            }
        });
    }
}
