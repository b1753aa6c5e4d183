/*
 * Reports a share to the server through the invite model and, when the reply carries a positive
 * cash amount, shows a toast naming that amount. Errors are dropped without any feedback, and the
 * pending request is held in a CompositeDisposable that detach clears.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.Impl.InviteModelImpl;
import com.ql.prizeclaw.model.InviteModel;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.ShareRequestResult;

import io.reactivex.disposables.CompositeDisposable;

public class SharePresenter extends BasePresenter {
    private IBaseView view;
    private InviteModel inviteModel;
    private CompositeDisposable disposables;

    public SharePresenter(IBaseView view) {
        this.view = view;
        inviteModel = new InviteModelImpl();
        disposables = new CompositeDisposable();
    }

    public void setView(IBaseView view) {
        this.view = view;
    }

    public void share(int shareId, int result, int channel, int aid) {
        NetworkObserver<BaseBean<ShareRequestResult>> share = new NetworkObserver<BaseBean<ShareRequestResult>>() {
            @Override
            public void onSuccess(BaseBean<ShareRequestResult> value) {
                // A null payload or a cash value of zero or less shows nothing.
                if (value.getD() != null && value.getD().getCash() > 0.0) {
                    ToastUtils.showToast(BaseApplication.getInstance().getApplicationContext(), "分享成功， " + value.getD().getCash() + " 元红包到账");
                }
            }

            @Override
            public void handleError(BaseBean e) { }
        };
        // The four integers are passed to loadInvites unchanged and in the same order.
        inviteModel.loadInvites(shareId, result, channel, aid, share);
        disposables.add(share);

    }

    @Override
    public void detach() {
        disposables.clear();
    }
}
