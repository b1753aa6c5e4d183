/*
 * Shows a one-off recharge gift offer and starts a payment for it, with the price and gold taken
 * from the cached activity configuration. The dialog type in the arguments picks both the layout
 * and which text format gets filled in. initViews creates the config model and loads the offer
 * into paySettingInfo. The recharge button turns that into a RechargeInfo for PayIntentUtil, and a
 * pay event with code 2508 closes the dialog. Each resume also stores the current time under the
 * act_new_gift key.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.PayMessageEvent;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.PaySettingInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;
import com.ql.prizeclaw.mvp.model.entiy.RechargePrize;
import com.ql.prizeclaw.pay.PayIntentUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityRechargeGiftNewDialog extends BaseDialog implements View.OnClickListener {
    private TextView goldText;
    private TextView goldDescText;
    private RechargeInfo rechargeInfo;
    private ConfigModel configModel;
    private int dialogType;
    /**
     * Filled only when the activity config has a fish_charge setting. It stays null otherwise, and
     * the recharge button then shows an error toast instead of paying.
     */
    private PaySettingInfoBean paySettingInfo;
    private boolean isRecharging = false;

    /**
     * Stores the type under the argument key that initParams reads back. Type 2 selects the main
     * layout and text, type 3 the game text, and any other value the game layout with no text
     * filled in.
     */
    public static ActivityRechargeGiftNewDialog newInstance(int type) {
        ActivityRechargeGiftNewDialog fragment = new ActivityRechargeGiftNewDialog();
        Bundle args = new Bundle();
        args.putInt("extra_push_recharge_dialog_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams() {
        super.initParams();
        dialogType = getArguments().getInt("extra_push_recharge_dialog_type", 0);
    }

    @Override
    public int getLayoutId() {
        if (dialogType == 2) {
            return R.layout.act_dialog_recharge_gift_new;
        } else {
            return R.layout.act_dialog_recharge_gift_new_game;
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_recharge).setOnClickListener(this);
        goldText = (TextView) view.findViewById(R.id.tv_gold);
        goldDescText = (TextView) view.findViewById(R.id.tv_gold_decs);
        configModel = new ConfigModelImpl();
        // Must come after the findViewById calls, because loading writes into goldText and
        // goldDescText.
        loadRechargeSetting();
    }

    private void loadRechargeSetting() {
        ActConfigBean configBean = configModel.getActConfig();
        // If any level of the config is missing, paySettingInfo stays null and the texts keep
        // their layout values.
        if (configBean == null || configBean.getFish_charge() == null || configBean.getFish_charge().getSetting() == null)
            return;
        paySettingInfo = new PaySettingInfoBean();
        RechargePrize rechargePrize = configBean.getFish_charge();
        paySettingInfo.setPrice(rechargePrize.getSetting().getPrice());
        paySettingInfo.setGold(rechargePrize.getSetting().getGold());
        // Status 0 makes startRecharge take the plus_gold branch for the day award.
        paySettingInfo.setActivity_status(0);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type 2 fills both views and passes price before gold. Type 3 fills only the
                // description and passes gold before price, matching its own string's argument
                // order. Other types leave both texts unchanged.
                switch (dialogType) {
                    case 2:
                        goldText.setText(String.valueOf(paySettingInfo.getGold()));
                        goldDescText.setText(getString(R.string.app_act_gift_new_des, paySettingInfo.getPrice(), paySettingInfo.getGold()));
                        break;
                    case 3:
                        goldDescText.setText(getString(R.string.app_act_gift_new_des_game, paySettingInfo.getGold(), paySettingInfo.getPrice()));
                        break;
                }
            }
        });
    }

    private void startRecharge(PaySettingInfoBean paySettingInfoBean) {
        isRecharging = true;
        rechargeInfo = new RechargeInfo();
        rechargeInfo.setPaytype(1);
        rechargeInfo.setPrice(paySettingInfoBean.getPrice());
        rechargeInfo.setGoid(null);
        rechargeInfo.setGold(paySettingInfoBean.getGold());
        // Activity status 1 takes the activity bonus gold. Any other value, including the 0 set by
        // loadRechargeSetting, takes plus_gold.
        if (paySettingInfoBean.getActivity_status() == 1) {
            rechargeInfo.setDay_award(paySettingInfoBean.getActivity_plus_gold());
        } else {
            rechargeInfo.setDay_award(paySettingInfoBean.getPlus_gold());
        }
        rechargeInfo.setPayway(2);

        PayIntentUtil.startPay(getActivity(), rechargeInfo, false);
    }

    /**
     * Runs on the main thread. Only code 2508 closes the dialog, and every other pay event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(PayMessageEvent event) {

        switch (event.getCode()) {
            case 2508:
                dismiss();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_recharge:
                if (paySettingInfo != null) {
                    startRecharge(paySettingInfo);
                } else {
                    ToastUtils.showErrorToast(getActivity(), getString(R.string.app_tips_data_error));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel turned off, back presses and outside taps do nothing, so the close button
        // and the 2508 pay event are the only ways the dialog is dismissed.
        setCancelable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, including the one after startRecharge has set it.
        isRecharging = false;
        // Remember when the new-gift dialog was last shown
        SharedPreferences.Editor editor = PreferencesUtils.getEditor("other_info_file");
        // The value is milliseconds since the epoch. commit writes synchronously, so the timestamp
        // is saved before onResume returns.
        editor.putLong("act_new_gift", System.currentTimeMillis());
        editor.commit();
    }
}
