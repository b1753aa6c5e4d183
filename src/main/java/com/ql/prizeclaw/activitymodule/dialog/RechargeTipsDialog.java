/*
 * Shows a recharge prompt whose right button starts a payment for the fast-charge package from the
 * app config. initView wires the buttons and starts a background thread that reads the config and
 * keeps its fast-charge settings in fastChargeInfo. A tap on the right button before that
 * finishes, or when the config has no such settings, shows a data error toast instead. The close
 * and left buttons only dismiss the dialog, and it cannot be cancelled any other way.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.view.View;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.model.ConfigModel;
import com.ql.prizeclaw.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.model.entiy.PaySettingInfoBean;
import com.ql.prizeclaw.model.entiy.RechargeInfo;
import com.ql.prizeclaw.pay.PayIntentUtil;

public class RechargeTipsDialog extends BaseDialog implements View.OnClickListener {

    private ConfigModel configModel;
    private PaySettingInfoBean fastChargeInfo;

    private int dialogType;
    private RechargeInfo rechargeInfo;
    /**
     * Set to true when a payment starts and back to false on each resume.
     */
    private boolean payInProgress = false;

    public static RechargeTipsDialog newInstance(int type) {
        RechargeTipsDialog dialog = new RechargeTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_push_recharge_dialog_type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        // Defaults to 0 when the key is missing.
        dialogType = getArguments().getInt("extra_push_recharge_dialog_type",0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_game_recharge_tips;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.tv_left).setOnClickListener(this);
        rootView.findViewById(R.id.tv_right).setOnClickListener(this);

        configModel = new ConfigModelImpl();
        loadFastChargeConfig();

    }

    // Loads the config off the main thread and keeps its fast charge settings
    private void loadFastChargeConfig() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ConfigInfoBean bean = configModel.getConfigInfo();
                if (bean != null) {
                    // Written on the worker thread and read on the main thread in onClick; it
                    // stays null if the config or its fast-charge entry is missing.
                    fastChargeInfo = bean.getFast_charge();
                }
            }
        }).start();
    }

    /**
     * Builds the payment request: paytype 1, payway 2, no goid, and price and gold copied from the
     * settings. The daily award comes from activity_plus_gold when activity_status is 1, otherwise
     * from plus_gold; for example, status 1 with plus_gold 10 and activity_plus_gold 20 gives 20.
     */
    private void startRecharge(PaySettingInfoBean info) {
        payInProgress = true;
        rechargeInfo = new RechargeInfo();
        rechargeInfo.setPaytype(1);
        rechargeInfo.setPrice(info.getPrice());
        rechargeInfo.setGoid(null);
        rechargeInfo.setGold(info.getGold());
        if (info.getActivity_status() == 1) {
            rechargeInfo.setDay_award(info.getActivity_plus_gold());
        }else{
            rechargeInfo.setDay_award(info.getPlus_gold());
        }
        rechargeInfo.setPayway(2);
        PayIntentUtil.startPay(getActivity(), rechargeInfo, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_left:
                dismiss();
                break;
            case R.id.tv_right:
                if (fastChargeInfo != null) {
                    startRecharge(fastChargeInfo);
                }else{
                    ToastUtils.showLongToast(getActivity(),getString(R.string.app_tips_data_error));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setDialogStyle(1);
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog; only the close and left buttons
        // do.
        setCancelable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        payInProgress = false;
    }
}
