/*
 * Shows one fast-recharge package with a list of pay methods, then hands the chosen package and
 * method on to the recharge flow. loadRechargeData picks a package from the cached config, builds
 * a RechargeInfo and fills the shared payTypes list. The adapter created in initRecyclerView wraps
 * that same list, so a rebuild shows up after notifyDataSetChanged. showUserInfo stores the user
 * and rebuilds the list, because the cash-balance option depends on the user's balance. Clicking
 * the confirm button rebuilds RechargeInfo with the selected method and posts it as a
 * RechargeEvent.
 */
package com.ql.prizeclaw.integrate.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.commen.base.BaseFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.RechargeEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.integrate.adapter.PayTypeAdapter;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.PayTypeBean;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.PaySettingInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IUserInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 快速充值界面
 */
public class FastRechargeFragment extends BaseFragment implements IUserInfoView, View.OnClickListener {

    /**
     * 4 selects the horizontal fragment layout and the item layout used for the pay-type rows.
     */
    private int gameType;
    private RecyclerView recyclerView;

    private TextView btnBack;
    private TextView goldText;
    private TextView extraGoldText;
    private TextView extraDiamondText;
    private View extraTicketView;
    private View extraDiamondTicketView;
    private View extraGoldLayout;
    private View extraDiamondLayout;

    /**
     * Package picked from the config in loadRechargeData; onClick refuses to continue while it is
     * null.
     */
    private PaySettingInfoBean paySettingInfo;

    private BaseQuickAdapter payTypeAdapter;
    /**
     * Same list instance the adapter displays, so it must be cleared, not replaced, before a
     * rebuild.
     */
    private List<PayTypeBean> payTypes = new ArrayList<>();

    /**
     * Holds the package and, through its paytype, the currently selected pay method: 1, 2 or 3,
     * matching the PayTypeBean ids.
     */
    private RechargeInfo rechargeInfo;

    private UserInfo_ userInfo;
    private UserInfoPresenter userInfoPresenter;
    /**
     * 2 means a diamond package for both package choice and label text; 0 stops applyPaySetting
     * from posting anything.
     */
    private int rechargeType;
    private int rechargeOriginalType;
    /**
     * 2 overrides rechargeType and selects the pusher-contract package.
     */
    private int fastRechargeType;
    private int useTicketFlag;

    /**
     * Packs the five ints under the keys readArguments reads back; any key that is absent is read
     * back as 0.
     */
    public static FastRechargeFragment newInstance(int rechargeType, int rechargeOriginalType, int gameType, int fastRechargeType, int useTicketFlag) {
        FastRechargeFragment fastRechargeFragment = new FastRechargeFragment();
        Bundle args = new Bundle();
        args.putInt("extra_game_type", gameType);
        args.putInt("extra_recharge_type", rechargeType);
        args.putInt("extra_recharge_original_type", rechargeOriginalType);
        args.putInt("extra_fast_recharge_type", fastRechargeType);
        args.putInt("extra_fast_recharge_use_ticket_flg", useTicketFlag);
        fastRechargeFragment.setArguments(args);

        return fastRechargeFragment;
    }

    @Override
    public IBasePresenter createPresenter() {
        // The presenter is kept in a field and called directly; the base class receives null.
        userInfoPresenter = new UserInfoPresenter(this);
        return null;
    }

    /**
     * Both click listeners are set here, and the text views are kept because loadRechargeData
     * writes to them, so this must run before loading.
     */
    @Override
    public void initViews() {
        findView(R.id.btn_back).setOnClickListener(this);
        findView(R.id.tv_gold_more).setOnClickListener(this);

        recyclerView = findView(R.id.recycler_view2);

        btnBack = findView(R.id.btn_back);
        goldText = findView(R.id.tv_gold);
        extraGoldText = findView(R.id.tv_extra_gold);
        extraDiamondText = findView(R.id.tv_extra_diamond);
        extraTicketView = findView(R.id.tv_extra_ticket);
        extraDiamondTicketView = findView(R.id.tv_extra_diamond_ticket);
        extraGoldLayout = findView(R.id.layout_extra_gold);
        extraDiamondLayout = findView(R.id.layout_extra_diamond);

    }

    /**
     * Depends on gameType already having been read from the arguments.
     */
    @Override
    public int getLayoutId() {
        if (gameType == 4) {
            return R.layout.app_fragment_pay_select_fast_recharge_horizontal;
        } else {
            return R.layout.app_fragment_pay_select_fast_recharge;
        }
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // userInfo is normally still null when loadRechargeData runs here, so showUserInfo builds
        // the pay list again once it arrives, and the cash option can be listed.
        userInfoPresenter.requestUserInfo();
        // loadRechargeData writes into payTypes before initRecyclerView wraps that list in the
        // adapter.
        loadRechargeData();
        initRecyclerView();
        userInfoPresenter.requestUserInfo();
    }

    @Override
    public void onClick(View v) {
        // btn_back is the confirm button; its label is set to the price in loadRechargeData.
        if (v.getId() == R.id.btn_back) {
            // Continues only with a loaded package whose price is positive and a selected pay
            // method in 1..3; otherwise it shows one of two toasts.
            if (paySettingInfo != null && rechargeInfo != null && rechargeInfo.getPrice() > 0) {
                if (rechargeInfo.getPaytype() == 1 || rechargeInfo.getPaytype() == 2 || rechargeInfo.getPaytype() == 3) {
                    applyPaySetting(paySettingInfo);
                } else {
                    ToastUtils.showShort(getActivity(), getString(R.string.app_pay_select_way));
                }
            } else {
                ToastUtils.showShort(getActivity(), getString(R.string.app_pay_error_tips2));
            }
        } else if (v.getId() == R.id.tv_gold_more) {
            // Closes this dialog first, then asks for the full recharge dialog to open.
            EventProxy.post(new RechargeEvent("close_recharge_dialog_in_game"));
            EventProxy.post(new RechargeEvent("open_dialog_recharge_in_game"));
        }
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        if (getArguments() != null) {
            gameType = getArguments().getInt("extra_game_type", 0);
            rechargeType = getArguments().getInt("extra_recharge_type", 0);
            rechargeOriginalType = getArguments().getInt("extra_recharge_original_type", 0);
            fastRechargeType = getArguments().getInt("extra_fast_recharge_type", 0);
            useTicketFlag = getArguments().getInt("extra_fast_recharge_use_ticket_flg", 0);
        }
    }

    /**
     * Nothing happens if the cached config is missing, which leaves rechargeInfo null. Example:
     * fastRechargeType 2 with rechargeType 2 still gives the pusher-contract package, because the
     * fastRechargeType test comes first.
     */
    private void loadRechargeData() {
        ConfigModelImpl configModel = new ConfigModelImpl();
        ConfigInfoBean configInfoBean = configModel.getConfigInfo();
        if (configInfoBean != null) {
            if (fastRechargeType == 2) {
                paySettingInfo = configInfoBean.getPusher_contract_fast_charge();
            } else if (rechargeType == 2) {
                paySettingInfo = configInfoBean.getDiamonds_fast_charge();
            } else {
                paySettingInfo = configInfoBean.getFast_charge();
            }

            rechargeInfo = new RechargeInfo(paySettingInfo, rechargeType);
            PayTypeBean payTypeBean = new PayTypeBean(UIUtil.getString(getActivity(), R.string.app_pay_select_way_alipay), 2);
            PayTypeBean payTypeBean2 = new PayTypeBean(UIUtil.getString(getActivity(), R.string.app_pay_select_way_wx), 1);
            PayTypeBean payTypeBeanRMB = new PayTypeBean(UIUtil.getString(getActivity(), R.string.app_pay_select_way_cash), 3);
            // Converts the price to a double so it can be compared with the user's cash balance.
            double paySum = Double.parseDouble(String.valueOf(rechargeInfo.getPrice()));

            // The cash option is listed first when the user is svip and the balance covers the
            // price. Example: price 30 and balance 50 give cash, alipay, wx.
            if (AppControlManager.isSvip() && userInfo != null && userInfo.getNow_cash() >= paySum) {
                payTypeBeanRMB.setDes("(" + UIUtil.getFormatString(getActivity(), R.string.app_recharge_rmb, NumberUtil.formatPrice(userInfo.getNow_cash())) + ")");
                payTypeBeanRMB.setActivity_paycash_gold(rechargeInfo.getActivity_paycash_gold());
                payTypeBeanRMB.setActivity_paycash_gold_status(rechargeInfo.getActivity_paycash_gold_status());
                payTypeBeanRMB.setActivity_paycash_diamonds(rechargeInfo.getActivity_paycash_diamonds());
                payTypeBeanRMB.setActivity_paycash_diamonds_status(rechargeInfo.getActivity_paycash_diamonds_status());
                payTypes.add(payTypeBeanRMB);
            }

            if (configInfoBean.getAlipay() == 1) {
                payTypes.add(payTypeBean);
            }
            if (configInfoBean.getWxpay() == 1) {
                payTypes.add(payTypeBean2);
            }

            // If the balance is short, the cash option goes after the other methods instead.
            // Example: balance 20 with price 30 gives alipay, wx, cash. With no userInfo yet, cash
            // is never listed.
            if (AppControlManager.isSvip() && userInfo != null && userInfo.getNow_cash() < paySum) {
                payTypeBeanRMB.setDes("(" + UIUtil.getFormatString(getActivity(), R.string.app_recharge_rmb, NumberUtil.formatPrice(userInfo.getNow_cash())) + ")");
                payTypeBeanRMB.setActivity_paycash_gold(rechargeInfo.getActivity_paycash_gold());
                payTypeBeanRMB.setActivity_paycash_gold_status(rechargeInfo.getActivity_paycash_gold_status());
                payTypeBeanRMB.setActivity_paycash_diamonds(rechargeInfo.getActivity_paycash_diamonds());
                payTypeBeanRMB.setActivity_paycash_diamonds_status(rechargeInfo.getActivity_paycash_diamonds_status());
                payTypes.add(payTypeBeanRMB);
            }

            //默认选中
            if (AppControlManager.isSvip() && userInfo != null && userInfo.getNow_cash() >= paySum) {
                rechargeInfo.setPaytype(3);
                payTypeBeanRMB.setSelected(true);
            } else if (configInfoBean.getAlipay() == 0 && configInfoBean.getWxpay() == 1) {
                payTypeBean2.setSelected(true);
                rechargeInfo.setPaytype(1);
            } else if (configInfoBean.getAlipay() == 1 && configInfoBean.getWxpay() == 0) {
                payTypeBean.setSelected(true);
                rechargeInfo.setPaytype(2);
            } else if (configInfoBean.getAlipay() == 1 && configInfoBean.getWxpay() == 1) {
                payTypeBean.setSelected(true);
                rechargeInfo.setPaytype(2);
            }

            // A package with no positive price only shows a toast; the labels below are still
            // filled in.
            if (rechargeInfo != null && rechargeInfo.getPrice() > 0) {
                if (rechargeType == 2) {
                    goldText.setText(getString(R.string.app_recharge_select_diamond, rechargeInfo.getDiamonds()));
                } else {
                    goldText.setText(getString(R.string.app_recharge_select_gold, rechargeInfo.getGold()));
                }
                extraTicketView.setVisibility((rechargeInfo.getActivity_contract_status() == 1) ? View.VISIBLE : View.GONE);
            } else {
                ToastUtils.showLong(getActivity(), getString(R.string.app_pay_data_none));
            }

            // Each extra-bonus row is shown only when its amount is nonzero.
            extraGoldLayout.setVisibility(rechargeInfo.getExtra_Gold() != 0 ? View.VISIBLE : View.GONE);
            extraDiamondLayout.setVisibility(rechargeInfo.getExtra_diamonds() != 0 ? View.VISIBLE : View.GONE);

            extraGoldText.setText(getString(R.string.app_recharge_select_extra_gold, rechargeInfo.getExtra_Gold()));
            extraDiamondText.setText(getString(R.string.app_recharge_select_extra_diamond, rechargeInfo.getExtra_diamonds()));
            btnBack.setText(getString(R.string.app_recharge_sum_btn, rechargeInfo.getPrice()));

            extraTicketView.setVisibility((rechargeInfo.getActivity_contract_status() == 1) ? View.VISIBLE : View.GONE);
            extraDiamondTicketView.setVisibility((rechargeInfo.getActivity_contract_status() == 1) ? View.VISIBLE : View.GONE);

            // When both extra gold and extra diamonds are present, only the gold-side ticket badge
            // stays visible.
            if (rechargeInfo.getExtra_Gold() != 0 && rechargeInfo.getExtra_diamonds() != 0) {
                extraDiamondTicketView.setVisibility(View.GONE);
            }
        }
    }

    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter wraps payTypes directly, so later changes to that list are reflected by
        // notifyDataSetChanged.
        payTypeAdapter = new PayTypeAdapter((gameType == 4) ? R.layout.app_item_pay_type_hw : R.layout.app_item_pay_type, rechargeType, payTypes);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(payTypeAdapter);
        payTypeAdapter.removeAllFooterView();

        payTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception thrown by a selection is printed and the click is dropped.
                try {
                    selectPayType(view, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Single selection: only the tapped row is marked. Example: rows alipay, wx, cash and position
     * 2 select cash and set paytype to 3.
     */
    private void selectPayType(View view, int position) {
        PayTypeBean payTypeBean;
        for (int i = 0; i < payTypes.size(); i++) {
            payTypeBean = payTypes.get(i);
            payTypeBean.setSelected(i == position);
            if (i == position) {
                rechargeInfo.setPaytype(payTypeBean.getId());
            }
        }
        payTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUserInfo(UserInfo_ u) {
        this.userInfo = u;
        // The list is cleared first because loadRechargeData appends to it, and a rebuild without
        // clearing would duplicate every row. The rebuild is skipped until the adapter exists.
        if (u != null && payTypeAdapter != null) {
            payTypes.clear();
            loadRechargeData();
            payTypeAdapter.notifyDataSetChanged();
        }

        //更新余额支付的余额显示
        if (payTypeAdapter != null && !ListUtils.isEmpty(payTypeAdapter.getData())) {
            for (int i = 0; i < payTypeAdapter.getData().size(); i++) {
                PayTypeBean payTypeBean = (PayTypeBean) payTypeAdapter.getItem(i);
                if (payTypeBean != null) {
                    if (payTypeBean.getId() == 3) {
                        payTypeBean.setDes("(" + UIUtil.getFormatString(getActivity(), R.string.app_recharge_rmb, NumberUtil.formatPrice(userInfo.getNow_cash())) + ")");
                        payTypeAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * The previous selection is saved before RechargeInfo is rebuilt from the setting and is
     * written back afterwards. The original type and the ticket flag from the arguments are also
     * added.
     */
    public void applyPaySetting(PaySettingInfoBean settingInfo) {
        int selectType = rechargeInfo.getPaytype();
        rechargeInfo = new RechargeInfo(settingInfo, rechargeType);
        rechargeInfo.setRecharge_orginal_type(rechargeOriginalType);
        rechargeInfo.setTicket_use_flag(useTicketFlag);
        rechargeInfo.setPaytype(selectType);

        // A rechargeType of 0 produces no event, so no recharge page opens.
        if (rechargeType != 0) {
            EventProxy.post(new RechargeEvent("open_dialog_recharge_page", rechargeInfo));
        }
    }
}
