/*
 * Lists MyPackage items for one bag tab. readArguments configures the view holder (spacing, layout
 * type 1, pull-to-refresh), turns on the event bus and reads the tab position. createPresenter and
 * createAdapter both use listPosition, so they need readArguments to have run first. A
 * ListRefreshEvent with the package-list code reloads the list, and tapping an item opens its
 * order detail.
 */
package com.ql.prizeclaw.b.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.b.adapter.BPkgMyBagAdapter;
import com.ql.prizeclaw.commen.base.BaseListFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.mvp.model.entiy.MyPackage;
import com.ql.prizeclaw.mvp.presenter.MyBagListPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BPkgMyBagListFragment extends BaseListFragment<MyPackage>
{

    private int listPosition;

    public static BPkgMyBagListFragment newInstance(int listPostion)
    {
        BPkgMyBagListFragment fragment = new BPkgMyBagListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_list_position", listPostion);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public IBasePresenter createPresenter()
    {
        // The view holder serves as the presenter's view, and the tab position selects which list
        // it loads.
        return new MyBagListPresenter(getViewHolder(), listPosition);
    }

    @Override
    public void readArguments(Bundle arguments)
    {
        if (getViewHolder() != null)
        {
            getViewHolder().setItemSpacing(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12));
            getViewHolder().setLayoutType(1);
            getViewHolder().setRefreshEnabled(true);
        }
        setEventBusEnabled(true);
        // Arguments are read without a null check, so the fragment relies on being made through
        // newInstance; a missing key gives position 0.
        listPosition = getArguments().getInt("extra_list_position", 0);
    }

    @Override
    public BaseQuickAdapter createAdapter()
    {
        // The adapter starts with no data and also receives this fragment and the tab position.
        return new BPkgMyBagAdapter(this,R.layout.b_item_dialog_mypackage, listPosition,null);
    }

    @Override
    protected IRefreshView createRefreshView()
    {
        return getViewHolder();
    }

    @Override
    public void onDataLoaded(List<MyPackage> data)
    {
        // Returns early when getAdapter() or the activity is null, for example when data arrives
        // after the fragment has left its activity.
        if (getAdapter() == null || getActivity() == null)
        {
            return;
        }

        // A dp_12 top padding is applied only when the loaded list has items; an empty or null
        // result leaves the padding as it was.
        if (!ListUtils.isEmpty(data))
        {
            ViewGroup rv = getRecyclerView();
            if (rv != null)
            {
                rv.setPadding(0, UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12), 0, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefreshEvent(ListRefreshEvent event)
    {
        // Events can arrive after the fragment is destroyed, when the view holder should no longer
        // be refreshed.
        if (destroyed)
        {
            return;
        }
        // Every bag list page gets this event, so one post refreshes all tabs at once.
        if ("notify_refresh_pakage_list".equals(event.getCode()))
        {
            getViewHolder().refresh();
        }
    }

    @Override
    public void onChildClick(View view, int position)
    {
        MyPackage product = (MyPackage) getAdapter().getItem(position);
        if (product == null)
        {
            return;
        }

        // Tab position 1 opens the detail by coid and every other position by poid; the position
        // is passed along too.
        if (listPosition == 1) {
            IntentUtil.startOrderDetailActivity(getActivity(), product.getCoid(), listPosition);
        } else {
            IntentUtil.startOrderDetailActivity(getActivity(), product.getPoid(), listPosition);
        }
    }
}
