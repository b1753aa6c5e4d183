/*
 * Runs a store screen with a grid of product groups, a grid of products for the chosen group, and
 * the user's gold balance. On start it asks three presenters for the groups, the first products of
 * classify 1 and the user info, and their callbacks fill the adapters and the gold text. A tap on
 * a group reloads the products, and a tap on a product opens a detail dialog priced against the
 * current gold. Later order steps come in as StoreOrderHandlerEvent posts, whose code picks the
 * next dialog. productPid, productName and userInfo hold what the user picked for those dialogs.
 */
package com.ql.prizeclaw.activitymodule.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activitymodule.adapter.StoreGroupAdapter;
import com.ql.prizeclaw.activitymodule.adapter.StoreProductListAdapter;
import com.ql.prizeclaw.activitymodule.dialog.MyPacketgeDialog;
import com.ql.prizeclaw.activitymodule.dialog.ProductDetailDialog;
import com.ql.prizeclaw.activitymodule.dialog.ProductExchangeSuccessDialog;
import com.ql.prizeclaw.activitymodule.dialog.ProductOrderCheckDialog;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.constant.AppCtrolConst;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.commen.event.StoreOrderHandlerEvent;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.commen.utils.DensityUtils;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.commen.widget.GridSpacingItemDecoration;
import com.ql.prizeclaw.commen.widget.ToolbarLineView;
import com.ql.prizeclaw.dialog.AddressEditDialog;
import com.ql.prizeclaw.dialog.AddressSelectDialog;
import com.ql.prizeclaw.dialog.ShareDialog;
import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.model.Impl.UserModelImpl;
import com.ql.prizeclaw.mvp.model.bean.ShareBean;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.StoreInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.StoreListGroup;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.StoreGroupPresenter;
import com.ql.prizeclaw.mvp.presenter.StoreListPresenter;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IStoreListInfoView;
import com.ql.prizeclaw.mvp.view.IStoreView;
import com.ql.prizeclaw.mvp.view.IUserInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for all three presenters, the click handler for the back button and the
 * pull-to-refresh listener, so every result callback below lands on this one instance.
 */
public class StoreActivity extends BaseActivity implements View.OnClickListener, IStoreListInfoView, IStoreView, IUserInfoView, OnRefreshListener {

    private StoreListPresenter listPresenter;
    private StoreGroupPresenter groupPresenter;
    private UserInfoPresenter userInfoPresenter;

    private RecyclerView productRecyclerView;
    private RecyclerView groupRecyclerView;

    private StoreGroupAdapter groupAdapter;
    private StoreProductListAdapter productAdapter;

    private SmartRefreshLayout refreshLayout;
    private TextView goldText;

    /**
     * Set from the cached model in initView or by showUserInfo; product taps are ignored while it
     * is still null.
     */
    private UserInfo_ userInfo;

    /**
     * Starts as the launch extra, or -1 when none was given, and is then replaced by the pid of
     * each tapped product; the order-check dialog for code 7010 reads it.
     */
    private int productPid;
    private String productName;

    /**
     * No code in this class changes it, so refresh and loadMore both receive the same value.
     */
    private int pageNo = 1;
    /**
     * Defaults to classify 1, which matches the group that showStoreGroups marks as selected
     * first, and is replaced by the tapped group's classify.
     */
    private int classifyId = 1;

    private static final int GROUP_SPAN_COUNT = 4;
    private static final int PRODUCT_SPAN_COUNT = 2;

    @Override
    public int getLayoutId() {
        return R.layout.act_fragment_store;
    }

    @Override
    public IBasePresenter createPresenter() {
        // Builds all three presenters here but hands only the group presenter back; the other two
        // live in fields and are detached in onDestroy.
        groupPresenter = new StoreGroupPresenter(this);
        listPresenter = new StoreListPresenter(this);
        userInfoPresenter = new UserInfoPresenter(this);

        return groupPresenter;
    }

    @Override
    public void initView() {
        super.initView();
        // A pid of 0 or below, including the -1 default from the plain start(Context), means no
        // product dialog opens on launch.
        productPid = getIntent().getIntExtra("extra_store_product_pid", -1);

        findViewById(R.id.toolbar_back).setOnClickListener(this);
        goldText = findViewById(R.id.tv_gold);
        groupRecyclerView = findViewById(R.id.rv_store_list_types);
        productRecyclerView = findViewById(R.id.rv_store_list);

        refreshLayout = findViewById(R.id.main_refresh_layout);
        ((ToolbarLineView)findViewById(R.id.tlv_light)).startGo();

        refreshLayout.setOnRefreshListener(this);

        setupGroupList();
        setupProductList();

        // Starts the three loads without waiting on each other; the results come back through
        // showStoreGroups, appendStores or showStores, and showUserInfo.
        groupPresenter.loadStoreGroups();
        listPresenter.refresh(pageNo, classifyId);
        userInfoPresenter.loadUserInfo();

        // Reads the cached user from UserModelImpl rather than waiting for loadUserInfo, so the
        // dialog can open at once with the stored gold; with no cached user it is skipped.
        if (productPid > 0) {
            UserModelImpl userModel = new UserModelImpl();
            UserInfo_ userInfo = userModel.getUserInfo();
            if (userInfo != null) {
                this.userInfo = userInfo;
                ProductDetailDialog.newInstance(productPid, userInfo.getNow_gold()).showDialog(getSupportFragmentManager());
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, but the dialog below uses the productPid and userInfo already
        // held by this instance.
        setIntent(intent);
        if (productPid > 0 && userInfo != null) {
            ProductDetailDialog.newInstance(productPid, userInfo.getNow_gold()).showDialog(getSupportFragmentManager());
        }
    }


    private void setupGroupList() {
        groupAdapter = new StoreGroupAdapter(R.layout.act_item_store_group, null);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), GROUP_SPAN_COUNT);
        groupRecyclerView.setNestedScrollingEnabled(false); //禁止滚动
        groupRecyclerView.setLayoutManager(layoutManager);


        groupRecyclerView.setAdapter(groupAdapter);
        groupRecyclerView.addItemDecoration(new GridSpacingItemDecoration(GROUP_SPAN_COUNT, DensityUtils.dp2px(getContext(), 10), false));

        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreListGroup selectGroup = groupAdapter.getItem(position);
                if (selectGroup != null) {
                    // Clears the flag on every group first so only the tapped group stays selected
                    // after notifyDataSetChanged.
                    for (int i = 0; i < groupAdapter.getData().size(); i++) {
                        StoreListGroup group = groupAdapter.getItem(i);
                        group.setSelected(false);
                    }
                    selectGroup.setSelected(true);
                    groupAdapter.notifyDataSetChanged();


                    classifyId = selectGroup.getClassify();
                    listPresenter.detach();
                    // Empties the product grid before the new request, so products from the
                    // previous group are not shown while the new group loads.
                    productAdapter.setNewData(new ArrayList<StoreInfoBean>());
                    productAdapter.notifyDataSetChanged();
                    listPresenter.refresh(pageNo, classifyId);

                }

            }
        });


    }

    private void setupProductList() {
        productAdapter = new StoreProductListAdapter(R.layout.act_item_store_product, null);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), PRODUCT_SPAN_COUNT);
        productRecyclerView.setNestedScrollingEnabled(false); //禁止滚动
        productRecyclerView.setLayoutManager(layoutManager);
        productRecyclerView.setAdapter(productAdapter);
        productRecyclerView.addItemDecoration(new GridSpacingItemDecoration(PRODUCT_SPAN_COUNT, DensityUtils.dp2px(this, 20), false));

        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the current classifyId, so load-more always continues the group that is
                // selected.
                listPresenter.loadMore(pageNo, classifyId);
            }
        }, productRecyclerView);

        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreInfoBean storeInfoBean = productAdapter.getItem(position);
                // Both checks must pass; the pid and name are kept so that later order and share
                // events refer to this product.
                if (storeInfoBean != null && userInfo != null) {
                    productPid = storeInfoBean.getPid();
                    productName = storeInfoBean.getName();
                    ProductDetailDialog.newInstance(productPid, userInfo.getNow_gold()).showDialog(getSupportFragmentManager());
                }

            }
        });
    }


    // Downloads the image at the given url and saves it as share.jpg
    public void downloadShareImage(Observer observer, String url){
        // Streams the response body to share.jpg under SHARE_PIC_DIR in 2048-byte chunks on the io
        // scheduler, and the observer is called back on the main thread.
        Api.getApiServer().downloadFile(url)
                .concatMap(new Function<ResponseBody, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(ResponseBody responseBody) throws Exception {
                        byte[] buf = new byte[2048];
                        InputStream ins = null;
                        FileOutputStream outputStream = null;
                        try {
                            ins = responseBody.byteStream();
                            File file = new File(AppCtrolConst.SHARE_PIC_DIR + "share.jpg");
                            outputStream = new FileOutputStream(file);
                            int len = 0;
                            while ((len = ins.read(buf)) != -1) {
                                outputStream.write(buf, 0, len);
                            }
                            outputStream.flush();
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            // Closes both streams whether or not the copy finished, and ignores
                            // failures while closing.
                            try {
                                if (ins != null) {
                                    ins.close();
                                }
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                            } catch (IOException e) {
                            }
                        }
                        // Emits no items, so the observer receives only completion once the
                        // download stream ends.
                        return Observable.empty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOrderEvent(StoreOrderHandlerEvent event) {
        switch (event.code) {
            case "7012":
                AddressSelectDialog.newInstance(event.mInfoArrayList)
                        .showDialog(getSupportFragmentManager());
                break;
            case "7010":
                // Uses the stored productPid together with the price and gold carried by the
                // event.
                ProductOrderCheckDialog.newInstance(productPid, event.price, event.myGold)
                        .showDialog(getSupportFragmentManager());
                break;
            case "7011":
                AddressEditDialog.newInstance(event.isModify,event.editAddrPos, event.mAddressInfo)
                        .showDialog(getSupportFragmentManager());
                break;
            case "7013":
                //兑换了物品，更新一下金币信息
                userInfoPresenter.loadUserInfo();
                EventBus.getDefault().post(new AcountInfoChangeEvent("7018"));
                ProductExchangeSuccessDialog.newInstance().showDialog(getSupportFragmentManager());
                break;
            case "7017":
                MyPacketgeDialog.newInstance()
                        .showDialog(getSupportFragmentManager());
                break;
            case "7019":
                //保存分享类型
                SharedPreferences.Editor share = PreferencesUtils.getEditor("other");
                share.putInt("share_subject", 3);
                share.commit();

                SharedPreferences.Editor share1 = PreferencesUtils.getEditor("other");
                share1.putInt("share_content", 0);
                share1.commit();

                // Builds the ShareBean from an empty Parcel that is recycled right away, then
                // fills every field the dialog needs by setters.
                Parcel parcel = Parcel.obtain();
                ShareBean shareBean = new ShareBean(parcel);
                parcel.recycle();
                shareBean.setStatus(4);
                shareBean.setSubject(3);
                shareBean.setShareType("2");
                // Puts the user's nickname into the exchange share string, so userInfo must
                // already be set when this code arrives.
                shareBean.setShareText(getString(R.string.app_share_exchange_name, userInfo.getNickname()));
                // Falls back to an empty string when no product has been tapped yet, since
                // productName is set only in the product click handler.
                shareBean.setShareText1("" + (productName != null ? productName : ""));

                ShareDialog.newInstance(shareBean).showDialog(getSupportFragmentManager());
                break;
        }
    }

    /**
     * 获取用户信息的回调
     *
     * @param data
     */
    @Override
    public void showUserInfo(UserInfo_ data) {
        // Also refreshes the gold later passed to the product detail dialogs.
        this.userInfo = data;
        goldText.setText(String.valueOf(userInfo.getNow_gold()));
    }

    /**
     * Turns pull-to-refresh back on after onRefresh turned it off; it runs from appendStores and
     * showError.
     */
    public void finishRefresh() {
        refreshLayout.setEnabled(true);
        refreshLayout.finishRefresh();
    }

    @Override
    public void showStoreGroups(List<StoreListGroup> groups) {
        // Marks the first group as selected so the highlight matches the default classifyId; an
        // empty list leaves nothing selected.
        if (groups.size() > 0) {
            groups.get(0).setSelected(true);
        }

        groupAdapter.setNewData(groups);
    }

    @Override
    public void appendStores(List<StoreInfoBean> stores) {
        // Replaces the whole product list, which suits a first page or a refresh, and then ends
        // the refresh state.
        productAdapter.setNewData(stores);
        finishRefresh();
    }

    @Override
    public void showStores(List<StoreInfoBean> stores, boolean canLoadMore) {
        // Tells the adapter whether further load-more requests may fire before the page is added
        // below the existing items.
        if (canLoadMore) {
            productAdapter.loadMoreComplete();
        } else {
            productAdapter.loadMoreEnd();
        }
        productAdapter.addData(stores);
    }

    @Override
    public void showEmptyStores() {
        // Marks the load-more footer as failed instead of clearing the list, so items already
        // shown stay in place.
        productAdapter.loadMoreFail();
    }

    @Override
    public void showError(BaseBean data) {
        RequestDisposeUtils.showRequestError(getContext(), data);
        // Ends the refresh on failure too; without this the layout would stay disabled after
        // onRefresh.
        finishRefresh();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_back) {
            finish();
        }
    }

    /**
     * 下拉刷新
     *
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Disables the layout until finishRefresh runs, so a second pull cannot start another
        // refresh of the same group.
        refreshLayout.setEnabled(false);
        listPresenter.refresh(pageNo, classifyId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips registering when already registered, because EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters first so no order event reaches dialogs or presenters after teardown begins.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Each presenter is detached and its field nulled, and the null checks let this run even
        // if one was never built.
        if (listPresenter != null) {
            listPresenter.detach();
            listPresenter = null;
        }
        if (groupPresenter != null) {
            groupPresenter.detach();
            groupPresenter = null;
        }

        if (userInfoPresenter != null) {
            userInfoPresenter.detach();
            userInfoPresenter = null;
        }
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, StoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * 商城
     *
     * @param context
     */
    public static void start(Context context,int productPid) {
        Intent intent = new Intent(context, StoreActivity.class);
        // initView reads this key, and only a value above 0 opens the product detail dialog on
        // arrival.
        intent.putExtra("extra_store_product_pid",productPid);
        context.startActivity(intent);
    }
}
