/*
 * Loads the activity level gift info from the config model and hands the data, or the error, to
 * the view. Each call creates a new observer and tracks it in a CompositeDisposable so onDestroy
 * can cancel it.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.ActivityLevelGiftInfo;
import com.ql.prizeclaw.mvp.view.IActivityLevelGiftView;

import io.reactivex.disposables.CompositeDisposable;

public class ActivityLevelGiftPresenter extends BasePresenter {

    private IActivityLevelGiftView view;
    private ConfigModel configModel;

    private CompositeDisposable disposables;

    public ActivityLevelGiftPresenter(IActivityLevelGiftView view) {
        this.view = view;
        configModel = new ConfigModelImpl();
        disposables = new CompositeDisposable();
    }

    public void setView(IActivityLevelGiftView view) {
        this.view = view;
    }

    /**
     * On success the view gets the payload from bean.getD(). On failure it gets the whole BaseBean
     * so it can read the error.
     */
    public void loadGiftInfo(){
        NetworkObserver<BaseBean<ActivityLevelGiftInfo>> observer = new NetworkObserver<BaseBean<ActivityLevelGiftInfo>>() {
            @Override
            public void onSuccess(BaseBean<ActivityLevelGiftInfo> bean) {
                view.showLevelGift(bean.getD());
            }
            @Override
            public void onFailure(BaseBean bean) {
                view.showError(bean);
            }
        };
        configModel.loadActivityLevelGift(observer);
        // The observer is tracked after the request has been started.
        disposables.add(observer);
    }

    @Override
    public void onDestroy() {
        // dispose, unlike clear, closes the composite for good. Any observer added later, for
        // example by calling loadGiftInfo after onDestroy, is cancelled right away.
        disposables.dispose();
    }
}
