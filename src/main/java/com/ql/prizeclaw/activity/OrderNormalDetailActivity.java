/*
 * Shows the delivery progress of one product order. It reads a poid and a type from the launch
 * intent, builds a ProductDeliveryProgressPresenter from the type, and asks it to load progress
 * for the poid at the end of initData. The presenter answers through showDeliveryProgress, which
 * resets the reusable fields, fills them according to status and virtual_type, and only then
 * stores the info in progressInfo. The copy buttons read progressInfo and show a loading toast
 * while it is still null. The offset of a collapsing AppBarLayout switches the toolbar background
 * between two colours.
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
import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.DeviceUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.mvp.model.entiy.DeliveryProgressInfo;
import com.ql.prizeclaw.mvp.presenter.ProductDeliveryProgressPresenter;
import com.ql.prizeclaw.mvp.view.IDeliveryProgressView;

public class OrderNormalDetailActivity extends BaseActivity implements IDeliveryProgressView, AppBarLayout.OnOffsetChangedListener, View.OnClickListener{

    /**
     * Both fields come from the launch intent and are -1 when an extra is missing; productType
     * goes to the presenter's constructor and productPoid to its load call.
     */
    private int productPoid;
    private int productType;

    private ProductDeliveryProgressPresenter deliveryProgressPresenter;
    /**
     * Holds the last info delivered by the presenter. It stays null until showDeliveryProgress
     * finishes, and every copy action treats null as still loading.
     */
    private DeliveryProgressInfo progressInfo;

    private ImageView productImage;
    private TextView productNameText;
    private TextView orderNumText;
    private TextView timeText;
    private TextView statusText;
    private TextView descText;

    private View addrLayout;
    private TextView nameText;
    private TextView phoneText;
    private TextView addrText;

    private Button ackButton;
    private View jdButtonLayout;
    private View bottomLayout;
    private TextView desc1Text;
    private TextView desc2Text;

    private View phoneRechargeLayout;
    private TextView rechargeStatusText;
    private TextView rechargePhoneText;

    private View toolbarContainer;
    private AppBarLayout appBarLayout;

    /**
     * Uses the same extra keys that readArguments reads, so renaming one side without the other
     * leaves both fields at -1.
     */
    public static void start(Activity context, int productPoid, int productType) {
        Intent intent = new Intent(context, OrderNormalDetailActivity.class);
        intent.putExtra("extra_product_poid", productPoid);
        intent.putExtra("extra_product_type", productType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_dialog_delivery_progress;
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        // A missing extra is not rejected here; the -1 default is passed on to the presenter and
        // to the load call unchanged.
        productPoid = getIntent().getIntExtra("extra_product_poid", -1);
        productType = getIntent().getIntExtra("extra_product_type", -1);
    }

    @Override
    public IBasePresenter createPresenter() {
        // Depends on readArguments having already run; if it has not, productType still holds its
        // int default of 0 when the presenter is built.
        deliveryProgressPresenter = new ProductDeliveryProgressPresenter(productType, this);
        return deliveryProgressPresenter;
    }


    @Override
    public void initData() {
        super.initData();
        // The ack button and both card buttons are routed to onClick, which checks progressInfo
        // before copying anything.
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.btn_ack).setOnClickListener(this);
        findViewById(R.id.btn_jd_pwd).setOnClickListener(this);
        findViewById(R.id.btn_jd_num).setOnClickListener(this);

        productImage = findViewById(R.id.iv_product_img);
        productNameText = findViewById(R.id.tv_product_name);
        orderNumText = findViewById(R.id.tv_order_num);
        timeText = findViewById(R.id.tv_time);
        statusText = findViewById(R.id.tv_order_status);
        descText = findViewById(R.id.tv_order_dec);
        addrLayout = findViewById(R.id.layout_addr_content);
        nameText = findViewById(R.id.tv_name);
        phoneText = findViewById(R.id.tv_phone);
        addrText = findViewById(R.id.tv_addr);
        ackButton = findViewById(R.id.btn_ack);
        jdButtonLayout = findViewById(R.id.layout_jd_btn);

        // In the default state the single ack button is shown and the card number/password pair is
        // hidden; showDeliveryProgress reverses this only for a delivered card (virtual_type 3).
        ackButton.setVisibility(View.VISIBLE);
        jdButtonLayout.setVisibility(View.GONE);
        bottomLayout = findViewById(R.id.rl_bottom);
        desc1Text = findViewById(R.id.tv_des_1);
        desc2Text = findViewById(R.id.tv_des_2);

        phoneRechargeLayout = findViewById(R.id.layout_phone_recharge);
        rechargeStatusText = findViewById(R.id.tv_recharge_phone_status);
        rechargePhoneText = findViewById(R.id.tv_recharge_phone);

        toolbarContainer = findViewById(R.id.toolbar_container);
        appBarLayout = findViewById(R.id.app_barlayout);
        // A layout without an app bar is tolerated: the listener is attached only when the view is
        // found, and onDestroy removes it under the same check.
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }

        // Loading starts only after every view field is bound, so a callback into
        // showDeliveryProgress finds all the views it writes to.
        deliveryProgressPresenter.loadDeliveryProgress(productPoid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_ack:
                // What gets copied depends on the status and virtual_type held in progressInfo, so
                // nothing is copied until that info has arrived.
                if (progressInfo != null) {
                    copyOrderNumber();
                } else {
                    ToastUtils.showShort(getActivity(), UIUtil.getString(getActivity(), R.string.app_request_data_loading));
                }
                break;
            case R.id.btn_jd_pwd:
                if (progressInfo != null) {
                    // The copied password is also passed into the confirmation toast text.
                    DeviceUtils.copyToClipboard(getActivity(), progressInfo.getPassword());
                    ToastUtils.showShort(getActivity(), UIUtil.formatString(getActivity(), R.string.app_tips_copy_card_password_success, progressInfo.getPassword()));
                } else {
                    ToastUtils.showShort(getActivity(), UIUtil.getString(getActivity(), R.string.app_request_data_loading));
                }
                break;
            case R.id.btn_jd_num:
                if (progressInfo != null) {
                    DeviceUtils.copyToClipboard(getActivity(), progressInfo.getNumber());
                    ToastUtils.showShort(getActivity(), UIUtil.formatString(getActivity(), R.string.app_tips_copy_card_num_success, progressInfo.getNumber()));
                } else {
                    ToastUtils.showShort(getActivity(), UIUtil.getString(getActivity(), R.string.app_request_data_loading));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed and then nulled, so it is released only once.
        if (deliveryProgressPresenter != null) {
            deliveryProgressPresenter.destroy();
            deliveryProgressPresenter = null;
        }
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // i is the app bar's vertical offset: 0 when fully expanded and negative while collapsing.
        // Any offset short of the total scroll range counts as not collapsed; for example, with a
        // range of 300, i = -120 gives 120 < 300, so the toolbar gets bg_color. The selected flag
        // makes the colour change only on the transition, not on every scroll event.
        if (i == 0 || Math.abs(i) < appBarLayout.getTotalScrollRange()) {
            if (!appBarLayout.isSelected()) {
                if (toolbarContainer != null) {
                    toolbarContainer.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.bg_color));
                }
                appBarLayout.setSelected(true);
            }
        } else {
            if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                // At full collapse (i = -300 with a range of 300) the flag is cleared, so the next
                // partial expansion applies bg_color again.
                appBarLayout.setSelected(false);
                if (toolbarContainer != null) {
                    toolbarContainer.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.white));
                }
            }
        }
    }

    @Override
    public void showDeliveryProgress(DeliveryProgressInfo progressInfo) {
        // String.valueOf turns a null name into the text "null" instead of throwing.
        productNameText.setText(String.valueOf(progressInfo.getName()));
        nameText.setText(UIUtil.formatString(getActivity(), R.string.app_product_receive_name, progressInfo.getNickname()));
        phoneText.setText(UIUtil.formatString(getActivity(), R.string.app_product_receive_phone, progressInfo.getPhone()));
        addrText.setText(UIUtil.formatString(getActivity(), R.string.app_product_receive_addr, progressInfo.getDetail_address()));
        orderNumText.setText(UIUtil.formatString(getActivity(), R.string.app_product_order_number, String.valueOf(progressInfo.getOrder_no())));
        // create_time is converted to text with String.valueOf before DateTimeUtils formats it
        // with the given date-time pattern.
        timeText.setText(UIUtil.formatString(getActivity(), R.string.app_product_order_time, String.valueOf(DateTimeUtils.formatTimestampString(String.valueOf(progressInfo.getCreate_time()), "yyyy-MM-dd HH:mm:ss"))));
        ImageUtil.loadImageWithPlaceholder(this, progressInfo.getCover(), R.color.transparent, productImage);

        // restore to init status
        descText.setText("");
        desc1Text.setText("");
        desc2Text.setText("");
        // A reload refills the same views, so the ack/card button visibility is put back to its
        // defaults here. The addrLayout, phoneRechargeLayout and bottomLayout visibility is not
        // reset here.
        ackButton.setVisibility(View.VISIBLE);
        jdButtonLayout.setVisibility(View.GONE);

        // Status 1 is waiting and 2 is delivered; any other value keeps only the reset state, with
        // no status text or button label set.
        switch (progressInfo.getStatus()) {
            // waiting for delivery
            case 1:
                statusText.setText(UIUtil.getString(getActivity(), R.string.app_product_status_waite));
                statusText.setTextColor(UIUtil.getColor(getActivity(), R.color.bagBlue));
                ackButton.setText(UIUtil.getString(getActivity(), R.string.app_product_copy_order_number));
                // phone recharge
                if(progressInfo.getVirtual_type() == 1) {
                    addrLayout.setVisibility(View.GONE);
                    phoneRechargeLayout.setVisibility(View.VISIBLE);
                    rechargeStatusText.setText(UIUtil.getString(getActivity(), R.string.app_product_recharge_phone_waiting));
                    rechargePhoneText.setText(UIUtil.formatString(getActivity(), R.string.app_product_recharge_phone, progressInfo.getPhone()));
                    statusText.setText(UIUtil.getString(getActivity(), R.string.app_product_status_waite_phone_recharge));
                }
                break;
            // delivered
            case 2:
                statusText.setText(UIUtil.getString(getActivity(), R.string.app_product_status_complete));
                statusText.setTextColor(UIUtil.getColor(getActivity(), R.color.secondaryFontColor07));
                // Within delivered, virtual_type chooses the layout: 0 shows the courier fields, 1
                // the recharge block, 3 the card pair, and 2 and 4 only relabel the button, with 4
                // also hiding the address block.
                switch (progressInfo.getVirtual_type()) {
                    // physical product sent by courier
                    case 0:
                        ackButton.setText(UIUtil.getString(getActivity(), R.string.app_product_copy_delivery_number));
                        bottomLayout.setVisibility(View.VISIBLE);
                        // A null or empty courier company or tracking number is replaced by an
                        // empty string before formatting.
                        desc1Text.setText(UIUtil.formatString(getActivity(), R.string.app_product_delivery_company, TextUtils.isEmpty(progressInfo.getDelivery_type()) ? "" : progressInfo.getDelivery_type()));
                        desc2Text.setText(UIUtil.formatString(getActivity(), R.string.app_product_delivery_number, !TextUtils.isEmpty(progressInfo.getDelivery_order_no()) ? progressInfo.getDelivery_order_no() : ""));
                        break;
                    // phone recharge
                    case 1:
                        ackButton.setText(UIUtil.getString(getActivity(), R.string.app_product_copy_order_number));
                        rechargeStatusText.setText(UIUtil.getString(getActivity(),R.string.app_product_recharge_phone_successful));
                        addrLayout.setVisibility(View.GONE);
                        phoneRechargeLayout.setVisibility(View.VISIBLE);
                        rechargePhoneText.setText(UIUtil.formatString(getActivity(), R.string.app_product_recharge_phone, progressInfo.getPhone()));
                        break;
                    // card with number and password
                    case 3:
                        ackButton.setText(UIUtil.getString(getActivity(), R.string.app_product_copy_order_number));
                        // For cards the ack button is hidden, so only the number and password
                        // buttons remain; their clicks copy those values directly.
                        ackButton.setVisibility(View.GONE);
                        jdButtonLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        desc1Text.setText(UIUtil.formatString(getActivity(), R.string.app_product_card_number, progressInfo.getNumber()));
                        desc2Text.setText(UIUtil.formatString(getActivity(), R.string.app_product_card_password, progressInfo.getPassword()));
                        break;
                    case 2:
                        ackButton.setText(UIUtil.getString(getActivity(), R.string.app_product_copy_order_number));
                        break;
                    case 4:
                        ackButton.setText(UIUtil.getString(getActivity(), R.string.app_product_copy_order_number));
                        addrLayout.setVisibility(View.GONE);
                        break;
                }
                break;
        }
        // Assigned after the views are filled, so the click handlers keep showing the loading
        // toast until this method has finished.
        this.progressInfo = progressInfo;
    }

    /**
     * Copies whatever the ack label set in showDeliveryProgress promises. Status 1 copies the
     * order number. Status 2 with virtual_type 0 copies the delivery number, and with 1 to 4 the
     * order number. Any other status or type copies nothing. progressInfo must be non-null, which
     * onClick checks.
     */
    private void copyOrderNumber() {
        switch (progressInfo.getStatus()) {
            case 1:
                // This branch gives the clipboard the application context, while the other
                // branches use the activity.
                DeviceUtils.copyToClipboard(AppContextIUtil.getAppContext(), progressInfo.getOrder_no());
                ToastUtils.showShort(getActivity(), UIUtil.formatString(getActivity(), R.string.app_tips_copy_order_success, progressInfo.getOrder_no()));
                break;
            case 2:
                switch (progressInfo.getVirtual_type()) {
                    case 0:
                        DeviceUtils.copyToClipboard(getActivity(), progressInfo.getDelivery_order_no());
                        ToastUtils.showShort(getActivity(), UIUtil.formatString(getActivity(), R.string.app_tips_copy_deliveryno_success, progressInfo.getDelivery_order_no()));
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        DeviceUtils.copyToClipboard(getActivity(), progressInfo.getOrder_no());
                        ToastUtils.showShort(getActivity(), UIUtil.formatString(getActivity(), R.string.app_tips_copy_order_success, progressInfo.getOrder_no()));
                        break;
                }
                break;
        }
    }
}
