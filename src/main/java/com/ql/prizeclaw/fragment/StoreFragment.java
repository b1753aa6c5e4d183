/*
 * Hosts the store screen: a score header, a banner area and a pager of product-list tabs.
 * initViews starts three loads whose results come back through the view callbacks. Store groups
 * become tabs in showStoreGroups, local user info sets the score text, and local config leads to
 * the banner load that ends in showBanners. Account and config events reload that local data. Tab
 * changes and login post a ListRefreshEvent that StoreListFragment pages consume to refresh
 * themselves, and the four presenters are created together and released in onDestroy.
 */
package com.ql.prizeclaw.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.jude.rollviewpager.OnItemClickListener;
import com.com.jude.rollviewpager.RollPagerView;
import com.com.jude.rollviewpager.hintview.ColorPointHintView;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.HomeRollViewPagerAdapter;
import com.ql.prizeclaw.commen.base.BaseVpFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.event.UpdateConfigEvent;
import com.ql.prizeclaw.commen.listener.OnLoginRefreshView;
import com.ql.prizeclaw.commen.listener.OnTabChangeRefreshView;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.BannerJumpManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.TabBean;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.StoreListGroup;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.BannersConfigPresenter;
import com.ql.prizeclaw.mvp.presenter.ConfigInfoPresenter;
import com.ql.prizeclaw.mvp.presenter.StoreGroupPresenter;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IBannerConfigView;
import com.ql.prizeclaw.mvp.view.IConfigInfoView;
import com.ql.prizeclaw.mvp.view.IStoreView;
import com.ql.prizeclaw.mvp.view.IUserInfoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreFragment extends BaseVpFragment implements IStoreView, OnLoginRefreshView, IUserInfoView, IConfigInfoView, OnTabChangeRefreshView, IBannerConfigView, View.OnClickListener {

    /**
     * Shared by the adapter, both click listeners and showBanners; showBanners refills this same
     * list in place because the adapter was constructed with this instance.
     */
    private List<BannerConfigBean> banners = new ArrayList<BannerConfigBean>();
    private TextView scoreView;
    private RollPagerView bannerPager;
    private ImageView bannerImageView;
    private HomeRollViewPagerAdapter bannerAdapter;
    /**
     * Last config from showConfigInfo; it stays null until that callback runs, and while it is
     * null showBanners with a non-empty list leaves both banner views as they are.
     */
    private ConfigInfoBean configInfo;
    private StoreGroupPresenter storeGroupPresenter;
    private UserInfoPresenter userInfoPresenter;
    private ConfigInfoPresenter configInfoPresenter;
    private BannersConfigPresenter bannersConfigPresenter;

    /**
     * The position is stored in the arguments as the tab to select once showStoreGroups has built
     * the tabs; showTab can overwrite it later.
     */
    public static StoreFragment newInstance(int listPosition) {
        StoreFragment storeFragment = new StoreFragment();
        Bundle args = new Bundle();
        args.putInt("extra_list_position", listPosition);
        storeFragment.setArguments(args);
        return storeFragment;
    }

    @Override
    protected void loadData(boolean isRefresh) {
    }

    @Override
    public void onTabChanged() {
        // Reaches the product lists through the event bus rather than calling the pages directly;
        // each StoreListFragment subscribed to ListRefreshEvent handles it.
        EventProxy.post(new ListRefreshEvent("notify_refresh_store_list"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_store_vp_fragment;
    }

    @Override
    public IBasePresenter createPresenter() {
        // Only the store-group presenter is returned as the main presenter; the other three are
        // kept in fields, used from initViews and the callbacks, and destroyed in onDestroy.
        storeGroupPresenter = new StoreGroupPresenter(this);
        userInfoPresenter = new UserInfoPresenter(this);
        configInfoPresenter = new ConfigInfoPresenter(this);
        bannersConfigPresenter = new BannersConfigPresenter(this);
        return storeGroupPresenter;
    }

    @Override
    public void initViews() {
        // Enabled before the base setup runs; onAccountInfoChange and onUpdateConfig depend on
        // event delivery to this fragment.
        setEventBusEnabled(true);
        super.initViews();
        // Outside check mode the tip view keeps the visibility it has in the layout.
        if (AppControlManager.isCheckMode()) {
            findView(R.id.tv_tips_check_mode).setVisibility(View.VISIBLE);
        }
        findView(R.id.layout_score).setVisibility(View.VISIBLE);
        scoreView = findView(R.id.tv_myscore);
        bannerImageView = findView(R.id.iv_banner_img);
        bannerPager = findView(R.id.rpv_banner_img);
        // The adapter must exist before any load below can end in showBanners, which uses
        // bannerAdapter.
        initBanner();
        storeGroupPresenter.loadStoreGroups();
        userInfoPresenter.loadLocalUserInfo();
        configInfoPresenter.loadLocalConfig();
    }

    private void initBanner() {
        bannerAdapter = new HomeRollViewPagerAdapter(bannerPager, getActivity(), banners);
        bannerPager.setHintView(new ColorPointHintView(getActivity(), 0, 0));
        bannerPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The empty check covers a click that arrives after the list has been cleared;
                // position comes from the pager and indexes the same banners list.
                if (!ListUtils.isEmpty(banners)) {
                    BannerConfigBean bannerConfigBean = banners.get(position);
                    if (bannerConfigBean != null) {
                        BannerJumpManager.jump((AppCompatActivity) getActivity(), bannerConfigBean.getUri());
                    }
                }
            }
        });
        // A single banner is shown as a plain image
        bannerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ListUtils.isEmpty(banners)) {
                    // The plain image always stands for the first banner, which showBanners loads
                    // into it when exactly one banner exists.
                    BannerConfigBean bannerConfigBean = banners.get(0);
                    if (bannerConfigBean != null) {
                        BannerJumpManager.jump((AppCompatActivity) getActivity(), bannerConfigBean.getUri());
                    }
                }
            }
        });
    }

    @Override
    public StoreListFragment createFragment(int listPosition) {
        return StoreListFragment.newInstance(listPosition);
    }

    @Override
    public void showStoreGroups(List<StoreListGroup> storeListGroups) {
        // Groups map one-to-one to tabs by classify and name, except that in check mode groups
        // whose name contains either filtered word are dropped; for example, three groups with one
        // such name give two tabs. Null or empty input yields an empty tab list.
        List<TabBean> tabBeans = new ArrayList<TabBean>();
        if (!ListUtils.isEmpty(storeListGroups)) {
            for (int i = 0; i < storeListGroups.size(); i++) {
                StoreListGroup group = storeListGroups.get(i);
                if (AppControlManager.isCheckMode()) {
                    // Virtual and digital categories are hidden in check mode
                    if (group.getName().contains("虚拟") || group.getName().contains("数码")) {
                        continue;
                    }
                    tabBeans.add(new TabBean(group.getClassify(), group.getName()));
                } else {
                    tabBeans.add(new TabBean(group.getClassify(), group.getName()));
                }
            }
        }
        setTabs(tabBeans);
        // the tab a link asked for (showTab), else the first
        viewPager.setCurrentItem(getArguments().getInt("extra_list_position"));
    }

    /**
     * Shows the store's tab at this position, now or once the tabs are loaded.
     */
    public void showTab(int position) {
        // The position is saved first so that a later showStoreGroups selects it if the tabs are
        // not loaded yet; for example, position 2 with no tabs is only stored, while position 2
        // with three tabs is applied at once.
        getArguments().putInt("extra_list_position", position);
        if (position < tabs.size()) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onDestroy() {
        // Each presenter is destroyed and nulled, so the null checks in the event handlers and in
        // showConfigInfo skip work after teardown.
        super.onDestroy();
        if (storeGroupPresenter != null) {
            storeGroupPresenter.destroy();
            storeGroupPresenter = null;
        }
        if (userInfoPresenter != null) {
            userInfoPresenter.destroy();
            userInfoPresenter = null;
        }
        if (configInfoPresenter != null) {
            configInfoPresenter.destroy();
            configInfoPresenter = null;
        }
        if (bannersConfigPresenter != null) {
            bannersConfigPresenter.destroy();
            bannersConfigPresenter = null;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showUserInfo(UserInfo_ userInfo_) {
        // Scores are capped for display: 123 shows "123", while 999999 and above show "999999+",
        // because the test is strictly less than.
        scoreView.setText(userInfo_.getNow_score() < 999999 ? String.valueOf(userInfo_.getNow_score()) : "999999+");
    }

    @Override
    public void showConfigInfo(ConfigInfoBean configInfoBean) {
        this.configInfo = configInfoBean;
        // Banners are not requested here in check mode, and the argument 3 is passed through
        // unchanged.
        if (!AppControlManager.isCheckMode()) {
            if (bannersConfigPresenter != null) {
                bannersConfigPresenter.loadBanners(3);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountInfoChange(AcountInfoChangeEvent event) {
        // Only this event code reloads the local user info, whose result returns through
        // showUserInfo; other codes are ignored.
        if ("user_info_refresh_load_local".equals(event.getCode())) {
            if (userInfoPresenter != null) {
                userInfoPresenter.loadLocalUserInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateConfig(UpdateConfigEvent event) {
        // The reload returns through showConfigInfo, which requests the banners again.
        if ("config_refresh_load_local".equals(event.getCode())) {
            if (configInfoPresenter != null) {
                configInfoPresenter.loadLocalConfig();
            }
        }
    }

    @Override
    public void onLoginRefresh(String state) {
        // Only the "login" state triggers a list refresh; other states are ignored.
        if ("login".equals(state)) {
            EventProxy.post(new ListRefreshEvent("notify_refresh_store_list"));
        }
    }

    @Override
    public void showBanners(List<BannerConfigBean> bannerConfigBeans, int position) {
        this.banners.clear();
        banners.addAll(bannerConfigBeans);
        // Notifies only if the adapter is already attached to the pager; before that, the
        // multi-banner branch below attaches it with the new data.
        if (bannerPager.getViewPager().getAdapter() != null) {
            bannerAdapter.notifyDataSetChanged();
        }
        if (!ListUtils.isEmpty(banners)) {
            // With no config yet, both banner views keep their current visibility. With no
            // banners, both are hidden.
            if (configInfo != null) {
                // With score exchange set to 1, one banner uses the plain image and two or more
                // use the rolling pager; any other value hides both views.
                if (configInfo.getShow_score_exchange() == 1) {
                    if (banners.size() == 1) {
                        bannerPager.setVisibility(View.GONE);
                        bannerImageView.setVisibility(View.VISIBLE);
                        ImageUtil.loadImage(getActivity(), banners.get(0).getImage_url(), bannerImageView);
                    } else {
                        // The adapter is attached only on the first multi-banner result; later
                        // results just notify it.
                        if (bannerPager.getViewPager().getAdapter() == null) {
                            bannerPager.setAdapter(bannerAdapter);
                        } else {
                            bannerAdapter.notifyDataSetChanged();
                        }
                        bannerPager.setVisibility(View.VISIBLE);
                    }
                } else {
                    bannerImageView.setVisibility(View.GONE);
                    bannerPager.setVisibility(View.GONE);
                }
            }
        } else {
            bannerImageView.setVisibility(View.GONE);
            bannerPager.setVisibility(View.GONE);
        }
    }
}
