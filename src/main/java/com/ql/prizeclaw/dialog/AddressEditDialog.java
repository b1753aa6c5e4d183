/*
 * Dialog for adding or editing a shipping address: name, 11-digit phone, province/city/district
 * and street detail. createPresenter starts loading region data, and showRegionInfo turns it into
 * nested name lists that feed AddressRegionSelectDialog. The region picker opens only once that
 * data has arrived. Saving validates the inputs into the shared addressInfo and sends it to the
 * edit presenter as an add or modify. Deleting uses a presenter that exists only in edit mode, and
 * the result callbacks post an AddressActionEvent and close the dialog.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AddressActionEvent;
import com.ql.prizeclaw.commen.listener.SimpleTextWatcher;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.entiy.AddrRegionBean;
import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;
import com.ql.prizeclaw.mvp.presenter.AddressDeletePresenter;
import com.ql.prizeclaw.mvp.presenter.AddressEditPresenter;
import com.ql.prizeclaw.mvp.presenter.AddressRegionPresenter;
import com.ql.prizeclaw.mvp.view.IAddressDeleteView;
import com.ql.prizeclaw.mvp.view.IAddressEditView;
import com.ql.prizeclaw.mvp.view.IAddressRegionInfoView;

import java.util.ArrayList;
import java.util.List;

public class AddressEditDialog extends BaseDialog implements IAddressEditView,IAddressRegionInfoView,
		IAddressDeleteView,View.OnClickListener{
	public static final int TYPE_ADD = 0;
	public static final int TYPE_EDIT = 1;

	/**
	 * Holds TYPE_ADD or TYPE_EDIT; it decides whether arguments fill the form, whether delete
	 * works and which save call is used.
	 */
	private int editType;
	/**
	 * Caller's list position, returned unchanged in the AddressActionEvent so the receiver can
	 * find the entry.
	 */
	private int position;
	/**
	 * Working copy of the form; checkInput and the region picker write into it, and edit mode
	 * replaces it with the passed address.
	 */
	private AddressInfo addressInfo = new AddressInfo();
	private List<AddrRegionBean.RegionInfo> regions = new ArrayList<>();
	/**
	 * cityNames.get(p) lists the city names of regions.get(p), so the outer index always matches
	 * regions.
	 */
	private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
	/**
	 * districtNames.get(p).get(c) lists the districts of city c in province p, indexed in parallel
	 * with cityNames.
	 */
	private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
	/**
	 * Set only at the end of showRegionInfo; until then the region picker will not open.
	 */
	private boolean regionLoaded = false;

	private EditText nameInput,phoneInput,addressInput;
	private TextView regionText;

	private AddressEditPresenter editPresenter;
	private AddressRegionPresenter regionPresenter;
	private AddressDeletePresenter deletePresenter;

	private void onInputChanged(boolean enable){

	}

	/**
	 * Each keystroke in any field re-runs checkInput without toasts, which also copies the current
	 * text into addressInfo.
	 */
	private void bindTextWatchers(){
		nameInput.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				onInputChanged(checkInput(false));
			}
		});
		phoneInput.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				onInputChanged(checkInput(false));
			}
		});
		addressInput.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				onInputChanged(checkInput(false));
			}
		});
	}

	private void showRegionPicker(){
		AddressRegionSelectDialog dialog = AddressRegionSelectDialog.newInstance();
		dialog.setData(regions,cityNames,districtNames);
		dialog.setSelectListener(new AddressRegionSelectDialog.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int option1, int option2, int option3) {
				// The three picker indexes address the parallel lists built in showRegionInfo,
				// e.g. (2,0,1) means regions[2], cityNames[2][0], districtNames[2][0][1].
				addressInfo.setProvince(regions.get(option1).getPickerViewText());
				addressInfo.setCity(cityNames.get(option1).get(option2));
				addressInfo.setDistrict(districtNames.get(option1).get(option2).get(option3));
				StringBuilder builder = new StringBuilder();
				builder.append(addressInfo.getProvince());
				builder.append(" "+addressInfo.getCity());
				// The district is "" for cities that had no districts, so it is left out of the
				// shown text.
				if(!TextUtils.isEmpty(addressInfo.getDistrict())){
					builder.append(" "+addressInfo.getDistrict());
				}
				regionText.setText(builder.toString());
			}
		});
		dialog.showDialog(getFragmentManager());
	}

	@Override
	public void onAddressSaved() {
		// Posts the saved address with the caller's position so the list can refresh, then closes
		// without requiring saved state.
		EventProxy.post(new AddressActionEvent("address_add",position,addressInfo));
		dismissAllowingStateLoss();
	}

	@Override
	public void onAddressSaveFailed(int erroCode) {
		EventProxy.post(new AddressActionEvent("address_modify",position,addressInfo));
		dismissAllowingStateLoss();
	}

	@Override
	public final void onAddressDeleted() {
		ToastUtils.showMessage(getActivity(),UIUtil.getString(getActivity(),R.string.app_addr_edit_delete_success));
		EventProxy.post(new AddressActionEvent("address_delete"));
		dismissAllowingStateLoss();
	}

	/**
	 * getInt returns 0 for a missing key, so absent arguments mean TYPE_ADD and position 0.
	 */
	@Override
	public void onPreInit() {
		super.onPreInit();
		if (getArguments() != null) {
			editType = getArguments().getInt("extra_address_edit");
			position = getArguments().getInt("extra_address_edit_positon");
			if(editType == TYPE_EDIT){
				addressInfo = getArguments().getParcelable("extra_address_info");
			}
		}
	}

	@Override
	public IBasePresenter createPresenter() {
		// Region loading starts here, before initViews, so the picker data can arrive while the
		// form is built. Only editPresenter is returned to the base class, and onDestroy releases
		// the region and delete presenters directly.
		editPresenter = new AddressEditPresenter(this);
		regionPresenter = new AddressRegionPresenter(this);
		regionPresenter.loadRegionInfo();
		return editPresenter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_save_use:
				// checkInput(true) shows a tip for the first invalid field; is_prior is set to 1
				// on every add or modify.
				if(checkInput(true)){
					addressInfo.setIs_prior(1);
					if(editType == TYPE_EDIT){
						editPresenter.modifyAddress(addressInfo);
					}else{
						editPresenter.addAddress(addressInfo);
					}
				}
				break;
			case R.id.btn_delete:
				// deletePresenter is created only in edit mode in initViews, and this check keeps
				// the add form from reaching it.
				if(editType == TYPE_EDIT && addressInfo != null){
					deletePresenter.deleteAddress(addressInfo.getDaid());
				}
				break;
			case R.id.iv_close:
				dismiss();
				break;
			case R.id.tv_address_region:
				// Opening the picker before the lists are filled would give it empty wheels, so a
				// loading message is shown instead.
				if(regionLoaded){
					showRegionPicker();
				}else{
					ToastUtils.showMessage(getActivity(),UIUtil.getString(getActivity(),R.string.app_request_data_loading2));
				}
				break;
		}
	}

	@Override
	public void initViews(View view, Bundle savedInstanceState) {
		view.findViewById(R.id.tv_save_use).setOnClickListener(this);
		view.findViewById(R.id.btn_delete).setOnClickListener(this);
		view.findViewById(R.id.iv_close).setOnClickListener(this);
		view.findViewById(R.id.tv_address_region).setOnClickListener(this);
		// The root gets this listener, but onClick has no case for its id, so its clicks do
		// nothing there.
		view.findViewById(R.id.layout_dialog_root).setOnClickListener(this);

		nameInput = view.findViewById(R.id.et_name);
		phoneInput =  view.findViewById(R.id.et_phone);
		regionText =  view.findViewById(R.id.tv_address_region);
		addressInput = view.findViewById(R.id.et_address_detail);
		if(editType == TYPE_EDIT){
			nameInput.setText(addressInfo.getName());
			phoneInput.setText(addressInfo.getPhone()+"");
			regionText.setText(String.format("%s %s %s",addressInfo.getProvince(),addressInfo.getCity(),addressInfo.getDistrict()));
			addressInput.setText(addressInfo.getAddress());
			deletePresenter = new AddressDeletePresenter(this);
		}

		// Tapping outside the fields hides the soft keyboard for all three inputs.
		if(getRootView() != null){
			getRootView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SoftInputUtils.hideSoftInput(getActivity(),addressInput);
					SoftInputUtils.hideSoftInput(getActivity(),phoneInput);
					SoftInputUtils.hideSoftInput(getActivity(),nameInput);
				}
			});
		}

		bindTextWatchers();
		startSlideInAnimation(view);
	}

	@Override
	public int getLayoutId() {
		return R.layout.act_dialog_address_edit;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(editPresenter != null) {
			editPresenter.destroy();
			editPresenter = null;
		}
		if(regionPresenter != null) {
			regionPresenter.destroy();
			regionPresenter = null;
		}
		if(deletePresenter != null) {
			deletePresenter.destroy();
			deletePresenter = null;
		}
	}

	/**
	 * Copies the trimmed field text into addressInfo before checking, so the model holds the
	 * latest input even when the result is false. Checks run in order (name, phone, phone length,
	 * city, street) and stop at the first failure.
	 */
	private boolean checkInput(boolean toast){
		addressInfo.setAddress(addressInput.getText().toString().trim());
		addressInfo.setName(nameInput.getText().toString().trim());
		addressInfo.setPhone(phoneInput.getText().toString().trim().replace(" ",""));

		if(TextUtils.isEmpty(addressInfo.getName())){
			if(toast){
				ToastUtils.showTip(getActivity(),UIUtil.getString(getActivity(),R.string.app_addr_edit_name_tips));
			}
			return false;
		}
		if(TextUtils.isEmpty(addressInfo.getPhone())){
			if(toast){
				ToastUtils.showTip(getActivity(),UIUtil.getString(getActivity(),R.string.app_addr_edit_phone_tips));
			}
			return false;
		}
		// Spaces are removed before this check, so "138 0000 0000" becomes 11 digits and passes,
		// while a 10-digit entry fails.
		if(addressInfo.getPhone().trim().length() != 11){
			if(toast){
				ToastUtils.showTip(getActivity(),UIUtil.getString(getActivity(),R.string.app_addr_edit_phone_tips));
			}
			return false;
		}
		// The city is set only by the region picker or by the address passed in for editing, so
		// typing alone cannot pass this check.
		if(TextUtils.isEmpty(addressInfo.getCity())){
			if(toast){
				ToastUtils.showTip(getActivity(),UIUtil.getString(getActivity(),R.string.app_addr_edit_region_tips));
			}
			return false;
		}
		if(TextUtils.isEmpty(addressInfo.getAddress())){
			if(toast){
				ToastUtils.showTip(getActivity(),UIUtil.getString(getActivity(),R.string.app_addr_edit_addr_tips));
			}
			return false;
		}
		return true;
	}

	@Override
	public void showRegionInfo(AddrRegionBean regionBean) {
		// regions is replaced, but cityNames and districtNames are appended to, so their outer
		// index lines up with the new list.
		regions = regionBean.getRegion();
		for(int a=0;a<regions.size();a++){ //遍历省份
			ArrayList<String> cityList = new ArrayList<>();
			ArrayList<ArrayList<String>> district_AreaList = new ArrayList<>();//该省各城市的地区列表（第三级）
			for(int b=0;b<regions.get(a).getCity().size();b++){ //遍历该省份的所有城市
				String cityName = regions.get(a).getCity().get(b).getCity_name();
				cityList.add(cityName);//添加城市
				ArrayList<String> district_Area = new ArrayList<>();//该城市的所有地区列表
				//如果无地区或者不存在地区
				if(regions.get(a).getCity().get(b).getDistrict() == null ||
						regions.get(a).getCity().get(b).getDistrict().size()==0){
					// A city without districts still gets one empty entry, so the third wheel has
					// an item and index 0 is valid when selecting.
					district_Area.add("");
				}else {
					for(int c=0; c<regions.get(a).getCity().get(b).getDistrict().size();c++){//该城市对应地区所有数据
						String areaName = regions.get(a).getCity().get(b).getDistrict().get(c).getDistrict_name();
						district_Area.add(areaName);//添加该城市所有地区数据
					}
				}
				district_AreaList.add(district_Area);//添加该省所有地区数据
			}
			cityNames.add(cityList);//添加城市数据
			districtNames.add(district_AreaList);//添加地区数据
		}
		regionLoaded = true;
	}


	/**
	 * The address is always stored, but onPreInit reads it back only when type is TYPE_EDIT.
	 */
	public static AddressEditDialog newInstance(int type,int position,AddressInfo addressInfo){
		AddressEditDialog dialog = new AddressEditDialog();
		Bundle data = new Bundle();
		data.putParcelable("extra_address_info",addressInfo);
		data.putInt("extra_address_edit", type);
		data.putInt("extra_address_edit_positon", position);
		dialog.setArguments(data);
		return dialog;
	}

	public static AddressEditDialog newInstance(boolean fromCreateShop,int type, int position, AddressInfo addressInfo){
		AddressEditDialog dialog = new AddressEditDialog();
		Bundle data = new Bundle();
		data.putParcelable("extra_address_info",addressInfo);
		data.putInt("extra_address_edit", type);
		data.putInt("extra_address_edit_positon", position);
		data.putBoolean("extra_address_edit_from", fromCreateShop);
		dialog.setArguments(data);
		return dialog;
	}
}
