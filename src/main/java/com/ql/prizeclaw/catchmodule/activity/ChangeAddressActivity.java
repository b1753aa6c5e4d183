/*
 * Screen for adding a new shipping address or editing one passed in the launching intent. initView
 * wires the views, starts the region load and either fills the form from the passed AddressInfo
 * (edit mode) or starts with a blank one (add mode). When the region presenter calls showRegion,
 * nested province, city and district name lists are built, and tapping the region field then opens
 * a three-column picker that writes the chosen names into the shared addressInfo. The confirm
 * button validates the form, copies the text fields into that same object and hands it to the edit
 * presenter, whose callbacks show a toast, set RESULT_OK and close the screen.
 */
package com.ql.prizeclaw.catchmodule.activity;

import android.graphics.Color;
import android.os.Parcel;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.commom.constant.IntentConts;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.catchmodule.model.bean.AddressInfo;
import com.ql.prizeclaw.catchmodule.model.bean.RegionBean;
import com.ql.prizeclaw.catchmodule.mvp.presenter.AddressEditPresent;
import com.ql.prizeclaw.catchmodule.mvp.presenter.AddressRegionPresent;
import com.ql.prizeclaw.catchmodule.mvp.view.IAddressEditView;
import com.ql.prizeclaw.catchmodule.mvp.view.IAddressRegionInfoView;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.StatusBarUtils;
import com.ql.prizeclaw.model.entiy.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ChangeAddressActivity extends BaseActivity implements View.OnClickListener,
        IAddressEditView,IAddressRegionInfoView{

    /**
     * Both presenters take this activity as their view: the edit one saves the address and the
     * region one delivers the region tree to showRegion.
     */
    private AddressEditPresent addressEditPresent;
    private AddressRegionPresent addressRegionPresent;

    private TextView goodsAddressView;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private TextView enterView;

    /**
     * Three parallel lists filled by showRegion: cityNames.get(i) holds the city names of
     * regions.get(i), and districtNames.get(i).get(j) holds the district names of that city, so
     * the picker's three indices address all three lists at once.
     */
    private List<RegionBean.RegionInfo> regions = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<ArrayList<String>>();//城市
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<ArrayList<ArrayList<String>>>();//地区

    /**
     * Becomes true only at the end of showRegion; until then taps on the region field do nothing
     * beyond hiding the keyboard.
     */
    private boolean regionLoaded = false;
    /**
     * Shared record that the form, the picker and the save all write into; initView sets it in
     * both branches, so it is not null after that.
     */
    private AddressInfo addressInfo;

    private InputMethodManager inputMethodManager;

    /**
     * Set in initView from whether the intent carried an AddressInfo; it chooses the button label
     * and whether onClick calls updateAddress or addAddress.
     */
    private boolean isEditMode = false;

    @Override
    public IBasePresenter createPresenter() {
        return initPresenters();
    }

    @Override
    public int getLayoutId() {
        return R.layout.catch_activity_new_address;
    }

    /**
     * Creates both presenters into fields and returns null, so the base class receives no
     * presenter from createPresenter; this activity calls the fields directly.
     */
    public BasePresenter initPresenters(){
        addressEditPresent = new AddressEditPresent(this);
        addressRegionPresent = new AddressRegionPresent(this);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(getWindow(), getContext());
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.newaddress_goods_address).setOnClickListener(this);
        enterView = findViewById(R.id.newaddress_enter);
        enterView.setOnClickListener(this);
        goodsAddressView = findViewById(R.id.newaddress_goods_address);
        nameEdit = findViewById(R.id.newaddress_name);
        phoneEdit = findViewById(R.id.newaddress_phone);
        addressEdit = findViewById(R.id.newaddress_address);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Loading starts before the form is filled; the result arrives later through showRegion.
        addressRegionPresent.loadRegions();

        addressInfo = getIntent().getParcelableExtra(IntentConts.EXTRA_ADDRESS_INFO);
        if(addressInfo == null){
            // With no address passed, a blank AddressInfo is built from a newly obtained Parcel,
            // which is recycled right after the constructor has read from it.
            Parcel parcel = Parcel.obtain();
            addressInfo = new AddressInfo(parcel);
            parcel.recycle();
            enterView.setText(getString(R.string.catch_confirm_add));
            isEditMode = false;
        }else{
            nameEdit.setText(addressInfo.getName());
            phoneEdit.setText(addressInfo.getPhone());
            addressEdit.setText(addressInfo.getAddress());
            // The label is province-city, plus -district only when a district exists; e.g.
            // province A, city B and no district give A-B.
            StringBuilder builder = new StringBuilder();
            builder.append(addressInfo.getProvince()).append("-").append(addressInfo.getCity());
            if(!TextUtils.isEmpty(addressInfo.getDistrict())){
                builder.append("-").append(addressInfo.getDistrict());
            }
            goodsAddressView.setText(builder);
            enterView.setText(getString(R.string.catch_confirm_modification));
            isEditMode = true;
        }

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.toolbar_back){
            finish();
        }else if(v.getId() == R.id.newaddress_goods_address){
            // Hides the soft keyboard first so it does not cover the picker.
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            if(regionLoaded){
                showRegionPicker();
            }
        }else if(v.getId() == R.id.newaddress_enter){
            if(checkInput()){
                // Region fields are already in addressInfo, set either from the intent or by the
                // picker, so only the three text fields are copied here.
                if(isEditMode){
                    addressInfo.setName(nameEdit.getText().toString());
                    addressInfo.setPhone(phoneEdit.getText().toString());
                    addressInfo.setAddress(addressEdit.getText().toString());
                    addressEditPresent.updateAddress(addressInfo);
                }else{
                    addressInfo.setName(nameEdit.getText().toString());
                    addressInfo.setPhone(phoneEdit.getText().toString());
                    addressInfo.setAddress(addressEdit.getText().toString());
                    addressEditPresent.addAddress(addressInfo);
                }
            }
        }
    }

    @Override
    public void showRegion(RegionBean bean) {
        // The lists are nulled in onDestroy, so a region result arriving after the screen is
        // destroyed is dropped here.
        if(cityNames == null || districtNames == null){
            return;
        }
        this.regions = bean.getRegion();

        for(int i = 0; i < regions.size(); i++){
            ArrayList<String> cityStr = new ArrayList<>();
            ArrayList<ArrayList<String>> districtNameStr = new ArrayList<>();
            for(int j = 0; j < regions.get(i).getCity().size(); j++){
                cityStr.add(regions.get(i).getCity().get(j).getCity_name());
                ArrayList<String> districtStr = new ArrayList<>();
                // A city with no districts gets a single empty name so the third picker column
                // still has an entry at that index; picking it leaves the district empty and the
                // label omits the district part.
                if(regions.get(i).getCity().get(j).getDistrict() == null || regions.get(i).getCity().get(j).getDistrict().size() == 0){
                    districtStr.add("");
                }else{
                    for(int k = 0; k < regions.get(i).getCity().get(j).getDistrict().size(); k++){
                        districtStr.add(regions.get(i).getCity().get(j).getDistrict().get(k).getDistrict_name());
                    }
                }
                districtNameStr.add(districtStr);
            }
            cityNames.add(cityStr);
            districtNames.add(districtNameStr);
        }

        regionLoaded = true;
    }

    private void showRegionPicker(){
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1, options2 and options3 are indices into the parallel lists built by
                // showRegion; e.g. (0, 2, 1) takes the first province, its third city and that
                // city's second district.
                addressInfo.setProvince(regions.get(options1).getPickerViewText());
                addressInfo.setCity(cityNames.get(options1).get(options2));
                addressInfo.setDistrict(districtNames.get(options1).get(options2).get(options3));
                StringBuilder builder = new StringBuilder();
                builder.append(addressInfo.getProvince()).append("-").append(addressInfo.getCity());
                if(!TextUtils.isEmpty(addressInfo.getDistrict())){
                    builder.append("-").append(addressInfo.getDistrict());
                }
                goodsAddressView.setText(builder.toString());
                // Sets the label to the main text color once a region has been chosen.
                goodsAddressView.setTextColor(ContextCompat.getColor(getContext(), R.color.dominantFontColor));
            }
        })
                .setTitleText(getString(R.string.catch_receiving_area))
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Province items come from the RegionBean list itself, cities and districts from the name
        // lists, linked level by level.
        pickerView.setPicker(regions, cityNames, districtNames);
        pickerView.show();
    }

    @Override
    public void onSaveSuccess() {
        Toast.makeText(getContext(), getString(R.string.catch_add_site_success), Toast.LENGTH_SHORT).show();
        // RESULT_OK tells the launching screen that the address was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSaveFailed() {
        Toast.makeText(getContext(), getString(R.string.catch_modification_site_success), Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Checks fields in a fixed order and shows only the first failing message: address, phone
     * present, phone at least 10 characters, name, then a chosen province. E.g. a 9-character
     * phone passes the empty check but fails the length check.
     */
    public boolean checkInput(){
        if(TextUtils.isEmpty(addressEdit.getText())){
            Toast.makeText(getContext(), getString(R.string.catch_address_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }else if(TextUtils.isEmpty(phoneEdit.getText())){
            Toast.makeText(getContext(), getString(R.string.catch_phone_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }else if(phoneEdit.getText().toString().length() < 10){
            Toast.makeText(getContext(), getString(R.string.catch_phone_error), Toast.LENGTH_SHORT).show();
            return false;
        }else if(TextUtils.isEmpty(nameEdit.getText())){
            Toast.makeText(getContext(), getString(R.string.catch_name_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }else if(addressInfo == null || TextUtils.isEmpty(addressInfo.getProvince())){
            Toast.makeText(getContext(), getString(R.string.catch_site_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onError(BaseBean errorBean) {
        // Request errors go to the shared helper for display; the screen stays open so the user
        // can retry.
        RequestDisposeUtils.showRequestError(getActivity(), errorBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the region lists on destroy; showRegion tests cityNames and districtNames for
        // null before using them.
        regions = null;
        cityNames = null;
        districtNames = null;
    }
}
