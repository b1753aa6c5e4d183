/*
 * Fetches the index ranking for the current session and pairs it with the config as it is cached
 * when the answer arrives. The config comes from ConfigModel's local copy, not from a request, so
 * it holds whatever was last saved, for example by ConfigInfoPresenter.loadConfigInfo. This
 * presenter never fetches or saves config itself.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.Impl.MainModelImpl;
import com.ql.prizeclaw.mvp.model.MainModel;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.CompetitorBean;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.view.IHomeRankListView;

/**
 * The home page ranking. The view also gets the config's show_ranking flag (1 shows the rank
 * block), 0 when no config is cached.
 */
public class HomeRankListPresenter extends BasePresenter {

    private IHomeRankListView view;
    private MainModel model;
    private ConfigModel configModel;

    public HomeRankListPresenter(IHomeRankListView view) {
        this.view = view;
        model = new MainModelImpl();
        configModel = new ConfigModelImpl();
    }

    public void requestData() {
        NetworkObserver<BaseBean<ListEntiy<CompetitorBean>>> observer = new NetworkObserver<BaseBean<ListEntiy<CompetitorBean>>>() {
            @Override
            public void onSuccess(BaseBean<ListEntiy<CompetitorBean>> data) {
                // The config is read inside onSuccess rather than in requestData, so a config
                // cached while the ranking request was in flight is still used.
                ConfigInfoBean config = configModel.getConfigInfo();
                // For example, a cached show_ranking of 1 gives showRankList(list, 1), and no
                // cached config gives showRankList(list, 0).
                view.showRankList(data.getD().getOlist(), config == null ? 0 : config.getShow_ranking());
            }

            @Override
            public void onFailure(BaseBean data) {
                view.showError(data);
            }
        };
        model.fetchIndexRanking(AcountManager.getSsid(), observer);
        addDisposable(observer);
    }
}
