/*
 * Tells the player they lack coins and offers a way to top up. Type 0 from newInstance shows an
 * invite button and a recharge button that opens RechargeDialog. Any other type hides invite and
 * offers fast recharge, whose settings load on a background thread while the view is built. Fast
 * recharge builds a RechargeInfo from those settings and opens PayWaySelectDialog. wayListener
 * then starts PayActivity with the chosen pay way.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.catchmodule.dialog.RechargeDialog;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.interf.OnRechargeWaySelectedListener;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.dialog.PayWaySelectDialog;
import com.ql.prizeclaw.model.ConfigModel;
import com.ql.prizeclaw.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.model.entiy.PaySettingInfoBean;
import com.ql.prizeclaw.model.entiy.RechargeInfo;
import com.ql.prizeclaw.catchmodule.pay.PayActivity;

public class InsufficientGoldGameTipsDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Read from the arguments in createContentView; it is also 0 when the argument is missing.
     */
    private int dialogType;
    private ConfigModel configModel;
    /**
     * Null until the background load in loadFastChargeConfig finishes, and it stays null when
     * getConfigInfo returns null.
     */
    private PaySettingInfoBean paySetting;

    public static InsufficientGoldGameTipsDialog newInstance(int type) {
        InsufficientGoldGameTipsDialog dialog = new InsufficientGoldGameTipsDialog();
        Bundle args = new Bundle();
        args.putInt("extra_push_recharge_dialog_type", type);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so back presses and outside taps do not close it; only the buttons do.
        setCancelable(false);
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogType = getArguments().getInt("extra_push_recharge_dialog_type", 0);
        View view = inflater.inflate(R.layout.play_dialog_insufficient_funds, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_recharge).setOnClickListener(this);
        view.findViewById(R.id.tv_invite).setOnClickListener(this);
        TextView inviteView = view.findViewById(R.id.tv_invite);
        TextView rechargeView = view.findViewById(R.id.tv_recharge);
        if(dialogType == 0){
            inviteView.setVisibility(View.VISIBLE);
            rechargeView.setText("去充值");
        }else{
            rechargeView.setText("快速充值");
            inviteView.setVisibility(View.GONE);
            configModel = new ConfigModelImpl();
            loadFastChargeConfig();
        }
        return view;
    }

    /**
     * Runs getConfigInfo off the main thread. The dialog does not wait for it, so the view appears
     * before the settings arrive.
     */
    private void loadFastChargeConfig(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                ConfigInfoBean configInfoBean =  configModel.getConfigInfo();
                if(configInfoBean!=null){
                    paySetting = configInfoBean.getFast_charge();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_recharge:
                if(dialogType == 0) {
                    RechargeDialog.newInstance().showDialog(getFragmentManager());
                    dismiss();
                }else{
                    // A tap before the load finishes, or after it found no config, reaches the
                    // toast branch instead.
                    if(paySetting!=null) {
                        startRecharge(paySetting);
                    }else{
                        ToastUtils.showLongToast(getActivity(), getString(R.string.app_tips_data_error));
                    }
                }
                break;
            case R.id.tv_invite:
                // Invite only closes the dialog here.
                dismiss();
                break;
        }
    }

    /**
     * Uses pay type 1 with no goods id. The bonus comes from activity_plus_gold when
     * activity_status is 1 and from plus_gold otherwise. For example, with plus_gold 10 and
     * activity_plus_gold 30, an active activity gives 30.
     */
    private void startRecharge(PaySettingInfoBean paySettingInfoBean){
        RechargeInfo info = new RechargeInfo();
        info.setPaytype(1);
        info.setPrice(paySettingInfoBean.getPrice());
        info.setGoid(null);
        info.setGold(paySettingInfoBean.getGold());
        if(paySettingInfoBean.getActivity_status() == 1){
            info.setDay_award(paySettingInfoBean.getActivity_plus_gold());
        }else{
            info.setDay_award(paySettingInfoBean.getPlus_gold());
        }
        PayWaySelectDialog dialog = PayWaySelectDialog.newInstance(info);
        dialog.setListener(wayListener);
        // This dialog stays open; wayListener dismisses it once a pay way is picked.
        dialog.showDialog(getFragmentManager());
    }

    /**
     * Alipay sets payway 2 and WeChat Pay payway 1. Any other view starts no payment. The dialog
     * dismisses in every case, including when info is null.
     */
    OnRechargeWaySelectedListener wayListener = new OnRechargeWaySelectedListener() {
        @Override
        public void onClick(View view, RechargeInfo info) {
            if (info != null) {
                if (view.getId() == R.id.rl_alipay) {
                    info.setPayway(2);
                    PayActivity.start(getActivity(), info, false);
                } else if (view.getId() == R.id.rl_wxpay) {
                    info.setPayway(1);
                    PayActivity.start(getActivity(), info, false);
                }
            } else {
                ToastUtils.showShortToast(getActivity(), getString(R.string.app_pay_data_none));
            }
            dismiss();
        }
    };
}
