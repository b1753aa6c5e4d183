package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.mvp.model.ActivityModel;
import com.ql.prizeclaw.mvp.model.Impl.ActivityModelImpl;
import com.ql.prizeclaw.mvp.view.NewYearSignInView;

/**
 * Signs the user in for today's new-year reward; the view gets the progress after signing, the
 * config and the day items as NewYearSignInConfigPresenter shows them.
 */
public class NewYearSignInPresenter extends NewYearSignInConfigPresenter {

    private ActivityModel activityModel;

    public NewYearSignInPresenter(NewYearSignInView view) {
        super(view);
        activityModel = new ActivityModelImpl();
    }

    public void loadSignInData() {
        NetworkObserver observer = signInObserver();
        activityModel.signNewYear(AcountManager.getSsid(), observer);
        addDisposable(observer);
    }
}
