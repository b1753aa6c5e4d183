/*
 * Shows one of two package lists, picked by listPosition, which goes to both the presenter and the
 * adapter. When a load returns no items, it sets an empty view whose text depends on the tab. A
 * tap on an item opens a detail dialog of the matching kind. The fragment registers on EventBus in
 * onCreate and unregisters in onDestroy; a 7010 message refreshes the list.
 */
package com.ql.prizeclaw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.MyBagAdapter;
import com.ql.prizeclaw.activitymodule.dialog.OrderProgressStoreDetailDialog;
import com.ql.prizeclaw.activitymodule.dialog.OrderProgressWWDetailDialog;
import com.ql.prizeclaw.commen.base.BaseListFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.event.NormalMessageEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.mvp.model.entiy.MyPackage;
import com.ql.prizeclaw.mvp.presenter.MyBagListPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BagListFragment extends BaseListFragment<MyPackage>
{

    /**
     * 1 selects the coid-based detail dialog and the second empty text; any other value selects
     * the poid-based store variant.
     */
    private int listPosition;

    @Override
    public IBasePresenter createPresenter()
    {
        return new MyBagListPresenter(getViewHolder(), listPosition);
    }

    /**
     * Expects arguments to be set, as newInstance does. A missing position defaults to 0.
     */
    @Override
    public void readArguments(Bundle savedInstanceState)
    {
        setDividerHeight(20);
        setLayoutType(1);
        listPosition = getArguments().getInt("extra_list_position", 0);
    }

    @Override
    protected IRefreshView createRefreshView()
    {
        // The host activity must implement IRefreshView, or this cast throws.
        return (IRefreshView) getActivity();
    }

    @Override
    public BaseQuickAdapter createAdapter()
    {
        return new MyBagAdapter(this, R.layout.act_item_dialog_mypackage, listPosition, null);
    }


    @Override
    public void onDataLoaded(List<MyPackage> rawDatas)
    {
        // Only an empty or null result installs the empty view; a non-empty result leaves the
        // adapter as it is here.
        if (ListUtils.isEmpty(rawDatas)) {
            View empty_layout = View.inflate(getContext(), R.layout.act_dialog_empty_bag, null);
            TextView tv = empty_layout.findViewById(R.id.stv_desc);
            if (listPosition == 0) {
                tv.setText(getString(R.string.app_product_list_empty_store));
            } else {
                tv.setText(getString(R.string.app_product_list_empty_ww));
            }
            getAdapter().setEmptyView(empty_layout);
        }
    }

    @Override
    public void onItemClick(View view, int position)
    {
        MyPackage item = (MyPackage) getAdapter().getItem(position);
        if (item != null) {

            // For tab 1 the item is identified by coid; for any other tab, by poid.
            if (listPosition == 1) {
                OrderProgressWWDetailDialog
                        .newInstance(item.getCoid(), listPosition)
                        .show(getChildFragmentManager());
            } else {
                OrderProgressStoreDetailDialog.newInstance(item.getPoid(), listPosition)
                        .show(getChildFragmentManager());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(NormalMessageEvent event)
    {
        switch (event.getCode()) {
            // 7010 reloads the list; other codes are ignored.
            case "7010":
                refresh();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Puts the tab index under the key that readArguments reads back.
     */
    public static BagListFragment newInstance(int position)
    {
        BagListFragment fragment = new BagListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_list_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
