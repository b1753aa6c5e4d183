/*
 * Fetches the activity welfare list through the activity model and hands it to the bound view;
 * failures go to the view's error display. Each request's observer is tracked in one
 * CompositeDisposable, so release can dispose every request still in flight.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.Impl.ActivityModelImpl;
import com.ql.prizeclaw.model.entiy.ActWelfareInfoList;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.mvp.view.IActivityWelfareView;

import io.reactivex.disposables.CompositeDisposable;

public class ActWelfarePresenter extends BasePresenter {
    private IActivityWelfareView view;
    private ActivityModelImpl model;

    private CompositeDisposable disposables;
    public ActWelfarePresenter(IActivityWelfareView view) {
        this.view = view;
        model = new ActivityModelImpl();
        disposables = new CompositeDisposable();
    }

    /**
     * Replaces the view that later callbacks report to; a request already running reports to
     * whichever view is set when its response arrives.
     */
    public void setView(IActivityWelfareView view){
        this.view = view;
    }

    public void loadWelfare() {
        NetworkObserver<BaseBean<ActWelfareInfoList>> o = new NetworkObserver<BaseBean<ActWelfareInfoList>>() {
            @Override
            public void onSuccess(BaseBean<ActWelfareInfoList> bean) {
                view.showWelfareList(bean.getD().getOlist());
            }

            @Override
            public void handleError(BaseBean bean) {
               view.showError(bean);
            }
        };
        model.loadActivities(o);
        disposables.add(o);
    }

    @Override
    public void release() {
        disposables.clear();
    }
}
