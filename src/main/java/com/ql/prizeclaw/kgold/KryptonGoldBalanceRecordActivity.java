/*
 * Shows balance records using the inherited list handling, driven by CashRecordListPresenter. A
 * separate UserInfoPresenter loads the current cash shown in the header. That cash is reloaded on
 * every resume and on an account-info event, and the event also refreshes the list. The withdraw
 * button opens the withdraw screen for svip users and a VIP web page for everyone else.
 * onOffsetChanged switches the toolbar colour, card margins, back icon and background images
 * between two looks, using the app bar's selected flag to remember which look is applied.
 */
package com.ql.prizeclaw.kgold;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.CashRecordAdapter;
import com.ql.prizeclaw.commen.base.BaseListActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.config.ProtocolConfig;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.mvp.model.entiy.BalanceRecord;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.CashRecordListPresenter;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IUserInfoView;
import com.ql.prizeclaw.webmodule.web.KryptonGoldVipWebActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KryptonGoldBalanceRecordActivity extends BaseListActivity<BalanceRecord> implements IUserInfoView, View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * These views are found in initData and restyled in onOffsetChanged.
     */
    private View layoutCashInfo;
    private View ivBg1;
    private View ivBg2;


    private ImageView ivBack;
    private TextView tvNowCash;
    private TextView tvToWithdraw;
    private UserInfoPresenter userInfoPresenter;


    @Override
    public void showUserInfo(UserInfo_ userInfo) {
        // This relies on initData having already found tvNowCash.
        tvNowCash.setText(NumberUtil.formatNumber(userInfo.getNow_cash()));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, KryptonGoldBalanceRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_kgold_cash_record;
    }

    /**
     * Only the list presenter goes to the base class. The user-info presenter is kept in a field
     * and released in onDestroy.
     */
    @Override
    public IBasePresenter createPresenter() {
        userInfoPresenter = new UserInfoPresenter(this);
        return new CashRecordListPresenter(getViewHolder());
    }



    @Override
    public BaseQuickAdapter createAdapter() {
        return new CashRecordAdapter(R.layout.act_item_dialog_gold_record, null);
    }


    @Override
    protected IRefreshView createRefreshView() {
        return getViewHolder();
    }

    /**
     * Left empty, so clicks on child views of items do nothing.
     */
    @Override
    public void onChildClick(View v, int p) {

    }

    @Override
    public void initData() {
        // The view holder's modes and item spacing are set before super.initData() runs, and the
        // whole step is skipped when there is no view holder.
        if (getViewHolder() != null){
            getViewHolder().setRefreshMode(1);
            getViewHolder().setLoadMoreMode(1);
            getViewHolder().setItemSpace(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12));
        }
        // Enables the event bus for this screen so the @Subscribe handler below can receive
        // AcountInfoChangeEvent.
        setEventBusEnabled(true);
        super.initData();
        View toolbar_back = findViewById(R.id.toolbar_back);
        toolbar_back.setOnClickListener(this);
        findViewById(R.id.btn_withdraw).setOnClickListener(this);
        findViewById(R.id.layout_to_withdraw).setOnClickListener(this);
        layoutCashInfo = findViewById(R.id.layout_cash_info);
        ivBg1 = findViewById(R.id.iv_bg1);
        ivBg2 = findViewById(R.id.iv_bg2);
        ivBack = findViewById(R.id.iv_back);
        tvNowCash = findViewById(R.id.tv_now_cash);
        tvToWithdraw = findViewById(R.id.tv_to_withdraw);
        // Non-svip users cannot see the withdraw-record entry. INVISIBLE keeps its space, and an
        // invisible view receives no touches.
        if(!AppControlManager.isSvip()){
            findViewById(R.id.layout_to_withdraw).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            finish();
        } else if (v.getId() == R.id.btn_withdraw) {
            // Only svip users reach the withdraw screen; everyone else is sent to the VIP web
            // page.
            if (AppControlManager.isSvip()) {
                WithDrawCashActivity.start(getActivity());
            } else {
                KryptonGoldVipWebActivity.start(getActivity(), ProtocolConfig.getKryptonGoldVipUrl());
            }
        } else if (v.getId() == R.id.layout_to_withdraw) {
            WithdrawRecordActivity.start(getActivity());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check and clearing mirror the field set in createPresenter.
        if (userInfoPresenter != null) {
            userInfoPresenter.destroy();
            userInfoPresenter = null;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 or a partial collapse applies the first look, and a full collapse applies the
        // second. For example, with a scroll range of 300, an offset of -120 takes the first
        // branch and -300 takes the second.
        if (verticalOffset == 0 || Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
            // A selected app bar means the first look is already in place, so the margins and
            // images are not reset on every scroll tick.
            if (!appBarLayout.isSelected()){
                if (toolbarContainer != null){
                    toolbarContainer.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.bg_color));
                }
                if (layoutCashInfo != null){
                    // This cast requires layoutCashInfo to sit inside a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutCashInfo
                            .getLayoutParams();
                    layoutParams.leftMargin = UIUtil.getDimensionPixelSize(getActivity(), R.dimen.activity_horizontal_margin);
                    layoutParams.rightMargin = UIUtil.getDimensionPixelSize(getActivity(), R.dimen.activity_horizontal_margin);
                    layoutCashInfo.setLayoutParams(layoutParams);
                }
                tvToWithdraw.setTextColor(UIUtil.getColor(getActivity(), R.color.dominantFontColor));
                ivBack.setImageResource(R.drawable.app_ic_back_black);
                ivBg1.setVisibility(View.INVISIBLE);
                ivBg2.setVisibility(View.VISIBLE);
                appBarLayout.setSelected(true);
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            // The selected flag is cleared here so that the next partial expansion applies the
            // first look again.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                appBarLayout.setSelected(false);
                if (toolbarContainer != null){
                    toolbarContainer.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.transparent));
                }
                if (layoutCashInfo != null){
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutCashInfo
                            .getLayoutParams();
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    layoutCashInfo.setLayoutParams(layoutParams);
                }
                tvToWithdraw.setTextColor(UIUtil.getColor(getActivity(), R.color.white));
                ivBack.setImageResource(R.drawable.app_ic_back_white);
                ivBg1.setVisibility(View.VISIBLE);
                ivBg2.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cash each time the screen returns to the front, for example after a
        // withdrawal made on another screen.
        userInfoPresenter.loadUserInfo();
    }

    @Override
    public void onDataLoaded(List<BalanceRecord> list) {
        // Results that arrive after the adapter or activity is gone are ignored.
        if (getAdapter() == null || getActivity() == null){
            return;
        }
        // For an empty list, the list stretches to full height with a transparent background so
        // the empty view fills it. Otherwise it wraps its content and uses the rect_wihte_4
        // background.
        if (ListUtils.isEmpty(list)){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getRecyclerView().getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getRecyclerView().setLayoutParams(layoutParams);
            getRecyclerView().setBackgroundColor(UIUtil.getColor(getActivity(), R.color.transparent));
            View empty = View.inflate(getActivity(), R.layout.app_list_game_record_empty, null);
            TextView tv = empty.findViewById(R.id.tv_des);
            tv.setText(UIUtil.getString(getActivity(), R.string.app_message_list_empty));
            getAdapter().setEmptyView(empty);
        }else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getRecyclerView().getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getRecyclerView().setLayoutParams(layoutParams);
            getRecyclerView().setBackgroundResource(R.drawable.rect_wihte_4);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountInfoChanged(AcountInfoChangeEvent event){
        // Only this event code triggers the reload of both the user info and the list.
        if ("user_info_refresh_load_local".equals(event.getCode())) {
            if (userInfoPresenter != null){
                userInfoPresenter.loadUserInfo();
            }
            getViewHolder().refresh();
        }
    }
}
