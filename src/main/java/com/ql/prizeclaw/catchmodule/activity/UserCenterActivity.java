/*
 * Shows the user's coin balance and code, a horizontal prize list and a set of entries that open
 * other screens. initViews wires the click listeners, installs an adapter over an empty list, then
 * asks UserInfoPresent for the user's info; the answer arrives in showUserInfo, which fills the
 * two text views. onClick routes taps by view id, and several entries share EmptyActivity with
 * different titles. The loading dialog is kept in a field so that hideLoading, which
 * onSettingSaved calls, dismisses the same instance showLoading created.
 */
package com.ql.prizeclaw.catchmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.adapter.MyPrizeAdapter;
import com.ql.prizeclaw.catchmodule.dialog.LoadingDialog;
import com.ql.prizeclaw.catchmodule.dialog.RechargeDialog;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.catchmodule.model.bean.DollInfoBean;
import com.ql.prizeclaw.catchmodule.model.bean.SettingBean;
import com.ql.prizeclaw.catchmodule.mvp.presenter.UserInfoPresent;
import com.ql.prizeclaw.catchmodule.mvp.view.ISettingView;
import com.ql.prizeclaw.catchmodule.mvp.view.IUserInfoView;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.StatusBarUtils;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends BaseActivity implements View.OnClickListener, ISettingView, IUserInfoView {
    private RecyclerView recyclerView;
    private TextView goldText;
    private TextView userIdText;
    /**
     * Holds the latest dialog from showLoading; null until then, which hideLoading checks.
     */
    private LoadingDialog loadingDialog;

    /**
     * Set in createPresenter and used in initViews to request the user info.
     */
    private UserInfoPresent presenter;

    private MyPrizeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.catch_activity_my_center;
    }

    @Override
    public IBasePresenter createPresenter() {
        presenter = new UserInfoPresent(this);
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        StatusBarUtils.setStatusBarStyle(getWindow(), getActivity());
        //初始化视图对象
        recyclerView = findViewById(R.id.rv_catch_list);
        goldText = findViewById(R.id.tv_gold);
        userIdText = findViewById(R.id.tv_userid);
        //初始化控件监听
        findViewById(R.id.debris_container).setOnClickListener(this);
        findViewById(R.id.redpacket_container).setOnClickListener(this);
        findViewById(R.id.record_container).setOnClickListener(this);
        findViewById(R.id.invite_container).setOnClickListener(this);
        findViewById(R.id.welfare_container).setOnClickListener(this);
        findViewById(R.id.feedback_container).setOnClickListener(this);
        findViewById(R.id.setting_container).setOnClickListener(this);
        findViewById(R.id.view_all_container).setOnClickListener(this);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.btn_recharge).setOnClickListener(this);

        //加载数据
        initRecyclerView(new ArrayList<DollInfoBean>());
        //加载接口数据
        presenter.loadUserInfo();

    }

    /**
     * Each call builds a new adapter and replaces the field, so calling it again with another list
     * swaps the whole list instead of updating the old adapter.
     */
    public void initRecyclerView(List<DollInfoBean> list) {
        adapter = new MyPrizeAdapter(R.layout.catch_item_not_prize, list);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.setAdapter(adapter);
        // The layout-id form of setEmptyView inflates into the bound RecyclerView, so binding has
        // to come first; getEmptyView below relies on that view existing.
        adapter.bindToRecyclerView(recyclerView);
        // The empty view uses the same layout id as the item rows; tapping it closes this screen.
        adapter.setEmptyView(R.layout.catch_item_not_prize);
        adapter.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_back) {
            finish();
        } else if (view.getId() == R.id.debris_container) {
            EmptyActivity.start(getContext(), "喵碎片");
        } else if (view.getId() == R.id.redpacket_container) {
            EmptyActivity.start(getContext(), "红包");
        } else if (view.getId() == R.id.record_container) {
            EmptyActivity.start(getContext(), "抓取记录");
        } else if (view.getId() == R.id.invite_container) {
            // Invite and welfare open the same ShareInviteActivity, told apart only by the int
            // argument: 1 for invite, 2 for welfare.
            ShareInviteActivity.start(getContext(), 1);
        } else if (view.getId() == R.id.welfare_container) {
            ShareInviteActivity.start(getContext(), 2);
        } else if (view.getId() == R.id.feedback_container) {
            FeedbackActivity.start(getContext());
        } else if (view.getId() == R.id.setting_container) {
            SettingActivity.start(getContext());
        } else if (view.getId() == R.id.view_all_container) {
            EmptyActivity.start(getContext(), "我的包裹");
        }else if (view.getId() == R.id.btn_recharge) {

            // A new dialog instance is created on every tap.
            RechargeDialog rechargeDialog = RechargeDialog.newInstance();
            rechargeDialog.showDialog(getSupportFragmentManager());

        }
    }

    /**
     * Each call replaces the field with a new dialog, so only the latest one can be dismissed by
     * hideLoading.
     */
    protected void showLoading() {
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.showDialog(getSupportFragmentManager());
    }

    protected void hideLoading() {
        // Dismisses only when a dialog exists and is showing, so calling it without a prior
        // showLoading does nothing.
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showSetting(SettingBean settingBean) {

    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // A null result is ignored and the previous texts stay on screen.
        if (userInfoBean == null) {
            return;
        }
        // String.valueOf turns the values into text; an int passed straight to setText would be
        // read as a string resource id.
        goldText.setText(String.valueOf(userInfoBean.getNow_gold()));
        userIdText.setText(String.valueOf(userInfoBean.getScode()));
    }

    @Override
    public void onSettingSaved() {
        hideLoading();
    }

    @Override
    public void showError(BaseBean errorBean) {
        RequestDisposeUtils.showRequestError(getActivity(), errorBean);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserCenterActivity.class));
    }
}
