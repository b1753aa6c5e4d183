/*
 * Shows the store home: a debris balance, one banner, a four-column grid of groups and a
 * two-column grid of items. initModules wires the click targets and both grids, then calls the
 * presenter's loadData. The same call runs on every pull-to-refresh, and the presenter answers
 * through the show* callbacks and finishRefresh. The balance is kept in a field so that
 * CoinChangeEvent messages, delivered on the main thread, can raise or lower it locally without a
 * reload. Taps lead to the record screen, the full list, a group-filtered list, an item's detail
 * screen, a help web page or the banner's link.
 */
package com.ql.prizeclaw.ui.store.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.StoreAdapter;
import com.ql.prizeclaw.adapter.StoreGroupAdapter;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.event.CoinChangeEvent;
import com.ql.prizeclaw.model.bean.BannerInfoBean;
import com.ql.prizeclaw.model.bean.StoreGroupInfoBean;
import com.ql.prizeclaw.model.bean.StoreInfoBean;
import com.ql.prizeclaw.other.RoundedCornersTransformation;
import com.ql.prizeclaw.ui.store.detail.StoreDetailsActivity;
import com.ql.prizeclaw.ui.store.list.StoreListActivity;
import com.ql.prizeclaw.ui.store.record.StoreRecordActivity;
import com.ql.prizeclaw.ui.web.WebActivity;
import com.ql.prizeclaw.util.ErrorHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreActivity extends BaseActivity implements View.OnClickListener,StoreContract.View,OnRefreshListener {

    private static final int SPAN_COUNT_STORE=2;
    private static final int SPAN_COUNT_GROUP=4;
    private RecyclerView storeRecycler;
    private RecyclerView groupRecycler;
    private StoreGroupAdapter groupAdapter;
    private StoreAdapter storeAdapter;
    private TextView debrisNumberText;
    private ImageView bannerImage;
    private SmartRefreshLayout refreshLayout;
    private View contentLayout;
    /**
     * Holds the last balance from showDebrisNumber as adjusted by onEventMessage; a later
     * showDebrisNumber overwrites any local adjustments.
     */
    private int debrisNumber;

    private List<BannerInfoBean> banners=new ArrayList<>();
    private List<StoreGroupInfoBean> groups=new ArrayList<>();
    /**
     * Backing list for the item grid; item clicks index into it by position, so showStores refills
     * it in place rather than replacing the reference.
     */
    private List<StoreInfoBean> stores=new ArrayList<>();
    private StorePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter=new StorePresenter(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.store_help_img).setOnClickListener(this);
        findViewById(R.id.store_record_layout).setOnClickListener(this);
        findViewById(R.id.store_look_all_layout).setOnClickListener(this);
        refreshLayout=findViewById(R.id.main_refresh_layout);
        contentLayout=findViewById(R.id.store_content_layout);
        debrisNumberText=findViewById(R.id.store_debris_number_text);
        bannerImage=findViewById(R.id.store_debris_banner);
        bannerImage.setOnClickListener(this);
        storeRecycler=findViewById(R.id.store_commodity_recycler);
        groupRecycler = findViewById(R.id.store_group_list);
        // Registers this activity as the refresh listener, so pulls arrive in onRefresh.
        refreshLayout.setOnRefreshListener(this);
        initGroupList();
        initStoreList();
        presenter.loadData();

    }

    private void initGroupList() {
        groupAdapter=new StoreGroupAdapter(R.layout.item_store_group, groups);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),SPAN_COUNT_GROUP);
        groupRecycler.setNestedScrollingEnabled(false);
        groupRecycler.setLayoutManager(gridLayoutManager);
        groupRecycler.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the group from the groups field by adapter position and opens the item
                // list filtered to that group.
                StoreGroupInfoBean groupInfoBean = groups.get(position);
                StoreListActivity.startStoreListWithGroup(getActivity(),groupInfoBean);
            }
        });
    }

    private void initStoreList() {
        storeAdapter=new StoreAdapter(R.layout.item_store,stores);
        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(), SPAN_COUNT_STORE);
        storeRecycler.setNestedScrollingEnabled(false);
        storeRecycler.setLayoutManager(layoutManager);
        storeRecycler.setAdapter(storeAdapter);
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the did of the tapped item, taken from stores at
                // the same position.
                StoreDetailsActivity.start(getActivity(),stores.get(position).getDid());
            }
        });
    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Disables the layout so no second pull can start while loadData is running; finishRefresh
        // turns it back on.
        this.refreshLayout.setEnabled(false);
        presenter.loadData();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.setEnabled(true);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onFailure(BaseBean baseBean) {
        ErrorHandler.handleError(getActivity(), baseBean);
    }

    @Override
    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDebrisNumber(int number) {
        this.debrisNumber=number;
        debrisNumberText.setText(getString(R.string.debris_number,number));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(CoinChangeEvent event){
        switch (event.getCode()){
            case 7022:// debris gained
                // Example: with a balance of 10, a gained event carrying coin 3 shows 13; codes
                // other than these two cases are ignored.
                debrisNumber+=event.getCoin();
                debrisNumberText.setText(getString(R.string.debris_number,debrisNumber));
                break;
            case 7023:// debris spent
                debrisNumber-=event.getCoin();
                debrisNumberText.setText(getString(R.string.debris_number,debrisNumber));
                break;
        }
    }

    @Override
    public void showBanners(List<BannerInfoBean> banners) {
        // Only the first banner is displayed, with rounded corners of radius 8; the whole list is
        // kept for the click handler.
        this.banners=banners;
        ImageLoader.with(getActivity()).load(this.banners.get(0).getImage_url()).placeholder(R.color.transparent).error(R.color.transparent).transform(new RoundedCornersTransformation(getActivity(), 8)).into(bannerImage);
    }

    @Override
    public void showGroups(List<StoreGroupInfoBean> groups) {
        groupAdapter.replaceData(groups);
    }

    @Override
    public void showStores(List<StoreInfoBean> stores) {
        // Copies into the field list before handing that list to the adapter, which keeps click
        // positions aligned with what is shown.
        this.stores.clear();
        this.stores.addAll(stores);
        storeAdapter.replaceData(this.stores);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.store_help_img:
                WebActivity.start(getActivity(),"http://www.app.example/page/points_questions",true);
                break;
            case R.id.store_record_layout:
                StoreRecordActivity.startStoreRecord(getActivity());
                break;
            case R.id.store_look_all_layout:
                StoreListActivity.startStoreList(getActivity());
                break;
            case R.id.store_debris_banner:
                // Opens the first banner's uri, matching the single image shown; with no banners
                // the tap does nothing.
                if (banners.size()>0) ErrorHandler.openUri(getActivity(),banners.get(0).getUri());

                break;
        }
    }

    /**
     * Launcher with no extras; all content comes from the presenter.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,StoreActivity.class));
    }
}
