/*
 * Reads the user's invite information and binds an invite code, reporting both to an
 * IBindInviteCodeView. It implements IBindInvitePresent directly rather than extending
 * BasePresenter. Both network calls share one CompositeDisposable. bindInviteCode checks its input
 * locally before any request is sent.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import android.text.TextUtils;

import com.ql.prizeclaw.catchmodule.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.catchmodule.model.IInviteModel;
import com.ql.prizeclaw.catchmodule.model.InviteModelImpl;
import com.ql.prizeclaw.catchmodule.model.bean.InviteBean;
import com.ql.prizeclaw.catchmodule.mvp.view.IBindInviteCodeView;
import com.ql.prizeclaw.model.entiy.BaseBean;

import io.reactivex.disposables.CompositeDisposable;

public class BindInvitePresent implements IBindInvitePresent {

    private IBindInviteCodeView view;
    private IInviteModel model;
    private CompositeDisposable disposables;

    public BindInvitePresent(IBindInviteCodeView view) {
        this.view = view;
        this.model = new InviteModelImpl();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void fetchInviteInfo() {
        NetworkObserver<BaseBean<InviteBean>> observer = new NetworkObserver<BaseBean<InviteBean>>() {
            @Override
            public void onSuccess(BaseBean<InviteBean> invite) {
                // A payload that is present is shown as invite info. A null payload goes to
                // onBindSuccess, the same callback a successful bind uses.
                if (invite.getD() != null) {
                    view.showInviteInfo(invite.getD());
                } else {
                    view.onBindSuccess();
                }
            }

            @Override
            public void onFailure(BaseBean invite) {
                // A failure from the server goes to the same showError that bindInviteCode uses
                // for its local check.
                view.showError(invite);
            }
        };

        model.getInviteInfo(observer);
        disposables.add(observer);
    }

    @Override
    public void bindInviteCode(final String code) {
        // TextUtils.isEmpty is true for both null and "", so either value stops here with no
        // network call and no observer added.
        if (TextUtils.isEmpty(code)) {
            // A locally built BaseBean carries only the code -2001, so the view handles this case
            // through the same showError path as server errors.
            BaseBean inviteInfoBaseBean = new BaseBean();
            inviteInfoBaseBean.setC(-2001);
            view.showError(inviteInfoBaseBean);
            return;
        }
        NetworkObserver<BaseBean<InviteBean>> observer = new NetworkObserver<BaseBean<InviteBean>>() {
            @Override
            public void onSuccess(BaseBean<InviteBean> invite) {
                // The response payload is ignored; only the fact that the bind succeeded reaches
                // the view.
                view.onBindSuccess();
            }

            @Override
            public void onFailure(BaseBean invite) {
                view.showError(invite);
            }
        };

        model.bindInviteCode(code, observer);
        // Each bind attempt adds its own observer, and clearDisposables disposes them all
        // together.
        disposables.add(observer);
    }

    @Override
    public void clearDisposables() {
        disposables.clear();
    }
}
