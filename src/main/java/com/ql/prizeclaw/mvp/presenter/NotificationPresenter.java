/*
 * Loads notifications from the main model. The first successful response replaces what the view
 * shows, and later ones are appended. Failures produce no view call. Observers are tracked in a
 * CompositeDisposable that onDestroy clears.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.Impl.MainModelImpl;
import com.ql.prizeclaw.mvp.model.MainModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.bean.NotificationInfoBean;
import com.ql.prizeclaw.mvp.view.INotificationView;

import io.reactivex.disposables.CompositeDisposable;

public class NotificationPresenter implements IBasePresenter {

    private INotificationView view;
    private MainModel model;
    private CompositeDisposable disposables;

    public NotificationPresenter(INotificationView view) {
        this.view = view;
        model = new MainModelImpl();
        disposables = new CompositeDisposable();
    }

    public void setView(INotificationView view) {
        this.view = view;
    }

    public void loadNotifications(){
        NetworkObserver<BaseBean<ListEntiy<NotificationInfoBean>>> observer = new NetworkObserver<BaseBean<ListEntiy<NotificationInfoBean>>>() {
            @Override
            public void onFailure(BaseBean bean) {

            }

            @Override
            public void onSuccess(BaseBean<ListEntiy<NotificationInfoBean>> bean) {
                // firstLoad changes only on success, so if the first request fails, the next
                // success still calls showNotifications instead of appending.
                if (firstLoad) {
                    view.showNotifications(bean.getD().getOlist());
                    firstLoad = false;
                }else{
                    view.appendNotifications(bean.getD().getOlist());
                }
            }
        };
        model.loadNotifications(observer);
        disposables.add(observer);
    }

    /**
     * Shared by every observer this presenter creates. It is set to false once and never reset
     * here.
     */
    private boolean firstLoad = true;

    @Override
    public void onDestroy() {
        // clear drops pending responses, so no view callback runs after destroy.
        disposables.clear();
    }
}
