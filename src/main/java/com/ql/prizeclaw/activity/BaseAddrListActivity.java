/*
 * Shared base for screens that list the user's delivery addresses and report the default one
 * through the abstract onPriorAddressSelected. AddressListQueryPresenter loads pages into the list
 * base class, transformData adapts each result and finds the default entry, and
 * AddressEditPresenter sends a new default chosen by tapping a row. Add, delete and modify events
 * from the event bus trigger a reload, while a failed default change rolls the flags back locally.
 * addressList and priorAddressId are the state these paths share.
 */
package com.ql.prizeclaw.activity;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.AddrListAdapter;
import com.ql.prizeclaw.commen.base.BaseListActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.event.AddressActionEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.dialog.AddressEditDialog;
import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;
import com.ql.prizeclaw.mvp.presenter.AddressEditPresenter;
import com.ql.prizeclaw.mvp.presenter.AddressListQueryPresenter;
import com.ql.prizeclaw.mvp.view.IAddressEditView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAddrListActivity extends BaseListActivity<AddressInfo> implements IAddressEditView, View.OnClickListener {


    private AddressListQueryPresenter listQueryPresenter;
    private AddressEditPresenter editPresenter;
    private View emptyView;
    /**
     * Filled first from the "extra_address_list" intent extra, then replaced by each loaded result
     * in transformData.
     */
    protected ArrayList<AddressInfo> addressList;
    /**
     * Daid of the entry currently known as the default; set from loaded data or from a rollback,
     * never from a row tap.
     */
    private int priorAddressId;

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        addressList = getIntent().getParcelableArrayListExtra("extra_address_list");
    }

    @Override
    public IBasePresenter createPresenter() {
        // Bound to the refresh view and returned as the screen's presenter; the edit presenter is
        // kept only in its own field and reports back through this class.
        listQueryPresenter = new AddressListQueryPresenter(getRefreshView());
        editPresenter = new AddressEditPresenter(this);
        return listQueryPresenter;
    }

    @Override
    public void initData() {
        // Paging starts at page 1 with no offset; these values and the event bus flag are set
        // before super.initData runs.
        if (getRefreshView() != null) {
            getRefreshView().setStartPage(1);
            getRefreshView().setPageOffset(0);
        }

        setEventBusEnabled(true);
        super.initData();
        findViewById(R.id.layout_empty_add).setOnClickListener(this);
        emptyView = findViewById(R.id.layout_empty);
        getRecyclerView().setFocusable(false);
    }

    @Override
    public final void onAddressSaved() {
    }

    @Override
    public final void onAddressSaveFailed(int priorAddressId) {
        // Rolls the flags back after a failed default change: the entry whose daid equals the
        // given id gets is_prior 1 and is reported again, and every other entry gets 0. For
        // example, with ids 5 and 8 where 8 is the default, tapping 5 flags 5, and a failure
        // passing 8 restores 8.
        if (!ListUtils.isEmpty(addressList)) {
            for (int i = 0; i < addressList.size(); i++) {
                AddressInfo addressInfo = addressList.get(i);
                if (addressInfo.getDaid() == priorAddressId) {
                    this.priorAddressId = priorAddressId;
                    addressInfo.setIs_prior(1);
                    onPriorAddressSelected(addressInfo);
                } else {
                    addressInfo.setIs_prior(0);
                }
            }
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AddrListAdapter(R.layout.item_addr_info, null);
    }

    @Override
    public List<AddressInfo> transformData(List<AddressInfo> data) {
        if (getRecyclerView() != null) {
            getRecyclerView().setBackgroundResource(R.drawable.rect_wihte_4);
        }
        // The cast needs the loaded list to be an ArrayList, because a blank entry may be appended
        // below and the same object is kept in addressList.
        addressList = (ArrayList<AddressInfo>) data;
        if (ListUtils.isEmpty(addressList)) {
            emptyView.setVisibility(View.VISIBLE);
            getRecyclerView().setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
            getRecyclerView().setVisibility(View.VISIBLE);
            // A single address gets a blank AddressInfo appended, so a one-address result shows
            // two rows.
            if (addressList.size() == 1) {
                AddressInfo addressInfo = new AddressInfo();
                addressList.add(addressInfo);
            }
        }
        if (!ListUtils.isEmpty(addressList)) {
            for (int i = 0; i < addressList.size(); i++) {
                AddressInfo addressInfo = addressList.get(i);
                // Entries with daid -1 are skipped; if several entries carry is_prior 1, each one
                // is reported and the last ends up in priorAddressId.
                if (addressInfo.getDaid() != -1) {
                    if (addressInfo.getIs_prior() == 1) {
                        priorAddressId = addressInfo.getDaid();
                        onPriorAddressSelected(addressInfo);
                    }
                }

            }
        }
        return addressList;
    }

    @Override
    protected IRefreshView createRefreshView() {
        return getRefreshView();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.layout_empty_add) {
            // Mode 0 with no address opens the dialog for a new address; mode 1 is used for
            // editing.
            AddressEditDialog.newInstance(0, 0, null)
                    .showDialog(getSupportFragmentManager());

        }
    }


    /**
     * 业务类响应默认地址选择
     *
     * @param addressInfo 默认地址对象
     */
    public abstract void onPriorAddressSelected(AddressInfo addressInfo);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (editPresenter != null) {
            editPresenter.destroy();
            editPresenter = null;
        }
        if (listQueryPresenter != null) {
            listQueryPresenter.destroy();
            listQueryPresenter = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_base_addr_list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAddressAction(AddressActionEvent event) {
        String code = event.code;
        switch (code) {
            case "address_add":
            case "address_delete":
            case "address_modify":
                // The null check covers events that arrive after onDestroy has released the
                // presenter; codes other than the three listed are ignored.
                if (listQueryPresenter != null) {
                    listQueryPresenter.refresh();
                }
                break;
        }
    }

    @Override
    public void onChildClick(View child, int position) {
        AddressInfo addressInfo = (AddressInfo) getAdapter().getItem(position);
        if (addressInfo != null) {
            switch (child.getId()) {
                case R.id.layout_edit_addr:
                    //编辑地址
                    if (addressInfo.getDaid() != -1) {
                        AddressEditDialog.newInstance(1, position, addressInfo)
                                .showDialog(getSupportFragmentManager());
                    }
                    break;
                case R.id.layout_addr_add_content:
                    //新增地址
                    AddressEditDialog.newInstance(0, position, null)
                            .showDialog(getSupportFragmentManager());
                    break;
                default:
                    // A tap on a real row that is not already the default flags only that row,
                    // clears the others and asks the edit presenter to store it; priorAddressId is
                    // left unchanged until the list reloads or the change fails.
                    if (addressInfo.getDaid() != -1 && priorAddressId != addressInfo.getDaid()) {
                        if (!ListUtils.isEmpty(addressList)) {
                            for (int i = 0; i < addressList.size(); i++) {
                                AddressInfo addressInfo1 = addressList.get(i);
                                if (addressInfo1.getDaid() != -1) {
                                    addressInfo1.setIs_prior(i == position ? 1 : 0);
                                } else {
                                    addressInfo1.setIs_prior(0);
                                }
                            }
                            editPresenter.setPriorAddress(addressList.get(position));
                        }
                    }
                    break;
            }
        }
    }

}
