/*
 * Confirms a gold-coin exchange for one product. It shows the price, the user's gold and the
 * balance left, loads the user's addresses and picks one to ship to, then submits the exchange.
 * onCreateDialogView reads the arguments, binds the views and starts the address query. The
 * presenter answers through showAddressList, which picks selectedAddress and calls updateViews to
 * redraw the screen and enable the exchange button. Address changes made elsewhere arrive as
 * EventBus events that restart the query. A finished exchange is announced with a 7013 event
 * before the dialog closes, and the EventBus subscription lasts from onCreate to onDestroy.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.commen.event.AddressActionEvent;
import com.ql.prizeclaw.commen.event.StoreOrderHandlerEvent;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.dialog.AddressEditDialog;
import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.presenter.AddressQueryPresenter;
import com.ql.prizeclaw.mvp.presenter.ProductExchangePresenter;
import com.ql.prizeclaw.mvp.view.IAddressInfoView;
import com.ql.prizeclaw.mvp.view.IProductExchangeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductOrderCheckDialog extends BaseDialog implements View.OnClickListener, IAddressInfoView, IProductExchangeView {

    /**
     * 可用金币数
     */
    private int myGold;

    /**
     * 商品id
     */
    private int productPid;
    /**
     * 商品价格
     */
    private int productPrice;

    /**
     * 地址id
     */
    private int addressId = -1;

    private TextView exchangeButton;//兑换按钮
    private TextView selectAddrView;//选择地址按钮
    private TextView addressView;//详细地址
    private TextView namePhoneView;//姓名手机号
    private TextView settingAddrTipsView;//地址操作提示
    private TextView emptyAddrTipsView;//空地址提示
    private ProgressBar addressProgressBar;
    private TextView priceView;
    private TextView myGoldView;
    private TextView myGoldResultView;

    /**
     * 兑换API
     */
    private ProductExchangePresenter productExchangePresenter;

    /**
     * 地址API
     */
    private AddressQueryPresenter addressQueryPresenter;

    /**
     * Last list returned by the address query; it is sent on with the 7012 event when the user
     * asks to change the address.
     */
    private ArrayList<AddressInfo> addressList;

    /**
     * Address that is shown and used for the exchange; null when the list is empty, which keeps
     * the exchange button disabled.
     */
    private AddressInfo selectedAddress;

    /**
     * False while an address query is running, since every reload sets it back to false. It
     * becomes true once showAddressList has applied a result, and the exchange click checks it.
     */
    private boolean addressLoaded;

    /**
     * Set at the end of onCreateDialogView, so it is true only after every view field is bound.
     */
    private boolean viewReady;

    /**
     * Puts the product id, price and the user's gold into the fragment arguments.
     * onCreateDialogView reads them back, using 0 for any missing key.
     */
    public static ProductOrderCheckDialog newInstance(int pid, int price, int mygold) {
        ProductOrderCheckDialog dialog = new ProductOrderCheckDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_product_pid", pid);
        bundle.putInt("extra_product_price", price);
        bundle.putInt("extra_mygold", mygold);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        productPid = getArguments().getInt("extra_product_pid", 0);
        productPrice = getArguments().getInt("extra_product_price", 0);
        myGold = getArguments().getInt("extra_mygold", 0);
        View view = inflater.inflate(R.layout.act_dialog_product_order_check, container, false);
        view.findViewById(R.id.btn_aqk).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.lly_change_addr).setOnClickListener(this);
        exchangeButton = view.findViewById(R.id.btn_aqk);
        addressProgressBar = view.findViewById(R.id.pb_addr);
        addressView = view.findViewById(R.id.tv_address);
        selectAddrView = view.findViewById(R.id.tv_to_select_addr);
        namePhoneView = view.findViewById(R.id.tv_name_phone);
        settingAddrTipsView = view.findViewById(R.id.tv_setting_addr_tips);
        emptyAddrTipsView = view.findViewById(R.id.tv_empty_addr_tips);
        priceView = view.findViewById(R.id.tv_price);
        myGoldView = view.findViewById(R.id.tv_my_gold);
        myGoldResultView = view.findViewById(R.id.tv_my_gold_result);
        productExchangePresenter = new ProductExchangePresenter(this);
        addressQueryPresenter = new AddressQueryPresenter(this);
        //查询地址
        addressQueryPresenter.loadAddress();
        // Shows the spinner until showAddressList hides it.
        addressProgressBar.setVisibility(View.VISIBLE);
        viewReady = true;
        return view;
    }

    /**
     * Redraws the cost panel and the address area from productPrice, myGold and selectedAddress.
     * The balance is a plain difference with no floor, so 100 gold against a price of 150 shows
     * -50. With no address it shows the empty tips and the "set" label and disables the button.
     * With an address it takes addressId from getDaid, shows the "change" label, enables the
     * button and fills the text through showAddress.
     */
    private void updateViews() {
        priceView.setText(getString(R.string.app_store_exchange_dialog_cost_gold, productPrice));
        myGoldView.setText(getString(R.string.app_store_exchange_dialog_mygold_gold, myGold));
        myGoldResultView.setText(getString(R.string.app_store_exchange_dialog_gold, myGold - productPrice));
        if (selectedAddress == null) {
            emptyAddrTipsView.setVisibility(View.VISIBLE);
            settingAddrTipsView.setVisibility(View.VISIBLE);
            addressView.setVisibility(View.GONE);
            namePhoneView.setVisibility(View.GONE);
            selectAddrView.setText(getString(R.string.app_store_dialog_addr_set));
            exchangeButton.setEnabled(false);
            exchangeButton.setBackgroundResource(R.drawable.act_bg_product_detail_disactive);
        } else {
            selectAddrView.setText(getString(R.string.app_store_dialog_addr_change));
            emptyAddrTipsView.setVisibility(View.GONE);
            settingAddrTipsView.setVisibility(View.GONE);
            addressView.setVisibility(View.VISIBLE);
            namePhoneView.setVisibility(View.VISIBLE);
            addressId = selectedAddress.getDaid();
            exchangeButton.setEnabled(true);
            exchangeButton.setBackgroundResource(R.drawable.act_bg_product_detail_active);
            showAddress(selectedAddress);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreOrderEvent(StoreOrderHandlerEvent event) {
        // Codes 7006 to 7009 each restart the address query with the spinner shown and
        // addressLoaded cleared, so exchange clicks are refused until the new list is applied. All
        // other codes are ignored.
        switch (event.code) {
            case "7006":
            case "7007":
            case "7008":
            case "7009":
                addressLoaded = false;
                addressProgressBar.setVisibility(View.VISIBLE);
                addressQueryPresenter.loadAddress();
                break;
            default:
                break;
        }
    }

    /**
     * The address dialog the store opens (dialog.AddressEditDialog) tells of an address added,
     * changed or deleted by an AddressActionEvent: the list reloads as for 7006 to 7009.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressActionEvent(AddressActionEvent event) {
        onStoreOrderEvent(new StoreOrderHandlerEvent("7009"));
    }

    /**
     * Joins province, city, district and street with no separator. A name longer than 6 characters
     * is cut to its first 6 plus "**", so an 8-character name shows 6 characters followed by "**".
     * A null name leaves only a space before the phone.
     */
    private void showAddress(AddressInfo bean) {
        String address = bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getAddress();
        addressView.setText(address);
        String name = "";
        if (bean.getName() != null) {
            if (bean.getName().length() > 6) {
                name = bean.getName().substring(0, 6) + "**";
            } else {
                name = bean.getName();
            }
        }
        String namePhone = name + " " + bean.getPhone();
        namePhoneView.setText(namePhone);
    }

    @Override
    public void showAddressList(List<AddressInfo> default_addrs) {
        // Hides the spinner 800 ms later rather than at once, whatever the list holds.
        addressProgressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                addressProgressBar.setVisibility(View.INVISIBLE);
            }
        }, 800);
        // The cast needs the presenter to pass an ArrayList; any other List type throws
        // ClassCastException here.
        addressList = (ArrayList<AddressInfo>) default_addrs;
        // Picks the address. A one-entry list uses that entry. With several, entry 0 is used if
        // its is_prior is 1, otherwise entry 1, so with three addresses and entry 0 not prior the
        // second one is chosen. A list that ListUtils.isEmpty reports as empty clears the choice.
        if (!ListUtils.isEmpty(addressList)) {
            if (addressList.size() == 1) {
                selectedAddress = addressList.get(0);
            } else {
                if (addressList.get(0).getIs_prior() == 1) {
                    selectedAddress = addressList.get(0);
                } else {
                    selectedAddress = addressList.get(1);
                }
            }
        } else {
            selectedAddress = null;
        }
        updateViews();
        // Set only after updateViews, so addressId is current before exchange clicks are accepted.
        addressLoaded = true;
    }

    @Override
    public void onExchangeDone() {
        // Tells subscribers the exchange is done, passing the price and the gold held before it.
        // dismissAllowingStateLoss lets the dialog close even if the host's state has already been
        // saved.
        EventBus.getDefault().post(new StoreOrderHandlerEvent("7013", productPrice, myGold));
        dismissAllowingStateLoss();
    }

    /**
     * Two onError overloads take BaseBean types from different packages, one for each view
     * interface, and send them to separate tip helpers.
     */
    @Override
    public void onError(BaseBean errorBean) {
        RequestErrorTipsManager.showErrorTips(getActivity(), errorBean);
    }

    @Override
    public void onError(com.ql.prizeclaw.model.entiy.BaseBean errorBean) {
        RequestDisposeUtils.showRequestError(getActivity(), errorBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.lly_change_addr:
                // With an address present, the change request goes out as a 7012 event carrying
                // the whole list for another component to handle. Without one, an address edit
                // dialog opens directly, and its result comes back through onAddressActionEvent.
                if (selectedAddress != null) {
                    EventBus.getDefault().post(new StoreOrderHandlerEvent("7012", addressList));
                } else {
                    AddressEditDialog.newInstance(true, 0, 1, null).showDialog(getFragmentManager());
                }
                break;
            case R.id.btn_aqk:
                // An exchange needs a finished query, bound views and an address id other than -1.
                // Otherwise a loading tip is shown and nothing is sent.
                if (addressLoaded && viewReady && addressId != -1) {
                    productExchangePresenter.exchangeProductForGold(productPid, addressId);
                } else {
                    ToastUtils.showLongToast(getContext(), getString(R.string.app_store_exchange_dialog_loading_tips));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        // Registers here, before any view exists, and unregisters in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Detaches and releases both presenters made in onCreateDialogView. The null checks cover
        // a dialog destroyed before its view was built.
        if (productExchangePresenter != null) {
            productExchangePresenter.detach();
            productExchangePresenter = null;
        }
        if (addressQueryPresenter != null) {
            addressQueryPresenter.detach();
            addressQueryPresenter = null;
        }
    }
}
