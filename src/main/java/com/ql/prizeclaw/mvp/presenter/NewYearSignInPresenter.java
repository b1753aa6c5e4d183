package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.mvp.model.ActivityModel;
import com.ql.prizeclaw.mvp.model.Impl.ActivityModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.NewYearSignInConfig;
import com.ql.prizeclaw.mvp.view.NewYearSignInView;

/**
 * Signs the user in for today's new-year reward; the view gets the progress after signing.
 */
public class NewYearSignInPresenter extends BasePresenter {

    private NewYearSignInView view;
    private ActivityModel activityModel;

    public NewYearSignInPresenter(NewYearSignInView view) {
        this.view = view;
        activityModel = new ActivityModelImpl();
    }

    public void loadSignInData() {
        NetworkObserver<BaseBean<NewYearSignInConfig>> observer = new NetworkObserver<BaseBean<NewYearSignInConfig>>() {
            @Override
            public void onSuccess(BaseBean<NewYearSignInConfig> data) {
                view.showSignInConfig(data.getD());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        activityModel.signNewYear(AcountManager.getSsid(), observer);
        addDisposable(observer);
    }
}
