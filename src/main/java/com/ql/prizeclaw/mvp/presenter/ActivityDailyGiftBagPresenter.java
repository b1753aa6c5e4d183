/*
 * Sends one daily gift request through ActivityModel and tells the view how it went. On success
 * the view gets no data, only the signal.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.mvp.model.ActivityModel;
import com.ql.prizeclaw.mvp.model.Impl.ActivityModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.view.IActivityDailyGiftBagView;

/**
 * Receives the daily gift bag for the logged-in user.
 */
public class ActivityDailyGiftBagPresenter extends BasePresenter {

    private IActivityDailyGiftBagView view;
    private ActivityModel activityModel;

    public ActivityDailyGiftBagPresenter(IActivityDailyGiftBagView view) {
        this.view = view;
        activityModel = new ActivityModelImpl();
    }

    /**
     * Builds the observer first, then starts the request with the ssid from AcountManager, and
     * then registers the observer with addDisposable from BasePresenter.
     */
    public void receiveGift() {
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> data) {
                // The response body is ignored; only success matters here.
                view.showDailyGiftBag();
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        activityModel.fetchDailyGift(AcountManager.getSsid(), observer);
        addDisposable(observer);
    }
}
