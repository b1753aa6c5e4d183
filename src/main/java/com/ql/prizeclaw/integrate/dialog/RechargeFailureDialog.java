/*
 * Dialog shown after a failed recharge. It reads the RechargeInfo and game type from its
 * arguments. Close dismisses the dialog and posts close_recharge_dialog_in_game. Back passes the
 * same RechargeInfo, with a RechargeConfig naming the host activity, to an optional listener, then
 * dismisses.
 */
package com.ql.prizeclaw.integrate.dialog;

import android.os.Bundle;
import android.view.View;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.RechargeEvent;
import com.ql.prizeclaw.commen.listener.OnRechargeWaySelectedListener;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.RechargeConfig;
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;

public class RechargeFailureDialog extends BaseDialog implements View.OnClickListener {
    private int gameType;
    private RechargeInfo rechargeInfo;
    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        if (getArguments() != null) {
            // If the caller passed no RechargeInfo, this stays null and is handed to the listener
            // as is.
            rechargeInfo = getArguments().getParcelable("extra_payway_selet_rechargeinfo");
            gameType = getArguments().getInt("extra_game_type", 0);
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        startSlideInAnimation(view);
    }

    @Override
    public int getLayoutId() {
        // Game type 4 uses the hw layout. Every other value, including the default 0, uses the
        // standard one.
        if (gameType== 4) {
            return R.layout.act_dialog_recharge_failure_hw;
        } else {
            return R.layout.act_dialog_recharge_failure;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId()== R.id.iv_close) {
            dismiss();
            // The dialog is dismissed first, then the in-game recharge dialog is told to close
            // too.
            EventProxy.post(new RechargeEvent("close_recharge_dialog_in_game"));
        } else if (view.getId()== R.id.btn_back) {
            if (listener!=null) {
                // Without a listener, back only closes the dialog. The RechargeConfig carries the
                // host activity's simple class name.
                listener.onRechargeWaySelected(rechargeInfo, new RechargeConfig(getActivity().getClass().getSimpleName()));
            }
            dismiss();
        }
    }

    private OnRechargeWaySelectedListener listener;

    /**
     * The listener is a plain field, not an argument, so a recreated dialog starts with none until
     * it is set again.
     */
    public void setListener(OnRechargeWaySelectedListener listener) {
        this.listener = listener;
    }

    public static RechargeFailureDialog newInstance(RechargeInfo rechargeInfo, int gameType) {
        RechargeFailureDialog pickPrizeDialog = new RechargeFailureDialog();
        Bundle dialogArgs = new Bundle();
        dialogArgs.putInt("extra_game_type", gameType);
        dialogArgs.putParcelable("extra_payway_selet_rechargeinfo", rechargeInfo);
        pickPrizeDialog.setArguments(dialogArgs);
        return pickPrizeDialog;
    }
}
