/*
 * Lists the user's delivery addresses and lets them set a default, edit, delete or add one. Three
 * presenters (query, delete, edit) report back through the view interfaces this class implements.
 * Every successful change, a failed default save, and an OK result from the edit screen all lead
 * back to queryPresent.loadAddresses, so the list is always re-read rather than patched locally.
 * showAddresses also switches the hint text and button text to the limit state once three
 * addresses exist.
 */
package com.ql.prizeclaw.catchmodule.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.adapter.AddressAdapter;
import com.ql.prizeclaw.catchmodule.commom.constant.IntentConts;
import com.ql.prizeclaw.catchmodule.commom.widget.CustomItemDivider;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.catchmodule.model.bean.AddressInfo;
import com.ql.prizeclaw.catchmodule.mvp.presenter.AddressDeletePresent;
import com.ql.prizeclaw.catchmodule.mvp.presenter.AddressEditPresent;
import com.ql.prizeclaw.catchmodule.mvp.presenter.AddressQueryPresent;
import com.ql.prizeclaw.catchmodule.mvp.view.IAddressDeleteView;
import com.ql.prizeclaw.catchmodule.mvp.view.IAddressEditView;
import com.ql.prizeclaw.catchmodule.mvp.view.IAddressInfoView;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.StatusBarUtils;
import com.ql.prizeclaw.model.entiy.BaseBean;

import java.util.List;

public class MyAddressActivity extends BaseActivity implements View.OnClickListener, IAddressDeleteView, IAddressEditView, IAddressInfoView {

    private TextView remindTextView;

    private AddressAdapter addressAdapter;

    private RecyclerView addressRecyclerView;

    private AddressQueryPresent queryPresent;

    private AddressDeletePresent deletePresent;

    private AddressEditPresent editPresent;

    private static final int REQUEST_CODE_EDIT = 0;

    private Button newAddressButton;


    @Override
    public IBasePresenter getPresenter() {
        // createPresenter builds all three presenters as a side effect but returns null. initView
        // relies on this having run first, since it calls queryPresent.
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.catch_activity_my_address;
    }


    public BasePresenter createPresenter() {
        // Each presenter gets this activity as its view, matching the three view interfaces it
        // implements.
        queryPresent = new AddressQueryPresent(this);
        deletePresent = new AddressDeletePresent(this);
        editPresent = new AddressEditPresent(this);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarStyle(getWindow(), getActivity());
        addressRecyclerView = findViewById(R.id.address_list);
        remindTextView = findViewById(R.id.address_remid_text);
        newAddressButton = findViewById(R.id.address_new);
        newAddressButton.setOnClickListener(this);

        findViewById(R.id.toolbar_back).setOnClickListener(this);

        findViewById(R.id.address_new).setOnClickListener(this);

        initAdapter();
        // The first load happens only after the adapter exists, because showAddresses writes into
        // addressAdapter.
        queryPresent.loadAddresses();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        addressRecyclerView.setLayoutManager(layoutManager);
        addressAdapter = new AddressAdapter(R.layout.catch_item_address, null);
        // The adapter is bound to the list before the item child click listener is set, so child
        // views of each row deliver clicks.
        addressAdapter.bindToRecyclerView(addressRecyclerView);
        addressRecyclerView.addItemDecoration(new CustomItemDivider(getActivity(), LinearLayoutManager.VERTICAL));
        addressRecyclerView.setAdapter(addressAdapter);

        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressInfo addressInfo = addressAdapter.getItem(position);

                // A stale position can give a null item. The click is then dropped without
                // starting any request.
                if (addressInfo == null) {
                    return;
                }

                if (view.getId() == R.id.item_address_default_layout) {
                    // 设为默认
                    addressInfo.setIs_prior(1);
                    editPresent.updateAddress(addressInfo);
                } else if (view.getId() == R.id.item_address_edit) {
                    // 编辑地址
                    Intent changIntent = new Intent(getActivity(), ChangeAddressActivity.class);
                    changIntent.putExtra(IntentConts.EXTRA_ADDRESS_INFO, addressInfo);
                    // Edit and add both use REQUEST_CODE_EDIT. One result branch therefore covers
                    // both.
                    startActivityForResult(changIntent, REQUEST_CODE_EDIT);
                } else if (view.getId() == R.id.item_address_del_text) {
                    // 删除
                    deletePresent.deleteAddress(addressInfo.getDaid());
                }
            }
        });
    }

    /**
     * 设置文案和按钮
     */
    private void setRemindAndButton(@ColorRes int textColorRes, @StringRes int remindTextRes, @StringRes int buttonTextRes) {
        // Only the hint text and the button's text and colour change between the normal and limit
        // states.
        remindTextView.setText(getString(remindTextRes));
        newAddressButton.setTextColor(ContextCompat.getColor(getActivity(), textColorRes));
        newAddressButton.setText(buttonTextRes);
    }

    @Override
    public void showAddresses(List<AddressInfo> addressInfoList) {
        addressAdapter.setNewData(addressInfoList);
        // Three or more addresses count as the limit. For example, 2 shows the add hint and 3
        // shows the limit hint.
        if (addressInfoList.size() >= 3) {
            // 达到最大上限
            showLimitRemind();
        } else {
            showAddRemind();
        }
    }

    @Override
    public void onAddressDeleted() {
        // 删除成功
        queryPresent.loadAddresses();
        // The reload is started before the toast, so the list refreshes while the success message
        // shows.
        Toast.makeText(getActivity(), getString(R.string.catch_delete_address_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveSuccess() {
        // 变更默认地址 ,本页刷新列表
        queryPresent.loadAddresses();
    }

    @Override
    public void onSaveFailed() {
        // 变更默认地址 ,本页需刷新列表 重新查询默认地址
        queryPresent.loadAddresses();
    }

    /**
     * 提示文字 和 添加地址上限
     */
    public void showLimitRemind() {
        setRemindAndButton(R.color.secondaryFontColor09,
                R.string.catch_address_limit_remind_text, R.string.catch_address_toplimit);
    }

    /**
     * 添加地址
     */
    public void showAddRemind() {
        setRemindAndButton(R.color.dominantFontColor,
                R.string.catch_address_remind_text, R.string.catch_new_address);

    }

    @Override
    public void onRequestFailed(BaseBean errorBean) {
        // Failures from all three presenters are shown through the shared request-error helper.
        RequestDisposeUtils.showRequestError(getActivity(), errorBean);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            finish();
        } else if (v.getId() == R.id.address_new) {
            // 进入添加地址
            Intent addressIntent = new Intent(getActivity(), ChangeAddressActivity.class);
            startActivityForResult(addressIntent, REQUEST_CODE_EDIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns from the edit screen leave the current list as it is.
        if (resultCode == Activity.RESULT_OK) {
            // 返回处理逻辑
            switch (requestCode) {
                case REQUEST_CODE_EDIT:
                    queryPresent.loadAddresses();
                    break;
            }
        }
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, MyAddressActivity.class);
        context.startActivity(intent);
    }
}
