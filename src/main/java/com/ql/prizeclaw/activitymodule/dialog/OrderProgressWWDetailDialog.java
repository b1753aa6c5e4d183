/*
 * Shows the delivery progress of one product order in a dialog and lets the user choose a delivery
 * address, commit it, or copy an order or delivery number. initView creates three presenters and
 * asks the progress presenter for the order named by the poid argument. The answer arrives in
 * showDeliveryProgress, which fills the views and, for status 1, asks the address presenter for
 * the user's addresses, which then arrive in showAddressList. The click handlers read the shared
 * fields deliveryInfo, addressLoaded and address, so a tap made before the loads finish only shows
 * a loading toast. EventBus store-order and address events reload the address list, and a
 * committed address reloads the whole progress.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AddressActionEvent;
import com.ql.prizeclaw.commen.event.NormalMessageEvent;
import com.ql.prizeclaw.commen.event.StoreOrderHandlerEvent;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.DeviceUtils;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.dialog.AddressSelectDialog;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;
import com.ql.prizeclaw.mvp.model.entiy.DeliveryProgressInfo;
import com.ql.prizeclaw.mvp.presenter.AddressQueryPresenter;
import com.ql.prizeclaw.mvp.presenter.ProductDeliveryProgressPresenter;
import com.ql.prizeclaw.mvp.presenter.ProductDollAddrCommitPresenter;
import com.ql.prizeclaw.mvp.view.IAddressInfoView;
import com.ql.prizeclaw.mvp.view.ICommitWWAddrView;
import com.ql.prizeclaw.mvp.view.IDeliveryProgressView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for three presenters at once (delivery progress, address query and address
 * commit), so all their callbacks write to the same views and fields.
 */
public class OrderProgressWWDetailDialog extends BaseDialog implements View.OnClickListener, IAddressInfoView, ICommitWWAddrView, IDeliveryProgressView {

    /**
     * Visible while a load runs; hidden when progress arrives for any status but 1, when the
     * address list arrives, or when any request fails.
     */
    private ProgressBar progressBar;
    private TextView actionButton;
    private ImageView productImage;
    private TextView productNameText;
    private TextView receiverNameText;
    private TextView receiverPhoneText;
    private TextView receiverAddressText;
    private TextView orderNumText;
    private TextView orderTimeText;
    private TextView orderStatusText;
    private TextView orderDescText;

    private View addrLayout;
    private View emptyAddrLayout;
    private View centerLayout;

    /**
     * Restored from the arguments: the type goes to the progress presenter once, and the poid goes
     * to each progress load.
     */
    private int productPoid;
    private int productType;

    /**
     * False until showAddressList has run since the last reload, and set back to false when an
     * event starts a new address load, so clicks wait for the fresh list.
     */
    private boolean addressLoaded;
    /**
     * Address picked from the loaded list for committing; null when the list was empty.
     */
    private AddressInfo address;

    /**
     * Last progress answer. It is null before the first load and again while the reload after a
     * commit runs, which sends both click paths to the loading toast.
     */
    private DeliveryProgressInfo deliveryInfo;

    private ProductDollAddrCommitPresenter addrCommitPresenter;
    private ProductDeliveryProgressPresenter deliveryProgressPresenter;
    private AddressQueryPresenter addressQueryPresenter;

    /**
     * Packs both values into the arguments bundle under the keys readArguments reads back, so the
     * two sets of keys must stay the same.
     */
    public static OrderProgressWWDetailDialog newInstance(int productId, int productType) {
        OrderProgressWWDetailDialog dialog = new OrderProgressWWDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_product_poid", productId);
        bundle.putInt("extra_product_type", productType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        // A key that is missing from the bundle reads as 0.
        this.productPoid = getArguments().getInt("extra_product_poid");
        this.productType = getArguments().getInt("extra_product_type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_dialog_ww_delivery_progress;
    }

    @Override
    public IBasePresenter createPresenter() {
        // Returns null because this dialog builds its three presenters itself in initView and
        // destroys them in onDestroy.
        return null;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.rl_layoyut_set_addr).setOnClickListener(this);
        rootView.findViewById(R.id.tv_ack).setOnClickListener(this);

        progressBar = rootView.findViewById(R.id.pb);
        actionButton = rootView.findViewById(R.id.tv_ack);
        productImage = rootView.findViewById(R.id.iv_product_img);
        productNameText = rootView.findViewById(R.id.tv_product_name);
        receiverNameText = rootView.findViewById(R.id.tv_name);
        receiverPhoneText = rootView.findViewById(R.id.tv_phone);
        receiverAddressText = rootView.findViewById(R.id.tv_address);
        orderNumText = rootView.findViewById(R.id.tv_order_num);
        orderTimeText = rootView.findViewById(R.id.tv_time);
        orderStatusText = rootView.findViewById(R.id.tv_order_status);
        orderDescText = rootView.findViewById(R.id.tv_order_dec);

        addrLayout = rootView.findViewById(R.id.rl_layoyut_set_addr);
        emptyAddrLayout = rootView.findViewById(R.id.rl_center_empty_addr);
        centerLayout = rootView.findViewById(R.id.rl_center);
        // Starts with the address row disabled and the filled address block shown;
        // showDeliveryProgress enables the row only for status 1.
        addrLayout.setEnabled(false);
        centerLayout.setVisibility(View.VISIBLE);
        emptyAddrLayout.setVisibility(View.INVISIBLE);

        // The presenters are created before the load below, so addressQueryPresenter already
        // exists when showDeliveryProgress runs.
        addrCommitPresenter = new ProductDollAddrCommitPresenter(this);
        deliveryProgressPresenter = new ProductDeliveryProgressPresenter(productType, this);
        addressQueryPresenter = new AddressQueryPresenter(this);

        deliveryProgressPresenter.loadDeliveryProgress(productPoid);

    }

    @Override
    public void showDeliveryProgress(DeliveryProgressInfo info) {
        // Stored for the click handlers and the event handler, which decide what to do by its
        // status.
        this.deliveryInfo = info;

        productNameText.setText(deliveryInfo.getName());

        // A null order number is shown as an empty string inside the resource text.
        orderNumText.setText(getString(R.string.app_product_order_number,
                String.valueOf(deliveryInfo.getOrder_no() == null ? "" : deliveryInfo.getOrder_no())));

        // The record creation time is turned into a string and formatted by DateTimeUtils with a
        // year-to-second pattern.
        orderTimeText.setText(getString(R.string.app_product_order_time,
                String.valueOf(DateTimeUtils.formatTimestampString(String.valueOf(deliveryInfo.getRecord_create_time()),
                        "yyyy-MM-dd HH:mm:ss"))));

        ImageUtil.loadFragmentImageWithPlaceholder(this, info.getCover(), R.color.transparent, productImage);

        // Resets the description, the row's enabled state and block visibility before the switch,
        // so a reload after a commit keeps none of what the previous status set.
        orderDescText.setText("");
        addrLayout.setEnabled(false);
        centerLayout.setVisibility(View.VISIBLE);
        emptyAddrLayout.setVisibility(View.INVISIBLE);

        // Statuses 1 to 4 each set the status text, button label and description; any other value
        // keeps the reset state above and the earlier texts.
        switch (deliveryInfo.getCatch_order_status()) {
            // Status 1 means the order still needs an address: the row is shown and made
            // clickable, and the action button commits the chosen address.
            case 1:
                orderStatusText.setText(getString(R.string.app_product_status_register));
                actionButton.setText(getString(R.string.app_product_check_recieve_info));
                orderDescText.setText("");
                addrLayout.setVisibility(View.VISIBLE);
                addrLayout.setEnabled(true);
                break;

            // Statuses 2 and 3 share the status text and the copy-order-number button and differ
            // only in the description; the address row is hidden.
            case 2:
                orderStatusText.setText(getString(R.string.app_product_status_waite));
                actionButton.setText(getString(R.string.app_product_copy_order_number));
                orderDescText.setText(getString(R.string.app_product_excharge_success_exchange));
                addrLayout.setVisibility(View.GONE);
                break;
            case 3:
                orderStatusText.setText(getString(R.string.app_product_status_waite));
                actionButton.setText(getString(R.string.app_product_copy_order_number));
                orderDescText.setText(getString(R.string.app_product_excharge_success_waite));
                addrLayout.setVisibility(View.GONE);
                break;

            // Status 4 copies the delivery number. With no delivery type, the number goes into a
            // resource string; otherwise it shows as type:number, so type X with number 123 gives
            // X:123.
            case 4:
                orderStatusText.setText(getString(R.string.app_product_status_complete));
                actionButton.setText(getString(R.string.app_product_copy_delivery_number));
                if(TextUtils.isEmpty(deliveryInfo.getDelivery_type())){
                    orderDescText.setText(getString(R.string.app_product_delivery_type_not,
                            deliveryInfo.getDelivery_order_no()));
                }else{
                    orderDescText.setText(String.valueOf(deliveryInfo.getDelivery_type() + ":" + deliveryInfo.getDelivery_order_no()));
                }

                addrLayout.setVisibility(View.GONE);
                break;
        }

        // Status 1 still needs a delivery address; otherwise show the address stored with the order
        if (deliveryInfo.getCatch_order_status() == 1) {
            // This field becomes null once onDestroy has run, and the check skips the load then.
            if (addressQueryPresenter != null) {
                addressQueryPresenter.loadAddress();
            }
        } else {
            // The receiver fields come from the order itself, and the spinner is hidden here
            // because no address load follows.
            receiverNameText.setText(getString(R.string.app_product_receive_name, deliveryInfo.getUser_name()));
            receiverPhoneText.setText(getString(R.string.app_product_receive_phone, deliveryInfo.getPhone()));
            receiverAddressText.setText(getString(R.string.app_product_receive_addr, deliveryInfo.getAddress()));
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddressList(List<AddressInfo> list) {

        // Picks one address. A single entry is taken as is. With two or more, the first is taken
        // if its is_prior is 1, otherwise the second; for example, a first entry with is_prior 0
        // yields list.get(1). An empty list leaves address null.
        if (!ListUtils.isEmpty(list)) {
            if (list.size() == 1) {
                address = list.get(0);
            } else {
                if (list.get(0).getIs_prior() == 1) {
                    address = list.get(0);
                } else {
                    address = list.get(1);
                }
            }
        } else {
            address = null;
        }
        // Set whether or not an address was found, so the action button can tell an empty list
        // (commit-address toast) from a load still running (loading toast).
        addressLoaded = true;
        if (address != null) {
            centerLayout.setVisibility(View.VISIBLE);
            emptyAddrLayout.setVisibility(View.INVISIBLE);
            receiverNameText.setText(getString(R.string.app_product_receive_name, address.getName()));
            receiverPhoneText.setText(getString(R.string.app_product_receive_phone, address.getPhone()));
            receiverAddressText.setText(getString(R.string.app_product_receive_addr,
                    address.getProvince() + address.getCity() + address.getDistrict() + address.getAddress()));
        } else {
            // With no address, the filled block is hidden and the empty-address block takes its
            // place; INVISIBLE keeps the block's space in the layout.
            centerLayout.setVisibility(View.INVISIBLE);
            emptyAddrLayout.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Delivered on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreOrderEvent(StoreOrderHandlerEvent event) {
        // Only these four codes reload the address list, and only while the loaded order is at
        // status 1; every other code is ignored.
        switch (event.code) {
            case "7006":
            case "7007":
            case "7008":
            case "7009":
                if (deliveryInfo != null && deliveryInfo.getCatch_order_status() == 1) {
                    // Cleared before the reload so taps made meanwhile show the loading toast
                    // rather than using the old address.
                    addressLoaded = false;
                    progressBar.setVisibility(View.VISIBLE);
                    if (addressQueryPresenter != null) {
                        addressQueryPresenter.loadAddress();
                    }
                }
                break;
        }
    }

    /**
     * The address dialog the bag opens (dialog.AddressEditDialog) tells of an address added,
     * changed or deleted by an AddressActionEvent: the list reloads as for 7006 to 7009.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressActionEvent(AddressActionEvent event) {
        // Reuses the 7009 path, so the reload happens under the same status 1 check.
        onStoreOrderEvent(new StoreOrderHandlerEvent("7009"));
    }

    @Override
    public void onAddressCommitted() {
        // After a commit the order is loaded again so the dialog moves to its new status.
        // deliveryInfo is cleared so taps meanwhile only show the loading toast.
        progressBar.setVisibility(View.VISIBLE);
        deliveryInfo = null;
        if (deliveryProgressPresenter != null) {
            deliveryProgressPresenter.loadDeliveryProgress(productPoid);
        }
        // Posts code 7010 on the default bus after the reload starts, so other subscribers can
        // react to the commit.
        EventBus.getDefault().post(new NormalMessageEvent("7010"));
    }

    @Override

    public void onRequestError(BaseBean resultBean) {
        // Shared by all three presenters: any failed request hides the spinner and shows the error
        // tips.
        progressBar.setVisibility(View.GONE);
        RequestErrorTipsManager.showErrorTips(getActivity(), resultBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_layoyut_set_addr:
                // Opening the select dialog needs both the order and a finished address load.
                if (deliveryInfo == null || !addressLoaded) {
                    ToastUtils.showLongToast(getContext(), getString(R.string.app_store_exchange_dialog_loading_tips));
                } else {
                    AddressSelectDialog.newInstance((ArrayList) null).show(getFragmentManager());
                }
                break;
            case R.id.tv_ack:
                if (deliveryInfo == null) {
                    ToastUtils.showLongToast(getContext(), getString(R.string.app_store_exchange_dialog_loading_tips));
                } else {
                    handleActionClick();
                }
                break;
        }
    }

    private void handleActionClick() {
        // Status 1 commits the picked address with the order's coid and the address's daid,
        // passing 0 as the first argument. Statuses 2 and 3 copy the order number, and 4 copies
        // the delivery number. Any other status does nothing.
        switch (deliveryInfo.getCatch_order_status()) {
            case 1:
                if (addressLoaded) {
                    if (address != null) {
                        addrCommitPresenter.commitAddress(0, deliveryInfo.getCoid(), address.getDaid());
                    } else {
                        ToastUtils.showShortToast(getContext(), getString(R.string.app_tips_commit_addr));
                    }
                } else {
                    ToastUtils.showLongToast(getContext(), getString(R.string.app_store_exchange_dialog_loading_tips));
                }
                break;
            case 2:
            case 3:
                DeviceUtils.copyToClipboard(getContext(), deliveryInfo.getOrder_no());
                ToastUtils.showShortToast(getContext(), getString(R.string.app_tips_copy_order_success, deliveryInfo.getOrder_no()));
                break;
            case 4:
                DeviceUtils.copyToClipboard(getContext(), deliveryInfo.getDelivery_order_no());
                ToastUtils.showShortToast(getContext(), getString(R.string.app_tips_copy_deliveryno_success, deliveryInfo.getDelivery_order_no()));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setDialogStyle(1);
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy; the @Subscribe methods receive no
        // events without it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Each presenter is destroyed and its field set to null, so the null checks in the
        // callbacks and event handler skip work after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (deliveryProgressPresenter != null) {
            deliveryProgressPresenter.destroy();
            deliveryProgressPresenter = null;
        }

        if (addressQueryPresenter != null) {
            addressQueryPresenter.destroy();
            addressQueryPresenter = null;
        }

        if (addrCommitPresenter != null) {
            addrCommitPresenter.destroy();
            addrCommitPresenter = null;
        }
    }
}
