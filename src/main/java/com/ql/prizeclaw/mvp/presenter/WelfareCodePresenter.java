/*
 * Submits a welfare code through ActivityModel and reports the outcome to an IWelfareCodeView.
 * Success passes the RemindBean payload to showRemind, and failure forwards the error bean to
 * showError. onWelfareCodeSubmitted is not called here.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.ActivityModel;
import com.ql.prizeclaw.mvp.model.Impl.ActivityModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.RemindBean;
import com.ql.prizeclaw.mvp.view.IWelfareCodeView;

public class WelfareCodePresenter extends BasePresenter implements IWelfarePresenter {
    private ActivityModel activityModel;
    private IWelfareCodeView view;

    public WelfareCodePresenter(IWelfareCodeView view) {
        this.view = view;
        activityModel = new ActivityModelImpl();
    }

    @Override
    public void claimWelfare(String code) {
        NetworkObserver<BaseBean<RemindBean>> networkObserver = new NetworkObserver<BaseBean<RemindBean>>() {
            @Override
            public void onSuccess(BaseBean<RemindBean> baseBean) {
                // The payload from getD() goes to the view without a null check.
                view.showRemind(baseBean.getD());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                view.showError(baseBean);
            }
        };
        // The code string is the first argument of fetchActivityBanner, and this observer receives
        // the response.
        activityModel.fetchActivityBanner(code, networkObserver);
        addDisposable(networkObserver);
    }
}
