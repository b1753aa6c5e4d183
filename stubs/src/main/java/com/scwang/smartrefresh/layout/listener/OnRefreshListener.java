// Stand-in for SmartRefreshLayout 1.x's listener.OnRefreshListener: told when the user pulls the
// layout far enough (or autoRefresh() is called) and a refresh starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
