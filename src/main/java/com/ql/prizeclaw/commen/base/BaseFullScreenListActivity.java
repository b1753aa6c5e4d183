package com.ql.prizeclaw.commen.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The full-screen version of BaseListActivity. Base of the list screens: a toolbar (toolbar_container, toolbar_back, toolbar_title) over a
 * RecyclerView (id recycler_view) in a SmartRefreshLayout (id refresh_layout, optional), driven by
 * a ListViewHolder. The holder exists from construction, so it can be handed to the presenter in
 * createPresenter and configured before super.initData(); initData binds it to the views, the
 * adapter from createAdapter() and the presenter (an IListPresenter), which loads the first page.
 * The data and click hooks are those of BaseListFragment.
 */
public abstract class BaseFullScreenListActivity<T> extends FullscreenActivity implements ListHooks<T> {

    private final ListViewHolder<T> viewHolder = new ListViewHolder<>();

    private BaseQuickAdapter adapter;

    private RecyclerView recyclerView;

    /**
     * The toolbar of the layout, if it has one.
     */
    protected View toolbarContainer;

    @Override
    public int getLayoutId() {
        return R.layout.comm_activity_list;
    }

    public abstract BaseQuickAdapter createAdapter();

    /**
     * Told when a refresh has finished; the view holder by default.
     */
    protected IRefreshView createRefreshView() {
        return viewHolder;
    }

    @Override
    public void initData() {
        toolbarContainer = findViewById(R.id.toolbar_container);
        recyclerView = findViewById(R.id.recycler_view);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        adapter = createAdapter();
        IBasePresenter presenter = basePresenter();
        viewHolder.init(this, refreshLayout, recyclerView,
                presenter instanceof IListPresenter ? (IListPresenter) presenter : null,
                createRefreshView(), adapter, this, true);
    }

    public ListViewHolder<T> getViewHolder() {
        return viewHolder;
    }

    /**
     * The view holder, which also refreshes the list.
     */
    public ListViewHolder<T> getRefreshView() {
        return viewHolder;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public void showError(BaseBean bean) {
        viewHolder.showError(bean);
    }

    @Override
    public void onRequestError(BaseBean bean) {
        showError(bean);
    }

    public List<T> transformRefreshData(List<T> data) {
        return data;
    }

    @Override
    public List<T> filterRefreshData(List<T> moreData) {
        return transformRefreshData(moreData);
    }
}
