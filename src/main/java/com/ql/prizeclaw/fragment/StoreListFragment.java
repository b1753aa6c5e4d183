/*
 * Shows one store tab's products as a two-column grid with load-more, fetched by a presenter that
 * receives this page's list position. readArguments configures the grid and reads the position
 * that createPresenter passes on. Loaded pages pass through transformData, where in check mode
 * only products costing under 4000 are kept. Tapping a product opens its detail screen, and a
 * ListRefreshEvent posted by StoreFragment reloads the list.
 */
package com.ql.prizeclaw.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activity.ProductDetailActivity;
import com.ql.prizeclaw.adapter.StoreProductListAdapter;
import com.ql.prizeclaw.commen.base.BaseListFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.mvp.model.entiy.StoreInfoBean;
import com.ql.prizeclaw.mvp.presenter.StoreProductListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreListFragment extends BaseListFragment<StoreInfoBean> {
    /**
     * Set in readArguments; createPresenter sees the field default of 0 if it runs before that.
     */
    private int listPosition;
    private int selectedProductId;

    public static StoreListFragment newInstance(int listPosition) {
        StoreListFragment storeListFragment = new StoreListFragment();
        Bundle args = new Bundle();
        args.putInt("extra_list_position", listPosition);
        storeListFragment.setArguments(args);
        return storeListFragment;
    }

    @Override
    public IBasePresenter createPresenter() {
        return new StoreProductListPresenter(getViewHolder(), listPosition);
    }

    @Override
    public void initViews() {
        setEventBusEnabled(true);
        super.initViews();
    }


    @Override
    public void readArguments(Bundle arguments) {
        if (getViewHolder() != null) {
            // Grid settings are applied only when the view holder exists: 12dp spacing both ways,
            // layout type 2 and two spans.
            getViewHolder().setHorizontalSpace(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12));
            getViewHolder().setVerticalSpace(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12));
            getViewHolder().setLayoutManagerType(2);
            getViewHolder().setSpanCount(2);
            getViewHolder().setLoadMoreEnabled(true);
        }
        // Missing arguments or a missing key both fall back to position 0.
        listPosition = getArguments() != null ? getArguments().getInt("extra_list_position", 0) : 0;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new StoreProductListAdapter(R.layout.act_item_store_product_vertical, null);
    }

    @Override
    protected IRefreshView createRefreshView() {
        return getViewHolder();
    }

    @Override
    public List<StoreInfoBean> transformData(List<StoreInfoBean> data) {
        // In check mode only products below the score limit are listed
        if (AppControlManager.isCheckMode() && !ListUtils.isEmpty(data)) {
            // For example, costs 3999, 4000 and 120 give a list holding 3999 and 120, and null
            // items are dropped too. Null or empty data, or running outside check mode, goes to
            // the base transform, and the original list is returned, so the base result is not
            // used.
            List<StoreInfoBean> items = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                StoreInfoBean infoBean = data.get(i);
                if (infoBean != null && infoBean.getCost_score() < 4000) {
                    items.add(infoBean);
                }
            }
            return items;
        }
        super.transformData(data);
        return data;
    }

    @Override
    public void onDataLoaded(List<StoreInfoBean> data) {
        // A 12dp top padding is added only when a non-empty page arrives while the fragment still
        // has an activity; an empty page leaves the padding unchanged.
        if (getAdapter() != null && getActivity() != null) {
            if (!ListUtils.isEmpty(data)) {
                ViewGroup parent = getRecyclerView();
                if (parent != null) {
                    parent.setPadding(0, UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12), 0, 0);
                }
            }
        }
    }

    @Override
    public void onChildClick(View view, int position) {
        StoreInfoBean storeInfoBean = (StoreInfoBean) getAdapter().getItem(position);
        if (storeInfoBean != null) {
            // The id is kept in a field as well as passed to the detail screen.
            selectedProductId = storeInfoBean.getPid();
            ProductDetailActivity.start(getActivity(), selectedProductId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefresh(ListRefreshEvent event) {
        // destroyed is an inherited flag, and after teardown the event is ignored. Every
        // subscribed page receives the same event, so all live store lists refresh together.
        if (!destroyed) {
            if ("notify_refresh_store_list".equals(event.getCode())) {
                getViewHolder().refresh();
            }
        }
    }
}
