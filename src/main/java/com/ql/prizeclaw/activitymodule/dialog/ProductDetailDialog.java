/*
 * Shows a store product's details and lets the user confirm an exchange when their gold covers the
 * price. The product id and the user's gold come in through the arguments. A
 * ProductDetailsPresenter loads the product and calls showProductDetail, which fills the views,
 * records the cost, and sets the confirm button's colors and enabled state by comparing gold to
 * cost. Confirming posts a "7010" StoreOrderHandlerEvent on EventBus carrying the cost and gold,
 * and the dialog closes when a "7015" event arrives. It registers with EventBus in onCreate and
 * unregisters in onDestroy, where it also detaches the presenter.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activitymodule.activity.StoreActivity;
import com.ql.prizeclaw.adapter.StoreDetailImageAdapter;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.event.StoreOrderHandlerEvent;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.engine.rxjava.BaseObserver;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.StoreProductInfo;
import com.ql.prizeclaw.mvp.presenter.ProductDetailsPresenter;
import com.ql.prizeclaw.mvp.view.IProductDetailView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品详情弹框
 */
public class ProductDetailDialog extends BaseDialog implements
        View.OnClickListener, IProductDetailView {

    private ImageView productImage;
    private TextView nameView;
    private TextView myGoldView;
    private TextView priceView;
    private TextView ackButton;
    private RecyclerView detailList;
    private int productId;

    /**
     * The caller-supplied balance; nothing in this dialog refreshes it.
     */
    private int myGold;
    /**
     * Set from the loaded product, then compared with myGold both when styling the button and on
     * click.
     */
    private int costGold;
    private int unusedCount;

    private ProductDetailsPresenter presenter;
    private StoreDetailImageAdapter adapter;
    private StoreProductInfo productInfo;

    public static ProductDetailDialog newInstance(int pid, int mygold) {
        ProductDetailDialog fragment = new ProductDetailDialog();
        Bundle args = new Bundle();
        args.putInt("extra_product_pid", pid);
        args.putInt("extra_mygold", mygold);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both values default to 0 when the caller did not supply them.
        productId = getArguments().getInt("extra_product_pid", 0);
        myGold = getArguments().getInt("extra_mygold", 0);
        View v = inflater.inflate(R.layout.act_dialog_product_detial, container, false);
        v.findViewById(R.id.iv_close).setOnClickListener(this);
        v.findViewById(R.id.tv_ack).setOnClickListener(this);
        productImage = v.findViewById(R.id.tv_product_img);
        ackButton = v.findViewById(R.id.tv_ack);
        nameView = v.findViewById(R.id.tv_product_name);
        myGoldView = v.findViewById(R.id.tv_my_gold);
        priceView = v.findViewById(R.id.tv_price);
        detailList = v.findViewById(R.id.rv_item_list);
        setupRecyclerView();

        presenter = new ProductDetailsPresenter(this);
        presenter.loadProductDetail(productId);
        return v;
    }

    private void setupRecyclerView() {
        adapter = new StoreDetailImageAdapter(R.layout.act_item_image, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        detailList.setLayoutManager(linearLayoutManager);
        detailList.setNestedScrollingEnabled(false);
        detailList.setAdapter(adapter);
    }

    @Override
    public void showProductDetail(StoreProductInfo product) {
        this.productInfo = product;
        costGold = product.getCost_gold();
        adapter.replaceData(product.getDetail());
        nameView.setText(product.getName());
        priceView.setText(getString(R.string.app_store_exchange_dialog_cost_gold, product.getCost_gold()));
        myGoldView.setText(getString(R.string.app_store_exchange_dialog_mygold_gold, myGold));
        ImageUtil.loadImage(this, product.getCover(), productImage);

        // Equal amounts count as affordable. For example, gold 50 against cost 80 gives red text
        // and a disabled button, while gold 80 against cost 80 gives green text and an enabled
        // button.
        if (myGold < costGold) {
            myGoldView.setTextColor(0xFFFF7474);
            myGoldView.setShadowLayer(1f, 2f, 0f, 0xFFFF3636);
            ackButton.setBackgroundColor(0xFF464646);
            ackButton.setBackgroundResource(R.drawable.act_bg_product_detail_disactive);
            ackButton.setEnabled(false);
        } else {
            myGoldView.setTextColor(0xFF36FFCE);
            myGoldView.setShadowLayer(1f, 2f, 0f, 0xFF74FFCA);
            ackButton.setBackgroundResource(R.drawable.act_bg_product_detail_active);
            ackButton.setEnabled(true);
        }
        // The cover URL is handed to the host activity's image download.
        requestDetailImages(product.getCover());
    }

    /**
     * MAIN thread mode delivers on the main thread, where dismissing is allowed.
     * dismissAllowingStateLoss lets the dialog close even after the host has saved its state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreOrderEvent(StoreOrderHandlerEvent event) {
        switch (event.code) {
            case "7015":
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * 通过 StoreActivity 下载封面图
     */
    private void requestDetailImages(String firstUrl) {
        try {
            // The observer ignores both result and error, so this dialog does not wait for the
            // download or react to its outcome.
            BaseObserver baseObserver = new BaseObserver() {
                @Override
                public void handleError(BaseBean response) {
                }

                @Override
                public void onNext(Object o) {
                }
            };
            ((StoreActivity) getActivity()).downloadShareImage(baseObserver, firstUrl);
        } catch (Exception e) {
            // If the host is not a StoreActivity, the cast throws, and the exception is caught and
            // printed rather than propagated.
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void showError(com.ql.prizeclaw.mvp.model.bean.BaseBean response) {
        RequestErrorTipsManager.showErrorTips(getActivity(), response);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ack:
                // The balance is checked again on click, in addition to the button's enabled
                // state.
                if (myGold >= costGold) {
                    EventBus.getDefault().post(new StoreOrderHandlerEvent("7010", costGold, myGold));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        // Registering in onCreate and unregistering in onDestroy keeps the "7015" subscriber
        // active for the fragment's whole life, even while its view is not shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }
}
