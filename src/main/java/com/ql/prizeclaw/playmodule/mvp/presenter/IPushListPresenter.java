/*
 * Contract for a presenter that fills a view with a paged list: loadFirstPage starts over and
 * loadNextPage appends.
 */
package com.ql.prizeclaw.playmodule.mvp.presenter;

import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.playmodule.mvp.view.IPushListView;

public interface IPushListPresenter extends IBasePresenter {

    void setView(IPushListView view);

    void loadFirstPage();

    void loadNextPage();
}
