package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.mvp.model.bean.TabBean;
import com.ql.prizeclaw.mvp.view.ITabView;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge dialog shows one page at a time; its single tab's id is the recharge type the
 * dialog opens with, which picks the page.
 */
public class TabRechargeDialogPresenter extends BasePresenter {

    private ITabView view;
    private int rechargeType;

    public TabRechargeDialogPresenter(int rechargeType, ITabView view) {
        this.rechargeType = rechargeType;
        this.view = view;
    }

    public void loadTabs() {
        List<TabBean> tabs = new ArrayList<>();
        tabs.add(new TabBean(rechargeType, "充值"));
        view.showTabs(tabs);
    }

    /**
     * Switches the dialog to another recharge type.
     */
    public void reloadTabs(int rechargeType) {
        this.rechargeType = rechargeType;
        loadTabs();
    }
}
