package com.ql.prizeclaw.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.util.ErrorHandler;

import java.util.List;

import io.reactivex.Observable;

/**
 * Base of the old line's record lists (fragment_record_list): items T of pages D from the
 * server, page 1 first; pages of PAGE_SIZE load as the list is scrolled to its end, and a page
 * shorter than PAGE_SIZE (or none) is the last. A failed page ends the load-more with a fail
 * and shows the error.
 */
public abstract class BaseRecordListFragment<T, D> extends BaseFragment {

    protected static final int PAGE_SIZE = 20;

    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    private int page = 1;
    private final RecordPresenter presenter = new RecordPresenter();

    /** The list's adapter; the fragment's arguments are readable here. */
    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /** The request for one page (from 1). */
    protected abstract Observable<BaseBean<D>> requestPage(int page);

    /** The items of an answered page. */
    protected abstract List<T> itemsOf(D data);

    /** Called once the adapter is bound to the list, before the first page is asked for. */
    protected void onAdapterBound() {
    }

    /** Puts value under key in the fragment's arguments (made if it has none) and returns it. */
    protected static <F extends Fragment> F withInt(F fragment, String key, int value) {
        Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
        args.putInt(key, value);
        fragment.setArguments(args);
        return fragment;
    }

    protected int intArg(String key) {
        return getArguments().getInt(key);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    public void initModules() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.record_recycler);
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.item_not_data);
        onAdapterBound();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.load(page + 1);
            }
        }, recyclerView);
        presenter.load(1);
    }

    private class RecordPresenter extends BasePresenter {
        void load(final int wanted) {
            request(requestPage(wanted), new NetworkObserver<BaseBean<D>>() {
                @Override
                public void onSuccess(BaseBean<D> bean) {
                    page = wanted;
                    List<T> items = itemsOf(bean.getD());
                    if (wanted == 1) {
                        adapter.setNewData(items);
                    } else {
                        adapter.addData(items);
                    }
                    if (items == null || items.size() < PAGE_SIZE) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }

                @Override
                public void onResult(BaseBean result) {
                    adapter.loadMoreFail();
                    ErrorHandler.handleError(getActivity(), result);
                }
            });
        }
    }
}
