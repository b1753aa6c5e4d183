/*
 * Callbacks a presenter uses to hand a list screen new pages, appended items, load-more failures
 * and the end of a request.
 */
package com.ql.prizeclaw.commen.base;

import java.util.List;

public interface IListView<T> extends IBaseView{

    void setData(List<T> datalist);

    void addMoreData(List<T> datalist);

    void addData(List<T> datalist);

    void onLoadMoreFailed();

    void refreshData();

    void onRequestFinished();

}
