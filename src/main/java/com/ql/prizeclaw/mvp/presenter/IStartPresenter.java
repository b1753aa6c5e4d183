/*
 * Presenter contract with a single start-data load operation.
 */
package com.ql.prizeclaw.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface IStartPresenter extends IBasePresenter {
    public void loadStartData();
}
