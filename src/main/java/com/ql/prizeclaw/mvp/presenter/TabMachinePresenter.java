package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.TabBean;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.view.ITabView;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab per game kind the cached config shows (show_catcher, show_pusher, show_ball,
 * show_halloween equal to 1); the tab id is the game type: 1 catcher, 2 pusher, 3 pinball,
 * 4 Halloween. Without a cached config every kind is shown.
 */
public class TabMachinePresenter extends BasePresenter {

    private ITabView view;
    private ConfigModel configModel;

    public TabMachinePresenter(ITabView view) {
        this.view = view;
        configModel = new ConfigModelImpl();
    }

    public void loadTabs() {
        ConfigInfoBean config = configModel.getConfigInfo();
        List<TabBean> tabs = new ArrayList<>();
        if (config == null || config.getShow_catcher() == 1) {
            tabs.add(new TabBean(1, "娃娃机"));
        }
        if (config == null || config.getShow_pusher() == 1) {
            tabs.add(new TabBean(2, "推币机"));
        }
        if (config == null || config.getShow_ball() == 1) {
            tabs.add(new TabBean(3, "弹珠机"));
        }
        if (config == null || config.getShow_halloween() == 1) {
            tabs.add(new TabBean(4, "万圣节"));
        }
        view.showTabs(tabs);
    }

    /**
     * Same as loadTabs.
     */
    public void requestData() {
        loadTabs();
    }
}
