/*
 * loadInviteCode stores the code it gets and shows it; share and requestInviteLink make no request
 * and reuse that stored code, so they carry null until that load has succeeded.
 */
package com.ql.prizeclaw.ui.invite.shareinvite;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.RedPacketApi;
import com.ql.prizeclaw.api.UserRecordApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.ActivityConfigBean;
import com.ql.prizeclaw.model.bean.ShareBean;
import com.ql.prizeclaw.model.bean.UserInfoBean;

/**
 * Loads the user's own invite code (users/info scode) and the activity settings; the share (an
 * invite share, ShareBean type 1) and the invite page carry the code loaded.
 */
public class ShareInvitePresenter extends BasePresenter {

    private final ShareInviteContract.IView view;
    /**
     * Written only by loadInviteCode's success; read by share and requestInviteLink.
     */
    private String inviteCode;

    public ShareInvitePresenter(ShareInviteContract.IView view) {
        this.view = view;
    }

    public void loadInviteCode() {
        request(ApiClient.create(UserRecordApi.class).getUserInfo(), new NetworkObserver<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> bean) {
                // Kept before showing so the later share and link use the same code.
                inviteCode = bean.getD().getScode();
                view.showInviteCode(inviteCode);
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    /**
     * Unlike BindInvitePresenter, the settings are only shown here, not stored for the withdraw
     * screen.
     */
    public void loadActivityConfig() {
        request(ApiClient.create(RedPacketApi.class).getActivityConfig(), new NetworkObserver<BaseBean<ActivityConfigBean>>() {
            @Override
            public void onSuccess(BaseBean<ActivityConfigBean> bean) {
                view.onConfigLoaded(bean.getD());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    public void share() {
        // Built locally from the stored code and type 1 alone; no other field is set here.
        ShareBean shareBean = new ShareBean();
        shareBean.setScode(inviteCode);
        shareBean.setType(1);
        view.showShareDialog(shareBean);
    }

    public void requestInviteLink() {
        // The view receives the bare code, not a URL.
        view.showInviteLink(inviteCode);
    }
}
