/*
 * Shows one page of the bag as a vertical list, with the page position read from the arguments.
 * The position is passed to the presenter and the adapter, and it decides which order detail
 * screen a tap opens. Empty results and load errors each get their own empty view. A refresh bus
 * event reloads the page.
 */
package com.ql.prizeclaw.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activity.OrderNormalDetailActivity;
import com.ql.prizeclaw.activity.OrderWWTypeDetailActivity;
import com.ql.prizeclaw.adapter.MyBagAdapter;
import com.ql.prizeclaw.commen.base.BaseListFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.MyPackage;
import com.ql.prizeclaw.mvp.presenter.MyBagListPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBagListFragment extends BaseListFragment<MyPackage> {

    private int position;


    public static MyBagListFragment newInstance(int position) {
        MyBagListFragment f = new MyBagListFragment();
        Bundle b = new Bundle();
        b.putInt("extra_list_position", position);
        f.setArguments(b);
        return f;
    }

    @Override
    public IBasePresenter createPresenter() {
        // The presenter gets position as it is at this call; it is still 0 unless readArguments
        // has already run.
        return new MyBagListPresenter(getRefreshLayout(), position);
    }

    @Override
    public void readArguments(Bundle arg) {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setDividerHeight(UIUtil.getDimensionPixelSize(getActivity(),R.dimen.dp_12));
            // Layout type 1 with 12dp dividers.
            getRefreshLayout().setLayoutType(1);
            getRefreshLayout().setRefreshEnabled(true);
        }
        // Bus delivery is turned on here, so onListRefreshEvent can receive refresh requests.
        setEventBusEnabled(true);
        // The same key MyBagFragment's list creation writes through newInstance.
        position = getArguments().getInt("extra_list_position", 0);
    }


    @Override
    public BaseQuickAdapter createAdapter() {
        return new MyBagAdapter(this, R.layout.act_item_dialog_mypackage, position, null);
    }

    @Override
    protected IRefreshView createRefreshView() {
        return getRefreshLayout();
    }

    @Override
    public void onDataLoaded(List<MyPackage> data) {
        if (getAdapter() != null && getActivity() != null) {
            // An empty or null result shows the empty-list view. Otherwise the list gets a 12dp
            // top padding.
            if (ListUtils.isEmpty(data)) {
                View empty = View.inflate(getActivity(), R.layout.app_list_empty, null);
                ImageView bg = empty.findViewById(R.id.iv_bg);
                TextView des = empty.findViewById(R.id.tv_des);
                des.setText(getString(R.string.app_bag_list_empty));
                bg.setImageResource(R.drawable.app_bg_list_empty);
                getAdapter().setEmptyView(empty);
            } else {
                if (getRecyclerView() != null) {
                    getRecyclerView().setPadding(0, UIUtil.getDimensionPixelSize(getActivity(),R.dimen.dp_12), 0, 0);
                }
            }
        }
    }

    @Override
    public void showError(BaseBean response) {
        // The base error handling runs first, then the empty view changes to the failure text and
        // the no-network image.
        super.showError(response);
        if (getAdapter() != null && getActivity() != null) {
            View empty = View.inflate(getActivity(), R.layout.app_list_empty, null);
            ImageView bg = empty.findViewById(R.id.iv_bg);
            TextView des = empty.findViewById(R.id.tv_des);
            des.setText(getString(R.string.app_bag_list_fail));
            bg.setImageResource(R.drawable.app_bg_no_net);
            getAdapter().setEmptyView(empty);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefreshEvent(ListRefreshEvent event) {
        if (destroyed) {
            return;
        }
        String code = event.getCode();
        // Every page reloads on this code, whatever its position.
        if ("notify_refresh_pakage_list".equals(code)) {
            getRefreshLayout().refresh();
        }
    }

    @Override
    public void onChildClick(View view, int p) {
        MyPackage record = (MyPackage) getAdapter().getItem(p);
        if (record == null) {
            return;
        }
        // Position 1 opens the detail screen keyed by coid; any other position opens the normal
        // detail screen keyed by poid.
        if (position == 1) {
            OrderWWTypeDetailActivity.start(getActivity(), record.getCoid(), position);
        } else {
            OrderNormalDetailActivity.start(getActivity(), record.getPoid(), position);
        }
    }
}
