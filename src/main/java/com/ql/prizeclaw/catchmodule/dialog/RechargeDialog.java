/*
 * Shows a closable grid of recharge tiers and hands the chosen tier to the payment screen.
 * createView builds an empty three-column list and asks ConfigInfoPresenter for the config. The
 * presenter answers through showConfig, which fills the list, or through handleBaseBean, which
 * shows the request error. Tapping a tile turns that tier into a RechargeInfo, opens PayActivity
 * and closes this dialog, and onDestroy releases the presenter.
 */
package com.ql.prizeclaw.catchmodule.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.adapter.RechargeDialogAdapter;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.catchmodule.model.bean.ConfigInfoBean;
import com.ql.prizeclaw.catchmodule.mvp.presenter.ConfigInfoPresenter;
import com.ql.prizeclaw.catchmodule.mvp.view.IConfigInfoView;
import com.ql.prizeclaw.catchmodule.pay.PayActivity;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.PaySettingInfoBean;
import com.ql.prizeclaw.model.entiy.RechargeInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RechargeDialog extends BaseDialog implements View.OnClickListener, IConfigInfoView {


    private RecyclerView recyclerView;

    private RechargeDialogAdapter adapter;

    private ConfigInfoPresenter presenter;

    private boolean paying = false;

    public static RechargeDialog newInstance() {
        return new RechargeDialog();
    }


    @android.support.annotation.Nullable
    @Override
    public View createView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        setCancelable(true);
        View view = inflater.inflate(R.layout.catch_dialog_recharge, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        recyclerView = view.findViewById(R.id.rv_recharge_list);
        initRecyclerView();
        presenter = new ConfigInfoPresenter(this);
        presenter.loadConfigInfo();
        return view;
    }

    private void initRecyclerView() {
        // The adapter starts with no data; the tiers arrive later through showConfig.
        adapter = new RechargeDialogAdapter(R.layout.catch_item_dialog_recharge, null, null);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own adapter parameter shadows the field, so the field is reached
                // through RechargeDialog.this to get a typed PaySettingInfoBean.
                PaySettingInfoBean item = RechargeDialog.this.adapter.getItem(position);
                if (item != null) {
                    startPayment(item);
                }
            }
        });
    }


    @Override
    public void showConfig(ConfigInfoBean configInfoBean) {
        List<PaySettingInfoBean> recharge_sets = configInfoBean.getPay_settings();
        // Sorts the returned list in place, cheapest first. Prices 30, 6, 98 come out as 6, 30,
        // 98, so the grid fills row by row, left to right, in ascending price.
        Collections.sort(recharge_sets, new Comparator<PaySettingInfoBean>() {
            @Override
            public int compare(PaySettingInfoBean o1, PaySettingInfoBean o2) {
                return o1.getPrice() - o2.getPrice();
            }
        });

        adapter.setNewData(recharge_sets);
    }

    private void startPayment(PaySettingInfoBean paySettingInfoBean) {
        paying = true;
        // The order's price, gold and extra gold come straight from the tapped tier, while paytype
        // is fixed at 1, payway at 2 and goid is left null.
        RechargeInfo rechargeInfo = new RechargeInfo();
        rechargeInfo.setPaytype(1);
        rechargeInfo.setPrice(paySettingInfoBean.getPrice());
        rechargeInfo.setGoid(null);
        rechargeInfo.setGold(paySettingInfoBean.getGold());
        rechargeInfo.setDay_award(paySettingInfoBean.getActivity_plus_gold());
        rechargeInfo.setPayway(2);
        PayActivity.start(getActivity(), rechargeInfo, false);
        // The dialog is dismissed right after the payment screen is started, so it is gone when
        // the user comes back.
        dismiss();
    }

    @Override
    public void handleBaseBean(BaseBean baseBean) {
        RequestDisposeUtils.showRequestError(getActivity(), baseBean);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has an effect only before the dialog is created, which is why it runs here in
        // onCreate rather than in createView.
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Asks the presenter to clear its disposables and then drops the reference. The null
            // check covers a dialog destroyed before createView ran.
            presenter.clearDisposables();
            presenter = null;
        }
    }


}
