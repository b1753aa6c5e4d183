/*
 * Drives the invite-code screen with two requests: one loads the user's existing invite info, the
 * other binds a code the user typed. A successful load splits on whether the response carries
 * data, showing either the invite info or a no-invite state; a successful bind only signals the
 * view. Every failure goes to the view's error display, including an empty code caught before any
 * request is made. Pending requests are disposed on release.
 */
package com.ql.prizeclaw.mvp.presenter;

import android.text.TextUtils;

import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.Impl.InviteModelImpl;
import com.ql.prizeclaw.model.InviteModel;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.InviteBean;
import com.ql.prizeclaw.mvp.view.IBindInviteCodeView;

import io.reactivex.disposables.CompositeDisposable;

public class BindInvitePresent implements IBindInvitePresenter {

    private IBindInviteCodeView view;
    private InviteModel model;
    private CompositeDisposable disposables;

    public BindInvitePresent(IBindInviteCodeView view) {
        this.view = view;
        this.model = new InviteModelImpl();
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadInviteInfo() {
        NetworkObserver<BaseBean<InviteBean>> o = new NetworkObserver<BaseBean<InviteBean>>() {
            @Override
            public void onSuccess(BaseBean<InviteBean> inviteBeanBaseBean) {
                // A successful response with no data payload means no invite is recorded, so the
                // view shows its empty state instead.
                if (inviteBeanBaseBean.getD() != null) {
                    view.showInviteInfo(inviteBeanBaseBean.getD());
                } else {
                    view.showNoInvite();
                }
            }

            @Override
            public void handleError(BaseBean inviteBeanBaseBean) {
                view.showError(inviteBeanBaseBean);
            }
        };
        model.loadInviteInfo(o);
        disposables.add(o);
    }

    @Override
    public void bindInviteCode(String inviteCode) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither one reaches the model.
        if(TextUtils.isEmpty(inviteCode)){
            // An empty code is reported through the error path with code -2001
            BaseBean<InviteBean> baseBean = new BaseBean<>();
            baseBean.setC(-2001);
            view.showError(baseBean);
            return;
        }
        NetworkObserver<BaseBean<InviteBean>> o = new NetworkObserver<BaseBean<InviteBean>>() {
            @Override
            public void handleError(BaseBean inviteBeanBaseBean) {
                view.showError(inviteBeanBaseBean);
            }

            @Override
            public void onSuccess(BaseBean<InviteBean> inviteBeanBaseBean) {
                // The response body is not read; only the fact of success is passed on.
                view.onBindSuccess();
            }
        };
        model.loadInviteDetail(inviteCode, o);
        disposables.add(o);

    }

    @Override
    public void release() {
        disposables.clear();
    }
}
