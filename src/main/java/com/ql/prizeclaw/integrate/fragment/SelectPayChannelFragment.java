/*
 * Shows a chosen recharge offer and lets the user pick how to pay for it. readArguments pulls the
 * offer and game type from the arguments. getLayoutId uses the game type to pick a horizontal or
 * normal layout, and initViews fills the summary texts, wires the list and asks the presenter for
 * user info. buildPayTypes fills the shared payTypeList from stored config and the user's cash,
 * and marks one entry selected while writing its id into rechargeInfo; tapping a row rewrites that
 * choice. Clicking btn_back posts a RechargeEvent carrying the offer, but only once it holds pay
 * type 1, 2 or 3.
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
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IUserInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择支付界面
 */
public class SelectPayChannelFragment extends BaseFragment implements IUserInfoView, View.OnClickListener {

    /**
     * Ticket badges, shown only while the offer's activity_contract_status is 1.
     */
    private View extraTicketView;
    private View extraDiamondTicketView;
    private RechargeInfo rechargeInfo;
    /**
     * The same list instance is handed to the adapter and is cleared and refilled in place, never
     * reassigned.
     */
    private List<PayTypeBean> payTypeList = new ArrayList<>();
    private RecyclerView recyclerView;
    private BaseQuickAdapter payTypeAdapter;
    private UserInfo_ userInfo;
    private UserInfoPresenter userInfoPresenter;
    /**
     * Taken from the offer; 2 makes the summary show the diamond amount instead of gold.
     */
    private int rechargeType;
    /**
     * 4 selects the horizontal page and row layouts; any other value, including the default 0,
     * uses the normal ones.
     */
    private int gameType;


    @Override
    public IBasePresenter createPresenter() {
        // Returns null, so the base class gets no presenter; this presenter is kept in its own
        // field and called directly.
        userInfoPresenter = new UserInfoPresenter(this);
        return null;
    }


    @Override
    protected void loadData(boolean isVisibleToUser) {

    }

    @Override
    public void initViews() {
        findView(R.id.btn_back).setOnClickListener(this);
        TextView tvTitle = findView(R.id.btn_back);
        extraTicketView = findView(R.id.tv_extra_ticket);
        extraDiamondTicketView = findView(R.id.tv_extra_diamond_ticket);
        recyclerView = findView(R.id.recycler_view2);
        TextView tvGold = findView(R.id.tv_gold);
        TextView tvExtraGold = findView(R.id.tv_extra_gold);
        TextView tvExtraDiamond = findView(R.id.tv_extra_diamond);
        View layoutGold = findView(R.id.layout_extra_gold);
        View layoutDiamond = findView(R.id.layout_extra_diamond);
        // The summary is filled only for an offer with a positive price; otherwise a toast is
        // shown and the texts keep their layout defaults.
        if (rechargeInfo != null && rechargeInfo.getPrice() > 0) {
            if (rechargeType == 2) {
                tvGold.setText(getString(R.string.app_recharge_select_diamond, rechargeInfo.getDiamonds()));
            } else {
                tvGold.setText(getString(R.string.app_recharge_select_gold, rechargeInfo.getGold()));
            }
            // A bonus row is hidden when its amount is 0.
            layoutGold.setVisibility(rechargeInfo.getExtra_Gold() == 0 ? View.GONE : View.VISIBLE);
            layoutDiamond.setVisibility(rechargeInfo.getExtra_diamonds() == 0 ? View.GONE : View.VISIBLE);
            tvExtraGold.setText(getString(R.string.app_recharge_select_extra_gold, rechargeInfo.getExtra_Gold()));
            tvExtraDiamond.setText(getString(R.string.app_recharge_select_extra_diamond, rechargeInfo.getExtra_diamonds()));
            // The formatted price is written onto the btn_back view.
            tvTitle.setText(getString(R.string.app_recharge_sum_btn, rechargeInfo.getPrice()));
            extraTicketView.setVisibility(rechargeInfo.getActivity_contract_status() == 1 ? View.VISIBLE : View.GONE);
            extraDiamondTicketView.setVisibility(rechargeInfo.getActivity_contract_status() == 1 ? View.VISIBLE : View.GONE);
            // With both bonuses non-zero only the diamond badge stays; e.g. status 1, extra gold
            // 10, extra diamonds 5 shows only extraDiamondTicketView.
            if (rechargeInfo.getExtra_Gold() != 0 && rechargeInfo.getExtra_diamonds() != 0) {
                extraTicketView.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showLong(getActivity(), getString(R.string.app_pay_data_none));
        }

        // Creates payTypeAdapter, which showUserInfo needs to be non-null before it rebuilds the
        // list.
        setupRecyclerView();

        // The pay list is built only with an offer. userInfo is normally still null here, so the
        // list is built again once it arrives.
        if (rechargeInfo != null) {
            userInfoPresenter.requestUserInfo();
            buildPayTypes();
        }
    }


    @Override
    public int getLayoutId() {
        // Depends on gameType, so readArguments must already have run; with no argument it stays 0
        // and the normal layout is used.
        return gameType == 4 ? R.layout.app_fragment_pay_select_channel_horizontal : R.layout.app_fragment_pay_select_channel;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            if (rechargeInfo != null) {
                // Only the three ids buildPayTypes or a row tap can assign pass; if no row was
                // preselected or tapped, the user gets a prompt to choose a pay way.
                if (rechargeInfo.getPaytype() == 1 || rechargeInfo.getPaytype() == 2 || rechargeInfo.getPaytype() == 3) {
                    EventProxy.post(new RechargeEvent("open_recharge_pay_channel_sellect", rechargeInfo));
                } else {
                    ToastUtils.show(getActivity(), getString(R.string.app_pay_select_way));
                }
            } else {
                ToastUtils.show(getActivity(), getString(R.string.app_pay_error_tips2));
            }

        }
    }

    @Override
    public void readArguments(Bundle args) {
        if (getArguments() != null) {
            // Keys match the ones newInstance writes.
            rechargeInfo = getArguments().getParcelable("extra_payway_selet_rechargeinfo");
            gameType = getArguments().getInt("extra_game_type", 0);
            if (rechargeInfo != null) {
                // The recharge type comes from the offer itself, not from the arguments.
                rechargeType = rechargeInfo.getRecharge_type();
            }
        }
    }


    /**
     * Leaves exactly the tapped row selected and copies its id into the offer; a position outside
     * the list clears every selection and leaves the pay type unchanged.
     */
    private void selectPayType(View view, int position) {
        for (int i = 0; i < payTypeList.size(); i++) {
            PayTypeBean payTypeBean = payTypeList.get(i);
            payTypeBean.setSelected(i == position);
            if (i == position) {
                rechargeInfo.setPaytype(payTypeBean.getId());
            }
        }
        payTypeAdapter.notifyDataSetChanged();
    }

    // Pay type ids: 1 = WeChat, 2 = Alipay, 3 = account cash
    private void buildPayTypes() {
        // With no stored config the list stays empty and the offer's pay type is left as it was.
        ConfigModelImpl configModel = new ConfigModelImpl();
        ConfigInfoBean configInfoBean = configModel.getConfigInfo();
        if (configInfoBean != null) {
            PayTypeBean aliAppPay = new PayTypeBean(UIUtil.getString(getActivity(), R.string.app_pay_select_way_alipay), 2);
            PayTypeBean wxAppPay = new PayTypeBean(UIUtil.getString(getActivity(), R.string.app_pay_select_way_wx), 1);
            PayTypeBean useMoneyPay = new PayTypeBean(UIUtil.getString(getActivity(), R.string.app_pay_select_way_cash), 3);
            // The price is converted through its string form to a double so it can be compared
            // with the cash balance.
            double price = Double.parseDouble(String.valueOf(rechargeInfo.getPrice()));
            // The cash row goes first when the user is SVIP and the balance covers the price; e.g.
            // price 30 and cash 50.
            if (AppControlManager.isSvip() && userInfo != null && userInfo.getNow_cash() >= price) {
                useMoneyPay.setDes("(" + UIUtil.getFormatString(getActivity(), R.string.app_recharge_rmb, NumberUtil.formatPrice(userInfo.getNow_cash())) + ")");
                useMoneyPay.setActivity_paycash_gold(rechargeInfo.getActivity_paycash_gold());
                useMoneyPay.setActivity_paycash_gold_status(rechargeInfo.getActivity_paycash_gold_status());
                useMoneyPay.setActivity_paycash_diamonds(rechargeInfo.getActivity_paycash_diamonds());
                useMoneyPay.setActivity_paycash_diamonds_status(rechargeInfo.getActivity_paycash_diamonds_status());
                payTypeList.add(useMoneyPay);
            }

            if (configInfoBean.getAlipay() == 1) {
                payTypeList.add(aliAppPay);
            }
            if (configInfoBean.getWxpay() == 1) {
                payTypeList.add(wxAppPay);
            }

            // With a short balance, e.g. price 30 and cash 20, the cash row is appended after
            // Alipay and WeChat instead; the two conditions exclude each other, so it is added at
            // most once.
            if (AppControlManager.isSvip() && userInfo != null && userInfo.getNow_cash() < price) {
                useMoneyPay.setDes("(" + UIUtil.getFormatString(getActivity(), R.string.app_recharge_rmb, NumberUtil.formatPrice(userInfo.getNow_cash())) + ")");
                useMoneyPay.setActivity_paycash_gold(rechargeInfo.getActivity_paycash_gold());
                useMoneyPay.setActivity_paycash_gold_status(rechargeInfo.getActivity_paycash_gold_status());
                useMoneyPay.setActivity_paycash_diamonds(rechargeInfo.getActivity_paycash_diamonds());
                useMoneyPay.setActivity_paycash_diamonds_status(rechargeInfo.getActivity_paycash_diamonds_status());
                payTypeList.add(useMoneyPay);
            }

            // Preselection order: cash covering the price, then WeChat alone, then Alipay alone,
            // and Alipay when both are on. With no channel enabled and no sufficient cash nothing
            // is selected.
            if (AppControlManager.isSvip() && userInfo != null && userInfo.getNow_cash() >= price) {
                rechargeInfo.setPaytype(3);
                useMoneyPay.setSelected(true);
            } else if (configInfoBean.getAlipay() == 0 && configInfoBean.getWxpay() == 1) {
                wxAppPay.setSelected(true);
                rechargeInfo.setPaytype(1);
            } else if (configInfoBean.getAlipay() == 1 && configInfoBean.getWxpay() == 0) {
                aliAppPay.setSelected(true);
                rechargeInfo.setPaytype(2);
            } else if (configInfoBean.getAlipay() == 1 && configInfoBean.getWxpay() == 1) {
                aliAppPay.setSelected(true);
                rechargeInfo.setPaytype(2);
            }
        }
    }


    private void setupRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        // The row layout follows gameType, and rechargeType is passed to the adapter.
        payTypeAdapter = new PayTypeAdapter(gameType == 4 ? R.layout.app_item_pay_type_hw : R.layout.app_item_pay_type, rechargeType, payTypeList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(payTypeAdapter);
        payTypeAdapter.removeAllFooterView();
        payTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception while selecting is printed, so a tap cannot crash the page.
                try {
                    selectPayType(view, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void showUserInfo(UserInfo_ userInfo_) {
        // Stored first, because buildPayTypes reads userInfo to decide on the cash row.
        userInfo = userInfo_;
        // Builds the pay list again with the user info, so the cash option can be listed and
        // preselected, then refreshes the cash row's balance text.
        if (rechargeInfo != null && payTypeAdapter != null && userInfo != null) {
            // buildPayTypes only appends, so without this clear every row would be listed twice.
            payTypeList.clear();
            buildPayTypes();
            payTypeAdapter.notifyDataSetChanged();
        }
        // Refreshes the balance text on the cash row (id 3), also when the rebuild above was
        // skipped.
        if (payTypeAdapter != null && userInfo != null && !ListUtils.isEmpty(payTypeAdapter.getData())) {
            for (int i = 0; i < payTypeAdapter.getData().size(); i++) {
                PayTypeBean payTypeBean = (PayTypeBean) payTypeAdapter.getItem(i);
                if (payTypeBean != null && payTypeBean.getId() == 3) {
                    payTypeBean.setDes("(" + UIUtil.getFormatString(getActivity(), R.string.app_recharge_rmb, NumberUtil.formatPrice(userInfo.getNow_cash())) + ")");
                    payTypeAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Packs the game type, the original recharge type and the offer into the arguments.
     */
    public static SelectPayChannelFragment newInstance(int recharge_original_type, int game_type, RechargeInfo payInfo) {
        SelectPayChannelFragment fragment = new SelectPayChannelFragment();
        Bundle args = new Bundle();
        args.putInt("extra_game_type", game_type);
        args.putInt("extra_recharge_original_type", recharge_original_type);
        args.putParcelable("extra_payway_selet_rechargeinfo", payInfo);
        fragment.setArguments(args);
        return fragment;
    }
}
