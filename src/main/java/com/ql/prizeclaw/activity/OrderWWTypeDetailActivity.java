/*
 * Shows an order's progress, including the step where the user still has to submit an address.
 * initData binds the views, creates an address-commit presenter and a progress presenter, and
 * loads progress for the poid from the intent. showDeliveryProgress stores the info and lays out
 * the screen by catch_order_status: 1 shows the inherited address list, while 2 and 3 show the
 * submitted address. The ack button then commits the address chosen through
 * onPriorAddressSelected, or copies the order or delivery number. After a commit,
 * onAddressCommitted clears the info, reloads it and posts a list-refresh event.
 */
package com.ql.prizeclaw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.DeviceUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;
import com.ql.prizeclaw.mvp.model.entiy.DeliveryProgressInfo;
import com.ql.prizeclaw.mvp.presenter.ProductDeliveryProgressPresenter;
import com.ql.prizeclaw.mvp.presenter.ProductDollAddrCommitPresenter;
import com.ql.prizeclaw.mvp.view.ICommitWWAddrView;
import com.ql.prizeclaw.mvp.view.IDeliveryProgressView;

public class OrderWWTypeDetailActivity extends BaseAddrListActivity implements IDeliveryProgressView, ICommitWWAddrView, AppBarLayout.OnOffsetChangedListener{
    private ProductDeliveryProgressPresenter progressPresenter;
    private ProductDollAddrCommitPresenter addrCommitPresenter;
    /**
     * Null until the first load and again right after a commit; onClick treats null as still
     * loading.
     */
    private DeliveryProgressInfo progressInfo;
    /**
     * The address picked in the inherited list via onPriorAddressSelected; null until the user
     * picks one.
     */
    private AddressInfo addressInfo;

    private int productPoid;
    private int productType;


    private View addrListLayout;
    private View addrContentLayout;
    private ImageView productImage;
    private TextView productNameText;
    private TextView orderNumText;
    private TextView timeText;
    private TextView statusText;
    private TextView descText;

    private TextView nameText;
    private TextView phoneText;
    private TextView addrText;

    private Button ackButton;
    private TextView desc1Text;
    private TextView desc2Text;
    private View bottomLayout;

    private View toolbarContainer2;
    private AppBarLayout appBarLayout2;

    /**
     * The extra keys must match the ones readArguments reads; a missing extra arrives as -1.
     */
    public static void start(Activity activity, int productPoid, int productType) {
        Intent intent = new Intent(activity, OrderWWTypeDetailActivity.class);
        intent.putExtra("extra_product_poid", productPoid);
        intent.putExtra("extra_product_type", productType);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_activity_ww_delivery_progress;
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        productPoid = getIntent().getIntExtra("extra_product_poid", -1);
        productType = getIntent().getIntExtra("extra_product_type", -1);
    }

    @Override
    public void initData() {
        super.initData();
        // Clicks come to this class's onClick, which first passes every click to the superclass.
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.btn_ack).setOnClickListener(this);

        ackButton = findViewById(R.id.btn_ack);
        productImage = findViewById(R.id.iv_product_img);
        productNameText = findViewById(R.id.tv_product_name);
        nameText = findViewById(R.id.tv_name);
        phoneText = findViewById(R.id.tv_phone);
        addrText = findViewById(R.id.tv_addr);
        orderNumText = findViewById(R.id.tv_order_num);
        timeText = findViewById(R.id.tv_time);
        statusText = findViewById(R.id.tv_order_status);
        descText = findViewById(R.id.tv_order_dec);

        addrListLayout = findViewById(R.id.layout_addr_list_info);
        addrContentLayout = findViewById(R.id.layout_addr_content);
        // The screen starts with the address content shown and the list hidden;
        // showDeliveryProgress swaps them for status 1.
        addrContentLayout.setVisibility(View.VISIBLE);

        addrListLayout.setVisibility(View.GONE);
        bottomLayout = findViewById(R.id.rl_bottom);
        desc1Text = findViewById(R.id.tv_des_1);
        desc2Text = findViewById(R.id.tv_des_2);

        toolbarContainer2 = findViewById(R.id.toolbar_container);
        appBarLayout2 = findViewById(R.id.app_barlayout);
        if (appBarLayout2 != null) {
            appBarLayout2.addOnOffsetChangedListener(this);
        }

        // Both presenters are built here and destroyed by hand in onDestroy. The commit presenter
        // must exist before a status-1 ack click uses it, and the progress presenter takes
        // productType as read in readArguments.
        addrCommitPresenter = new ProductDollAddrCommitPresenter(this);
        progressPresenter = new ProductDeliveryProgressPresenter(productType, this);
        progressPresenter.loadDeliveryProgress(productPoid);
    }

    @Override
    public void onClick(View v) {
        // The superclass sees every click first, so its own address-list handling still runs
        // before the ids below are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_ack:
                if (progressInfo != null) {
                    handleAckClick();
                } else {
                    ToastUtils.showLong(getActivity(), UIUtil.getString(getActivity(), R.string.app_store_exchange_dialog_loading_tips));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are destroyed and nulled. onAddressCommitted checks progressPresenter
        // for null, so a commit callback that arrives after destroy does not start a reload.
        if (progressPresenter != null) {
            progressPresenter.destroy();
            progressPresenter = null;
        }

        if (addrCommitPresenter != null) {
            addrCommitPresenter.destroy();
            addrCommitPresenter = null;
        }

        if (appBarLayout2 != null) {
            appBarLayout2.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // i is 0 when expanded and negative while collapsing. Any offset short of the full scroll
        // range (for example -120 with a range of 300) sets bg_color once, guarded by the selected
        // flag. Full collapse (-300) clears the flag and sets white.
        if (i == 0 || Math.abs(i) < appBarLayout.getTotalScrollRange()) {
            if (!appBarLayout.isSelected()) {
                if (toolbarContainer2 != null) {
                    toolbarContainer2.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.bg_color));
                }
                appBarLayout.setSelected(true);
            }
        } else {
            if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                appBarLayout.setSelected(false);
                if (toolbarContainer2 != null) {
                    toolbarContainer2.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.white));
                }
            }
        }
    }

    @Override
    public void showDeliveryProgress(DeliveryProgressInfo progressInfo) {
        // Stored before the views are filled, so the ack button works as soon as this method
        // starts writing.
        this.progressInfo = progressInfo;
        productNameText.setText(progressInfo.getName());
        // A null order number becomes an empty string; String.valueOf then only passes the string
        // through.
        orderNumText.setText(UIUtil.formatString(getActivity(), R.string.app_product_order_number, String.valueOf(progressInfo.getOrder_no() == null ? "" : progressInfo.getOrder_no())));
        // The order time shown here comes from record_create_time.
        timeText.setText(UIUtil.formatString(getActivity(), R.string.app_product_order_time, String.valueOf(DateTimeUtils.formatTimestampString(String.valueOf(progressInfo.getRecord_create_time()), "yyyy-MM-dd HH:mm:ss"))));
        ImageUtil.loadImageWithPlaceholder(this, progressInfo.getCover(), R.color.transparent, productImage);

        // Only the texts are cleared for a refill; a bottomLayout made visible in status 3 is not
        // hidden again here.
        desc1Text.setText("");
        desc2Text.setText("");
        descText.setText("");

        // catch_order_status 1 means no address yet, 2 waiting and 3 delivered; other values keep
        // the cleared texts and the previous visibility.
        switch (progressInfo.getCatch_order_status()){
            // receiving address not yet submitted
            case 1:
                // The address list inherited from BaseAddrListActivity replaces the address
                // content so the user can pick an address, and the ack button becomes the submit
                // action handled in handleAckClick.
                addrContentLayout.setVisibility(View.GONE);
                addrListLayout.setVisibility(View.VISIBLE);
                statusText.setText(UIUtil.getString(getActivity(), R.string.app_product_status_register));
                statusText.setTextColor(UIUtil.getColor(getActivity(), R.color.dominantColor));
                ackButton.setText(UIUtil.getString(getActivity(), R.string.app_product_check_recieve_info));
                break;
            // waiting for delivery
            case 2:
                addrContentLayout.setVisibility(View.VISIBLE);
                addrListLayout.setVisibility(View.GONE);
                nameText.setText(UIUtil.formatString(getActivity(), R.string.app_product_receive_name, progressInfo.getUser_name()));
                phoneText.setText(UIUtil.formatString(getActivity(), R.string.app_product_receive_phone, progressInfo.getPhone()));
                addrText.setText(UIUtil.formatString(getActivity(), R.string.app_product_receive_addr, progressInfo.getAddress()));
                statusText.setText(UIUtil.getString(getActivity(), R.string.app_product_status_waite));
                statusText.setTextColor(UIUtil.getColor(getActivity(), R.color.bagBlue));
                ackButton.setText(UIUtil.getString(getActivity(), R.string.app_product_copy_order_number));
                break;
            // delivered
            case 3:
                addrContentLayout.setVisibility(View.VISIBLE);
                addrListLayout.setVisibility(View.GONE);
                nameText.setText(UIUtil.formatString(getActivity(), R.string.app_product_receive_name, progressInfo.getUser_name()));
                phoneText.setText(UIUtil.formatString(getActivity(), R.string.app_product_receive_phone, progressInfo.getPhone()));
                addrText.setText(UIUtil.formatString(getActivity(), R.string.app_product_receive_addr, progressInfo.getAddress()));
                statusText.setText(UIUtil.getString(getActivity(), R.string.app_product_status_complete));
                statusText.setTextColor(UIUtil.getColor(getActivity(), R.color.secondaryFontColor07));
                ackButton.setText(UIUtil.getString(getActivity(), R.string.app_product_copy_delivery_number));
                bottomLayout.setVisibility(View.VISIBLE);
                desc1Text.setText(UIUtil.formatString(getActivity(), R.string.app_product_delivery_company, TextUtils.isEmpty(progressInfo.getDelivery_type()) ? "" : progressInfo.getDelivery_type()));
                desc2Text.setText(UIUtil.formatString(getActivity(), R.string.app_product_delivery_number, !TextUtils.isEmpty(progressInfo.getDelivery_order_no()) ? progressInfo.getDelivery_order_no() : ""));
                break;
        }
    }



    @Override
    public void onPriorAddressSelected(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * progressInfo must be non-null, which onClick checks. In status 1, a null inherited
     * addressList means the list is still loading. No selection, or a daid of -1, prompts the user
     * to pick an address. Otherwise poid, coid and daid go to the commit presenter. Status 2
     * copies the order number and status 3 the delivery number.
     */
    private void handleAckClick() {
        switch (progressInfo.getCatch_order_status()){
            case 1:
                if (addressList != null) {
                    if (addressInfo != null && addressInfo.getDaid()!= -1) {
                        addrCommitPresenter.commitAddress(progressInfo.getPoid(), progressInfo.getCoid(), addressInfo.getDaid() );
                    } else {
                        ToastUtils.showShort(getActivity(), UIUtil.getString(getActivity(), R.string.app_tips_commit_addr));
                    }
                } else {
                    ToastUtils.showLong(getActivity(), UIUtil.getString(getActivity(), R.string.app_store_exchange_dialog_loading_tips));
                }
                break;
            case 2:
                DeviceUtils.copyToClipboard(getActivity(), progressInfo.getOrder_no());
                ToastUtils.showShort(getActivity(), UIUtil.formatString(getActivity(), R.string.app_tips_copy_order_success, progressInfo.getOrder_no()));
                break;
            case 3:
                DeviceUtils.copyToClipboard(getActivity(), progressInfo.getDelivery_order_no());
                ToastUtils.showShort(getActivity(), UIUtil.formatString(getActivity(), R.string.app_tips_copy_deliveryno_success, progressInfo.getDelivery_order_no()));
                break;
        }
    }

    @Override
    public void onAddressCommitted() {
        // Cleared first so that clicks show the loading toast until the reload returns and
        // showDeliveryProgress lays out the new status.
        progressInfo = null;
        if (progressPresenter != null) {
            progressPresenter.loadDeliveryProgress(productPoid);
        }
        // Posts a ListRefreshEvent with this key through EventProxy so that other screens
        // listening for it can refresh their lists after the commit.
        EventProxy.post(new ListRefreshEvent("notify_refresh_pakage_list"));//刷新 背包item
    }
}
