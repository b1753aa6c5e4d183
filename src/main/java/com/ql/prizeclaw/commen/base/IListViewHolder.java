/*
 * Lifecycle hooks, adapter and load-more settings, and one init call that wires a refresh layout,
 * a RecyclerView, an adapter and a presenter together. The generic init declares its own T, which
 * hides the interface's T, so the listener's element type is not tied to the holder's.
 */
package com.ql.prizeclaw.commen.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface IListViewHolder <T>{


    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onStart();

    void onPause();

    void onDestroy();

    void setAdapter(BaseQuickAdapter adapter);

    void setCustomLoadMore(boolean customLoadMore);

    void setRefreshView(IRefreshView refreshView);


    <T> void init(Activity activity, SmartRefreshLayout refreshLayout,  RecyclerView recyclerView, IListPresenter presenter, IRefreshView refreshView,BaseQuickAdapter adapter, IListViewListener<T> listener, boolean autoLoad);
}
