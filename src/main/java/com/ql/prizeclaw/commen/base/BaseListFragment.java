package com.ql.prizeclaw.commen.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Base of the list fragments: a RecyclerView (id recycler_view) in a SmartRefreshLayout (id
 * refresh_layout, optional) driven by a ListViewHolder. The holder exists from construction, so it
 * can be configured in readArguments and handed to the presenter in createPresenter; initViews
 * binds it to the views, the adapter from createAdapter() and the presenter (an IListPresenter),
 * which loads the first page.
 * <p>
 * Data hooks: onDataLoaded sees each first page, transformData may change it before it is shown;
 * preprocessData changes a further page, filterData the last page. Taps on a row go to
 * onItemClick, which by default passes them on to onChildClick like taps on a row's child views.
 */
public abstract class BaseListFragment<T> extends BaseFragment implements ListHooks<T> {

    private final ListViewHolder<T> viewHolder = new ListViewHolder<>();

    private BaseQuickAdapter adapter;

    private RecyclerView recyclerView;

    /**
     * The default layout: just the refreshable list.
     */
    @Override
    public int getLayoutId() {
        return R.layout.comm_fragment_list;
    }

    public abstract BaseQuickAdapter createAdapter();

    /**
     * Told when a refresh has finished; the view holder by default.
     */
    protected IRefreshView createRefreshView() {
        return viewHolder;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        recyclerView = findView(R.id.recycler_view);
        SmartRefreshLayout refreshLayout = findView(R.id.refresh_layout);
        adapter = createAdapter();
        IBasePresenter presenter = basePresenter();
        viewHolder.init(getActivity(), refreshLayout, recyclerView,
                presenter instanceof IListPresenter ? (IListPresenter) presenter : null,
                createRefreshView(), adapter, this, true);
    }

    public ListViewHolder<T> getViewHolder() {
        return viewHolder;
    }

    /**
     * The view holder, which also refreshes the list.
     */
    public ListViewHolder<T> getRefreshLayout() {
        return viewHolder;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /**
     * Reloads the first page.
     */
    public void refresh() {
        viewHolder.refresh();
    }

    public void setLayoutType(int layoutType) {
        viewHolder.setLayoutType(layoutType);
    }

    public void setDividerHeight(int dividerHeight) {
        viewHolder.setDividerHeight(dividerHeight);
    }

    public void showError(BaseBean bean) {
        viewHolder.showError(bean);
    }

    @Override
    public void onRequestError(BaseBean bean) {
        showError(bean);
    }
}
