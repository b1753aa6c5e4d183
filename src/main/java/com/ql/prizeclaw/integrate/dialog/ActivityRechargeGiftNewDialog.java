/*
 * Dialog that offers a single gift recharge built from the fish_charge entry of the loaded
 * activity config. onPreInit reads the game type and the close flag from the arguments. The layout
 * and text then depend on the game type. Pressing recharge posts a RechargeEvent asking for the
 * pay-way selection dialog. A successful payment event closes this dialog unless the game type is
 * -2. When a host activity whose class name contains MainActivity loses the dialog,
 * home_close_dialog is posted once, from dismiss or else from onDestroy.
 */
package com.ql.prizeclaw.integrate.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.HomeViewDialogEvent;
import com.ql.prizeclaw.commen.event.PayActionEvent;
import com.ql.prizeclaw.commen.event.RechargeEvent;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.ConfigModel;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.PaySettingInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;
import com.ql.prizeclaw.mvp.model.entiy.RechargePrize;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityRechargeGiftNewDialog extends BaseDialog implements View.OnClickListener {
    private TextView goldText;
    private TextView goldDescText;
    private PaySettingInfoBean paySetting;
    /**
     * When true, the dialog closes itself right after posting the recharge request.
     */
    private boolean closeActivityRecharge;

    @Override
    public int getLayoutId() {
        // Reads gameType, which onPreInit fills from the arguments. While it is still 0, the last
        // layout is picked. Game type -2 gets the main layout and 4 gets the hw variant.
        if (gameType== -2) {
            return R.layout.act_dialog_recharge_gift_new;
        } else if (gameType== 4) {
            return R.layout.act_dialog_recharge_gift_new_game_hw;
        } else {
            return R.layout.act_dialog_recharge_gift_new_game;
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // The dialog is registered for events here and unregistered in onDestroy.
        EventProxy.register(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        view.findViewById(R.id.tv_recharge).setOnClickListener(this);
        goldText=view.findViewById(R.id.tv_gold);
        goldDescText=view.findViewById(R.id.tv_gold_decs);
        // configModel has to be assigned before loadGiftInfo, which reads it.
        configModel=new ConfigModelImpl();
        loadGiftInfo();
    }



    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    /**
     * paySetting is built only when the config, its fish_charge and that entry's setting are all
     * non-null. Otherwise paySetting stays null and pressing recharge shows the data-error toast.
     */
    private void loadGiftInfo() {
        ActConfigBean actConfigBean=configModel.loadActConfig();
        if (actConfigBean != null && actConfigBean.getFish_charge()!=null&& actConfigBean.getFish_charge().getSetting()!=null) {
            paySetting=new PaySettingInfoBean();
            RechargePrize rechargePrize= actConfigBean.getFish_charge();
            paySetting.setPrice(rechargePrize.getSetting().getPrice());
            paySetting.setGold(rechargePrize.getSetting().getGold());
            paySetting.setActivity_status(0);
            if (getActivity()!=null) {
                // Only the text updates run on the UI thread, and they are skipped while detached.
                // paySetting has already been set by then, so recharge still works.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The two format strings take price and gold in opposite order. Outside
                        // game type -2, goldText is left unchanged.
                        if (gameType== -2) {
                            goldText.setText(String.valueOf(paySetting.getGold()));
                            goldDescText.setText(UIUtil.getFormatString(getActivity(), R.string.app_act_gift_new_des, paySetting.getPrice(), paySetting.getGold()));
                        } else {
                            goldDescText.setText(UIUtil.getFormatString(getActivity(), R.string.app_act_gift_new_des_game, paySetting.getGold(), paySetting.getPrice()));

                        }
                    }
                });
            }
        }
    }

    private ConfigModel configModel;

    @Override
    public void onClick(View v) {
        if (v.getId()== R.id.iv_close) {
            dismiss();
        } else if (v.getId()== R.id.tv_recharge) {
            if (paySetting!=null) {
                startRecharge(paySetting);
            } else {
                ToastUtils.showTipToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_tips_data_error));
            }
        }
    }

    public void startRecharge(PaySettingInfoBean paySettingInfoBean) {
        // No payment happens here. The request is posted as a RechargeEvent for the subscriber
        // that opens the pay-way selection dialog.
        RechargeInfo rechargeInfo = new RechargeInfo(paySettingInfoBean, 1);
        rechargeInfo.setRecharge_orginal_type(10);
        EventProxy.post(new RechargeEvent("open_dialog_recharge_select_payway_dialog", rechargeInfo));

        if ((closeActivityRecharge)) {
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayAction(PayActionEvent event) {
        // Only the success code closes the dialog. In game type -2 it stays open.
        if ("recharge_recharge_success".equals(event.getCode())) {
            if (gameType== -2) {
                return;
            }
            dismiss();
        }
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        if (getArguments() != null) {
            // Missing keys fall back to 0 and false. With no arguments at all, both fields keep
            // those same defaults.
            gameType = getArguments().getInt("extra_game_type", 0);
            closeActivityRecharge = getArguments().getBoolean("extra_close_activity_recharge", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume stores the current time in milliseconds under act_new_gift in
        // other_info_file. commit writes it synchronously.
        SharedPreferences.Editor preferencesEditor = PreferencesUtils.getPreferencesEditor("other_info_file");
        preferencesEditor.putLong("act_new_gift", System.currentTimeMillis());
        preferencesEditor.commit();
    }

    @Override
    public void dismiss() {
        // dismissAllowingStateLoss lets this run after the host's state is saved. The dismissed
        // flag is checked in onDestroy so the home event is not posted twice. Any exception in
        // this sequence is caught and printed.
        try {
            dismissAllowingStateLoss();
            dismissed = true;
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
            // This matches any host whose simple class name contains MainActivity.
            if (getActivity()!=null&&getActivity().getClass().getSimpleName().contains("MainActivity")) {
                EventProxy.post(new HomeViewDialogEvent("home_close_dialog"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventProxy.unregister(this);
        // This covers destruction without a dismiss call. The home screen is then still told the
        // dialog is gone.
        if (!dismissed&&getActivity()!=null&&getActivity().getClass().getSimpleName().contains("MainActivity")) {
            EventProxy.post(new HomeViewDialogEvent("home_close_dialog"));
        }
    }

    private int gameType;
    /**
     * Both values travel in the argument Bundle, so they are read again in onPreInit if the
     * fragment is recreated. showDialogRecharge becomes the close-after-recharge flag.
     */
    public static ActivityRechargeGiftNewDialog newInstance(int gametype, boolean showDialogRecharge) {
        ActivityRechargeGiftNewDialog pickPrizeDialog = new ActivityRechargeGiftNewDialog();
        Bundle dialogArgs = new Bundle();
        dialogArgs.putInt("extra_game_type", gametype);
        dialogArgs.putBoolean("extra_close_activity_recharge", showDialogRecharge);
        pickPrizeDialog.setArguments(dialogArgs);
        return pickPrizeDialog;
    }
}
