package com.ql.prizeclaw.mvp.presenter;

import android.text.TextUtils;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.ActivityModel;
import com.ql.prizeclaw.mvp.model.Impl.ActivityModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.InviteBean;
import com.ql.prizeclaw.mvp.view.IBindInviteCodeView;

/**
 * The inviter of the user and binding one by share code.
 * <p>
 * The view callbacks are used as the screens implement them: showInviteInfo shows an inviter
 * that is already bound, onInviteCodeBound opens the input when there is none yet, and
 * onInviteCodeBindFailed is what the screens do after a successful bind (success toast, close).
 */
public class BindInvitePresenter extends BasePresenter {

    private IBindInviteCodeView view;
    private ActivityModel activityModel;

    public BindInvitePresenter(IBindInviteCodeView view) {
        this.view = view;
        activityModel = new ActivityModelImpl();
    }

    public void getParent() {
        NetworkObserver<BaseBean<InviteBean>> observer = new NetworkObserver<BaseBean<InviteBean>>() {
            @Override
            public void onSuccess(BaseBean<InviteBean> data) {
                if (data.getD() != null && !TextUtils.isEmpty(data.getD().getScode())) {
                    view.showInviteInfo(data.getD());
                } else {
                    view.onInviteCodeBound();
                }
            }

            @Override
            public void onFailure(BaseBean data) {
                view.onInviteCodeBound();
            }
        };
        activityModel.fetchParentUser(observer);
        addDisposable(observer);
    }

    public void bindInviteCode(String code) {
        NetworkObserver<BaseBean<InviteBean>> observer = new NetworkObserver<BaseBean<InviteBean>>() {
            @Override
            public void onSuccess(BaseBean<InviteBean> data) {
                view.onInviteCodeBindFailed();
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        activityModel.bindInviteCode(code, observer);
        addDisposable(observer);
    }
}
