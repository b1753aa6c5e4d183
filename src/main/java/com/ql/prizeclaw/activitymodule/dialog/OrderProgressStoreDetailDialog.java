/*
 * Shows the delivery progress of one store order and lets the user copy its order number, delivery
 * number or card details. The order id and product type come from the arguments, and the type is
 * passed to the ProductDeliveryProgressPresenter, which initViews asks to load the order. The
 * presenter answers through showDeliveryProgress or through onRequestError. showDeliveryProgress
 * fills the views by status and product type and keeps the result for the copy buttons. Store
 * order events with codes 7007, 7008 and 7009 reload the same order, and onDestroy releases the
 * presenter.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.StoreOrderHandlerEvent;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.DeviceUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.DeliveryProgressInfo;
import com.ql.prizeclaw.mvp.presenter.ProductDeliveryProgressPresenter;
import com.ql.prizeclaw.mvp.view.IDeliveryProgressView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderProgressStoreDetailDialog extends BaseDialog implements View.OnClickListener,
        IDeliveryProgressView {

    private ProgressBar progressBar;
    private ImageView productImage;
    private TextView productNameText;
    private TextView receiverNameText;
    private TextView receiverPhoneText;
    private TextView receiverAddressText;
    private TextView orderNumText;
    private TextView timeText;
    private TextView cardNumberText;
    private TextView statusText;
    private TextView cardPasswordText;
    private TextView descText;
    private TextView copyPasswordButton;
    private TextView copyNumberButton;
    private TextView ackButton;

    /**
     * Set only at the end of a successful showDeliveryProgress. While it is null, every copy
     * button shows a loading toast instead of copying.
     */
    private DeliveryProgressInfo deliveryInfo;
    /**
     * Read from the arguments and used for every load, including reloads triggered by store order
     * events.
     */
    private int productOrderId;
    /**
     * Passed to the presenter's constructor, so it must already be read by readArguments when
     * createPresenter runs.
     */
    private int productType;

    private ProductDeliveryProgressPresenter deliveryPresenter;

    /**
     * Both values go into the arguments bundle so that readArguments can restore them under the
     * same keys.
     */
    public static OrderProgressStoreDetailDialog newInstance(int poid, int type) {
        OrderProgressStoreDetailDialog fragment = new OrderProgressStoreDetailDialog();
        Bundle args = new Bundle();
        args.putInt("extra_product_poid", poid);
        args.putInt("extra_product_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        productOrderId = getArguments().getInt("extra_product_poid");
        productType = getArguments().getInt("extra_product_type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_dialog_delivery_progress;
    }

    @Override
    public IBasePresenter createPresenter() {
        // Kept in a field as well as returned, so initViews, the event handler and onDestroy can
        // call the presenter directly.
        deliveryPresenter = new ProductDeliveryProgressPresenter(productType, this);
        return deliveryPresenter;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_ack).setOnClickListener(this);
        view.findViewById(R.id.tv_jd_pwd).setOnClickListener(this);
        view.findViewById(R.id.tv_jd_num).setOnClickListener(this);

        progressBar = view.findViewById(R.id.pb);
        productImage = view.findViewById(R.id.iv_product_img);
        productNameText = view.findViewById(R.id.tv_product_name);
        receiverNameText = view.findViewById(R.id.tv_name);
        receiverPhoneText = view.findViewById(R.id.tv_phone);
        receiverAddressText = view.findViewById(R.id.tv_address);
        orderNumText = view.findViewById(R.id.tv_order_num);
        timeText = view.findViewById(R.id.tv_time);
        statusText = view.findViewById(R.id.tv_order_status);
        descText = view.findViewById(R.id.tv_order_dec);
        cardNumberText = view.findViewById(R.id.tv_des_num);
        cardPasswordText = view.findViewById(R.id.tv_des_pwd);
        ackButton = view.findViewById(R.id.tv_ack);
        copyPasswordButton = view.findViewById(R.id.tv_jd_pwd);
        copyNumberButton = view.findViewById(R.id.tv_jd_num);

        // The spinner stays until showDeliveryProgress or onRequestError hides it. The two copy
        // buttons stay hidden until a type 3 completed order is shown.
        progressBar.setVisibility(View.VISIBLE);
        ackButton.setVisibility(View.VISIBLE);
        copyPasswordButton.setVisibility(View.GONE);
        copyNumberButton.setVisibility(View.GONE);
        // Needs deliveryPresenter from createPresenter. The result arrives later through
        // showDeliveryProgress or onRequestError.
        deliveryPresenter.loadDeliveryProgress(productOrderId);

    }

    @Override
    public void showDeliveryProgress(DeliveryProgressInfo deliveryInfo) {

        productNameText.setText(String.valueOf(deliveryInfo.getName()));
        receiverNameText.setText(getString(R.string.app_product_receive_name, deliveryInfo.getNickname()));
        receiverPhoneText.setText(getString(R.string.app_product_receive_phone, deliveryInfo.getPhone()));
        receiverAddressText.setText(getString(R.string.app_product_receive_addr, deliveryInfo.getDetail_address()));
        orderNumText.setText(getString(R.string.app_product_order_number, String.valueOf(deliveryInfo.getOrder_no())));
        // create_time is turned into a string before being formatted as yyyy-MM-dd HH:mm:ss, and
        // the formatted value is then put into the order time string.
        timeText.setText(getString(R.string.app_product_order_time, String.valueOf(DateTimeUtils.formatTimestampString(String.valueOf(deliveryInfo.getCreate_time()), "yyyy-MM-dd HH:mm:ss"))));
        ImageUtil.loadFragmentImageWithPlaceholder(OrderProgressStoreDetailDialog.this, deliveryInfo.getCover(), R.color.transparent, productImage);
        // Resets the fields that only some statuses fill, so a reload after a status change leaves
        // no text or buttons from the previous result.
        descText.setText("");
        cardNumberText.setText("");
        cardPasswordText.setText("");
        ackButton.setVisibility(View.VISIBLE);
        copyPasswordButton.setVisibility(View.GONE);
        copyNumberButton.setVisibility(View.GONE);

        // status: 1 = waiting for delivery, 2 = complete
        switch (deliveryInfo.getStatus()) {
            case 1:
                statusText.setText(getString(R.string.app_product_status_waite));
                descText.setText(getString(R.string.app_product_excharge_success_waite));
                ackButton.setText(getString(R.string.app_product_copy_order_number));
                break;
            case 2:
                statusText.setText(getString(R.string.app_product_status_complete));

                // product type: 1 = shipped goods, 2 = phone bill recharge, 3 = card with number and password
                switch (deliveryInfo.getProduct_type()) {
                    case 1:
                        ackButton.setText(getString(R.string.app_product_copy_delivery_number));
                        // Without a delivery type, the number goes into a fallback string.
                        // Otherwise type and number are joined with a colon, for example type
                        // Express and number 123 give Express:123.
                        if (TextUtils.isEmpty(deliveryInfo.getDelivery_type())) {
                            descText.setText(getString(R.string.app_product_delivery_type_not, deliveryInfo.getDelivery_order_no()));
                        } else {
                            descText.setText(deliveryInfo.getDelivery_type() + ":" + deliveryInfo.getDelivery_order_no());
                        }
                        break;
                    case 2:
                        ackButton.setText(getString(R.string.app_product_copy_order_number));
                        descText.setText(getString(R.string.app_product_recharge_to_phone));

                        break;
                    case 3:
                        ackButton.setText(getString(R.string.app_product_copy_order_number));
                        // Card orders hide the main button and show separate copy buttons for the
                        // card number and password instead.
                        ackButton.setVisibility(View.GONE);

                        copyPasswordButton.setVisibility(View.VISIBLE);
                        copyNumberButton.setVisibility(View.VISIBLE);
                        cardNumberText.setText(getString(R.string.app_product_card_number, deliveryInfo.getNumber()));
                        cardPasswordText.setText(getString(R.string.app_product_card_password, deliveryInfo.getPassword()));
                        break;
                }
                break;
        }
        progressBar.setVisibility(View.GONE);
        // Stored last, so the click handlers only see data that is already fully shown.
        this.deliveryInfo = deliveryInfo;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onStoreOrderEvent(StoreOrderHandlerEvent event) {
        // Codes are compared as strings, and each of the three reloads this order, which refreshes
        // the views through showDeliveryProgress. The presenter check covers events that arrive
        // after onDestroy has cleared it.
        switch (event.code) {
            case "7007":
            case "7008":
            case "7009":
                if (deliveryPresenter != null) {
                    deliveryPresenter.loadDeliveryProgress(productOrderId);
                }
                break;
        }
    }

    /**
     * Copies the value that matches the label showDeliveryProgress put on the main button. While
     * waiting, it copies the order number. Once complete, it copies the delivery number, order
     * number or card password depending on product type. Other statuses copy nothing.
     */
    private void copyOrderInfo() {
        switch (deliveryInfo.getStatus()) {
            case 1:
                DeviceUtils.copyToClipboard(AppContextIUtil.getAppContext(), deliveryInfo.getOrder_no());
                ToastUtils.showToast(getContext(), getString(R.string.app_tips_copy_order_success, deliveryInfo.getOrder_no()));
                break;
            case 2:
                switch (deliveryInfo.getProduct_type()) {
                    case 1:
                        DeviceUtils.copyToClipboard(getContext(), deliveryInfo.getDelivery_order_no());
                        ToastUtils.showToast(getContext(), getString(R.string.app_tips_copy_deliveryno_success, deliveryInfo.getDelivery_order_no()));
                        break;
                    case 2:
                        DeviceUtils.copyToClipboard(getContext(), deliveryInfo.getOrder_no());
                        ToastUtils.showToast(getContext(), getString(R.string.app_tips_copy_order_success, deliveryInfo.getOrder_no()));
                        break;
                    case 3:
                        DeviceUtils.copyToClipboard(getContext(), deliveryInfo.getPassword());
                        ToastUtils.showToast(getContext(), getString(R.string.app_tips_copy_order_success, deliveryInfo.getPassword()));
                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestError(BaseBean baseBean) {
        // deliveryInfo keeps any earlier result, so after a failed reload the copy buttons still
        // work on the last data shown.
        progressBar.setVisibility(View.GONE);
        RequestErrorTipsManager.showErrorTips(getActivity(), baseBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ack:
                // A null here means no load has succeeded yet, so the user is told data is still
                // loading.
                if (deliveryInfo != null) {
                    copyOrderInfo();
                } else {
                    ToastUtils.showToast(getContext(), getString(R.string.app_request_data_loading));
                }
                break;
            case R.id.tv_jd_num:
                if (deliveryInfo != null) {
                    DeviceUtils.copyToClipboard(getContext(), deliveryInfo.getNumber());
                    ToastUtils.showToast(getContext(), getString(R.string.app_tips_copy_order_success, deliveryInfo.getNumber()));
                } else {
                    ToastUtils.showToast(getContext(), getString(R.string.app_request_data_loading));
                }
                break;
            case R.id.tv_jd_pwd:
                if (deliveryInfo != null) {
                    DeviceUtils.copyToClipboard(getContext(), deliveryInfo.getPassword());
                    ToastUtils.showToast(getContext(), getString(R.string.app_tips_copy_card_password_success, deliveryInfo.getPassword()));
                } else {
                    ToastUtils.showToast(getContext(), getString(R.string.app_request_data_loading));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setDialogStyle(1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the presenter and nulls the field, so a late store order event no longer starts
        // a load.
        if (deliveryPresenter != null) {
            deliveryPresenter.destroy();
            deliveryPresenter = null;
        }
    }
}
