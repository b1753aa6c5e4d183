// Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout: the interface a refresh layout offers to
// its listeners and owners (start / finish a refresh, turn refresh and load more on or off).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Ends a running refresh at once. */
    RefreshLayout finishRefresh();

    /** Ends a running refresh after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    /** Starts a refresh as if the user had pulled; false when refresh is off or already running. */
    boolean autoRefresh();

    boolean isRefreshing();

    RefreshState getState();
}
