/*
 * Drives the home tab: a header with a banner carousel, a horizontal rank list, a message button
 * and a one-line barrage of other players' results, above a pager whose pages are
 * MachineListFragment instances. Five presenters are created in createPresenter and fired from
 * initViews. Each one calls back into this fragment through its view interface (showTabs,
 * showBanners, showRankList, showHomeMessage, showTicketMessage). EventBus subscribers and
 * pull-to-refresh re-issue the same requests, and they also post events to the machine lists and
 * to the balance display. Callbacks and delayed work check the inherited destroyed flag so they do
 * nothing once the fragment is torn down.
 */
package com.ql.prizeclaw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzj.gallery.library.OnClickBannerListener;
import com.lzj.gallery.library.views.BannerView;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activity.InviteShareActivity;
import com.ql.prizeclaw.adapter.AwardListAdapter;
import com.ql.prizeclaw.adapter.BannerPagerAdapter;
import com.ql.prizeclaw.commen.base.BaseVpFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.GameMessageEvent;
import com.ql.prizeclaw.commen.event.HomeMessageEvent;
import com.ql.prizeclaw.commen.event.JumpEvent;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.event.SnabarNotificationEvent;
import com.ql.prizeclaw.commen.event.UserBalanceChangeEvent;
import com.ql.prizeclaw.commen.listener.OnLoginRefreshView;
import com.ql.prizeclaw.commen.listener.OnTabChangeRefreshView;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.commen.widget.BarrageView;
import com.ql.prizeclaw.config.ProtocolConfig;
import com.ql.prizeclaw.dialog.HomeMessageDialog;
import com.ql.prizeclaw.kgold.ActiveKgoldUserTipsDialog;
import com.ql.prizeclaw.kgold.KryptonGoldBalanceRecordActivity;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.AppPackageInfoManager;
import com.ql.prizeclaw.manager.BannerJumpManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.RoomContent;
import com.ql.prizeclaw.mvp.model.bean.TabBean;
import com.ql.prizeclaw.mvp.model.entiy.BannerConfigBean;
import com.ql.prizeclaw.mvp.model.entiy.BookMachineTicketMessage;
import com.ql.prizeclaw.mvp.model.entiy.CompetitorBean;
import com.ql.prizeclaw.mvp.model.entiy.HomeMessageBean;
import com.ql.prizeclaw.mvp.model.entiy.NotificationInfoBean;
import com.ql.prizeclaw.mvp.presenter.BannersConfigPresenter;
import com.ql.prizeclaw.mvp.presenter.BookMachineTicketMessagePresenter;
import com.ql.prizeclaw.mvp.presenter.HomeMessagePresenter;
import com.ql.prizeclaw.mvp.presenter.HomeRankListPresenter;
import com.ql.prizeclaw.mvp.presenter.TabMachinePresenter;
import com.ql.prizeclaw.mvp.view.IBannerConfigView;
import com.ql.prizeclaw.mvp.view.IBookMachineTicketMessageView;
import com.ql.prizeclaw.mvp.view.IHomeMessageView;
import com.ql.prizeclaw.mvp.view.IHomeRankListView;
import com.ql.prizeclaw.mvp.view.ITabView;
import com.ql.prizeclaw.webmodule.web.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页娃娃机Fragment
 */

public class MachineFragment extends BaseVpFragment implements IHomeRankListView, ITabView, IBannerConfigView,
        OnLoginRefreshView, OnTabChangeRefreshView, IHomeMessageView, IBookMachineTicketMessageView, OnRefreshListener, AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    //Presenter
    private TabMachinePresenter tabPresenter;
    /**
     * The presenters are kept in fields because createPresenter returns none of them. Each one
     * reports back to this fragment through the matching view interface.
     */
    private BannersConfigPresenter bannersPresenter;
    private HomeRankListPresenter rankListPresenter;
    private HomeMessagePresenter homeMessagePresenter;
    private BookMachineTicketMessagePresenter ticketMessagePresenter;

    /**
     * Built lazily on the first showBanners call. Later calls reuse it and only swap its data.
     */
    private BannerPagerAdapter bannerAdapter;
    /**
     * Starts with no data. showRankList fills it with the presenter's competitor list.
     */
    private BaseQuickAdapter awardAdapter;

    private AppBarLayout appBarLayout;
    private View rankInfoLayout;
    private BannerView bannerView;

    private BarrageView barrageView;
    private View messageLayout, messageDot;
    private View tabLayout2, statusBarPlace;
    /**
     * Latest message from showHomeMessage. Clicking layout_message does nothing while it is still
     * null.
     */
    private HomeMessageBean homeMessage;

    /**
     * Defaults to 2 until onTabPageSelected records a real tab id. Pull-to-refresh sends it with
     * the list refresh event.
     */
    private int selectedTabId = 2;
    /**
     * One list shared by the adapter and the banner click handler. showBanners clears and refills
     * it in place instead of reassigning it, so both keep seeing current data.
     */
    private List<BannerConfigBean> banners = new ArrayList<>();
    private RecyclerView awardListView;

    /**
     * Needs awardListView to be bound, so initViews calls it only after findView has set that
     * field. The layout manager is horizontal, so the rank entries scroll sideways.
     */
    private void initAdapter() {
        awardAdapter = new AwardListAdapter(this, R.layout.act_item_competitor, null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        awardListView.setLayoutManager(manager);
        awardListView.setAdapter(awardAdapter);
        awardAdapter.removeAllFooterView();
    }

    /**
     * Skips silently if the view is not bound. Each call re-applies the item layout and the single
     * display line before appending the bean.
     */
    private void addBarrageItem(NotificationInfoBean bean) {
        if (barrageView != null) {
            barrageView.setDefaultItemLayout(R.layout.app_home_item_barrageview);
            barrageView.setDisplayLines(1);
            barrageView.addData(bean);
        }
    }

    /**
     * Stores the pager position under "extra_list_position" in the fragment arguments.
     */
    public static MachineFragment newInstance(int position) {
        MachineFragment fragment = new MachineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_list_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_home_vp_fragment;
    }

    @Override
    public IBasePresenter createPresenter() {
        // All five presenters are built here. The method returns null rather than one of them.
        tabPresenter = new TabMachinePresenter(this);
        bannersPresenter = new BannersConfigPresenter(this);
        rankListPresenter = new HomeRankListPresenter(this);
        homeMessagePresenter = new HomeMessagePresenter(this);
        ticketMessagePresenter = new BookMachineTicketMessagePresenter(this);
        return null;
    }

    @Override
    public void initViews() {
        // Set before super.initViews(), so the flag is already enabled when the base class setup
        // runs.
        setEventBusEnabled(true);
        super.initViews();
        findView(R.id.layout_score_exchange).setOnClickListener(this);
        findView(R.id.layout_cash).setOnClickListener(this);
        findView(R.id.layout_score_invite).setOnClickListener(this);
        findView(R.id.layout_service_online).setOnClickListener(this);
        findView(R.id.layout_recharge_rank).setOnClickListener(this);
        findView(R.id.layout_message).setOnClickListener(this);
        View activityLayout = findView(R.id.layout_activity);
        TextView appName = findView(R.id.tv_app_name);
        awardListView = findView(R.id.rv_award_list);
        rankInfoLayout = findView(R.id.layout_rank_info);
        bannerView = findView(R.id.banner_view);
        barrageView = findView(R.id.barrageview);
        messageLayout = findView(R.id.layout_message);
        messageDot = findView(R.id.iv_mes_dot);
        appName.setText(AppPackageInfoManager.getAppName());
        SmartRefreshLayout refreshLayout = findView(R.id.refresh_layout);
        initAdapter();
        // The tab request is posted 800 ms later on the banner view's queue. The destroyed check
        // drops it if the fragment was torn down in the meantime.
        bannerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    tabPresenter.requestData();
                }
            }
        }, 800);
        tabLayout2 = findView(R.id.layout_tab);
        statusBarPlace = findView(R.id.statusbar_place);
        appBarLayout = findView(R.id.app_barlayout);
        appBarLayout.addOnOffsetChangedListener(this);
        // Banner type 1 is the only type requested. Login refresh and pull-to-refresh ask for the
        // same type.
        bannersPresenter.requestBanners(1);
        rankListPresenter.requestData();
        homeMessagePresenter.requestData();
        refreshLayout.setOnRefreshListener(this);
        // In check mode the activity entries, message button and barrage are hidden.
        // onGameMessageEvent also returns early in that mode, so no barrage items are queued.
        if (AppControlManager.isCheckMode()) {
            activityLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.GONE);
            barrageView.setVisibility(View.GONE);
        } else {
            activityLayout.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.VISIBLE);
            barrageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoginRefresh(String action) {
        // Only the "login" action does anything. It asks the machine lists to refresh at once,
        // then reloads banners and the home message 2000 ms later if the fragment is still alive.
        // new Handler() binds to the looper of the calling thread.
        if (destroyed) {
            return;
        }
        if ("login".equals(action)) {
            // 通知机器列表刷新
            EventProxy.post(new ListRefreshEvent("notify_refresh_machice_list"));

            // 2000ms 后再刷新一次
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        if (bannersPresenter != null) {
                            bannersPresenter.requestBanners(1);
                        }
                        if (homeMessagePresenter != null) {
                            homeMessagePresenter.requestData();
                        }
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void onTabPageSelected(int position) {
        // Reads the inherited tabs list by pager position. A null entry keeps the previously
        // selected id.
        TabBean tabBean = tabs.get(position);
        if (tabBean != null) {
            selectedTabId = tabBean.getId();
        }
    }

    @Override
    public void onTabChanged() {
    }

    @Override
    public void showTabs(List<TabBean> allTabs) {
        // Passes the presenter's tab list to the base setTabs.
        setTabs(allTabs);
    }

    @Override
    public void onClick(View view) {
        // Example: a click on layout_score_exchange opens the app control URL in a web view when
        // AppControlManager.isSvip() is true. Otherwise it shows ActiveKgoldUserTipsDialog
        // instead.
        switch (view.getId()) {
            case R.id.layout_score_exchange:
                if (AppControlManager.isSvip()) {
                    WebViewActivity.start(getActivity(), ProtocolConfig.getAppControlUrl());
                } else {
                    ActiveKgoldUserTipsDialog.newInstance().showDialog(getChildFragmentManager());
                }
                break;
            case R.id.layout_cash:
                KryptonGoldBalanceRecordActivity.start(getActivity());
                break;
            case R.id.layout_score_invite:
                InviteShareActivity.start(getActivity());
                break;
            case R.id.layout_message:
                if (homeMessage != null) {
                    showHomeMessageDialog(homeMessage);
                }
                break;
            case R.id.layout_service_online:
                BannerJumpManager.jump((AppCompatActivity) getActivity(), "wawaji://contactus");
                break;
            case R.id.layout_recharge_rank:
                WebViewActivity.start(getActivity(), ProtocolConfig.getRechargeRankUrl());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the offset listener added in initViews and stops the barrage. Each step is
        // null-guarded in case initViews never ran.
        super.onDestroy();
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
        }
        if (barrageView != null) {
            barrageView.onDestroy();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and minus the total scroll range when fully
        // collapsed. Example with a range of 300: an offset of -120 gives 120 < 300, so the first
        // branch applies; -300 gives 300 >= 300, so the white branch applies.
        int absVerticalOffset = Math.abs(verticalOffset);
        if (verticalOffset == 0 || absVerticalOffset < appBarLayout.getTotalScrollRange()) {
            // The bar's selected state records that the bg_color background is already applied.
            // The colours are therefore set once per change into the expanded or partial state,
            // not on every scroll step.
            if (!appBarLayout.isSelected()) {
                tabLayout2.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.bg_color));
                statusBarPlace.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.bg_color));
                appBarLayout.setSelected(true);
            }
        } else {
            if (absVerticalOffset >= appBarLayout.getTotalScrollRange()) {
                // Clearing the selected state lets the next partial scroll switch the colours
                // back.
                appBarLayout.setSelected(false);
                tabLayout2.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.white));
                statusBarPlace.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.white));
            }
        }
    }

    @Override
    public MachineListFragment createFragment(int position) {
        // Each pager position gets its own MachineListFragment built from that position.
        return MachineListFragment.newInstance(position);
    }

    @Override
    public void showBanners(List<BannerConfigBean> data, int type) {
        // A null or empty response still leaves one blank placeholder bean, so the adapter always
        // has an item, but the carousel is then hidden below. The type argument is not used.
        banners.clear();
        if (!ListUtils.isEmpty(data)) {
            banners.addAll(data);
        } else {
            banners.add(new BannerConfigBean());
        }
        if (bannerAdapter == null) {
            bannerAdapter = new BannerPagerAdapter(banners, getActivity());
            // Configures the view once: page margin 0 and 16, scroll interval 3, and a click
            // handler that reads from the shared banners list.
            bannerView.setAdapter(bannerAdapter, true)
                    .setPageMargin(0, 16).setScrollInterval(3).initBanner()
                    .setOnClickBannerListener(new OnClickBannerListener() {
                        @Override
                        public void onBannerClick(int current) {
                            // The index is bounds-checked because the list can shrink after a
                            // reload.
                            if (current < banners.size()) {
                                BannerConfigBean bannerBean = banners.get(current);
                                if (bannerBean != null) {
                                    BannerJumpManager.jump((AppCompatActivity) getActivity(), bannerBean.getUri());
                                }
                            }
                        }
                    });
        } else {
            // Hands the same refilled list back to the adapter and tells the view its data
            // changed.
            bannerAdapter.setNewData(banners);
            bannerView.notifyDataChanged();
        }
        if (!ListUtils.isEmpty(data)) {
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRankList(List<CompetitorBean> rankList, int is_service) {
        // is_service must be exactly 1 for the rank info layout to show; any other value hides it.
        if (awardAdapter != null) {
            awardAdapter.setNewData(rankList);
        }
        rankInfoLayout.setVisibility(is_service == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Left empty: requests are issued from initViews, onRefresh and the event handlers instead.
     */
    @Override
    protected void loadData(boolean isRefresh) {
    }

    @Override
    public void onPause() {
        // Stops banner autoplay while paused. onResume restarts it and also resumes the barrage.
        super.onPause();
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (barrageView != null) {
            barrageView.onResume();
        }
        if (bannerView != null) {
            bannerView.startAutoPlay();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads banners, the home message and, once the adapter exists, the rank list. It then
        // asks the machine list for selectedTabId to refresh and asks for the user balance to
        // update.
        if (bannersPresenter != null) {
            bannersPresenter.requestBanners(1);
        }
        if (homeMessagePresenter != null) {
            homeMessagePresenter.requestData();
        }
        if (rankListPresenter != null && awardAdapter != null) {
            rankListPresenter.requestData();
        }
        EventProxy.post(new ListRefreshEvent("notify_refresh_machice_list_for_game_type", selectedTabId));
        EventBus.getDefault().post(new UserBalanceChangeEvent("update_user_balance_data"));
        // The spinner is closed right away; it does not wait for any response.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showHomeMessage(HomeMessageBean message) {
        // Needs a bound layout, a live presenter and a non-null message. Otherwise the call is
        // ignored and homeMessage keeps its previous value.
        if (messageLayout != null && homeMessagePresenter != null && message != null) {
            homeMessage = message;
            // The last opened message id is read from the "users_file" preferences under
            // "home_message_last_id".
            String lastId = PreferencesUtils.getString("users_file", "home_message_last_id", (String) null);
            // With no stored id, the button slides fully in (translationX 0) and shows the unread
            // dot.
            if (TextUtils.isEmpty(lastId)) {
                messageLayout.animate().translationX(0L);
                messageDot.setVisibility(View.VISIBLE);
            } else if (lastId.equals(message.getAmid())) {
                messageDot.setVisibility(View.INVISIBLE);
                messageLayout.animate().translationX(UIUtil.getDimension(getActivity(), R.dimen.dp_135));
            } else {
                messageLayout.animate().translationX(0L);
                messageDot.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Stores the amid as read before showing the dialog. A later showHomeMessage with the same
     * amid then keeps the button tucked aside with no dot.
     */
    private void showHomeMessageDialog(HomeMessageBean message) {
        if (message != null) {
            PreferencesUtils.putString("users_file", "home_message_last_id", message.getAmid());
            messageDot.setVisibility(View.INVISIBLE);
            messageLayout.animate().translationX(UIUtil.getDimension(getActivity(), R.dimen.dp_135));
            HomeMessageDialog dialog = HomeMessageDialog.newInstance(message);
            // Shown through getFragmentManager(), not the child manager used for the tips dialog
            // in onClick.
            dialog.showDialog(getFragmentManager());
        }
    }

    @Override
    public void showTicketMessage(BookMachineTicketMessage message) {
        if (resumed && message != null) {
            // 只有在有新的消息才出通知
            if (message.getPmid() != 0) {
                BannerJumpManager.jump((AppCompatActivity) getActivity(), "wawaji://pusher/" + message.getPmid());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeMessageEvent(HomeMessageEvent event) {
        if (destroyed) {
            return;
        }
        try {
            switch (event.getCode()) {
                case "activity_home_rank_data_refresh":
                    if (rankListPresenter != null && awardAdapter != null) {
                        rankListPresenter.requestData();
                    }
                    break;
                case "activity_home_message":
                    if (homeMessagePresenter != null) {
                        homeMessagePresenter.requestData();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpEvent(JumpEvent event) {
        if (destroyed) {
            return;
        }
        if ("jump_push_score_room".equals(event.getCode())) {
            if (ticketMessagePresenter != null) {
                ticketMessagePresenter.requestData();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameMessageEvent(GameMessageEvent event) {
        if (destroyed) {
            return;
        }
        if (AppControlManager.isCheckMode()) {
            return;
        }
        try {
            RoomContent message = event.getMessage();
            switch (event.getCode()) {
                case "global_action_push_result_notinfication":
                    // Empty or "0" scores are skipped. Integer.parseInt throws for a value like
                    // "1.5", and the catch below then drops the item.
                    if (!TextUtils.isEmpty(message.getGain_score()) && !message.getGain_score().equals("0")) {
                        NotificationInfoBean bean = new NotificationInfoBean();
                        bean.setClassify(message.getAction());
                        bean.setNickname(message.getNickname());
                        bean.setGain_score(Integer.parseInt(message.getGain_score()));
                        bean.setBusid(String.valueOf(message.getBusid()));
                        bean.setAvatar(message.getAvatar());
                        addBarrageItem(bean);
                    }
                    break;
                case "global_action_book_machine_push_result_notinfication":
                    // The gold amount is filtered and parsed like the score in the case above.
                    if (!TextUtils.isEmpty(message.getGain_gold()) && !message.getGain_gold().equals("0")) {
                        NotificationInfoBean bean = new NotificationInfoBean();
                        bean.setClassify(message.getAction());
                        bean.setNickname(message.getNickname());
                        bean.setGain_gold(Integer.parseInt(message.getGain_gold()));
                        bean.setBusid(String.valueOf(message.getBusid()));
                        bean.setAvatar(message.getAvatar());
                        addBarrageItem(bean);
                    }
                    break;
                case "global_action_cash_push_result_notinfication":
                    if (!TextUtils.isEmpty(message.getGain_cash()) && !message.getGain_cash().equals("0")) {
                        NotificationInfoBean bean = new NotificationInfoBean();
                        bean.setClassify(message.getAction());
                        bean.setNickname(message.getNickname());
                        // Cash is parsed as a double, so a value like "1.5" is accepted here,
                        // unlike the integer fields.
                        bean.setGain_cash(Double.parseDouble(message.getGain_cash()));
                        bean.setBusid(String.valueOf(message.getBusid()));
                        bean.setAvatar(message.getAvatar());
                        addBarrageItem(bean);
                    }
                    break;
                case "global_action_pinball_result_notinfication":
                    if (!TextUtils.isEmpty(message.getGain_score()) && !message.getGain_score().equals("0")) {
                        NotificationInfoBean bean = new NotificationInfoBean();
                        bean.setClassify(message.getAction());
                        bean.setNickname(message.getNickname());
                        bean.setGain_score(Integer.parseInt(message.getGain_score()));
                        // String concatenation gives the same text as the String.valueOf calls in
                        // the other cases.
                        bean.setBusid("" + message.getBusid());
                        bean.setAvatar(message.getAvatar());
                        addBarrageItem(bean);
                    }
                    break;
                case "global_action_wwj_result_notinfication":
                    // Only a result of 1 produces an item. It carries the doll name and the result
                    // instead of an amount.
                    if (message.getResult() == 1) {
                        NotificationInfoBean bean = new NotificationInfoBean();
                        bean.setClassify(message.getAction());
                        bean.setNickname(message.getNickname());
                        bean.setName(message.getDoll_name());
                        bean.setBusid(String.valueOf(message.getBusid()));
                        bean.setAvatar(message.getAvatar());
                        bean.setResult(message.getResult());
                        addBarrageItem(bean);
                    }
                    break;
                case "global_action_hw_result_notinfication":
                    // The gold amount is filtered the same way as the other gold case.
                    if (!TextUtils.isEmpty(message.getGain_gold()) && !message.getGain_gold().equals("0")) {
                        NotificationInfoBean bean = new NotificationInfoBean();
                        bean.setClassify(message.getAction());
                        bean.setNickname(message.getNickname());
                        bean.setGain_gold(Integer.parseInt(message.getGain_gold()));
                        bean.setBusid(String.valueOf(message.getBusid()));
                        bean.setAvatar(message.getAvatar());
                        addBarrageItem(bean);
                    }
                    TLog.debug("GLOBAL_ACTION_HW_RESULT_NOTINFICATION 5 >> " + message.toString());
                    // The snackbar tip event carrying the message uid is posted whenever a message
                    // exists, even if the gold filter above skipped the barrage item.
                    if (event.getMessage() != null) {
                        SnabarNotificationEvent event2 = new SnabarNotificationEvent("global_action_hw_result_notinfication_tips");
                        event2.setUid(event.getMessage().getUid());
                        EventProxy.post(event2);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
