/*
 * Shows the delivery screen for prizes: the user picks dolls and a shipping address, sees the
 * freight cost and coin balance, and submits a delivery request. initModules fires five presenter
 * loads, and the results come back through the show* callbacks. The doll list and capture info may
 * arrive in either order, so both callbacks read dollType before setting the freight text. Doll
 * taps update the selectedDolls map and the freight shown. The confirm button checks that there is
 * a selection and an address, then calls deliver. On success it posts two EventBus events and
 * closes.
 */
package com.ql.prizeclaw.ui.doll.delivery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.AddressDeliveryAdapter;
import com.ql.prizeclaw.adapter.DollDeliveryAdapter;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.event.NormalMessageEvent;
import com.ql.prizeclaw.model.bean.AddressBean;
import com.ql.prizeclaw.model.bean.AddressInfoBean;
import com.ql.prizeclaw.model.bean.CaptureInfoBean;
import com.ql.prizeclaw.model.bean.CoinInfoBean;
import com.ql.prizeclaw.model.bean.DollBean;
import com.ql.prizeclaw.model.bean.DollInfoBean;
import com.ql.prizeclaw.ui.address.changeaddress.ChangeAddressActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeliveryActivity extends BaseActivity implements View.OnClickListener,
        DeliveryContract.View {
    /**
     * Request code shared by the new-address button and the empty address view; onActivityResult
     * matches it to reload the addresses.
     */
    private static final int REQUEST_ADDRESS = 0x01;
    //partial controller
    private RecyclerView dollRecycler, addressRecycler;
    private DollDeliveryAdapter dollAdapter;
    private AddressDeliveryAdapter addressAdapter;
    private TextView freightMoney, currentMoney, miniText;
    //data
    private List<DollInfoBean> dolls = new ArrayList<>();
    /**
     * Keyed by coid, so a doll appears at most once and a second tap on it finds and removes it;
     * this same map is handed to the adapter and to deliver.
     */
    private HashMap<Integer, DollInfoBean> selectedDolls = new HashMap<>();
    /**
     * Backs the address adapter; its size enforces the three-address limit in onClick.
     */
    private List<AddressInfoBean> addresses = new ArrayList<>();
    private CaptureInfoBean captureInfo;
    /**
     * Type shared by every selected doll, 0 when nothing is selected; the tap handler keeps only
     * one type in the selection at a time.
     */
    private int dollType;

    private static final String COID_KEY = "coid";
    /**
     * Doll id passed to start; initModules stores -1 when the extra is missing.
     */
    private int coid;
    private DeliveryPresenter deliveryPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery;
    }

    @Override
    public BasePresenter createPresenter() {
        return deliveryPresenter = new DeliveryPresenter(this);
    }

    @Override
    public void initModules() {
        super.initModules();
        coid = getIntent().getIntExtra(COID_KEY, -1);

        findViewById(R.id.delivery_new_address).setOnClickListener(this);
        findViewById(R.id.delivery_confirm).setOnClickListener(this);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        dollRecycler = findViewById(R.id.delivery_doll_list);
        addressRecycler = findViewById(R.id.delivery_address_list);
        currentMoney = findViewById(R.id.delivery_current_money);
        freightMoney = findViewById(R.id.delivery_freight_money);
        miniText = findViewById(R.id.delivery_mini_text);

        //请求
        deliveryPresenter.loadCaptureInfo(coid);
        // Results come back asynchronously through the show* callbacks, and nothing here orders
        // them.
        deliveryPresenter.loadDollList();
        deliveryPresenter.loadAddressList();
        deliveryPresenter.loadCoinInfo();
        deliveryPresenter.loadFreightInfo();
    }

    @Override
    public void showDollList(DollBean bean) {
        // Preselects the doll whose coid was passed to start and takes its type; the loop stops at
        // the first match, and with no match the selection stays empty and dollType stays 0.
        dolls = bean.getOlist();
        for (DollInfoBean b : dolls) {
            if (b.getCoid() == coid) {
                dollType = b.getType();
                selectedDolls.put(b.getCoid(), b);
                break;
            }
        }
        // A single type-2 doll ships free, so the freight drops to 0 at once; for other types
        // showCaptureInfo supplies the market price.
        if (dollType == 2)
            updateFreightMoney(true);
        // The adapter receives the same selectedDolls map, which the tap listener below changes in
        // place.
        dollAdapter = new DollDeliveryAdapter(R.layout.item_delivery_doll, dolls, selectedDolls);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        dollRecycler.setLayoutManager(layoutManager);
        dollRecycler.setAdapter(dollAdapter);
        dollAdapter.setType(dollType);
        dollAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_delivery_doll_layout:
                        DollInfoBean info = dolls.get(position);
                        // A tap toggles: an unselected doll is added, and a selected one is
                        // removed.
                        if (selectedDolls.get(info.getCoid()) == null) {
                            // Selecting a doll of another type replaces the current selection
                            if (dollType != 0 && dollType != info.getType()) {
                                selectedDolls.clear();
                                selectedDolls.put(info.getCoid(), info);
                            } else {
                                // Type-2 picks are single-select: adding another type-2 doll drops
                                // the earlier one, so the size stays 1 while the type is 2.
                                if (dollType == 2)
                                    selectedDolls.clear();
                                selectedDolls.put(info.getCoid(), info);
                            }
                            dollType = info.getType();
                        } else {
                            selectedDolls.remove(info.getCoid());
                            // Emptying the selection resets the type to 0, so the next tap of any
                            // type starts a new selection without clearing.
                            if (selectedDolls.size() == 0)
                                dollType = 0;
                        }
                        //Change the freight money
                        switch (dollType) {
                            case 0:
                                updateFreightMoney(false);
                                break;
                            // Example: two type-1 dolls selected gives size 2 and freight 0;
                            // deselecting one leaves size 1, and the full market price comes back.
                            case 1:
                                if (selectedDolls.size() >= 2)
                                    updateFreightMoney(true);
                                else updateFreightMoney(false);
                                break;
                            case 2:
                                if (selectedDolls.size() >= 1)
                                    updateFreightMoney(true);
                                else updateFreightMoney(false);
                                break;
                        }
                        dollAdapter.setType(dollType);
                        break;
                }
            }
        });
    }

    /**
     * The non-free branch reads the market price from captureInfo, which showCaptureInfo sets.
     */
    private void updateFreightMoney(boolean free) {
        if (free)
            freightMoney.setText(String.valueOf(0));
        else freightMoney.setText(String.valueOf(captureInfo.getMarket_price()));
    }

    @Override
    public void showCaptureInfo(CaptureInfoBean bean) {
        this.captureInfo = bean;
        // Starts at the full market price unless a type-2 doll is already selected; doll taps may
        // lower it to 0.
        if (dollType != 2)
            freightMoney.setText(String.valueOf(captureInfo.getMarket_price()));
    }

    @Override
    public void showAddressList(AddressBean bean) {
        // Appends to the list; later reloads go through replaceAddressList instead.
        addresses.addAll(bean.getAddress());
        AddressInfoBean select = null;
        // The first address is preselected; an empty list leaves no selection, so confirm shows
        // the address toast.
        if (addresses.size() > 0)
            select = addresses.get(0);
        addressAdapter = new AddressDeliveryAdapter(R.layout.item_delivery_address, addresses, select);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        addressRecycler.setLayoutManager(layoutManager);
        // The adapter is bound before setEmptyView because the layout-id form inflates the view
        // against the bound RecyclerView, and getEmptyView below relies on that view.
        addressAdapter.bindToRecyclerView(addressRecycler);
        addressAdapter.setEmptyView(R.layout.item_empty_address);
        addressRecycler.setAdapter(addressAdapter);
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_delivery_address_layout:
                        // Moves the highlight to the tapped address and redraws the whole list.
                        addressAdapter.setSelect(addresses.get(position));
                        addressAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // With no addresses, tapping the empty placeholder opens address creation under the same
        // request code as the button.
        addressAdapter.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChangeAddressActivity.class);
                startActivityForResult(intent, REQUEST_ADDRESS);
            }
        });
    }

    @Override
    public void replaceAddressList(AddressBean bean) {
        // Replaces the shown list rather than appending to it. When the first load failed there is
        // no list yet, so it is built as on a first load.
        if (addressAdapter == null) {
            showAddressList(bean);
            return;
        }
        addressAdapter.replaceData(bean.getAddress());
    }

    @Override
    public void showCoinInfo(CoinInfoBean bean) {
        currentMoney.setText(String.valueOf(bean.getNow_gold()));
    }

    @Override
    public void showFreightInfo(String info) {
        // Server text fills the placeholder in the reminder string; when it is null or empty, the
        // fixed value "2" is used.
        if (!TextUtils.isEmpty(info))
            miniText.setText(getString(R.string.freight_info_remind_text, info));
        else miniText.setText(getString(R.string.freight_info_remind_text, "2"));
    }

    @Override
    public void onDeliverySuccess() {
        // Posts 7002 and then 7003 before closing; in this code CaptureActivity.onEventMessage
        // answers 7002 by reloading its record.
        NormalMessageEvent messageEvent = new NormalMessageEvent();
        messageEvent.setCode(7002);
        EventBus.getDefault().post(messageEvent);
        NormalMessageEvent messageEvent1 = new NormalMessageEvent();
        messageEvent1.setCode(7003);
        EventBus.getDefault().post(messageEvent1);
        finish();
    }

    @Override
    public void showError(BaseBean bean) {
        ErrorHandler.handleError(getActivity(), bean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.delivery_new_address:
                // Allows at most three addresses; at three, only a toast is shown.
                if (addresses.size() < 3) {
                    Intent intent = new Intent(getActivity(), ChangeAddressActivity.class);
                    startActivityForResult(intent, REQUEST_ADDRESS);
                } else
                    Toast.makeText(getActivity(), getString(R.string.address_remind_text), Toast.LENGTH_SHORT).show();
                break;
            case R.id.delivery_confirm:
                // The adapter is null until the address list arrives, so select is null then and
                // confirm shows the address toast.
                AddressInfoBean select = addressAdapter != null ? addressAdapter.getSelect() : null;
                // Checks the dolls first, then the address; deliver runs only when both are
                // present.
                if (selectedDolls.size() > 0) {
                    if (select != null)
                        deliveryPresenter.deliver(selectedDolls, select);
                    else
                        Toast.makeText(getActivity(), getString(R.string.not_select_doll_address), Toast.LENGTH_SHORT).show();
                } else Toast.makeText(getActivity(), getString(R.string.select_delivery_doll), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result reloads; a cancelled address screen leaves the list as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADDRESS:
                    deliveryPresenter.refreshAddressList();
                    break;
            }
        }
    }

    /**
     * Entry point; the coid is read back in initModules to preselect that doll.
     */
    public static void start(Context context, int coid) {
        Intent intent = new Intent(context, DeliveryActivity.class);
        intent.putExtra(COID_KEY, coid);
        context.startActivity(intent);
    }
}
