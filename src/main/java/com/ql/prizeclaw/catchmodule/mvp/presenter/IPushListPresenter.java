/*
 * Contract for a paging presenter: set the view, reload the first page, then request each
 * following page.
 */
package com.ql.prizeclaw.catchmodule.mvp.presenter;

import com.ql.prizeclaw.catchmodule.mvp.view.IPushListView;
import com.ql.prizeclaw.commen.base.IBasePresenter;

public interface IPushListPresenter extends IBasePresenter {
    void setView(IPushListView view);

    void loadFirstPage();

    void loadNextPage();
}
