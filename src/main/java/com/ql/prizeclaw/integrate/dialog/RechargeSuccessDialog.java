/*
 * Dialog shown after a successful recharge. It reads the game type and RechargeInfo from its
 * arguments and picks the layout and message from them. Every registered click simply dismisses
 * it.
 */
package com.ql.prizeclaw.integrate.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;

public class RechargeSuccessDialog extends BaseDialog implements View.OnClickListener {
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
            gameType = getArguments().getInt("extra_game_type", 0);
            rechargeInfo = getArguments().getParcelable("extra_payway_selet_rechargeinfo");
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        TextView tv_content= view.findViewById(R.id.tv_content);
        // With no RechargeInfo, tv_content keeps whatever text the layout defines.
        if (rechargeInfo!=null) {
            // Both conditions must hold. For example, recharge type 2 in game type 2 shows the
            // cash tips, while recharge type 2 in game type 4 shows the general success text.
            if (rechargeInfo.getRecharge_type()==2 && gameType==2) {
                tv_content.setText(UIUtil.getString(getActivity(),R.string.app_pay_success_to_game_cash_tips));
            } else {
                tv_content.setText(UIUtil.getString(getActivity(),R.string.app_pay_success_tips));
            }
        }
        startSlideInAnimation(view);
    }

    @Override
    public int getLayoutId() {
        // Game type 4 uses the hw layout. All others use the standard one.
        if (gameType== 4) {
            return R.layout.act_dialog_recharge_success_hw;
        } else {
            return R.layout.act_dialog_recharge_success;
        }
    }

    @Override
    public void onClick(View view) {
        // Both close and back end up here, so the id is not checked.
        dismiss();
    }

    public static RechargeSuccessDialog newInstance(int gameType,RechargeInfo rechargeInfo) {
        RechargeSuccessDialog dialog = new RechargeSuccessDialog();
        Bundle dialogArgs = new Bundle();
        dialogArgs.putInt("extra_game_type", gameType);
        dialogArgs.putParcelable("extra_payway_selet_rechargeinfo",rechargeInfo);
        dialog.setArguments(dialogArgs);
        return dialog;
    }
}
