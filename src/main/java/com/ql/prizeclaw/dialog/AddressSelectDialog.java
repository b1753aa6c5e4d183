/*
 * Dialog that shows up to two saved addresses in fixed slots and lets the user pick one for use,
 * edit, add or delete. The list comes from the arguments bundle. When that list is empty, the
 * query presenter fetches it instead, and showAddressList stores the result and redraws through
 * refreshViews. Choosing a slot flips the is_prior flags in the local list, sends the chosen entry
 * to the edit presenter and closes the dialog. Edit and add requests and deletions are announced
 * on EventBus as StoreOrderHandlerEvent codes. The three presenters are created when the content
 * view is built and detached in onDestroy.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.event.StoreOrderHandlerEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;
import com.ql.prizeclaw.mvp.presenter.AddressDeletePresenter;
import com.ql.prizeclaw.mvp.presenter.AddressEditPresenter;
import com.ql.prizeclaw.mvp.presenter.AddressQueryPresenter;
import com.ql.prizeclaw.mvp.view.IAddressDeleteView;
import com.ql.prizeclaw.mvp.view.IAddressEditView;
import com.ql.prizeclaw.mvp.view.IAddressInfoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressSelectDialog extends BaseDialog
        implements View.OnClickListener, IAddressDeleteView, IAddressEditView,
        IAddressInfoView {

    private RelativeLayout addr1Layout;

    private RelativeLayout addr2Layout;

    private LinearLayout editUse1Layout;

    private LinearLayout editUse2Layout;

    private TextView addr1Text;

    private TextView addr2Text;

    private TextView namePhone1Text;

    private TextView namePhone2Text;

    private ImageView useAddr1Icon;

    private ImageView useAddr2Icon;

    private TextView addAddr1Text;

    private ImageView addAddr1Icon;

    private TextView addAddr2Text;

    private ImageView addAddr2Icon;

    private AddressDeletePresenter deletePresenter;

    private AddressQueryPresenter queryPresenter;

    private AddressEditPresenter editPresenter;

    /**
     * Only indexes 0 and 1 are ever read, so any further entries are ignored. showAddressList
     * replaces this list as a whole, and onAddressDeleted empties it in place.
     */
    private ArrayList<AddressInfo> addressList;
    /**
     * 1-based slot (1 or 2) set by the last "use" click and 0 before any such click.
     * onAddressSaveFailed subtracts one from it to index addressList.
     */
    private int selectedIndex;

    /**
     * The bundle key must match the one read in createContentView. A null or empty list makes the
     * dialog query the address list itself once its view is built.
     */
    public static AddressSelectDialog newInstance(ArrayList<AddressInfo> data) {
        AddressSelectDialog addressSelectDialog = new AddressSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("extra_address_list", data);
        addressSelectDialog.setArguments(bundle);
        return addressSelectDialog;
    }

    public void onPresenterDetached() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        // Expects the arguments bundle set by newInstance; a dialog built another way has no
        // arguments to read here.
        addressList = getArguments().getParcelableArrayList("extra_address_list");
        View view = inflater.inflate(R.layout.act_dialog_address_select, container, false);
        // Close, use, edit, add and delete controls for both slots all route to onClick, which
        // tells them apart by view id.
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.lly_use_addr1).setOnClickListener(this);
        view.findViewById(R.id.lly_use_addr2).setOnClickListener(this);
        view.findViewById(R.id.lly_edit_addr1).setOnClickListener(this);
        view.findViewById(R.id.lly_edit_addr2).setOnClickListener(this);
        view.findViewById(R.id.tv_add_addr1).setOnClickListener(this);
        view.findViewById(R.id.tv_add_addr2).setOnClickListener(this);
        view.findViewById(R.id.iv_add_addr1).setOnClickListener(this);
        view.findViewById(R.id.iv_add_addr2).setOnClickListener(this);
        view.findViewById(R.id.tv_delete_addr1).setOnClickListener(this);
        view.findViewById(R.id.tv_delete_addr2).setOnClickListener(this);
        editUse1Layout = view.findViewById(R.id.lly_edit_use1);
        editUse2Layout = view.findViewById(R.id.lly_edit_use2);
        addr1Text = view.findViewById(R.id.tv_addr1);
        addr2Text = view.findViewById(R.id.tv_addr2);
        namePhone1Text = view.findViewById(R.id.tv_name_phone1);
        namePhone2Text = view.findViewById(R.id.tv_name_phone2);
        useAddr1Icon = view.findViewById(R.id.iv_use_addr1);
        useAddr2Icon = view.findViewById(R.id.iv_use_addr2);
        addAddr1Icon = view.findViewById(R.id.iv_add_addr1);
        addAddr2Icon = view.findViewById(R.id.iv_add_addr2);
        addAddr1Text = view.findViewById(R.id.tv_add_addr1);
        addAddr2Text = view.findViewById(R.id.tv_add_addr2);
        addr1Layout = view.findViewById(R.id.rl_addr1);
        addr2Layout = view.findViewById(R.id.rl_addr2);
        // Presenters have to exist before the branch below, because an empty list calls
        // queryPresenter.loadAddress immediately.
        initPresenter();
        // With no list passed in, the views keep their layout defaults until the query answers
        // through showAddressList.
        if (ListUtils.isEmpty(addressList)) {
            queryPresenter.loadAddress();
        } else {
            refreshViews();
        }
        return view;
    }

    // Shows up to two address slots; an empty slot shows the "add" entry
    private void refreshViews() {
        // Empty list: slot 2 is hidden entirely and slot 1 shows only its add entry. The texts are
        // cleared so that old values do not reappear when these views are shown again later.
        if (ListUtils.isEmpty(addressList)) {
            addr2Layout.setVisibility(View.GONE);
            editUse1Layout.setVisibility(View.INVISIBLE);
            addr1Text.setVisibility(View.INVISIBLE);
            namePhone1Text.setVisibility(View.INVISIBLE);
            addr2Text.setVisibility(View.INVISIBLE);
            namePhone2Text.setVisibility(View.INVISIBLE);
            addAddr1Text.setVisibility(View.VISIBLE);
            addAddr1Icon.setVisibility(View.VISIBLE);
            namePhone1Text.setText("");
            namePhone2Text.setText("");
            addr1Text.setText("");
            addr2Text.setText("");

            useAddr1Icon.setSelected(false);
            useAddr2Icon.setSelected(false);
        } else if (addressList.size() == 1) {
            AddressInfo addressInfo = addressList.get(0);
            // Province, city and street address are joined with no separator, so "A", "B" and "C"
            // display as "ABC".
            addr1Text.setText(addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getAddress());
            namePhone1Text.setText(addressInfo.getName() + " " + addressInfo.getPhone());
            editUse1Layout.setVisibility(View.VISIBLE);
            addr1Text.setVisibility(View.VISIBLE);
            namePhone1Text.setVisibility(View.VISIBLE);
            addAddr1Text.setVisibility(View.INVISIBLE);
            addAddr1Icon.setVisibility(View.INVISIBLE);
            addr2Layout.setVisibility(View.VISIBLE);
            addr2Text.setVisibility(View.INVISIBLE);
            namePhone2Text.setVisibility(View.INVISIBLE);
            editUse2Layout.setVisibility(View.INVISIBLE);
            addAddr2Text.setVisibility(View.VISIBLE);
            addAddr2Icon.setVisibility(View.VISIBLE);
            useAddr1Icon.setSelected(true);
            useAddr2Icon.setSelected(false);
        } else {
            AddressInfo addressInfo = addressList.get(0);
            AddressInfo addressInfo2 = addressList.get(1);
            addr1Text.setText(addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getAddress());
            addr2Text.setText(addressInfo2.getProvince() + addressInfo2.getCity() + addressInfo2.getAddress());
            namePhone1Text.setText(addressInfo.getName() + " " + addressInfo.getPhone());
            namePhone2Text.setText(addressInfo2.getName() + " " + addressInfo2.getPhone());
            addr2Layout.setVisibility(View.VISIBLE);
            addr1Text.setVisibility(View.VISIBLE);
            namePhone1Text.setVisibility(View.VISIBLE);
            addr2Text.setVisibility(View.VISIBLE);
            namePhone2Text.setVisibility(View.VISIBLE);
            editUse1Layout.setVisibility(View.VISIBLE);
            editUse2Layout.setVisibility(View.VISIBLE);
            addAddr2Text.setVisibility(View.INVISIBLE);
            addAddr1Text.setVisibility(View.INVISIBLE);
            addAddr2Icon.setVisibility(View.INVISIBLE);
            addAddr1Icon.setVisibility(View.INVISIBLE);
            useAddr1Icon.setSelected(addressInfo.getIs_prior() == 1);
            useAddr2Icon.setSelected(addressInfo2.getIs_prior() == 1);
        }
    }

    private void initPresenter() {
        deletePresenter = new AddressDeletePresenter(this);
        queryPresenter = new AddressQueryPresenter(this);
        editPresenter = new AddressEditPresenter(this);
    }

    @Override
    public void showAddressList(List<AddressInfo> data) {
        // The cast requires the presenter to hand over an ArrayList.
        addressList = (ArrayList<AddressInfo>) data;
        refreshViews();
    }

    @Override
    public void onAddressDeleted() {
        // Deletion empties the local list and draws the empty state before the reload. The reload
        // then repopulates the slots through showAddressList.
        ToastUtils.showShortToast(getActivity(), "删除成功");
        if (!ListUtils.isEmpty(addressList)) {
            addressList.clear();
        }
        refreshViews();
        // Code 7008 announces the deletion to EventBus subscribers.
        EventBus.getDefault().post(new StoreOrderHandlerEvent("7008"));
        queryPresenter.loadAddress();
    }

    @Override
    public void onAddressSaved() {
    }

    @Override
    public void onAddressSaveFailed(int err) {
        // Code 7006 carries the slot number and the matching entry, which assumes a use click set
        // selectedIndex first. For example, slot 2 sends addressList.get(1).
        EventBus.getDefault().post(new StoreOrderHandlerEvent("7006", selectedIndex, addressList.get(selectedIndex - 1)));
    }

    @Override
    public void onError(BaseBean bean) {
        // Shows the message carried in the response's err part.
        ToastUtils.showLongToast(getActivity(), bean.getErr().getMsg());
    }

    @Override
    public void onClick(View view) {
        // Event 7011 arguments: 1 = edit / 0 = add, then the slot number, then the address or null
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            // Editing slot 1 needs at least one entry, and the dialog closes only when the event
            // is posted.
            case R.id.lly_edit_addr1:
                if (!ListUtils.isEmpty(addressList)) {
                    EventBus.getDefault().post(new StoreOrderHandlerEvent("7011", 1, 1,
                            addressList.get(0)));
                    this.dismiss();
                }
                break;
            // The choice is recorded locally by setting entry 0's flag to 1 and entry 1's to 0,
            // but only entry 0 is sent to the edit presenter. The dialog closes even when the list
            // is empty.
            case R.id.lly_use_addr1:
                if (!ListUtils.isEmpty(addressList)) {
                    selectedIndex = 1;
                    AddressInfo addressInfo = addressList.get(0);
                    addressInfo.setIs_prior(1);
                    useAddr1Icon.setSelected(true);
                    useAddr2Icon.setSelected(false);
                    if (addressList.size() > 1) {
                        AddressInfo addressInfo2 = addressList.get(1);
                        addressInfo2.setIs_prior(0);
                    }
                    editPresenter.editAddress(addressInfo);
                }
                this.dismiss();
                break;
            // The add entry for slot 1 is visible only while the list is empty, so the event
            // carries no address.
            case R.id.iv_add_addr1:
            case R.id.tv_add_addr1:
                EventBus.getDefault().post(new StoreOrderHandlerEvent("7011", 0, 1, null));
                this.dismiss();
                break;
            // Deleting does not close the dialog, so it can redraw from the reloaded list in
            // onAddressDeleted. The entry's daid identifies it to the delete presenter.
            case R.id.tv_delete_addr1:
                if (!ListUtils.isEmpty(addressList)) {
                    deletePresenter.deleteAddress(addressList.get(0).getDaid());
                }
                break;
            // Every slot 2 action requires at least two entries; with fewer, that branch does
            // nothing.
            case R.id.lly_edit_addr2:
                if (!ListUtils.isEmpty(addressList) && addressList.size() > 1) {
                    EventBus.getDefault().post(new StoreOrderHandlerEvent("7011", 1, 2,
                            addressList.get(1)));
                    this.dismiss();
                }
                break;
            // Both flags change locally, but only entry 1 goes to the edit presenter. The dialog
            // closes whether or not the branch ran.
            case R.id.lly_use_addr2:
                if (!ListUtils.isEmpty(addressList) && addressList.size() > 1) {
                    selectedIndex = 2;
                    AddressInfo addressInfo = addressList.get(0);
                    AddressInfo addressInfo2 = addressList.get(1);
                    addressInfo.setIs_prior(0);
                    addressInfo2.setIs_prior(1);
                    useAddr1Icon.setSelected(false);
                    useAddr2Icon.setSelected(true);
                    editPresenter.editAddress(addressInfo2);
                }
                this.dismiss();
                break;
            // The add entry for slot 2 is visible only when exactly one address is shown.
            case R.id.iv_add_addr2:
            case R.id.tv_add_addr2:
                EventBus.getDefault().post(new StoreOrderHandlerEvent("7011", 0, 2, null));
                this.dismiss();
                break;
            case R.id.tv_delete_addr2:
                if (!ListUtils.isEmpty(addressList) && addressList.size() > 1) {
                    deletePresenter.deleteAddress(addressList.get(1).getDaid());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable means a back press or an outside touch dismisses the dialog. The style is set
        // in onCreate because DialogFragment applies it when it builds the dialog, which happens
        // after this.
        setCancelable(true);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a dialog destroyed before createContentView created the
        // presenters. Each presenter is detached and the field cleared.
        if (editPresenter != null) {
            editPresenter.detach();
            editPresenter = null;
        }
        if (deletePresenter != null) {
            deletePresenter.detach();
            deletePresenter = null;
        }
        if (queryPresenter != null) {
            queryPresenter.detach();
            queryPresenter = null;
        }
    }

}
