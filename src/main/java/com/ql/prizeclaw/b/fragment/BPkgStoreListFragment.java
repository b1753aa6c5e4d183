/*
 * Shows the store products of one group as a two-column grid. readArguments sets up the grid and
 * reads the group position, falling back to 0 without arguments, and createPresenter passes that
 * position to the product presenter. In check mode transformData filters the loaded products by
 * price. A ListRefreshEvent with the store-list code reloads the grid, and tapping a product opens
 * its detail by pid.
 */
package com.ql.prizeclaw.b.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.b.adapter.BPkgStoreProductListAdapter;
import com.ql.prizeclaw.commen.base.BaseListFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.mvp.model.entiy.StoreInfoBean;
import com.ql.prizeclaw.mvp.presenter.StoreProductListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BPkgStoreListFragment extends BaseListFragment<StoreInfoBean> {
    private int listPosition;

    public static BPkgStoreListFragment newInstance(int listPosition) {
        BPkgStoreListFragment fragment = new BPkgStoreListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_list_position", listPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public IBasePresenter createPresenter() {
        return new StoreProductListPresenter(getViewHolder(), listPosition);
    }

    @Override
    public void initViews() {
        // The event bus is enabled before super.initViews so that refresh events from the parent
        // store fragment reach this page.
        setEventBusEnabled(true);
        super.initViews();
    }

    @Override
    public void readArguments(Bundle arguments) {
        if (getViewHolder() != null) {
            getViewHolder().setHorizontalSpacing(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12));
            getViewHolder().setVerticalSpacing(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12));
            getViewHolder().setLayoutType(2);
            // Layout type 2 with a span count of 2 gives a two-column grid, with dp_12 spacing
            // both ways.
            getViewHolder().setSpanCount(2);
            getViewHolder().setRefreshEnabled(true);
        }

        // Unlike the bag list, this handles null arguments, defaulting the position to 0.
        listPosition = getArguments() != null ? getArguments().getInt("extra_list_position", 0) : 0;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter starts with no data; items arrive through the presenter.
        return new BPkgStoreProductListAdapter(R.layout.b_item_store_product_vertical, null);
    }

    @Override
    protected IRefreshView createRefreshView() {
        return getViewHolder();
    }

    @Override
    public List<StoreInfoBean> transformData(List<StoreInfoBean> data) {

        // In check mode, only products costing less than 4000 points are listed
        if (AppControlManager.isCheckMode() && !ListUtils.isEmpty(data)) {
            List<StoreInfoBean> finalList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                StoreInfoBean storeInfoBean = data.get(i);
                // Null entries are dropped as well: a cost of 3999 is kept, while 4000 is removed.
                if (storeInfoBean != null && storeInfoBean.getCost_score() < 4000) {
                    finalList.add(storeInfoBean);
                }
            }
            // The filtered list is returned without passing through super.transformData.
            return finalList;
        }

        // Outside check mode, or for a null or empty list, super.transformData is called, but its
        // result is not used and the input list is returned unchanged.
        super.transformData(data);
        return data;
    }

    @Override
    public void onDataLoaded(List<StoreInfoBean> data) {
        // Guards against data arriving when the adapter is gone or the fragment has no activity.
        if (getAdapter() == null || getActivity() == null) {
            return;
        }

        // A dp_12 top padding is added only when products were loaded.
        if (!ListUtils.isEmpty(data)) {
            ViewGroup rv = getRecyclerView();
            if (rv != null) {
                rv.setPadding(0, UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12), 0, 0);
            }
        }
    }

    @Override
    public void onChildClick(View view, int position) {
        StoreInfoBean product = (StoreInfoBean) getAdapter().getItem(position);
        // Taps on positions with no item do nothing.
        if (product == null) {
            return;
        }
        IntentUtil.startProductDetailActivity(getActivity(), product.getPid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefreshEvent(ListRefreshEvent event) {
        // A refresh after destroy is skipped so the view holder is not touched.
        if (destroyed) {
            return;
        }
        if ("notify_refresh_store_list".equals(event.getCode())) {
            getViewHolder().refresh();
        }
    }
}
