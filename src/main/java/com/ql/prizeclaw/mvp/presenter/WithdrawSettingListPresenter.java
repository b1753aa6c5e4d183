/*
 * Fetches the available withdraw options from ConfigModel, sorts them by price, caches them and
 * hands them to an IListView. loadData does all of this in one request. loadMoreData makes no
 * request and only appends an empty list.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.base.IListPresenter;
import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WithdrawSettingListPresenter extends BasePresenter implements IListPresenter {

    private IListView<WithdrawInfo> view;
    private ConfigModel configModel;

    public WithdrawSettingListPresenter(IListView view) {
        this.view = view;
        configModel = new ConfigModelImpl();
    }

    @Override
    public void attachView(IListView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        NetworkObserver<BaseBean<ListEntiy<WithdrawInfo>>> networkObserver = new NetworkObserver<BaseBean<ListEntiy<WithdrawInfo>>>() {
            @Override
            public void onSuccess(BaseBean<ListEntiy<WithdrawInfo>> listEntiyBaseBean) {
                List<WithdrawInfo> list = listEntiyBaseBean.getD().getOlist();
                // Sorting happens in place on the response list, so the same ordered list is both
                // saved and shown.
                if (!ListUtils.isEmpty(list)) {
                    // Order the options by ascending price before caching them
                    if (list.size() > 1)
                        Collections.sort(list, new Comparator<WithdrawInfo>() {
                            @Override
                            public int compare(WithdrawInfo o1, WithdrawInfo o2) {
                                // The result is negative when o1 is cheaper: prices 5 and 10 give
                                // -5, so o1 sorts first.
                                return (int) (o1.getPrice() - o2.getPrice());
                            }
                        });
                    // Only a non-empty list is cached. An empty one is not saved, but it still
                    // reaches setData below.
                    configModel.saveWithdrawList(list);
                }

                view.setData(list);
            }

            @Override
            public void onFailure(BaseBean listEntiyBaseBean) {
                view.showError(listEntiyBaseBean);
            }
        };
        configModel.fetchWithdrawSettings(networkObserver);
        addDisposable(networkObserver);
    }

    @Override
    public void loadMoreData() {
        // No paging takes place: each call appends an empty list.
        view.addMoreData(new ArrayList<WithdrawInfo>());
    }
}
