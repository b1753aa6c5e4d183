package com.ql.prizeclaw.ui.user.otherparcel;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.UserRecordApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.DollBean;
import com.ql.prizeclaw.model.bean.UserInfoBean;

/**
 * Loads another user's public record and the count of the prizes they caught (the first page's
 * length).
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
            }

            @Override
            public void onResult(BaseBean result) {
                view.showBaseBean(result);
            }
        });
        request(api.getParcels(uid, 1, 1), new NetworkObserver<BaseBean<DollBean>>() {
            @Override
            public void onSuccess(BaseBean<DollBean> bean) {
                view.showCapture(String.valueOf(bean.getD().getOlist() == null ? 0 : bean.getD().getOlist().size()));
            }

            @Override
            public void onResult(BaseBean result) {
                view.showBaseBean(result);
            }
        });
    }
}
