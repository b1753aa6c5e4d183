package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.mvp.model.bean.TabBean;
import com.ql.prizeclaw.mvp.view.ITabView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of the balance record page, one per currency; the tab id is the record type the list
 * loads (1 claw coins, 2 points, 3 diamonds, 4 cash).
 */
public class TabBalanceRecordPresenter extends BasePresenter {

    private ITabView view;

    public TabBalanceRecordPresenter(ITabView view) {
        this.view = view;
    }

    public void loadTabs() {
        List<TabBean> tabs = new ArrayList<>();
        tabs.add(new TabBean(1, "爪币"));
        tabs.add(new TabBean(2, "积分"));
        tabs.add(new TabBean(3, "钻石"));
        tabs.add(new TabBean(4, "现金"));
        view.showTabs(tabs);
    }
}
