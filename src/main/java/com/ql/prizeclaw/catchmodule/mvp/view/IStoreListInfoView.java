/*
 * View for a paged store list, filled by StoreListPresent: a replacement list, a further page with
 * a more-pages flag, and load failures.
 */
package com.ql.prizeclaw.catchmodule.mvp.view;

import com.ql.prizeclaw.catchmodule.model.bean.StoreInfoBean;
import com.ql.prizeclaw.commen.base.IBaseView;

import java.util.List;

public interface IStoreListInfoView extends IBaseView {
    void showStores(List<StoreInfoBean> storeInfoList);

    void showStoresPage(List<StoreInfoBean> storeInfoList, boolean hasMore);

    void onLoadFailed();
}
