/*
 * Lists the user's saved addresses and lets them set one as default, edit it, delete it or add a
 * new one. The presenter loads the list at start; showAddresses builds the RecyclerView and
 * adapter once, and later reloads go through refreshAddresses. Edit and add both open
 * ChangeAddressActivity under REQUEST_EDIT, and a RESULT_OK reply triggers refreshAddressList. The
 * presenter also switches the new-address button between an add state and a limit-reached state
 * through showAddEntry and showLimitReached.
 */
package com.ql.prizeclaw.ui.address.myaddress;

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
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.AddressAdapter;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.model.bean.AddressBean;
import com.ql.prizeclaw.model.bean.AddressInfoBean;
import com.ql.prizeclaw.ui.address.changeaddress.ChangeAddressActivity;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.StatusBarUtil;
import com.ql.prizeclaw.widget.CustomItemDivider;
import com.ql.prizeclaw.widget.dialog.ConfirmDialog3;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的地址界面
 */
public class MyAddressActivity extends BaseActivity implements View.OnClickListener, MyAddressContract.View {
    /**
     * One request code for both adding and editing, since either result is handled by reloading
     * the list.
     */
    private static final int REQUEST_EDIT = 0;

    private TextView remindText;
    private Button newButton;
    private RecyclerView recyclerView;
    private MyAddressContract.Presenter presenter3;
    private AddressAdapter adapter;
    /**
     * Backing list given to the adapter; item clicks look up the tapped address here by position.
     */
    private List<AddressInfoBean> addresses = new ArrayList<>();


    public static void start(Context context) {
        context.startActivity(new Intent(context, MyAddressActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address;
    }


    @Override
    public BasePresenter createPresenter() {
        presenter3 = new MyAddressPresenter(this);
        return presenter3;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.setStatusBarColor(getWindow(), getActivity());
        recyclerView = (RecyclerView) findViewById(R.id.address_list);
        remindText = (TextView) findViewById(R.id.address_remid_text);
        newButton = (Button) findViewById(R.id.address_new);
        newButton.setOnClickListener(this);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        presenter3.loadAddresses();
    }

    /**
     * Sets the reminder text, the button colour and the button label together, so the two states
     * stay consistent.
     */
    private void setNewButtonStyle(@ColorRes int colorId, @StringRes int textId, @StringRes int textId2) {
        remindText.setText(getString(textId));
        newButton.setTextColor(ContextCompat.getColor(getActivity(), colorId));
        newButton.setText(textId2);
    }

    @Override
    public void showAddresses(AddressBean data) {
        // Appends to the existing list rather than replacing it.
        addresses.addAll(data.getAddress());
        // 初始化布局管理器
        LinearLayoutManager mLayoutMgr = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutMgr);
        //设置适配器
        adapter = new AddressAdapter(R.layout.item_address, addresses);
        // Binding the adapter to the RecyclerView is done before setEmptyView, which shows the
        // no-address layout when the list is empty.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.item_not_address);
        recyclerView.addItemDecoration(new CustomItemDivider(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                final AddressInfoBean info = addresses.get(i);
                switch (view.getId()) {
                    //设为默认
                    case R.id.item_address_default_layout:
                        // Marks the local bean as default before sending it, so the presenter
                        // receives the updated flag.
                        info.setIs_prior(1);
                        presenter3.setDefaultAddress(info);
                        break;
                    //编辑
                    case R.id.item_address_edit:
                        Intent intent = new Intent(getActivity(), ChangeAddressActivity.class);
                        // Passes the bean under ChangeAddressActivity's key, which makes that
                        // screen open in edit mode.
                        intent.putExtra(ChangeAddressActivity.EXTRA_ADDRESS, info);
                        startActivityForResult(intent, REQUEST_EDIT);
                        break;
                    //删除
                    case R.id.item_address_del_text:
                        confirmDelete(info);
                        break;
                }
            }
        });
    }

    private void confirmDelete(final AddressInfoBean addressBean) {
        final ConfirmDialog3 dialog = ConfirmDialog3.newInstance(getString(R.string.remind), getString(R.string.del_remind_text));
        dialog.show(getSupportFragmentManager());
        dialog.setOnConfirmListener(new ConfirmDialog3.OnConfirmListener() {
            @Override
            public void onConfirm(View view) {
                // Deletion is sent as an update with is_delete set to 1, and only after the user
                // confirms in the dialog.
                addressBean.setIs_delete(1);
                presenter3.deleteAddress(addressBean);
                dialog.dismiss();
            }
        });

    }

    @Override
    public void refreshAddresses(AddressBean data) {
        // Requires showAddresses to have run first, because adapter is created there.
        adapter.replaceData(data.getAddress());
    }

    @Override
    public void reloadAddresses() {
        presenter3.refreshAddressList();
    }

    @Override
    public void onDeleteSuccess() {
        presenter3.refreshAddressList();
        Toast.makeText(getActivity(), getString(R.string.delete_address_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLimitReached() {
        setNewButtonStyle(R.color.secondaryFontColor09, R.string.address_limit_remind_text, R.string.address_toplimit);
    }

    @Override
    public void showAddEntry() {
        setNewButtonStyle(R.color.dominantFontColor, R.string.address_remind_text, R.string.new_address);
    }

    @Override
    public void onFailure(BaseBean baseBean) {
        ErrorHandler.handleError(getActivity(), baseBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.address_new:
                // Opens the form only while the local list holds fewer than three addresses; at
                // three or more the tap does nothing.
                if (addresses.size() < 3) {
                    startActivityForResult(new Intent(getActivity(), ChangeAddressActivity.class), REQUEST_EDIT);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closing the form with its back button finishes without setting a result, so RESULT_OK
        // arrives only after a successful add or update, and only then is the list reloaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT:
                    presenter3.refreshAddressList();
                    break;
            }
        }
    }
}
