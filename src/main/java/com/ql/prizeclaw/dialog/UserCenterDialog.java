/*
 * Shows the user's profile and up to two delivery addresses in two fixed slots, and lets the user
 * add, edit, delete or pick the address in use. createContentView binds the views, draws the empty
 * state, creates four presenters with this dialog as their view, and starts loading the user info
 * and the address list. The presenters answer through the view interface methods, which fill in
 * the profile or store the list and redraw both slots with refreshAddressViews. Adding and editing
 * open an AddressEditDialog. StoreOrderHandlerEvent codes 7006, 7007 and 7009 from the bus reload
 * the list.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.event.StoreOrderHandlerEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.AddressDeletePresenter;
import com.ql.prizeclaw.mvp.presenter.AddressEditPresenter;
import com.ql.prizeclaw.mvp.presenter.AddressQueryPresenter;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IAddressDeleteView;
import com.ql.prizeclaw.mvp.view.IAddressEditView;
import com.ql.prizeclaw.mvp.view.IAddressInfoView;
import com.ql.prizeclaw.mvp.view.IUserInfoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterDialog extends BaseDialog implements
        View.OnClickListener,
        IAddressDeleteView,
        IAddressEditView,
        IAddressInfoView,
        IUserInfoView

{
    public static UserCenterDialog newInstance() {
        UserCenterDialog fragment = new UserCenterDialog();
        return fragment;
    }

    private UserInfoPresenter userInfoPresenter;
    private AddressDeletePresenter addressDeletePresenter;
    private AddressQueryPresenter addressQueryPresenter;
    private AddressEditPresenter addressEditPresenter;
    /**
     * Latest list from the query presenter, null until the first load returns; only the first two
     * entries are shown.
     */
    private ArrayList<AddressInfo> addressList;
    /**
     * Slot number 1 or 2 of the address last picked for use, not a list index; onClick subtracts 1
     * to reach the list.
     */
    private int selectedAddressIndex;
    private ImageView avatarView;
    private TextView nickNameView;
    private TextView uidView;
    private LinearLayout editLayout1;
    private LinearLayout editLayout2;
    private ImageView useImage1;
    private ImageView useImage2;
    private TextView addrText1;
    private TextView addrText2;
    private TextView nameText1;
    private TextView nameText2;
    private TextView phoneText1;
    private TextView phoneText2;
    private TextView addAddrText1;
    private TextView addAddrText2;
    private ImageView addAddrImage1;
    private ImageView addAddrImage2;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_dialog_user_center, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_use_addr1).setOnClickListener(this);
        view.findViewById(R.id.lly_use_addr1).setOnClickListener(this);
        view.findViewById(R.id.lly_edit_addr1).setOnClickListener(this);
        view.findViewById(R.id.lly_edit_addr2).setOnClickListener(this);
        view.findViewById(R.id.lly_use_addr2).setOnClickListener(this);
        view.findViewById(R.id.tv_add_addr1).setOnClickListener(this);
        view.findViewById(R.id.tv_add_addr2).setOnClickListener(this);
        view.findViewById(R.id.iv_add_addr1).setOnClickListener(this);
        view.findViewById(R.id.iv_add_addr2).setOnClickListener(this);
        view.findViewById(R.id.tv_delete_addr1).setOnClickListener(this);
        view.findViewById(R.id.tv_delete_addr2).setOnClickListener(this);
        avatarView = view.findViewById(R.id.iv_avatar);
        nickNameView = view.findViewById(R.id.tv_nickName);
        uidView = view.findViewById(R.id.tv_uid);
        editLayout1 = view.findViewById(R.id.lly_edit_use1);
        editLayout2 = view.findViewById(R.id.lly_edit_use2);
        addrText1 = view.findViewById(R.id.tv_addr1);
        addrText2 = view.findViewById(R.id.tv_addr2);
        nameText1 = view.findViewById(R.id.tv_name1);
        nameText2 = view.findViewById(R.id.tv_name2);
        phoneText1 = view.findViewById(R.id.tv_phone1);
        phoneText2 = view.findViewById(R.id.tv_phone2);
        useImage1 = view.findViewById(R.id.iv_use_addr1);
        useImage2 = view.findViewById(R.id.iv_use_addr2);
        addAddrImage1 = view.findViewById(R.id.iv_add_addr1);
        addAddrImage2 = view.findViewById(R.id.iv_add_addr2);
        addAddrText1 = view.findViewById(R.id.tv_add_addr1);
        addAddrText2 = view.findViewById(R.id.tv_add_addr2);
        // Drawn before any data arrives, so the dialog opens in the empty state with only the
        // first add button showing.
        refreshAddressViews();
        addressDeletePresenter = new AddressDeletePresenter(this);
        addressQueryPresenter = new AddressQueryPresenter(this);
        addressEditPresenter = new AddressEditPresenter(this);
        userInfoPresenter = new UserInfoPresenter(this);
        // The results come back through showUserInfo and showAddressList.
        userInfoPresenter.loadUserInfo();
        addressQueryPresenter.loadAddress();
        return view;
    }


    /**
     * Lays out the two slots from the list size. An empty or null list shows only the first add
     * button. One address fills slot 1 and offers the add button in slot 2. Two or more fill both
     * slots, and further entries are ignored. Slot 1 is marked as in use whenever it holds an
     * address.
     */
    private void refreshAddressViews() {
        if (ListUtils.isEmpty(addressList)) {
            editLayout1.setVisibility(View.INVISIBLE);
            addrText1.setVisibility(View.INVISIBLE);
            nameText1.setVisibility(View.INVISIBLE);
            phoneText1.setVisibility(View.INVISIBLE);
            addrText2.setVisibility(View.INVISIBLE);
            nameText2.setVisibility(View.INVISIBLE);
            phoneText2.setVisibility(View.INVISIBLE);
            addAddrText1.setVisibility(View.VISIBLE);
            addAddrImage1.setVisibility(View.VISIBLE);
            editLayout2.setVisibility(View.INVISIBLE);
            addAddrText2.setVisibility(View.INVISIBLE);
            addAddrImage2.setVisibility(View.INVISIBLE);
            // Texts are cleared too, so stale addresses do not reappear when the views are shown
            // again.
            nameText1.setText("");
            phoneText1.setText("");
            nameText2.setText("");
            phoneText2.setText("");
            addrText1.setText("");
            addrText2.setText("");
            useImage1.setSelected(false);
            useImage2.setSelected(false);
        } else if (addressList.size() == 1) {
            AddressInfo info = addressList.get(0);
            // The address line joins province, city and street address with no separator: province
            // A, city B and address C give ABC.
            addrText1.setText(info.getProvince() + info.getCity() + info.getAddress());
            nameText1.setText(info.getName());
            phoneText1.setText(info.getPhone());
            editLayout1.setVisibility(View.VISIBLE);
            addrText1.setVisibility(View.VISIBLE);
            nameText1.setVisibility(View.VISIBLE);
            phoneText1.setVisibility(View.VISIBLE);
            addAddrText1.setVisibility(View.INVISIBLE);
            addAddrImage1.setVisibility(View.INVISIBLE);
            addrText2.setVisibility(View.INVISIBLE);
            nameText2.setVisibility(View.INVISIBLE);
            phoneText2.setVisibility(View.INVISIBLE);
            editLayout2.setVisibility(View.INVISIBLE);
            addAddrText2.setVisibility(View.VISIBLE);
            addAddrImage2.setVisibility(View.VISIBLE);
            useImage1.setSelected(true);
            useImage2.setSelected(false);
        } else {
            AddressInfo info = addressList.get(0);
            AddressInfo info2 = addressList.get(1);
            addrText1.setText(info.getProvince() + info.getCity() + info.getAddress());
            addrText2.setText(info2.getProvince() + info2.getCity() + info2.getAddress());
            nameText1.setText(info.getName());
            phoneText1.setText(info.getPhone());
            nameText2.setText(info2.getName());
            phoneText2.setText(info2.getPhone());
            addrText1.setVisibility(View.VISIBLE);
            nameText1.setVisibility(View.VISIBLE);
            phoneText1.setVisibility(View.VISIBLE);
            addrText2.setVisibility(View.VISIBLE);
            nameText2.setVisibility(View.VISIBLE);
            phoneText2.setVisibility(View.VISIBLE);
            editLayout1.setVisibility(View.VISIBLE);
            editLayout2.setVisibility(View.VISIBLE);
            addAddrText2.setVisibility(View.INVISIBLE);
            addAddrText1.setVisibility(View.INVISIBLE);
            addAddrImage2.setVisibility(View.INVISIBLE);
            addAddrImage1.setVisibility(View.INVISIBLE);
            useImage1.setSelected(true);
            useImage2.setSelected(false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreOrderEvent(StoreOrderHandlerEvent event) {
        // Codes are compared as strings; the reload runs on the main thread because of the MAIN
        // thread mode.
        switch (event.code) {
            case "7006":
            case "7007":
            case "7009":
                addressQueryPresenter.loadAddress();
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfo_ userInfo) {
        nickNameView.setText(userInfo.getNickname());
        // The user's scode is shown in the uid field.
        uidView.setText(userInfo.getScode());
        ImageUtil.loadImage(this, userInfo.getAvatar(), avatarView);
    }

    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showAddressList(List<AddressInfo> newAddressList) {
        // The cast requires the presenter to pass an ArrayList; any other List type would throw
        // ClassCastException here.
        addressList = (ArrayList<AddressInfo>) newAddressList;
        refreshAddressViews();
    }

    @Override
    public void onAddressDeleted() {
        ToastUtils.showShortToast(BaseApplication.getInstance().getApplicationContext(), getString(R.string.app_addr_edit_delete_success));
        // The old list is cleared and the slots are redrawn empty at once, then the list is
        // fetched again, so the deleted address disappears before the reload returns.
        if(!ListUtils.isEmpty(addressList)){
           addressList.clear();
        }
        refreshAddressViews();
        addressQueryPresenter.loadAddress();// 重新获取地址信息
    }

    @Override
    public void showError(BaseBean baseBean) {
        // Shows the message from the error object of the server's response.
        ToastUtils.showShortToast(BaseApplication.getInstance().getApplicationContext(), baseBean.getErr().getMsg());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_add_addr1:
            case R.id.tv_add_addr1:
                // The first argument is 0 for the add buttons and 1 for the edit buttons, the
                // second is the slot number 1 or 2, and the third is the address being edited or
                // null when adding.
                AddressEditDialog.newInstance(0, 1, null).showDialog(getFragmentManager());
                break;
            case R.id.tv_add_addr2:
            case R.id.iv_add_addr2:
                AddressEditDialog.newInstance(0, 2, null).showDialog(getFragmentManager());
                break;
            case R.id.lly_edit_addr1:
            case R.id.lly_edit_addr2:
                // The edit button's id picks both the slot number and the list index: slot 1 maps
                // to index 0 and slot 2 to index 1.
                AddressEditDialog.newInstance(1, v.getId() == R.id.lly_edit_addr1 ? 1 : 2, addressList.get(v.getId() == R.id.lly_edit_addr1 ? 0 : 1)).showDialog(getFragmentManager());
                break;
            case R.id.lly_use_addr1:
            case R.id.lly_use_addr2:
                // Marks the picked address with is_prior 1, moves the selection mark to its slot
                // and sends the update; tapping slot 2 gives index 2 - 1 = 1.
                selectedAddressIndex = v.getId() == R.id.lly_use_addr1 ? 1 : 2;
                AddressInfo useAddrInfo = (addressList.get(selectedAddressIndex - 1));
                useAddrInfo.setIs_prior(1);
                useImage1.setSelected(v.getId() == R.id.lly_use_addr1);
                useImage2.setSelected(v.getId() == R.id.lly_use_addr2);
                addressEditPresenter.updateAddress(useAddrInfo);
                break;
            case R.id.tv_delete_addr1:
                //delete address 1
                if (addressList.size() > 0) {
                    addressDeletePresenter.deleteAddress(addressList.get(0).getDaid());
                }
                break;
            case R.id.tv_delete_addr2:
                //delete address 2
                if (addressList.size() > 1) {
                    addressDeletePresenter.deleteAddress(addressList.get(1).getDaid());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        // Registration is not guarded, and EventBus throws if this instance is already registered,
        // so this must run once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus and detaches each presenter created in createContentView; the
        // null checks cover a dialog destroyed before its view was created.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (userInfoPresenter != null) {
            userInfoPresenter.detach();
            userInfoPresenter = null;
        }
        if (addressDeletePresenter != null) {
            addressDeletePresenter.detach();
            addressDeletePresenter = null;
        }
        if (addressQueryPresenter != null) {
            addressQueryPresenter.detach();
            addressQueryPresenter = null;
        }
        if (addressEditPresenter != null) {
            addressEditPresenter.detach();
            addressEditPresenter = null;
        }
    }
}
