/*
 * Requests the prize award list for the current session from the main model and passes the olist
 * of the ListEntiy body to the view. Failures go to showError. There is no paging: one request
 * returns whatever list the server sends.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.mvp.model.Impl.MainModelImpl;
import com.ql.prizeclaw.mvp.model.MainModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.HuopinMsg;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.view.IHpAwardMessageView;

/**
 * Prize award messages the home page pops up.
 */
public class HpAwardMessagePresenter extends BasePresenter {

    private IHpAwardMessageView view;
    private MainModel model;

    public HpAwardMessagePresenter(IHpAwardMessageView view) {
        this.view = view;
        model = new MainModelImpl();
    }

    public void loadAwardMessages() {
        NetworkObserver<BaseBean<ListEntiy<HuopinMsg>>> observer = new NetworkObserver<BaseBean<ListEntiy<HuopinMsg>>>() {
            @Override
            public void onSuccess(BaseBean<ListEntiy<HuopinMsg>> data) {
                // Only olist reaches the view; the rest of the ListEntiy body is not passed on.
                view.showAwardMessages(data.getD().getOlist());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        model.fetchHpAwardList(AcountManager.getSsid(), observer);
        addDisposable(observer);
    }
}
