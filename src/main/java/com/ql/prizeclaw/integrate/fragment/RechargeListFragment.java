/*
 * Shows the recharge packages for one recharge type as a grid, with the data loaded by
 * RechargeListPresenter through BaseListFragment. gameType and rechargeType come from the
 * arguments or the saved state. They choose the layout, the grid columns, the adapter and the
 * packages requested. Tapping a package posts a RechargeEvent carrying a RechargeInfo, which opens
 * the pay-way dialog. A ListRefreshEvent with the matching code reloads the list.
 */
package com.ql.prizeclaw.integrate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.commen.base.BaseListFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.event.RechargeEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ui.ClickUtil;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.integrate.adapter.RechargeListAdapter;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.entiy.PaySettingInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;
import com.ql.prizeclaw.mvp.presenter.RechargeListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeListFragment extends BaseListFragment<PaySettingInfoBean> {

    /**
     * -2 selects the activity-page layout; 4 selects the horizontal dialog layout and a 5-column
     * grid.
     */
    private int gameType;
    /**
     * Stored under the key extra_fragment_tag and read back with 1 as its default.
     */
    private int rechargeType;
    private int rechargeOriginalType;

    public static RechargeListFragment newInstance(int rechargeType, int rechargeOriginalType, int gameType) {
        Bundle args = new Bundle();
        args.putInt("extra_fragment_tag", rechargeType);
        args.putInt("extra_recharge_original_type", rechargeOriginalType);
        args.putInt("extra_game_type", gameType);
        RechargeListFragment fragment = new RechargeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public IBasePresenter createPresenter() {
        // Needs rechargeType to have been read already, since the presenter is built with it.
        return new RechargeListPresenter(rechargeType, getViewHolder());
    }

    @Override
    public void initViews() {
        // Layout type 2 with 5 columns for gameType 4 and 3 otherwise. Both cases use 12dp
        // spacing.
        if (getViewHolder() != null) {
            getViewHolder().setLayoutType(2);
            if (gameType == 4) {
                getViewHolder().setSpanCount(5);
                getViewHolder().setHorizontalSpacing(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12));
                getViewHolder().setVerticalSpacing(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12));
            } else {
                getViewHolder().setSpanCount(3);
                getViewHolder().setHorizontalSpacing(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12));
                getViewHolder().setVerticalSpacing(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12));
            }
        }

        // Enabled before super.initViews so the onListRefresh subscription is active.
        setEventBusEnabled(true);
        super.initViews();
    }

    @Override
    public void readArguments(Bundle args) {
        if (getArguments() != null) {
            gameType = getArguments().getInt("extra_game_type", 0);
            rechargeOriginalType = getArguments().getInt("extra_recharge_original_type", 0);
            rechargeType = getArguments().getInt("extra_fragment_tag", 1);
        }
    }

    @Override
    public int getLayoutId() {
        if (gameType == -2) {
            return R.layout.act_fragment_activity_recharge;
        } else if (gameType == 4) {
            return R.layout.act_fragment_dialog_recharge_horizontal;
        } else {
            return R.layout.act_fragment_dialog_recharge;
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new RechargeListAdapter(null, rechargeType, gameType);
    }

    @Override
    public void onDataLoaded(List<PaySettingInfoBean> data) {

    }

    @Override
    protected IRefreshView createRefreshView() {
        return getViewHolder();
    }

    /**
     * Both values are restored from the saved state before super.onCreate runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            gameType = savedInstanceState.getInt("mGameType");
            rechargeType = savedInstanceState.getInt("mRechargeType");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("mGameType", gameType);
            outState.putInt("mRechargeType", rechargeType);
        }
    }

    @Override
    public List<PaySettingInfoBean> transformData(List<PaySettingInfoBean> data) {
        // An empty list, or null, is returned unchanged.
        if (ListUtils.isEmpty(data)) {
            return data;
        }

        // In check mode only the first package is kept. Example: six packages become one.
        if (AppControlManager.isCheckMode()) {
            List<PaySettingInfoBean> fakeData = new ArrayList<PaySettingInfoBean>();
            fakeData.add(data.get(0));
            return fakeData;
        }

        // Otherwise the list goes through super.transformData, and the same input list is
        // returned.
        super.transformData(data);
        return data;
    }

    @Override
    public void onChildClick(View view, int position) {
        PaySettingInfoBean paySettingInfoBean = (PaySettingInfoBean) getAdapter().getItem(position);
        // A position with no item opens nothing.
        if (paySettingInfoBean != null) {
            openPayDialog(paySettingInfoBean);
        }
    }

    /**
     * 打开支付弹窗
     */
    private void openPayDialog(PaySettingInfoBean paySettingInfo) {
        // Rapid repeat taps are ignored, and a rechargeType of 0 posts nothing.
        if (!ClickUtil.isFastDoubleClick()) {
            if (rechargeType != 0) {
                RechargeInfo rechargeInfo;
                rechargeInfo = new RechargeInfo(paySettingInfo, rechargeType);
                rechargeInfo.setRecharge_orginal_type(rechargeOriginalType);
                EventProxy.post(new RechargeEvent("open_dialog_recharge_select_payway_dialog", rechargeInfo));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefresh(ListRefreshEvent event) {
        // Events that arrive after the fragment is destroyed are ignored.
        if (destroyed) {
            return;
        }

        // Only this code reloads the list; any other event code is ignored.
        if ("notify_refresh_recharge_list".equals(event.getCode())) {
            getViewHolder().refresh();
        }
    }
}
