/*
 * View callbacks for StoreInfoBean lists: a show call with a refresh flag, an append call, and an
 * empty state.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.StoreInfoBean;

import java.util.List;

public interface IStoreListInfoView extends IBaseView {
    void showStores(List<StoreInfoBean> storeInfoBeanList, boolean refresh);

    void appendStores(List<StoreInfoBean> storeInfoBeanList);

    void showEmptyStores();
}
