/*
 * View that receives a list of StoreListGroup entries to display on screen.
 */
package com.ql.prizeclaw.catchmodule.mvp.view;

import com.ql.prizeclaw.catchmodule.model.bean.StoreListGroup;
import com.ql.prizeclaw.commen.base.IBaseView;

import java.util.List;

public interface IStoreView extends IBaseView {
    void showStoreGroups(List<StoreListGroup> storeListGroups);
}
