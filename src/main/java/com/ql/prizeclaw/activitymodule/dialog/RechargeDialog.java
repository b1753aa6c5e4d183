/*
 * Lists recharge packages from the config API in a three-column grid, cheapest first, and leads
 * the user from a package to a payment way. onCreateDialogView builds an empty grid and asks
 * ConfigInfoPresenter for the config, and onConfigLoaded fills the grid. Tapping a package builds
 * a RechargeInfo and opens PayWaySelectDialog. The choice made there comes back through
 * wayListener, which starts PayActivity and closes this dialog.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.RechargeDialogAdapter;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.interf.OnRechargeWaySelectedListener;
import com.ql.prizeclaw.commen.manager.RequestDisposeUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.dialog.PayWaySelectDialog;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.model.entiy.PaySettingInfoBean;
import com.ql.prizeclaw.model.entiy.RechargeInfo;
import com.ql.prizeclaw.mvp.presenter.ConfigInfoPresenter;
import com.ql.prizeclaw.mvp.view.IConfigInfoView;
import com.ql.prizeclaw.pay.PayActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RechargeDialog extends BaseDialog implements View.OnClickListener, IConfigInfoView {

    private ConfigInfoPresenter configPresenter;
    private boolean paySelected = false;
    private RecyclerView rechargeList;
    private RechargeDialogAdapter rechargeAdapter;
    //充值页面的图标资源
    private List<Drawable> rechargeIcons = new ArrayList<>();

    public static RechargeDialog newInstance() {
        return new RechargeDialog();
    }

    @Override
    public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        View view = inflater.inflate(R.layout.act_dialog_recharge, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        rechargeList = view.findViewById(R.id.rv_recharge_list);
        initRechargeList();
        configPresenter = new ConfigInfoPresenter(this);
        configPresenter.loadConfigInfo();
        return view;
    }

    private void initRechargeList() {
        // Seven icons in a fixed order are handed to the adapter together with the data;
        // RechargeDialogAdapter decides how they map to items.
        rechargeIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.act_ic_recharge_list_img4));
        rechargeIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.act_ic_recharge_list_img2));
        rechargeIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.act_ic_recharge_list_img5));
        rechargeIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.act_ic_recharge_list_img1));
        rechargeIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.act_ic_recharge_list_img6));
        rechargeIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.act_ic_recharge_list_img3));
        rechargeIcons.add(ContextCompat.getDrawable(getActivity(), R.drawable.act_ic_recharge_list_img7));
        // The adapter starts with null data, so rows appear only after onConfigLoaded.
        rechargeAdapter = new RechargeDialogAdapter(R.layout.app_item_dialog_recharge, null, rechargeIcons);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rechargeList.setLayoutManager(layoutManager);
        rechargeList.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item opens nothing.
                PaySettingInfoBean payInfo = rechargeAdapter.getItem(position);
                if (payInfo != null) {
                    //显示充值方式选择页
                    showPayWaySelect(payInfo);
                }

            }
        });
    }

    @Override
    public void onConfigLoaded(ConfigInfoBean bean) {
        // Sorts the bean's own list in place by ascending price. The comparator subtracts prices,
        // so 30 and 6 give 24 and the package priced 6 goes first.
        List<PaySettingInfoBean> payList = bean.getPay_settings();
        Collections.sort(payList, new Comparator<PaySettingInfoBean>() {
            @Override
            public int compare(PaySettingInfoBean o1, PaySettingInfoBean o2) {
                return o1.getPrice() - o2.getPrice();
            }
        });
        rechargeAdapter.setNewData(payList);
    }

    /**
     * 显示充值方式选择页
     *
     * @param bean 选中的充值项
     */
    private void showPayWaySelect(PaySettingInfoBean bean) {
        paySelected = true;
        RechargeInfo rechargeInfo = new RechargeInfo();
        //paytype 1充值
        rechargeInfo.setPaytype(1);
        //充值产品的价格
        rechargeInfo.setPrice(bean.getPrice());
        //金币产品的id；
        rechargeInfo.setGoid(null);
        //充值获得的金币数
        rechargeInfo.setGold(bean.getGold());
        //充值返还金币
        if (bean.getActivity_status() == 1) {
            rechargeInfo.setDay_award(bean.getActivity_plus_gold());
        } else {
            rechargeInfo.setDay_award(bean.getPlus_gold());
        }
        PayWaySelectDialog payDialog = PayWaySelectDialog.newInstance(rechargeInfo);
        // The listener is set in code rather than through arguments, so it exists only on this
        // instance of the pay-way dialog.
        payDialog.setListener(wayListener);
        payDialog.showDialog(getFragmentManager());
    }


    @Override
    public void onError(BaseBean errorBean) {
        RequestDisposeUtils.showRequestError(getActivity(), errorBean);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
    }

    /**
     * Receives the payment-way click from PayWaySelectDialog. The rl_alipay row sets payway 1 and
     * the rl_wxpay row sets payway 2 before PayActivity starts the recharge. A null info shows a
     * "no data" toast instead. The dialog is dismissed in every case, including clicks on any
     * other view id.
     */
    OnRechargeWaySelectedListener wayListener = new OnRechargeWaySelectedListener() {
        @Override
        public void onClick(View v, RechargeInfo info) {
            if (info != null) {
                if (v.getId() == R.id.rl_alipay) {
                    info.setPayway(1);
                    PayActivity.startPayForRecharge(getActivity(), info, false);

                } else if (v.getId() == R.id.rl_wxpay) {
                    info.setPayway(2);
                    PayActivity.startPayForRecharge(getActivity(), info, false);

                }
            } else {
                ToastUtils.showShortToast(getActivity(), getString(R.string.app_pay_data_none));

            }
            dismiss();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches and releases the config presenter; the check covers a dialog whose view was
        // never built.
        if (configPresenter != null) {
            configPresenter.detachView();
            configPresenter = null;
        }
    }
}
