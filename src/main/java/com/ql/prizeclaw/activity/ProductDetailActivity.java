/*
 * Shows one store product's details next to the user's current score, and lets the user go on to
 * an order check for it. initData wires the views and starts two presenters at once; their
 * callbacks fill the screen and store productInfo, costScore and nowScore, and the exchange button
 * reads those fields only when clicked. Event-bus handlers either show the success dialog or close
 * the screen after an exchange, and reload the score when account data changes. Scrolling the app
 * bar recolors the toolbar. Closing releases both presenters and posts a store-list refresh event.
 */
package com.ql.prizeclaw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.StoreDetailImageAdapter;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.event.StoreOrderHandlerEvent;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.dialog.ProductExchangeSuccessDialog;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.entiy.StoreProductInfo;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.ProductDetailsPresenter;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IProductDetailView;
import com.ql.prizeclaw.mvp.view.IUserInfoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailActivity extends BaseActivity implements IProductDetailView, IUserInfoView,
        View.OnClickListener,AppBarLayout.OnOffsetChangedListener{

    /**
     * Read from the "extra_product_pid" extra written by start(); it is 0 when the extra is
     * absent.
     */
    private int productId;

    //presenters
    private ProductDetailsPresenter productPresenter;
    private UserInfoPresenter userPresenter;
    private StoreProductInfo productInfo;
    private StoreDetailImageAdapter imageAdapter;
    private TextView productNameView,scoreView,priceView,ackView;

    private RecyclerView imageRecyclerView;
    private AppBarLayout appBarLayout;
    private View toolbarContainer;

    /**
     * Both scores stay 0 until their callbacks run; with both at 0 the score check in onClick
     * would pass, but the productInfo null check still blocks the click until the detail has
     * loaded.
     */
    private int costScore;
    private int nowScore;

    @Override
    public int getLayoutId() {
        return R.layout.act_dialog_product_detial2;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The key must match the one start() puts into the intent.
        productId = getIntent().getIntExtra("extra_product_pid",0);
    }

    @Override
    public IBasePresenter createPresenter() {
        // Both presenters take this activity as their view and are kept in fields, because
        // onDestroy destroys each one itself.
        productPresenter = new ProductDetailsPresenter(this);
        userPresenter = new UserInfoPresenter(this);
        return null;
    }

    @Override
    public void initData() {
        setEventBusEnabled(true);
        super.initData();
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.tv_ack).setOnClickListener(this);

        productNameView = findViewById(R.id.tv_product_name);
        scoreView = findViewById(R.id.tv_myScore);
        priceView = findViewById(R.id.tv_price);
        ackView = findViewById(R.id.tv_ack);


        imageRecyclerView = findViewById(R.id.recycler_view2);
        initImageList();

        toolbarContainer = findViewById(R.id.toolbar_container);


        appBarLayout =  this.findViewById(R.id.app_barlayout);
        if(appBarLayout!=null){
            appBarLayout.addOnOffsetChangedListener(this);
        }

        // The two loads run independently and may finish in either order, so neither callback
        // depends on the other having run.
        productPresenter.loadProductDetail(productId);
        userPresenter.loadUserInfo();
    }

    private void initImageList(){
        // The adapter starts with no items; showProductDetail fills it through replaceData once
        // the detail arrives.
        imageAdapter = new StoreDetailImageAdapter(R.layout.act_item_image,null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        imageRecyclerView.setLayoutManager(manager);
        imageRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_ack:
                // Stock is checked before score: remain 0 gives the out-of-stock toast whatever
                // the score, while remain 3 with cost 500 and score 300 gives the
                // insufficient-gold toast; only remain above 0 with score at least cost opens the
                // order check.
                if (productInfo != null && productInfo.getRemain() > 0) {
                    if (nowScore >= costScore) {
                        OrderCheckDetailActivity.start(getActivity(),
                                productId, costScore, nowScore, productInfo);
                    } else {
                        ToastUtils.showShort(getActivity(),
                                UIUtil.getString(getActivity(), R.string.app_store_insufficient_gold));
                    }
                } else {
                    ToastUtils.showShort(getActivity(),
                            UIUtil.getString(getActivity(), R.string.app_store_insufficient_good));
                }
                break;
        }
    }

    public static void start(Context context, int productId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("extra_product_pid", productId);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Each presenter is nulled after destroy, so a later account event finds userPresenter
        // null and skips its reload.
        super.onDestroy();
        if(productPresenter!=null){
            productPresenter.destroy();
            productPresenter = null;
        }
        if(userPresenter!=null){
            userPresenter.destroy();
            userPresenter = null;
        }
        if(appBarLayout!=null){
            appBarLayout.removeOnOffsetChangedListener(this);
        }

        // Posted every time this screen closes, whether or not an exchange took place.
        EventProxy.post(new ListRefreshEvent("notify_refresh_store_list"));
    }

    @Override
    public void showProductDetail(StoreProductInfo productInfo) {
        this.productInfo = productInfo;
        // Kept for the score comparison in onClick.
        costScore = productInfo.getCost_score();

        productNameView.setText(productInfo.getName());
        priceView.setText(UIUtil.formatString(getActivity(),
                R.string.app_store_exchange_dialog_cost, productInfo.getCost_score()));
        imageAdapter.replaceData(productInfo.getDetail());

        // The button's color and text follow stock, but clicks stay enabled either way; onClick
        // repeats the stock check.
        if (productInfo.getRemain() > 0) {
            ackView.setBackgroundColor(UIUtil.getColor(getActivity(),
                    R.color.secondaryFontColor07));
            ackView.setText(UIUtil.getString(getActivity(),
                    R.string.app_store_excharge));
        } else {
            ackView.setBackgroundColor(UIUtil.getColor(getActivity(),
                    R.color.dominantFontColor));
            ackView.setText(UIUtil.getString(getActivity(),
                    R.string.app_store_insufficient_good));
        }
    }

    @Override
    public void showUserInfo(UserInfo_ userInfo) {
        // Kept so onClick compares against the latest loaded score, which onAccountInfoChanged can
        // refresh.
        nowScore = userInfo.getNow_score();
        scoreView.setText(UIUtil.formatString(getActivity(),
                R.string.app_store_exchange_dialog_mygold_detail,
                userInfo.getNow_score()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreOrderEvent(StoreOrderHandlerEvent event) {
        // Codes other than the two below are ignored.
        switch (event.code) {
            case "product_exchange_success_ack":
                finish();
                break;
            case "product_exchange_success":
                ProductExchangeSuccessDialog
                        .newInstance()
                        .showDialog(getSupportFragmentManager());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountInfoChanged(AcountInfoChangeEvent event) {
        switch (event.getCode()) {
            case "user_info_refresh_load_local":
                if (userPresenter != null) userPresenter.loadUserInfo();
                break;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // A non-zero offset whose size reaches the total scroll range means the bar is fully
        // collapsed: with a range of 300, an offset of -300 turns the toolbar white. Any smaller
        // offset, such as -120, falls to the else branch, which applies bg_color only while the
        // bar is unselected, so the color is set once per expand and not on every scroll step.
        if (verticalOffset != 0
                && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                appBarLayout.setSelected(false);
                if (toolbarContainer != null) {
                    toolbarContainer.setBackgroundColor(UIUtil.getColor(getActivity(),
                            R.color.white));
                }
            }
        } else if (!appBarLayout.isSelected()) {
            if (toolbarContainer != null) {
                toolbarContainer.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.bg_color));
            }
            appBarLayout.setSelected(true);
        }
    }
}
