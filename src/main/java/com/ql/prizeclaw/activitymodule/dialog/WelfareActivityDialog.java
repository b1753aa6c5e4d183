/*
 * Shows a paged list of welfare activities in a dialog and opens an item's link when it is tapped.
 * The list base class gets pages of 20 starting at page 1 and loads through the presenter created
 * here, and filterData drops every item while check mode is on. Tapped items are read as
 * ActWelfareInfo and followed through their uri; an item with no uri does nothing.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activitymodule.adapter.ActivityDialogItemAdapter;
import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.base.BaseListDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.manager.JumpAgreementManager;
import com.ql.prizeclaw.mvp.model.entiy.ActWelfareInfo;
import com.ql.prizeclaw.mvp.model.entiy.MessageInfoBean;
import com.ql.prizeclaw.mvp.presenter.ActivityWelfareListPresenter;

import java.util.List;

public class WelfareActivityDialog extends BaseListDialog<MessageInfoBean> implements View.OnClickListener {

    public static WelfareActivityDialog newInstance() {
        WelfareActivityDialog dialog = new WelfareActivityDialog();
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_welfare_activity;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Pages hold 20 items and numbering starts at 1; both are set before the base initView
        // runs.
        setPageSize(20);
        setFirstPage(1);
        super.initView(rootView, savedInstanceState);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public IBasePresenter createPresenter() {
        // The list is loaded by this presenter, with the dialog passed as its view.
        return new ActivityWelfareListPresenter(this);
    }

    @Override
    protected IRefreshView getRefreshView() {
        // The dialog itself serves as the refresh view.
        return this;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ActivityDialogItemAdapter(R.layout.act_item_dialog_welfare_activity, null);
    }

    @Override
    public void onDataLoaded(List<MessageInfoBean> data) {

    }

    // No items are shown while the app runs in check mode
    @Override
    public List<MessageInfoBean> filterData(List<MessageInfoBean> data) {
        return BaseApplication.getInstance().isOpenCheckMode() ? null : data;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Items are cast to ActWelfareInfo to reach their uri; a null item or an empty uri is
        // ignored.
        ActWelfareInfo info = (ActWelfareInfo) adapter.getItem(position);
        if (null != info && !TextUtils.isEmpty(info.getUri())) {
            // The host activity is cast to AppCompatActivity for the jump manager.
            JumpAgreementManager.jump((AppCompatActivity) getActivity(), info.getUri());
        }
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
        setDialogStyle(1);
        super.onCreate(savedInstanceState);
    }

}
