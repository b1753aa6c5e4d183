/*
 * Contract for a presenter that loads the store's groups, on top of IBasePresenter.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface IStorePresenter extends IBasePresenter {
    void loadStoreGroups();
}
