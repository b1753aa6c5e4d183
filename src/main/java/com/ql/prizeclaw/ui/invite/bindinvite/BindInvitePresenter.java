/*
 * Three independent requests, each reporting success to its own view method and any onResult
 * outcome to showError; only the settings load also writes state outside this class, through
 * WithDrawPresenter.storeActivityConfig.
 */
package com.ql.prizeclaw.ui.invite.bindinvite;

import android.text.TextUtils;

import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.RedPacketApi;
import com.ql.prizeclaw.api.UserRecordApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.ActivityConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.InviteBean;
import com.ql.prizeclaw.ui.redpacket.withdraw.WithDrawPresenter;

/**
 * Loads the inviter already bound (an answer without a code means none yet) and the activity
 * settings (kept for the withdraw screen), and binds an invite code.
 */
public class BindInvitePresenter extends BasePresenter {

    private final BindInviteContract.IView view;

    public BindInvitePresenter(BindInviteContract.IView view) {
        this.view = view;
    }

    public void loadInviteInfo() {
        request(ApiClient.create(UserRecordApi.class).getInviter(), new NetworkObserver<BaseBean<InviteBean>>() {
            @Override
            public void onSuccess(BaseBean<InviteBean> bean) {
                // No payload or an empty scode is not an error: nothing reaches the view at all.
                if (bean.getD() != null && !TextUtils.isEmpty(bean.getD().getScode())) {
                    view.showInvite(bean.getD());
                }
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    public void loadActivityConfig() {
        request(ApiClient.create(RedPacketApi.class).getActivityConfig(), new NetworkObserver<BaseBean<ActivityConfigBean>>() {
            @Override
            public void onSuccess(BaseBean<ActivityConfigBean> bean) {
                // Stored first, then handed to this view, so both receive the same object.
                WithDrawPresenter.storeActivityConfig(bean.getD());
                view.onConfigLoaded(bean.getD());
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }

    /**
     * The code is sent as given, with no emptiness check here, so a refusal arrives through
     * showError.
     */
    public void bindInvite(String invite) {
        request(ApiClient.create(UserRecordApi.class).bindInviter(invite), new NetworkObserver<BaseBean<InviteBean>>() {
            @Override
            public void onSuccess(BaseBean<InviteBean> bean) {
                // The InviteBean in the answer is not passed on; the view learns only that binding
                // worked.
                view.onBindSuccess();
            }

            @Override
            public void onResult(BaseBean result) {
                view.showError(result);
            }
        });
    }
}
