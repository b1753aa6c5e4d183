package com.ql.prizeclaw.commen.base;

import android.view.View;

import java.util.List;

/**
 * The data and click hooks that the list bases (BaseListActivity, BaseFullScreenListActivity,
 * BaseListFragment, BaseListDialog) offer their subclasses, mapped onto the ListViewHolder's
 * IListViewListener calls: each hook passes the data through unchanged unless overridden. Each base
 * answers onRequestError itself (showError), as its screens' IBaseView also declares it.
 */
public interface ListHooks<T> extends IListViewListener<T> {

    default void onDataLoaded(List<T> data) {
    }

    default List<T> transformData(List<T> data) {
        return data;
    }

    default List<T> preprocessData(List<T> data) {
        return data;
    }

    default List<T> filterData(List<T> data) {
        return data;
    }

    default void onChildClick(View view, int position) {
    }

    @Override
    default void onItemClick(View view, int position) {
        onChildClick(view, position);
    }

    @Override
    default void onRefreshDataReceived(List<T> datalist) {
        onDataLoaded(datalist);
    }

    @Override
    default List<T> filterRefreshData(List<T> moreData) {
        return transformData(moreData);
    }

    @Override
    default List<T> filterAppendData(List<T> moreData) {
        return preprocessData(moreData);
    }

    @Override
    default List<T> filterLoadMoreEnd(List<T> moreData) {
        return filterData(moreData);
    }
}
