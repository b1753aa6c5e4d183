/*
 * Fetches the withdraw options from the config model, sorts them by price, caches the sorted list
 * and then hands it to the view. Failures go to the view's error display. Each call to
 * preloadWithdrawSettings starts one request, and its observer is passed to addDisposable.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawInfo;
import com.ql.prizeclaw.mvp.view.IWithdrawSettingView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads the withdraw options ahead of time and caches them, sorted by ascending price, as
 * WithdrawSettingListPresenter does.
 */
public class PreLoadWithdrawSettingListPresenter extends BasePresenter {

    private IWithdrawSettingView view;
    private ConfigModel configModel;

    public PreLoadWithdrawSettingListPresenter(IWithdrawSettingView view) {
        this.view = view;
        configModel = new ConfigModelImpl();
    }

    public void preloadWithdrawSettings() {
        NetworkObserver<BaseBean<ListEntiy<WithdrawInfo>>> observer = new NetworkObserver<BaseBean<ListEntiy<WithdrawInfo>>>() {
            @Override
            public void onSuccess(BaseBean<ListEntiy<WithdrawInfo>> data) {
                // The options are the olist of the response payload. The list is sorted in place,
                // so the same list object is both cached and shown.
                List<WithdrawInfo> list = data.getD().getOlist();
                if (!ListUtils.isEmpty(list)) {
                    // A list of one needs no sort. An empty or missing list is neither sorted nor
                    // cached, yet it still goes to the view.
                    if (list.size() > 1)
                        Collections.sort(list, new Comparator<WithdrawInfo>() {
                            @Override
                            public int compare(WithdrawInfo o1, WithdrawInfo o2) {
                                // Sorts by ascending price: prices 10 and 30 give -20, so the 10
                                // option comes first.
                                return (int) (o1.getPrice() - o2.getPrice());
                            }
                        });
                    configModel.saveWithdrawList(list);
                }
                view.showWithdrawOptions(list);
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        configModel.fetchWithdrawSettings(observer);
        addDisposable(observer);
    }
}
