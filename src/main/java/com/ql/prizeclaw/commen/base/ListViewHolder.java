/*
 * Wires a RecyclerView, an optional SmartRefreshLayout and a BaseQuickAdapter to an
 * IListPresenter, and takes the presenter's results back through the IListView callbacks. Callers
 * set layout and load-more options through the setters and then call init. init stores the
 * collaborators, builds the layout manager, decorations and adapter listeners in
 * setupRecyclerView, and may request the first page. A pull or refresh() leads to
 * presenter.loadData, and load-more requests from the adapter lead to presenter.loadMoreData. The
 * presenter answers with setData, addData, addMoreData, onLoadMoreFailed or onRequestFinished,
 * which set the adapter's load-more state and end the refresh through refreshView.
 */
package com.ql.prizeclaw.commen.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.EmptySimpleLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ql.prizeclaw.commen.widget.recyclerviewdecoration.RecycleViewDivider;
import com.ql.prizeclaw.commen.widget.recyclerviewdecoration.RecyclerViewSpaceItemDecoration;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * IListViewHolder is implemented raw, so init takes a raw IListViewListener; the holder is also
 * the IRefreshView and the OnRefreshListener it can register on the layout.
 */
public class ListViewHolder<T> implements IListViewHolder, IListView<T>, OnRefreshListener, IRefreshView {
    /**
     * setupRecyclerView compares only against orientationVertical, so any other value, not just
     * orientationHorizontal, gives a horizontal layout.
     */
    public static final int orientationHorizontal = RecyclerView.HORIZONTAL;
    public static final int orientationVertical = RecyclerView.VERTICAL;
    /**
     * layoutTypeList and layoutTypeLinear share the value 1, so the default takes the linear
     * branch; layoutTypeNone, or any value other than 1, 2 or 3, matches no branch, and
     * setupRecyclerView then sets no layout manager.
     */
    public static final int layoutTypeList = 1;// 格式为列表，默认值
    public static final int layoutTypeNone = 0;
    public static final int layoutTypeLinear = 1;
    public static final int layoutTypeGrid = 2;// 格式为表格
    public static final int layoutTypeStaggered = 3;// 格式为交错排列的表格

    private Activity activity;
    private int orientation = orientationVertical;// 滚动方向 默认是纵向（即竖放列表）

    private int layoutType = layoutTypeList;// 格式类型 默认是列表（即一列竖着放）
    private int spanCount = 2;// 网格（和交错排列格式时）的格数 默认是2
    /**
     * A divider is added only for sizes above 1 and only in the linear layout: 0 and 1 give none,
     * and 2 gives a divider built with size 2.
     */
    private int dividerSize = 0;// item之间的分割线的宽度，如果不传值就不添加分割线
    private int headerSpace = 0;
    /**
     * Spacing decorations are added only when this is above 0, and marginHorizontal is applied
     * only through them. For example, vertical 0 with horizontal 8 leaves the items without
     * spacing.
     */
    private int marginVertical = 0;// 网格（和交错排列格式时）的上下间隔
    private int marginHorizontal = 0;// 网格（和交错排列格式时）的左右间隔
    private int dividerColor = 0;// 线条颜色
    /**
     * Read once in setupRecyclerView: 1 registers the adapter's load-more listener, and any other
     * value, such as the 0 that setLoadMoreEnabled(false) stores, registers none.
     */
    private int loadMoreMode = 1;// 加载更多的模式，1为自动加载
    /**
     * init's last parameter, named autoLoad in IListViewHolder, does not set this field; only
     * setAutoLoad does, and it has to be called before init to matter.
     */
    private boolean autoLoad = true;//是否自动加载第一页数据
    /**
     * Checked each time a child view is clicked, so changing it after init takes effect at once.
     */
    private boolean itemChildClickEnabled = true;
    /**
     * setLoadMoreView keeps this in step with loadMoreView; setting it true without a view leaves
     * the adapter's own load-more view in place.
     */
    private boolean customLoadMore;//自定义加载更多
    private LoadMoreView loadMoreView;//自定义加载更多
    /**
     * Applied to the layout in init, and at once by setRefreshEnabled; refresh() also reads it to
     * choose between the animated load and the direct one.
     */
    private boolean refreshEnabled = true;//是否可下拉刷新
    private boolean includeEdge;//间距是否包含边缘
    /**
     * Kept for callers through getStartPage and getPageOffset; loadData and loadMoreData here pass
     * no page number to the presenter.
     */
    private int startPage = 1;//第一页的页码
    private int pageOffset;//页码偏移
    private int preLoadNumber;//预加载条数

    /**
     * These are read when callbacks fire, not captured at setup, so setPresenter and setListener
     * after init redirect later events; setAdapter changes what setData and the add methods
     * update, but the RecyclerView keeps the adapter given to it in init.
     */
    private BaseQuickAdapter adapter;
    private IListPresenter presenter;
    private IListViewListener<T> listener;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Receives finishRefresh from setData and onRequestFinished; when this holder is passed here,
     * that call re-enables the layout and stops its animation.
     */
    private IRefreshView refreshView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

    }


    /**
     * 初始化列表
     */
    @Override
    public void init(Activity activity, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, IListPresenter
            presenter, IRefreshView refreshView, BaseQuickAdapter adapter, IListViewListener listener, boolean
                                 bindRefreshChange) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.presenter = presenter;
        this.refreshView = refreshView;
        this.adapter = adapter;
        this.listener = listener;
        // Only this flag makes the holder the pull-to-refresh listener; without it, a pull does
        // not reach onRefresh unless bindRefreshListener is called later.
        if (bindRefreshChange && refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }
        if (refreshLayout != null) {
            // Applied here because a setRefreshEnabled call made before init had no layout to
            // reach.
            refreshLayout.setEnableRefresh(refreshEnabled);
        }
        // Every layout and load-more option must be set before this, since setupRecyclerView reads
        // them once; calling init again adds the decorations a second time.
        setupRecyclerView();
        // Uses the field from setAutoLoad, true by default; with a null presenter loadFirstPage
        // sends nothing.
        if (autoLoad) {
            // 初始化，加载第一页数据
            loadFirstPage();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Forwards teardown to the presenter; the other lifecycle methods have empty bodies.
        if (presenter != null) {
            presenter.destroy();
        }
    }


    public void setItemChildClickEnabled(boolean itemChildClickEnabled) {
        this.itemChildClickEnabled = itemChildClickEnabled;
    }

    /**
     * 设置行分割线
     *
     * @param dividerSize
     */
    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    /**
     * 设置滚动方向
     *
     * @param orientation
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * 设置布局类型
     *
     * @param layoutType
     */
    public void setLayoutType(int layoutType) {
        // Like the other layout setters, this only stores the value, which shows only if set
        // before init runs setupRecyclerView.
        this.layoutType = layoutType;
    }

    /**
     * 设置多列
     *
     * @param spanCount
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * 设置列表间距
     *
     * @param marginVertical
     */
    public void setMarginVertical(int marginVertical) {
        this.marginVertical = marginVertical;
    }

    /**
     * 设置列表间距
     *
     * @param marginHorizontal
     */
    public void setMarginHorizontal(int marginHorizontal) {
        this.marginHorizontal = marginHorizontal;
    }

    /**
     * 设置分隔线颜色
     *
     * @param dividerColor
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    /**
     * 1 enables automatic load-more at init; setLoadMoreEnabled and setLoadMoreEnable map true to
     * 1 and false to 0.
     */
    public void setLoadMoreMode(int loadMoreMode) {
        this.loadMoreMode = loadMoreMode;
    }

    /**
     * 设置是否自动加载第一页数据
     *
     * @param autoLoad
     */
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * init overwrites this with its own argument, so after init this changes only the Context used
     * for the error tips in showError.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    private void loadFirstPage() {
        if (presenter != null) {
            presenter.loadData();
        }
    }

    // 设置RecyclerView
    private void setupRecyclerView() {


        RecyclerView.LayoutManager layoutManager;

        if (layoutType == layoutTypeLinear) {

            // The linear branch is the only one that can add a line divider; orientation maps to
            // VERTICAL only for orientationVertical.
            layoutManager = new LinearLayoutManager(getActivity());
            ((LinearLayoutManager) layoutManager).setOrientation(orientation == orientationVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            // 设置行分割线
            if (dividerSize > 0 && dividerSize != 1) {
                // 大于1时设置成默认分割线
                RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, dividerSize, dividerColor);
                // The divider is always built with vertical orientation, whatever orientation the
                // list uses.
                recyclerView.addItemDecoration(divider);
            }
            // 设置行间距
            if (marginVertical > 0) {
                RecyclerViewSpaceItemDecoration recyclerViewSpaceItemDecoration = new RecyclerViewSpaceItemDecoration.Builder(getActivity())
                        .marginHorizontal(marginHorizontal)
                        .marginVertical(marginVertical)
                        .ignoreTypes()// 不忽略类型
                        .create();
                recyclerView.addItemDecoration(recyclerViewSpaceItemDecoration);
            }

        } else if (layoutType == layoutTypeGrid) {

            // GridLayoutManager extends LinearLayoutManager, so the cast below is valid; grid and
            // staggered layouts get spacing but never a line divider.
            layoutManager = new GridLayoutManager(getActivity(), spanCount);
            ((LinearLayoutManager) layoutManager).setOrientation(orientation == orientationVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            if (marginVertical > 0) {
                RecyclerViewSpaceItemDecoration recyclerViewSpaceItemDecoration = new RecyclerViewSpaceItemDecoration.Builder(getActivity())
                        .marginHorizontal(marginHorizontal)
                        .marginVertical(marginVertical)
                        .ignoreTypes()// 不忽略类型
                        .create();
                recyclerView.addItemDecoration(recyclerViewSpaceItemDecoration);
            }

        } else if (layoutType == layoutTypeStaggered) {

            // The staggered manager takes spanCount and orientation in its constructor, so no cast
            // is needed.
            layoutManager = new StaggeredGridLayoutManager(spanCount, orientation == orientationVertical ? StaggeredGridLayoutManager.VERTICAL : StaggeredGridLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            if (marginVertical > 0) {
                RecyclerViewSpaceItemDecoration recyclerViewSpaceItemDecoration = new RecyclerViewSpaceItemDecoration.Builder(getActivity())
                        .marginHorizontal(marginHorizontal)
                        .marginVertical(marginVertical)
                        .ignoreTypes()// 不忽略类型
                        .create();
                recyclerView.addItemDecoration(recyclerViewSpaceItemDecoration);
            }
        }

        // 设置适配器
        recyclerView.setAdapter(adapter);
        adapter.removeAllFooterView();

        // With customLoadMore false the adapter always gets an EmptySimpleLoadMoreView; with it
        // true and loadMoreView null, neither branch replaces the adapter's current load-more
        // view.
        if (!customLoadMore) {
            adapter.setLoadMoreView(new EmptySimpleLoadMoreView());
        } else {
            if (loadMoreView != null) {
                adapter.setLoadMoreView(loadMoreView);
            }
        }

        // 设置加载更多
        if (loadMoreMode == 1) {
            // Bound to recyclerView; each request reads presenter at that moment, so a null
            // presenter drops it.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (presenter != null) {
                        presenter.loadMoreData();
                    }
                }
            }, recyclerView);
        }

        // 设置点击条目
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exceptions from the listener are caught and printed, so a failing click handler
                // does not escape the adapter's click dispatch.
                try {
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Child clicks reach the same onItemClick as row clicks, so the listener can tell them
        // apart only by the view it receives.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemChildClickEnabled) {
                    try {
                        if (listener != null) {
                            listener.onItemClick(view, position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Puts another listener on the layout in place of this holder; bindRefreshListener puts this
     * holder back.
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(onRefreshListener);
        }
    }

    public void setHeaderSpace(int headerSpace) {
        this.headerSpace = headerSpace;
    }

    public void bindRefreshListener() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public void setData(List<T> datalist) {
        List<T> validDate = new ArrayList<>();
        if (listener != null) {
            // The listener sees the raw list first, then the result of filterRefreshData replaces
            // it for the adapter.
            listener.onRefreshDataReceived(datalist);
            datalist = listener.filterRefreshData(datalist);
        }
        if (adapter != null) {
            adapter.setNewData(datalist);
            // Exactly 10 items count as a full page, so more may follow: 10 gives
            // loadMoreComplete, while 7, 12, an empty list or null give loadMoreEnd. The count is
            // taken after filtering, so a filter that drops one of 10 items ends loading.
            if (datalist != null && datalist.size() == 10) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
        if (refreshView != null) {
            // Ends the pull; with this holder as refreshView it also re-enables the layout
            // disabled in onRefresh.
            refreshView.finishRefresh();
        }
    }

    @Override
    public void addMoreData(List<T> datalist) {
        if (adapter != null) {
            if (listener != null) {
                // The page passes through filterLoadMoreEnd, and loadMoreEnd follows whatever the
                // page size, so this path always closes load-more.
                adapter.addData(listener.filterLoadMoreEnd(datalist));
            } else {
                adapter.addData(datalist);
            }
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void addData(List<T> datalist) {
        if (adapter != null) {
            if (listener != null) {
                // Unlike addMoreData, this keeps load-more open with loadMoreComplete, so the
                // adapter can ask for another page.
                adapter.addData(listener.filterAppendData(datalist));
            } else {
                adapter.addData(datalist);
            }
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreFailed() {
        if (adapter != null) {
            // Leaves the items already shown and marks the current load-more attempt as failed on
            // the adapter.
            adapter.loadMoreFail();
        }
    }

    @Override
    public void refreshData() {
        // The same request as the first page; the answer arrives through setData, which replaces
        // the whole list.
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    public void onRequestFinished() {
        // Closes both the load-more attempt and the refresh so neither stays in progress, without
        // changing the list contents.
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
        if (refreshView != null) {
            refreshView.finishRefresh();
        }
    }

    public void setListener(IListViewListener<T> listener) {
        this.listener = listener;
    }

    public void setPresenter(IListPresenter presenter) {
        this.presenter = presenter;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
        this.customLoadMore = loadMoreView != null;
    }

    @Override
    public void setCustomLoadMore(boolean customLoadMore) {
        this.customLoadMore = customLoadMore;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Uses the field, not the refreshlayout argument; the layout stays disabled until
        // finishRefresh enables it again.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }
        refreshData();
    }

    public IListPresenter getPresenter() {
        return presenter;
    }

    private Activity getActivity() {
        return activity;
    }

    @Override
    public void showError(BaseBean bean) {
        // The activity from init or setActivity is the Context for the error tips.
        RequestErrorTipsManager.showErrorTips(getActivity(), bean);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setRefreshView(IRefreshView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void finishRefresh() {
        // Re-enables the layout turned off in onRefresh, then ends its animation.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            refreshLayout.finishRefresh();
        }
    }

    public IRefreshView getRefreshView() {
        return refreshView;
    }

    // Other names the list screens use for the settings above.

    public void setLayoutMode(int layoutType) {
        // All three aliases write the same layoutType field, so the last call before init wins.
        setLayoutType(layoutType);
    }

    public void setGridMode(int layoutType) {
        setLayoutType(layoutType);
    }

    public void setLayoutManagerType(int layoutType) {
        setLayoutType(layoutType);
    }

    /**
     * 设置行分割线的高度
     */
    public void setDividerHeight(int dividerSize) {
        setDividerSize(dividerSize);
    }

    /**
     * 设置上下间距
     */
    public void setItemSpace(int marginVertical) {
        // setItemSpace, setItemSpacing, setVerticalSpace and setVerticalSpacing all set
        // marginVertical, which also decides whether horizontal spacing is applied.
        setMarginVertical(marginVertical);
    }

    public void setItemSpacing(int marginVertical) {
        setMarginVertical(marginVertical);
    }

    public void setVerticalSpace(int marginVertical) {
        setMarginVertical(marginVertical);
    }

    public void setVerticalSpacing(int marginVertical) {
        setMarginVertical(marginVertical);
    }

    /**
     * 设置左右间距
     */
    public void setHorizontalSpace(int marginHorizontal) {
        setMarginHorizontal(marginHorizontal);
    }

    public void setHorizontalSpacing(int marginHorizontal) {
        setMarginHorizontal(marginHorizontal);
    }

    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    /**
     * 是否可下拉刷新，默认可以
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
        // Stored for init and, if the layout already exists, applied at once.
        this.refreshEnabled = refreshEnabled;
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(refreshEnabled);
        }
    }

    /**
     * 1 为下拉刷新，其他值关闭下拉刷新
     */
    public void setRefreshMode(int refreshMode) {
        // For example, 1 enables pull-to-refresh, while 0 or 2 disable it.
        setRefreshEnabled(refreshMode == 1);
    }

    /**
     * 是否加载更多，true 时自动加载
     */
    public void setLoadMoreEnabled(boolean enabled) {
        // Only stored; it changes the adapter only if set before init.
        setLoadMoreMode(enabled ? 1 : 0);
    }

    public void setLoadMoreEnable(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void setPreLoadNumber(int preLoadNumber) {
        this.preLoadNumber = preLoadNumber;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public int getStartPage() {
        return startPage;
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    /**
     * 刷新：有下拉刷新控件时显示刷新动画再加载第一页，否则直接加载第一页
     */
    public void refresh() {
        // autoRefresh plays the animation and reaches onRefresh only when this holder is the
        // registered refresh listener; with refresh disabled or no layout, loadData is called
        // directly.
        if (refreshLayout != null && refreshEnabled) {
            refreshLayout.autoRefresh();
        } else {
            refreshData();
        }
    }

    public void autoRefresh() {
        refresh();
    }
}
