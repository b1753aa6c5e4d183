/*
 * Payment-method dialog for one RechargeInfo. newInstance stores it in the arguments Bundle, and
 * createContentView reads it back and fills a title and four description lines according to the
 * pay type. Tapping either payment row passes the clicked view and the RechargeInfo to the
 * registered listener before closing. Missing data or a price of zero or below shows a toast and
 * closes the dialog instead.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.interf.OnRechargeWaySelectedListener;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.commen.widget.DialogTitleViewTextStyle;
import com.ql.prizeclaw.model.entiy.RechargeInfo;

public class PayWaySelectDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Optional, and set through setListener. If it is unset when a row is tapped, the choice is
     * dropped and the dialog just closes.
     */
    private OnRechargeWaySelectedListener listener;
    private RechargeInfo rechargeInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        // Not cancelable, so the close icon and the two payment rows are the only ways out.
        setCancelable(false);
    }

    public static PayWaySelectDialog newInstance(RechargeInfo rechargeInfo) {
        PayWaySelectDialog instance = new PayWaySelectDialog();

        Bundle bundle = new Bundle();
        // This key must match the one read back in createContentView.
        bundle.putParcelable("extra_payway_selet_rechargeinfo", rechargeInfo);
        instance.setArguments(bundle);

        return instance;
    }

    public void setListener(OnRechargeWaySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        rechargeInfo = bundle.getParcelable("extra_payway_selet_rechargeinfo");
        View rootView = inflater.inflate(R.layout.app_dialog_pay_select, container, false);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.rl_wxpay).setOnClickListener(this);
        rootView.findViewById(R.id.rl_alipay).setOnClickListener(this);

        DialogTitleViewTextStyle title = rootView.findViewById(R.id.ttv_title);
        TextView desc1 = rootView.findViewById(R.id.tv_des1);
        TextView desc2 = rootView.findViewById(R.id.tv_des2);
        TextView desc3 = rootView.findViewById(R.id.tv_des3);
        TextView desc4 = rootView.findViewById(R.id.tv_des4);

        // The view is still inflated and returned in this branch. dismissAllowingStateLoss closes
        // the dialog without failing if state was already saved.
        if (rechargeInfo == null || rechargeInfo.getPrice() <= 0) {

            ToastUtils.showLongToast(getActivity(), getString(R.string.app_pay_data_none));
            dismissAllowingStateLoss();
        } else {
            // Paytype 1 puts the price in the title and shows gold and daily award amounts.
            // Paytype 2 picks the week-card title, and any other value picks the month-card title;
            // for example, a paytype of 3 also gets app_pay_card_mooth.
            if (rechargeInfo.getPaytype() == 1) {    //  普通元宝

                title.setTitleText(getString(R.string.app_pay_select_title, String.valueOf(rechargeInfo.getPrice())));

                desc1.setText(getString(R.string.app_pay_select_gold));
                desc2.setText(getString(R.string.app_pay_select_gold_award));
                desc3.setText(getString(R.string.push_coin_number, rechargeInfo.getGold()));
                desc4.setText(getString(R.string.push_coin_number, rechargeInfo.getDay_award()));
            }else {
                int resPayType = 0;
                if (rechargeInfo.getPaytype() == 2) {    //  周卡
                    resPayType = R.string.app_pay_card_week;
                }else {     // 月卡
                    resPayType = R.string.app_pay_card_mooth;
                }
                title.setTitleText(getString(resPayType));
                desc1.setText(getString(R.string.app_pay_select_gold));
                desc2.setText(getString(R.string.app_pay_select_gold_award_day));
                desc3.setText(getString(R.string.push_coin_number, rechargeInfo.getGold()));
                // Card text combines the daily award with the number of card days.
                desc4.setText(getString(R.string.app_pay_select_card_award, rechargeInfo.getDay_award(), rechargeInfo.getCard_day()));
            }
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_wxpay:    //  微信支付
                if (listener != null) {
                    // The listener receives the clicked row view, which is how it can tell the two
                    // payment rows apart, since both pass the same rechargeInfo.
                    listener.onClick(v, rechargeInfo);
                }
                dismiss();
                break;
            case R.id.rl_alipay:    //  支付宝支付
                if (listener != null) {
                    listener.onClick(v, rechargeInfo);
                }
                dismiss();
                break;
        }

    }
}
