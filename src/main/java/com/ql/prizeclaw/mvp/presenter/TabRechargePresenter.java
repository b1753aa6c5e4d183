package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.mvp.model.bean.TabBean;
import com.ql.prizeclaw.mvp.view.ITabView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of the recharge page: 1 gold, 2 diamonds.
 */
public class TabRechargePresenter extends BasePresenter {

    private ITabView view;

    public TabRechargePresenter(ITabView view) {
        this.view = view;
    }

    public void loadTabList() {
        List<TabBean> tabs = new ArrayList<>();
        tabs.add(new TabBean(1, "金币"));
        tabs.add(new TabBean(2, "钻石"));
        view.showTabs(tabs);
    }

    /**
     * Keeps the recharge type just opened (1 gold, 2 diamonds) as the page's last one and shows the
     * tabs again.
     */
    public void loadRechargeTab(int rechargeType) {
        PreferencesUtils.getPreferencesEditor("other_info_file").putInt("config_last_recharge_type_in_page", rechargeType).commit();
        loadTabList();
    }

    /**
     * The recharge type last used on the recharge page, 1 when none is stored.
     */
    public int getDefaultTabType() {
        return PreferencesUtils.getInt("other_info_file", "config_last_recharge_type_in_page", 1);
    }
}
