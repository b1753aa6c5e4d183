/*
 * Shows a form for creating or editing one delivery address and sends it through the presenter.
 * initModules asks for the region tree and, when the launching intent carries an AddressInfoBean,
 * fills the form and switches to edit mode; otherwise it starts from a bean built from an empty
 * Parcel. onRegionsLoaded flattens the tree into parallel name lists for a three-column picker,
 * and a pick writes province, city and district into the shared addressInfo. Confirm copies the
 * text fields into that same bean and calls updateAddress or addAddress; success returns RESULT_OK
 * and closes the screen, while presenter error codes and failures become toasts or go to
 * ErrorHandler.
 */
package com.ql.prizeclaw.ui.address.changeaddress;

import android.content.Context;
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
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.model.bean.AddressInfoBean;
import com.ql.prizeclaw.model.bean.RegionBean;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建地址界面
 */
public class ChangeAddressActivity extends BaseActivity implements View.OnClickListener, ChangeAddressContract.View {


    /**
     * Intent key under which a caller passes the AddressInfoBean to edit; without it the screen
     * adds a new address.
     */
    public static final String EXTRA_ADDRESS = "address";
    private TextView goodsAddressView;

    /**
     * Province level of the region tree; the picker uses it as its first column, and
     * onOptionsSelect reads the province label from it by index.
     */
    private List<RegionBean.RegionInfo> regions = new ArrayList<>();
    /**
     * cityNames.get(p) holds the city names of regions.get(p), so the outer index must match
     * regions index for index.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    /**
     * districtNames.get(p).get(c) holds the districts of city c in province p; a city without
     * districts gets a one-item list holding an empty string.
     */
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
    /**
     * Set only at the end of onRegionsLoaded; until then a tap on the region field closes the
     * keyboard but opens no picker.
     */
    private boolean regionsLoaded = false;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText detailEdit;
    private TextView confirmButton;
    private ChangeAddressContract.Presenter changeAddressPresenter;
    /**
     * The one bean both modes edit: the picker sets its region fields and confirm sets name, phone
     * and detail before it is handed to the presenter.
     */
    private AddressInfoBean addressInfo;
    //是否进入修改界面
    private boolean isEditMode = false;
    private InputMethodManager inputMethodManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_address;
    }


    @Override
    public BasePresenter createPresenter() {
        // changeAddressPresenter is only assigned here, and initModules calls it at once, so this must run
        // before initModules.
        changeAddressPresenter = new ChangeAddressPresenter(this);
        return changeAddressPresenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.setStatusBarColor(getWindow(), getActivity());
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.newaddress_goods_address).setOnClickListener(this);
        confirmButton = findViewById(R.id.newaddress_enter);
        confirmButton.setOnClickListener(this);
        goodsAddressView = findViewById(R.id.newaddress_goods_address);
        nameEdit = findViewById(R.id.newaddress_name);
        phoneEdit = findViewById(R.id.newaddress_phone);
        detailEdit = findViewById(R.id.newaddress_address);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The request is made before the form is filled; the region picker stays unavailable until
        // onRegionsLoaded reports back.
        changeAddressPresenter.loadRegions();
        // 是否编辑传进来的地址
        addressInfo = (AddressInfoBean) getIntent().getParcelableExtra(EXTRA_ADDRESS);
        if (addressInfo == null) {
            Parcel parcel = Parcel.obtain();
            // Builds the bean from a freshly obtained empty Parcel; the parcel is recycled only
            // after the constructor has finished reading from it.
            addressInfo = new AddressInfoBean(parcel);
            parcel.recycle();
            confirmButton.setText(getString(R.string.confirm_add));
            isEditMode = false;
        } else {
            nameEdit.setText(addressInfo.getName());
            phoneEdit.setText(addressInfo.getPhone());
            detailEdit.setText(addressInfo.getAddress());
            StringBuilder builder = new StringBuilder();
            // Shows the saved region as province-city, adding -district only when a district is
            // present, the same format the picker callback produces.
            builder.append(addressInfo.getProvince()).append("-").append(addressInfo.getCity());
            if (!TextUtils.isEmpty(addressInfo.getDistrict())) {
                builder.append("-").append(addressInfo.getDistrict());
            }
            goodsAddressView.setText(builder);
            confirmButton.setText(getString(R.string.confirm_modification));
            isEditMode = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;

            case R.id.newaddress_goods_address:
                // Closes the soft keyboard from any focused text field before the picker opens.
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                if (regionsLoaded) {
                    showRegionPicker();
                }
                break;
            case R.id.newaddress_enter:
                // Both branches copy the same three text fields; province, city and district are
                // already in addressInfo, either from the passed address or from a picker choice.
                if (isEditMode) {
                    addressInfo.setName(nameEdit.getText().toString());
                    addressInfo.setPhone(phoneEdit.getText().toString());
                    addressInfo.setAddress(detailEdit.getText().toString());
                    changeAddressPresenter.updateAddress(addressInfo);
                } else {
                    addressInfo.setName(nameEdit.getText().toString());
                    addressInfo.setPhone(phoneEdit.getText().toString());
                    addressInfo.setAddress(detailEdit.getText().toString());
                    changeAddressPresenter.addAddress(addressInfo);
                }
                break;
        }
    }

    @Override
    public void onRegionsLoaded(RegionBean data) {
        // Builds the parallel lists with a nested walk: for each province one list of city names,
        // and for each city one list of district names, so picker indexes map straight onto these
        // lists.
        regions = data.getRegion();
        for (int i = 0; i < regions.size(); i++) {
            ArrayList<String> cityName = new ArrayList<>();
            ArrayList<ArrayList<String>> districtName = new ArrayList<>();
            for (int j = 0; j < regions.get(i).getCity().size(); j++) {
                cityName.add(regions.get(i).getCity().get(j).getCity_name());
                ArrayList<String> districtItem = new ArrayList<>();
                if (regions.get(i).getCity().get(j).getDistrict() == null || regions.get(i).getCity().get(j).getDistrict().size() == 0) {
                    // An empty placeholder gives the third picker column one entry, so index 0 is
                    // valid there; the empty district is then left out of the displayed text.
                    districtItem.add("");
                } else {
                    for (int x = 0; x < regions.get(i).getCity().get(j).getDistrict().size(); x++) {
                        districtItem.add(regions.get(i).getCity().get(j).getDistrict().get(x).getDistrict_name());
                    }
                }
                districtName.add(districtItem);
            }
            cityNames.add(cityName);
            districtNames.add(districtName);
        }
        // Marked loaded only after every list is filled, so the picker never opens on half-built
        // lists.
        regionsLoaded = true;
    }

    private void showRegionPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1, options2 and options3 are the picked province, city and district
                // indexes into the lists built in onRegionsLoaded; for example picking a city with
                // no districts stores "" as the district and shows just province-city.
                addressInfo.setProvince(regions.get(options1).getPickerViewText());
                addressInfo.setCity(cityNames.get(options1).get(options2));
                addressInfo.setDistrict(districtNames.get(options1).get(options2).get(options3));
                StringBuilder builder = new StringBuilder();
                builder.append(addressInfo.getProvince()).append("-").append(addressInfo.getCity());
                if (!TextUtils.isEmpty(addressInfo.getDistrict())) {
                    builder.append("-").append(addressInfo.getDistrict());
                }
                goodsAddressView.setText(builder.toString());
                // Changes the region text to the main font colour once a real choice has been
                // made.
                goodsAddressView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dominantFontColor));
            }
        })
                .setTitleText(getString(R.string.receiving_area))
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The three lists must stay aligned index for index; the third level is read with the same
        // province and city indexes as the second.
        pvOptions.setPicker(regions, cityNames, districtNames);
        pvOptions.show();
    }

    @Override
    public void onAddSuccess() {
        Toast.makeText(getActivity(), getString(R.string.add_site_success), Toast.LENGTH_SHORT).show();
        // RESULT_OK is what MyAddressActivity checks before reloading its list.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdateSuccess() {
        Toast.makeText(getActivity(), getString(R.string.modification_site_success), Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    // Validation error codes reported by the presenter
    @Override
    public void onError(final int code) {
        // Each known code shows its matching string resource; any other code is ignored without a
        // message.
        switch (code) {
            case 500001:
                Toast.makeText(getActivity(), getString(R.string.name_not_null), Toast.LENGTH_SHORT).show();
                break;
            case 500002:
                Toast.makeText(getActivity(), getString(R.string.phone_not_null), Toast.LENGTH_SHORT).show();
                break;
            case 500003:
                Toast.makeText(getActivity(), getString(R.string.address_not_null), Toast.LENGTH_SHORT).show();
                break;
            case 500004:
                Toast.makeText(getActivity(), getString(R.string.site_not_null), Toast.LENGTH_SHORT).show();
                break;
            case 500005:
                Toast.makeText(getActivity(), getString(R.string.phone_error), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(BaseBean baseBean) {
        ErrorHandler.handleError(getActivity(), baseBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the region lists when the screen is destroyed; nothing reads them afterwards.
        regions = null;
        cityNames = null;
        districtNames = null;
    }
}
