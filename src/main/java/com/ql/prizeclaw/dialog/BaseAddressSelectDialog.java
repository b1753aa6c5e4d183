/*
 * Shows up to two saved delivery addresses in two fixed slots and lets the user add, edit or pick
 * one of them as the prior address. The list comes from the dialog arguments or, when that is
 * empty, from AddressQueryPresenter, which hands it back through showAddressList. Picking a slot
 * updates the local is_prior flags and sends that address to AddressEditPresenter. The edit
 * presenter's callbacks then post a StoreOrderHandlerEvent. Subclasses hook in through three
 * abstract methods, and store order events 7007 to 7009 trigger a reload.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.StoreOrderHandlerEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;
import com.ql.prizeclaw.mvp.presenter.AddressEditPresenter;
import com.ql.prizeclaw.mvp.presenter.AddressQueryPresenter;
import com.ql.prizeclaw.mvp.view.IAddressEditView;
import com.ql.prizeclaw.mvp.view.IAddressInfoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAddressSelectDialog extends BaseDialog implements View.OnClickListener, IAddressEditView, IAddressInfoView
{

    private AddressQueryPresenter addressQueryPresenter;
    private AddressEditPresenter addressEditPresenter;

    private TextView name1Text;
    private TextView phone1Text;
    private TextView addr1Text;
    private TextView name2Text;
    private TextView phone2Text;
    private TextView addr2Text;
    private ImageView use1Image;
    private ImageView use2Image;
    private View addr1ContentLayout;
    private View addr2ContentLayout;
    private View addr1EmptyLayout;
    private View addr2EmptyLayout;
    /**
     * Only the first two entries are ever shown. Null and empty are treated the same, as two empty
     * slots.
     */
    protected ArrayList<AddressInfo> addressList;

    /**
     * Holds a slot number, not a list index: 0 until a slot is used, then 1 or 2.
     */
    private int selectedIndex;


    /**
     * Any exception while reading the parcelable list is swallowed and leaves addressList null,
     * which initViews then answers with a server query.
     */
    @Override
    public void readArguments()
    {
        super.readArguments();
        try {
            if (getArguments() != null) {
                addressList = getArguments().getParcelableArrayList("extra_address_list");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both presenters are built here, but only the edit presenter goes to the base class. The
     * query presenter is kept in a field and destroyed separately in onDestroy.
     */
    @Override
    public IBasePresenter createPresenter()
    {
        addressQueryPresenter = new AddressQueryPresenter(this);
        addressEditPresenter = new AddressEditPresenter(this);
        return addressEditPresenter;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState)
    {
        rootView.findViewById(R.id.layout_use_addr1).setOnClickListener(this);
        rootView.findViewById(R.id.layout_use_addr2).setOnClickListener(this);
        rootView.findViewById(R.id.layout_edit_addr1).setOnClickListener(this);
        rootView.findViewById(R.id.layout_edit_addr2).setOnClickListener(this);
        rootView.findViewById(R.id.tv_add_addr1).setOnClickListener(this);
        rootView.findViewById(R.id.tv_add_addr2).setOnClickListener(this);
        rootView.findViewById(R.id.iv_add_addr1).setOnClickListener(this);
        rootView.findViewById(R.id.iv_add_addr2).setOnClickListener(this);
        rootView.findViewById(R.id.tv_delete_addr1).setOnClickListener(this);
        rootView.findViewById(R.id.tv_delete_addr2).setOnClickListener(this);
        addr1ContentLayout = rootView.findViewById(R.id.layout_addr1_content);
        addr2ContentLayout = rootView.findViewById(R.id.layout_addr2_content);
        addr1EmptyLayout = rootView.findViewById(R.id.layout_addr1_empty);
        addr2EmptyLayout = rootView.findViewById(R.id.layout_addr2_empty);
        name1Text = rootView.findViewById(R.id.tv_name1);
        name2Text = rootView.findViewById(R.id.tv_name2);
        phone1Text = rootView.findViewById(R.id.tv_phone1);
        phone2Text = rootView.findViewById(R.id.tv_phone2);
        addr1Text = rootView.findViewById(R.id.tv_addr1);
        addr2Text = rootView.findViewById(R.id.tv_addr2);
        use1Image = rootView.findViewById(R.id.iv_use_addr1);
        use2Image = rootView.findViewById(R.id.iv_use_addr2);
        // With no list from the arguments, the views stay unfilled until the query result reaches
        // showAddressList. onViewsReady therefore runs before that data is shown.
        if (ListUtils.isEmpty(addressList)) {
            addressQueryPresenter.loadAddress();
        } else {
            refreshAddressViews();
        }
        onViewsReady();
    }


    /**
     * Has three cases. With none, both slots show their empty layout. With one, slot 1 is always
     * marked as used, whatever its is_prior value. With two or more, each mark follows is_prior ==
     * 1, so both or neither may be marked. A third entry and any later ones are ignored. Hidden
     * layouts use INVISIBLE, so each slot keeps its space.
     */
    private final void refreshAddressViews()
    {
        if (ListUtils.isEmpty(addressList)) {
            name1Text.setText("");
            name2Text.setText("");
            phone1Text.setText("");
            phone2Text.setText("");
            addr1Text.setText("");
            addr2Text.setText("");
            use1Image.setSelected(false);
            use2Image.setSelected(false);
            addr1ContentLayout.setVisibility(View.INVISIBLE);
            addr2ContentLayout.setVisibility(View.INVISIBLE);
            addr1EmptyLayout.setVisibility(View.VISIBLE);
            addr2EmptyLayout.setVisibility(View.VISIBLE);
        } else if (addressList.size() == 1) {
            AddressInfo address = addressList.get(0);
            // Province, city and street are joined with no separator.
            addr1Text.setText(address.getProvince() + address.getCity() + address.getAddress());
            // Appending the empty string hands setText a String whatever type the getter returns.
            name1Text.setText(address.getName() + "");
            phone1Text.setText(address.getPhone() + "");
            use1Image.setSelected(true);
            use2Image.setSelected(false);
            addr1ContentLayout.setVisibility(View.VISIBLE);
            addr2ContentLayout.setVisibility(View.INVISIBLE);
            addr1EmptyLayout.setVisibility(View.INVISIBLE);
            addr2EmptyLayout.setVisibility(View.VISIBLE);
        } else {
            AddressInfo address1 = addressList.get(0);
            AddressInfo address2 = addressList.get(1);
            addr1Text.setText(address1.getProvince() + address1.getCity() + address1.getAddress());
            addr2Text.setText(address2.getProvince() + address2.getCity() + address2.getAddress());
            name1Text.setText(address1.getName() + "");
            phone1Text.setText(address1.getPhone() + "");
            name2Text.setText(address2.getName() + "");
            phone2Text.setText(address2.getPhone() + "");
            use1Image.setSelected(address1.getIs_prior() == 1);
            use2Image.setSelected(address2.getIs_prior() == 1);
            addr1ContentLayout.setVisibility(View.VISIBLE);
            addr2ContentLayout.setVisibility(View.VISIBLE);
            addr1EmptyLayout.setVisibility(View.INVISIBLE);
            addr2EmptyLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * onClick calls this first for every registered view, not only the add buttons, before its own
     * handling.
     */
    public abstract void onAddButtonClick(View view);

    /**
     * Receives selectedIndex, the slot number 1 or 2, not a field of the address.
     */
    public abstract void onAddressSelected(int addressId);

    public abstract void onViewsReady();

    /**
     * Codes 7007, 7008 and 7009 reload the list; every other code is ignored. The null check
     * matters because onDestroy clears the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onStoreOrderEvent(StoreOrderHandlerEvent event)
    {
        switch (event.code) {
            case "7007":
            case "7008":
            case "7009":
                if (addressQueryPresenter != null) {
                    addressQueryPresenter.loadAddress();
                }
                break;
        }
    }

    @Override
    public final void showAddressList(List<AddressInfo> addressList)
    {
        // The cast requires the presenter to deliver an ArrayList; any other List type throws
        // ClassCastException.
        this.addressList = (ArrayList<AddressInfo>) addressList;
        refreshAddressViews();
    }

    @Override
    public final void onAddressSaved()
    {
    }

    /**
     * The update's success arrives here. Posts code 7006 with selectedIndex, which is 0 until a
     * slot is used and then 1 or 2. The address sent is index 1 when slot 2 is selected and index 0
     * otherwise. Nothing is posted for an empty list.
     */
    @Override
    public final void onAddressSaveFailed(int err)
    {
        if (!ListUtils.isEmpty(addressList)) {
            EventBus.getDefault().post(new StoreOrderHandlerEvent("7006", selectedIndex, addressList.get(selectedIndex == 2 ? 1 : 0)));
        }
    }

    /**
     * Expects bean.getErr() to be non-null and shows its message as a toast.
     */
    @Override
    public void onRequestError(BaseBean bean)
    {
        ToastUtils.showToast(getActivity(), bean.getErr().getMsg());
    }

    @Override
    public final void onClick(View v)
    {
        onAddButtonClick(v);
        switch (v.getId()) {
            case R.id.iv_add_addr1:
            case R.id.tv_add_addr1:
                // The first argument is 0 for the add buttons and 1 for the edit layouts; the
                // second is the slot number. An add passes no address.
                AddressEditDialog.newInstance(0, 1, null)
                        .show(getFragmentManager());
                break;
            case R.id.iv_add_addr2:
            case R.id.tv_add_addr2:
                AddressEditDialog.newInstance(0, 2, null)
                        .show(getFragmentManager());
                break;
            case R.id.layout_edit_addr1:
                if (!ListUtils.isEmpty(addressList)) {
                    AddressEditDialog.newInstance(1, 1, addressList.get(0))
                            .show(getFragmentManager());
                }
                break;
            case R.id.layout_edit_addr2:
                // Editing slot 2 needs at least two addresses; otherwise the tap does nothing.
                if (!ListUtils.isEmpty(addressList) && addressList.size() > 1) {
                    AddressEditDialog.newInstance(1, 2, addressList.get(1))
                            .show(getFragmentManager());
                }
                break;
            // The flags and indicators change locally before the server answers. Only addr1 is
            // sent to the presenter, so the cleared flag on the second address stays local.
            case R.id.layout_use_addr1:
                if (!ListUtils.isEmpty(addressList)) {
                    selectedIndex = 1;
                    AddressInfo addr1 = addressList.get(0);
                    addr1.setIs_prior(1);
                    use1Image.setSelected(true);
                    use2Image.setSelected(false);
                    if (addressList.size() > 1) {
                        addressList.get(1).setIs_prior(0);
                    }
                    addressEditPresenter.updateAddress(addr1);
                    onAddressSelected(selectedIndex);
                }
                break;
            case R.id.layout_use_addr2:
                // Slot 2 can be used only when two addresses exist; with one, the tap only reaches
                // onAddButtonClick.
                if (!ListUtils.isEmpty(addressList) && addressList.size() > 1) {
                    selectedIndex = 2;
                    AddressInfo addr1 = addressList.get(0);
                    AddressInfo addr2 = addressList.get(1);
                    addr1.setIs_prior(0);
                    addr2.setIs_prior(1);
                    use1Image.setSelected(false);
                    use2Image.setSelected(true);
                    addressEditPresenter.updateAddress(addr2);
                    onAddressSelected(selectedIndex);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Nulling both presenters makes the event handler skip reloads once the dialog is destroyed.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (addressEditPresenter != null) {
            addressEditPresenter.destroy();
            addressEditPresenter = null;
        }
        if (addressQueryPresenter != null) {
            addressQueryPresenter.destroy();
            addressQueryPresenter = null;
        }
    }
}
