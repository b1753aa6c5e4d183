/*
 * Shows the recharge packages and the user's gold balance, and starts a payment. initView asks
 * ConfigInfoPresenter for the package list and UserInfoPresenter for the balance; their results
 * arrive in showConfigInfo, which sorts the packages by price into a two-column grid, and in
 * showUserInfo. Tapping a package builds a RechargeInfo, keeps it in a field and opens a pay-way
 * dialog whose listener starts PayActivity. Payment results come back as PayMessageEvent on the
 * EventBus, which is registered in onCreate and unregistered in onDestroy, where both presenters
 * are also destroyed. On success both requests are sent again, and on failure pay-way selection
 * reopens with the last RechargeInfo.
 */
package com.ql.prizeclaw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activitymodule.dialog.GoldRecordDialog;
import com.ql.prizeclaw.activitymodule.dialog.RechargeFailureDialog;
import com.ql.prizeclaw.activitymodule.dialog.RechargeSuccessDialog;
import com.ql.prizeclaw.adapter.RechargeActivityAdapter;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.commen.event.PayMessageEvent;
import com.ql.prizeclaw.commen.interf.OnRechargeWaySelectedListener;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.commen.utils.ClickUtil;
import com.ql.prizeclaw.commen.utils.DensityUtils;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.commen.widget.ToolbarLineView;
import com.ql.prizeclaw.commen.widget.recyclerviewdecoration.RecyclerViewSpaceItemDecoration;
import com.ql.prizeclaw.dialog.PayWaySelectDialog;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.PaySettingInfoBean;
import com.ql.prizeclaw.model.entiy.RechargeInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.ConfigInfoPresenter;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IConfigInfoView;
import com.ql.prizeclaw.mvp.view.IUserInfoView;
import com.ql.prizeclaw.catchmodule.pay.PayActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值界面
 * 展示充值支付选项
 */

public class RechargeActivity extends BaseActivity implements View.OnClickListener, IConfigInfoView, IUserInfoView {

    /**充值选项的列表控件*/
    private RecyclerView rechargeRecycler;
    /**充值界面列表的适配器*/
    private RechargeActivityAdapter adapter;
    /**显示个人的金币余额*/
    private TextView goldText;
    /**用户信息p层，获取用户信息*/
    private UserInfoPresenter userInfoPresenter;
    /**配置信息p层，获取充值信息*/
    private ConfigInfoPresenter configPresenter;
    /**当前选中的充值信息*/
    private RechargeInfo rechargeInfo;

    /**
     * 显示Item图片的数组
     */
    private List<Drawable> drawables = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.act_activity_recharge;
    }

    @Override
    public IBasePresenter createPresenter() {
        // The method returns null, so the base class gets no presenter; both presenters are driven
        // through these fields and released in onDestroy.
        userInfoPresenter = new UserInfoPresenter(this);
        configPresenter = new ConfigInfoPresenter(this);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.rl_record).setOnClickListener(this);
        rechargeRecycler = findViewById(R.id.recharge_recycler);
        goldText = findViewById(R.id.tv_gold);
        ((ToolbarLineView)findViewById(R.id.tlv_light)).startGo();
        // The adapter has to exist before showConfigInfo can put the package list into it.
        initRecycler();

        //请求服务接口获取充值配置信息
        configPresenter.requestConfig();
        //请求服务接口获取账户余额
        userInfoPresenter.requestUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(PayMessageEvent event) {
        switch (event.getCode()) {
            // Posting AcountInfoChangeEvent lets other subscribers refresh account data, and
            // sending both requests again updates this screen's list and gold balance.
            case 2508://支付成功
                EventBus.getDefault().post(new AcountInfoChangeEvent("7018"));
                configPresenter.requestConfig();
                userInfoPresenter.requestUserInfo();
                RechargeSuccessDialog.newInstance().show(getSupportFragmentManager());
                break;
            case 4007://支付失败
                // The failure dialog gets the RechargeInfo chosen in startRecharge and the same
                // payWayListener, so a way picked there leads straight back to PayActivity.
                RechargeFailureDialog dialog = RechargeFailureDialog.newInstance(rechargeInfo);
                dialog.setOnWaySelectedListener(payWayListener);
                dialog.show(getSupportFragmentManager());
                break;
            // Code 4006 closes the recharge screen without a dialog.
            case 4006:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.rl_record:
                GoldRecordDialog.newInstance().show(getSupportFragmentManager());
                break;
            default:
                break;
            }
    }

    private void initRecycler() {
        // The seven images are handed to the adapter in exactly this list order.
        drawables.add(ContextCompat.getDrawable(getContext(),R.drawable.act_ic_recharge_list_img4));
        drawables.add(ContextCompat.getDrawable(getContext(),R.drawable.act_ic_recharge_list_img2));
        drawables.add(ContextCompat.getDrawable(getContext(),R.drawable.act_ic_recharge_list_img5));
        drawables.add(ContextCompat.getDrawable(getContext(),R.drawable.act_ic_recharge_list_img1));
        drawables.add(ContextCompat.getDrawable(getContext(),R.drawable.act_ic_recharge_list_img6));
        drawables.add(ContextCompat.getDrawable(getContext(),R.drawable.act_ic_recharge_list_img3));
        drawables.add(ContextCompat.getDrawable(getContext(),R.drawable.act_ic_recharge_list_img7));
        //adapter的创建，数据是空，充值数据在请求返回后设置
        adapter = new RechargeActivityAdapter(R.layout.app_item_activity_recharge,null,drawables);
        //每行两个Item,均分布局
        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        rechargeRecycler.setLayoutManager(manager);
        // The 18 dp horizontal and 10 dp vertical spacing is turned into pixels for the current
        // screen density, and ignoreTypes is an empty array.
        rechargeRecycler.addItemDecoration(new RecyclerViewSpaceItemDecoration.Builder(this)
                .marginHorizontal(DensityUtils.dp2px(getContext(),18))
                .marginVertical(DensityUtils.dp2px(getContext(),10))
                .ignoreTypes(new int[]{})
                .create());
        rechargeRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The activity's own adapter field is used instead of the callback parameter
                // because it yields a typed PaySettingInfoBean; the null check skips positions
                // that have no item.
                PaySettingInfoBean item = RechargeActivity.this.adapter.getItem(position);
                if (item != null) {
                    startRecharge(item);
                }
            }
        });
    }

    /**
     *UserInfoPresenter请求成功后，刷新View的时候调用
     */
    @Override
    public void showUserInfo(UserInfo_ bean) {
        // getNow_gold is converted with String.valueOf before setText.
        goldText.setText(String.valueOf(bean.getNow_gold()));
    }

    /**
     * 拿到充值配置后，按价格排序并刷新列表
     *
     * @param bean /
     */
    @Override
    public void showConfigInfo(ConfigInfoBean bean) {
        //按价格升序排序
        List<PaySettingInfoBean> settings = bean.getPay_settings();
        // The raw Comparator casts each element and orders them by the difference of their prices,
        // ascending; prices 30 and 6 give 24, so the package at 6 comes first.
        Collections.sort(settings, new Comparator() {
            @Override public int compare(Object o1, Object o2) {return comparePrice((PaySettingInfoBean) o1,(PaySettingInfoBean) o2);}
            public int comparePrice(PaySettingInfoBean set1, PaySettingInfoBean set2){
                return set1.getPrice() - set2.getPrice();
            }
        });
        // setNewData replaces the whole list, so the refresh after a successful payment shows the
        // new list instead of adding to the old one.
        adapter.setNewData(settings);
    }

    private void startRecharge(PaySettingInfoBean item) {
        // Fast repeat taps are dropped, so one tap opens one pay-way dialog.
        if (!ClickUtil.isFastClick()) {
            // A new RechargeInfo is built for each tap and kept in the field, so a later payment
            // failure reopens selection with this package; paytype is 1 and goid stays null.
            rechargeInfo = new RechargeInfo();
            rechargeInfo.setPaytype(1);
            rechargeInfo.setPrice(item.getPrice());
            rechargeInfo.setGoid(null);
            rechargeInfo.setGold(item.getGold());
            // With activity_status 1 the activity bonus becomes day_award, otherwise plus_gold
            // does; for example status 1, activity_plus_gold 20 and plus_gold 10 give day_award
            // 20.
            if (item.getActivity_status() == 1){
                rechargeInfo.setDay_award(item.getActivity_plus_gold());
            }else {
                rechargeInfo.setDay_award(item.getPlus_gold());
            }
            PayWaySelectDialog dialog = PayWaySelectDialog.newInstance(rechargeInfo);
            dialog.setListener(payWayListener);
            dialog.show(getSupportFragmentManager());
        }
    }

    /*支付方式选择，跳转至支付界面*/
    OnRechargeWaySelectedListener payWayListener = new OnRechargeWaySelectedListener() {
        @Override
        public void onClick(View v,RechargeInfo rechargeInfo) {
            // The whole RechargeInfo is logged before the null check, so a null value is logged
            // too.
            TLog.info(String.valueOf(rechargeInfo));
            if (rechargeInfo != null) {
                // Alipay sets payway 2 and WeChat sets 1. Any other view starts payment with
                // payway left as it was.
                if (v.getId() == R.id.rl_alipay) {
                    rechargeInfo.setPayway(2);
                    PayActivity.start(getContext(), rechargeInfo,true);
                } else if (v.getId() == R.id.rl_wxpay) {
                    rechargeInfo.setPayway(1);
                    PayActivity.start(getContext(), rechargeInfo,true);
                }else {
                    PayActivity.start(getContext(), rechargeInfo,true);
                }
            }else {
                // A null RechargeInfo shows a toast instead of starting a payment.
                ToastUtils.showShortToast(getContext(),getString(R.string.app_pay_data_none));
            }

        }
    };

    @Override
    public void onRequestError(BaseBean error) {
        RequestDisposeUtils.showRequestError(getContext(),error);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The null checks let onDestroy run even if a presenter was never created, and nulling the
        // fields drops the references after destroy.
        if (userInfoPresenter != null){
            userInfoPresenter.destroy();
            userInfoPresenter = null;
        }
        if (configPresenter != null){
            configPresenter.destroy();
            configPresenter = null;
        }
    }

    /**
     * No extras are needed, because the screen loads everything through its presenters.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, RechargeActivity.class));
    }
}
