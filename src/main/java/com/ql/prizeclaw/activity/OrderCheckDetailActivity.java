/*
 * Confirms the exchange of a store product. It builds on the address list screen, which reports
 * the chosen address through onPriorAddressSelected. The product, price and gold arrive as intent
 * extras. A product with virtual_type 1 uses a bound phone number instead of an address: the phone
 * info is loaded by UserPhonePresenter and can be edited in StoreBindPhoneEditDialog. The confirm
 * button calls the matching exchange method on ProductExchangePresenter. onExchangeDone then posts
 * three events and closes the screen. productInfo and userPhoneInfo are saved across recreation
 * and restored in initView.
 */
package com.ql.prizeclaw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.event.StoreOrderHandlerEvent;
import com.ql.prizeclaw.commen.event.UserBalanceChangeEvent;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.dialog.StoreBindPhoneEditDialog;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.listener.EditPhoneListener;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;
import com.ql.prizeclaw.mvp.model.entiy.StoreProductInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserPhoneInfo;
import com.ql.prizeclaw.mvp.presenter.ProductExchangePresenter;
import com.ql.prizeclaw.mvp.presenter.UserPhonePresenter;
import com.ql.prizeclaw.mvp.view.IPhoneInfoView;
import com.ql.prizeclaw.mvp.view.IProductExchangeView;

/**
 * 收货地址确认界面
 */

public class OrderCheckDetailActivity extends BaseAddrListActivity implements IProductExchangeView, IPhoneInfoView, EditPhoneListener {

    private TextView productNameView;
    private TextView priceView;
    private TextView myGoldView;
    private ImageView productImage;
    private ProductExchangePresenter exchangePresenter;
    private int productId;
    /**
     * Both values come from intent extras and are -1 when missing. productPrice is used only in
     * the success event; myGold is also displayed.
     */
    private int productPrice;
    private int myGold;
    private StoreProductInfo productInfo;
    /**
     * Null until the base list reports a choice; the confirm button refuses to exchange a physical
     * product while it is null.
     */
    private AddressInfo selectedAddress;
    private StoreBindPhoneEditDialog bindPhoneDialog;
    private UserPhonePresenter userPhonePresenter;
    /**
     * Starts as an empty object, not null, so the bind-phone dialog can open before the phone info
     * has loaded.
     */
    private UserPhoneInfo userPhoneInfo = new UserPhoneInfo();
    private View bindTipsLayout;
    private View phoneInfoLayout;
    private ImageView bindPhoneIcon;
    private TextView phoneText;

    @Override
    public void onExchangeDone() {

        // The price and gold values travel with the success event. Balance and package-list
        // refresh events follow, and all three are posted before the screen closes.
        EventProxy.post(new StoreOrderHandlerEvent("product_exchange_success", productPrice, myGold));
        EventProxy.post(new UserBalanceChangeEvent("update_user_balance_data"));
        EventProxy.post(new ListRefreshEvent("notify_refresh_pakage_list"));
        finish();
    }

    @Override
    public void readArguments(Bundle argument) {
        super.readArguments(argument);
        productId = getIntent().getIntExtra("extra_product_pid", -1);
        productPrice = getIntent().getIntExtra("extra_product_price", -1);
        myGold = getIntent().getIntExtra("extra_mygold", -1);
        // May be replaced by the saved copy in initView.
        productInfo = getIntent().getParcelableExtra("extra_product_info");
    }

    @Override
    public IBasePresenter createPresenter() {
        exchangePresenter = new ProductExchangePresenter(this);
        userPhonePresenter = new UserPhonePresenter(this);
        // The two extra presenters are created here and destroyed in onDestroy; the presenter
        // returned is the one from the base class.
        return super.createPresenter();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Saved values override the intent ones and are restored before super.initView runs.
        if (savedInstanceState != null) {
            productInfo = savedInstanceState.getParcelable("mProductInfo");
            userPhoneInfo = savedInstanceState.getParcelable("mUserPhoneInfo");
        }
        super.initView(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.btn_ack).setOnClickListener(this);
        findViewById(R.id.layout_bind_phone).setOnClickListener(this);
        productNameView = findViewById(R.id.tv_product_name);
        priceView = findViewById(R.id.tv_price);
        myGoldView = findViewById(R.id.tv_my_gold);
        productImage = findViewById(R.id.iv_product_img);
        bindTipsLayout = findViewById(R.id.layout_bind_tips);
        phoneInfoLayout = findViewById(R.id.layout_phone_info);
        bindPhoneIcon = findViewById(R.id.iv_bind_phone);
        phoneText = findViewById(R.id.tv_phone);
        View layout_addr_list_info = findViewById(R.id.layout_addr_list_info);
        View layout_bind_phone = findViewById(R.id.layout_bind_phone);
        // productInfo is dereferenced without a check, so it must come from the intent or the
        // saved state. A value of 1 swaps the address list for the phone row and loads the phone;
        // any other value keeps the address list.
        if (productInfo.getVirtual_type() == 1) {
            layout_addr_list_info.setVisibility(View.GONE);
            layout_bind_phone.setVisibility(View.VISIBLE);
            userPhonePresenter.loadUserPhoneInfo();
        } else {
            layout_addr_list_info.setVisibility(View.VISIBLE);
            layout_bind_phone.setVisibility(View.GONE);
        }
        productNameView.setText(productInfo.getName());
        // The price text uses the product's cost_score, not the productPrice extra.
        priceView.setText(UIUtil.getFormatString(getActivity(), R.string.app_store_exchange_dialog_cost, productInfo.getCost_score()));
        myGoldView.setText(UIUtil.getFormatString(getActivity(), R.string.app_store_exchange_dialog_mygold, myGold));
        ImageUtil.loadRoundedImage(getActivity(), 4, productInfo.getCover(), productImage);
    }

    @Override
    public void onClick(View v) {
        // The base class handles each click first; the cases below cover this screen's own views.
        super.onClick(v);
        switch (v.getId()) {
            // Physical products need the address list loaded (addressList non-null) and an address
            // selected. Virtual products need a non-empty phone; for example, a phone of "" shows
            // the bind-phone tip and sends no request.
            case R.id.btn_ack:
                if (productInfo != null) {
                    if (productInfo.getVirtual_type() != 1) {
                        if (addressList != null) {
                            if (selectedAddress != null) {
                                exchangePresenter.exchangeProduct(productId, selectedAddress.getDaid());
                            } else {
                                ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_store_set_addr_tips2));
                            }
                        } else {
                            ToastUtils.showTipsToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_store_exchange_dialog_loading_tips));
                        }
                    } else {
                        if (userPhoneInfo != null) {
                            if (!TextUtils.isEmpty(userPhoneInfo.getPhone())) {
                                exchangePresenter.exchangeVirtualProduct(productId, userPhoneInfo.getPhone());
                            } else {
                                ToastUtils.showTipsToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_store_band_phone_tips));
                            }
                        } else {
                            ToastUtils.showTipsToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_store_exchange_dialog_loading_tips));
                        }
                    }
                } else {
                    ToastUtils.showTipsToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_store_exchange_dialog_loading_tips));
                }
                break;
            case R.id.layout_bind_phone:
                if (userPhoneInfo != null) {
                    // Kept in a field so onDestroy can dismiss it; edits come back through
                    // onPhoneInfoEdited.
                    bindPhoneDialog = StoreBindPhoneEditDialog.newInstance(userPhoneInfo);
                    bindPhoneDialog.setPhoneListener(this);
                    bindPhoneDialog.showDialog(getSupportFragmentManager());
                } else {
                    ToastUtils.showToast(getActivity(), UIUtil.getString(getActivity(), R.string.app_request_data_loading));
                }
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exchangePresenter != null) {
            exchangePresenter.destroy();
            exchangePresenter = null;
        }
        if (userPhonePresenter != null) {
            userPhonePresenter.destroy();
            userPhonePresenter = null;
        }
        if (bindPhoneDialog != null) {
            if (bindPhoneDialog.isAdded()) {
                // Dismissed allowing state loss, since the activity may already have saved its
                // state; this happens only while the dialog is added.
                bindPhoneDialog.dismissAllowingStateLoss();
            }
            bindPhoneDialog = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys match those read back in initView.
        outState.putParcelable("mProductInfo", productInfo);
        outState.putParcelable("mUserPhoneInfo", userPhoneInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_dialog_product_order_check;
    }

    @Override
    public void onPhoneInfoEdited(UserPhoneInfo info) {
        // Edited info takes the same path as loaded info, updating both the field and the views.
        showPhoneInfo(info);
    }

    @Override
    public void showPhoneInfo(UserPhoneInfo info) {
        userPhoneInfo = info;
        // info must not be null. An empty phone shows the bind tips and the not-bound icon and
        // clears the phone text.
        if (TextUtils.isEmpty(info.getPhone())) {
            bindTipsLayout.setVisibility(View.VISIBLE);
            phoneInfoLayout.setVisibility(View.GONE);
            bindPhoneIcon.setImageResource(R.drawable.iv_ic_store_not_bind_phone);
            phoneText.setText("");
        } else {
            bindTipsLayout.setVisibility(View.GONE);
            phoneInfoLayout.setVisibility(View.VISIBLE);
            bindPhoneIcon.setImageResource(R.drawable.iv_ic_store_bind_phone);
            phoneText.setText(String.valueOf(info.getPhone()));
        }
    }

    @Override
    public void onPriorAddressSelected(AddressInfo info) {
        // Read later by the confirm button for physical products.
        this.selectedAddress = info;
    }

    public static void start(Activity context, int productId, int productPrice, int myGold, StoreProductInfo info) {
        Intent intent = new Intent(context, OrderCheckDetailActivity.class);
        intent.putExtra("extra_product_pid", productId);
        intent.putExtra("extra_product_price", productPrice);
        intent.putExtra("extra_mygold", myGold);
        // These extra keys match the ones read in readArguments.
        intent.putExtra("extra_product_info", info);
        context.startActivity(intent);
    }
}
