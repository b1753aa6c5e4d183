/*
 * View callback that receives store products grouped as a list of StoreListGroup.
 */
package com.ql.prizeclaw.mvp.view;

import com.ql.prizeclaw.commen.base.IBaseView;
import com.ql.prizeclaw.mvp.model.entiy.StoreListGroup;

import java.util.List;

public interface IStoreView extends IBaseView {
    void showStoreGroups(List<StoreListGroup> groups);
}
