/*
 * Shows a withdrawal confirmation. newInstance packs a WithdrawInfo and a WithdrawAccount into the
 * arguments, onPreInit reads them back, and initViews shows the amount, fee, net value and wx
 * account. Confirming reads wx_bind_type from the config and asks WithdrawPresenter to submit with
 * mode 0 or 1. When the submission succeeds, showWithdrawResult shows a toast, posts balance and
 * list refresh events, and dismisses. The presenter is created in createPresenter, but null is
 * returned, so this class keeps it and destroys it in onDestroy.
 */
package com.ql.prizeclaw.kgold;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.event.UserBalanceChangeEvent;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawAccount;
import com.ql.prizeclaw.mvp.model.entiy.WithdrawInfo;
import com.ql.prizeclaw.mvp.presenter.WithdrawPresenter;
import com.ql.prizeclaw.mvp.view.IWithdrawView;

public class CheckWithdrawDialog extends BaseDialog implements IWithdrawView,View.OnClickListener {

    /**
     * These defaults keep both fields non-null when no arguments were set. onPreInit overwrites
     * them with the parcelled values, which may be null.
     */
    private WithdrawInfo withdrawInfo = new WithdrawInfo();
    private WithdrawAccount withdrawAccount = new WithdrawAccount();
    private WithdrawPresenter withdrawPresenter;
    public static CheckWithdrawDialog newInstance(WithdrawInfo info, WithdrawAccount wa){
        CheckWithdrawDialog dialog = new CheckWithdrawDialog();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onPreInit.
        bundle.putParcelable("extral_kgold_withdraw_info",info);
        bundle.putParcelable("extral_kgold_withdraw_account",wa);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void showWithdrawResult() {
        ToastUtils.show(getActivity(),"已提交");
        EventProxy.post(new UserBalanceChangeEvent("update_user_balance_data"));
        EventProxy.post(new ListRefreshEvent("notify_refresh_without_list"));
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_kgold_withdraw_detail;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // Without arguments, the default empty objects from the field initialisers stay in place.
        if(getArguments()!=null){
            withdrawInfo = getArguments().getParcelable("extral_kgold_withdraw_info");
            withdrawAccount = getArguments().getParcelable("extral_kgold_withdraw_account");
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_ack).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        TextView tvSumMoney = view.findViewById(R.id.tv_sum_money);
        TextView tvPoundageFee = view.findViewById(R.id.tv_poundage_fee);
        TextView tvWithdrawFee = view.findViewById(R.id.tv_withdraw_fee);
        TextView tvAccountInfo = view.findViewById(R.id.tv_account_info);
        TextView tvAccountInfoTitle = view.findViewById(R.id.tv_tv_account_info_title);
        if(withdrawInfo!=null){

            tvSumMoney.setText(UIUtil.getFormatString(getActivity(),R.string.app_kgold_withdraw_sum, NumberUtil.formatNumber(withdrawInfo.getPrice())));
            tvPoundageFee.setText(UIUtil.getFormatString(getActivity(),R.string.app_kgold_withdraw_poundage_2, NumberUtil.formatNumber(withdrawInfo.getPoundage())));
            // The actual received value is price minus poundage; for example, price 100 and
            // poundage 2 shows 98.
            tvWithdrawFee.setText(UIUtil.getFormatString(getActivity(),R.string.app_kgold_withdraw_actual_value, NumberUtil.formatNumber(withdrawInfo.getPrice()-withdrawInfo.getPoundage())));
        }
        if(withdrawAccount!=null){
            // For an empty wx account the text is cleared and its title is made INVISIBLE, so the
            // layout keeps its space.
            if(!TextUtils.isEmpty(withdrawAccount.getWx_account())){
                tvAccountInfo.setText(withdrawAccount.getWx_account());
                tvAccountInfoTitle.setVisibility(View.VISIBLE);
            }else{
                tvAccountInfo.setText("");
                tvAccountInfoTitle.setVisibility(View.INVISIBLE);
            }

        }
        startSlideInAnimation(view);
    }

    @Override
    public IBasePresenter createPresenter() {
        // The presenter is stored in a field rather than returned, so this dialog, not the base
        // class, releases it in onDestroy.
        withdrawPresenter = new WithdrawPresenter(this);
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ack:
                ConfigInfoBean cib = new ConfigModelImpl().getConfigInfo();
                // If there is no withdrawal info or the config is not available, the click does
                // nothing.
                if(withdrawInfo==null || cib==null){
                    break;
                }
                int bindType = cib.getWx_bind_type();
                // Bind type 0 submits with mode 0 and types 1 and 2 submit with mode 1; any other
                // value submits nothing.
                switch (bindType){
                    case 0:
                        withdrawPresenter.withdraw(withdrawInfo,0);
                        break;
                    case 1:
                    case 2:
                        withdrawPresenter.withdraw(withdrawInfo,1);
                        break;
                }
                break;
            case R.id.iv_close:
                dismiss();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers the case where createPresenter never ran, and nulling stops a
        // later call from destroying it again.
        if (withdrawPresenter != null) {
            withdrawPresenter.destroy();
            withdrawPresenter = null;
        }
    }
}
