/*
 * Contract for the presenter behind a list screen: bind the view, request the first page, request
 * the next page.
 */
package com.ql.prizeclaw.commen.base;

public interface IListPresenter extends IBasePresenter {

    void attachView(IListView view);

    void loadData();

    void loadMoreData();
}
