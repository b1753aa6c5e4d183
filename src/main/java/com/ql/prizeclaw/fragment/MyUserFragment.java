package com.ql.prizeclaw.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activity.GameRecordActivity;
import com.ql.prizeclaw.activity.InviteBindActivity;
import com.ql.prizeclaw.activity.InviteShareActivity;
import com.ql.prizeclaw.activity.MessageActivity;
import com.ql.prizeclaw.activity.ServiceServerActivity;
import com.ql.prizeclaw.activity.SettingCenterActivity;
import com.ql.prizeclaw.activity.VpBalanceRecordActivity;
import com.ql.prizeclaw.activity.WelfareCodeActivity;
import com.ql.prizeclaw.adapter.MyUserGridAdapter;
import com.ql.prizeclaw.commen.base.BaseFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.commen.event.UpdateConfigEvent;
import com.ql.prizeclaw.commen.listener.OnLoginRefreshView;
import com.ql.prizeclaw.commen.listener.OnTabChangeRefreshView;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.commen.widget.recyclerviewdecoration.RecyclerViewSpaceItemDecoration;
import com.ql.prizeclaw.config.ProtocolConfig;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.kgold.KryptonGoldBalanceRecordActivity;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.mvp.model.bean.MyUserItemBean;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.MessageInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.ConfigInfoPresenter;
import com.ql.prizeclaw.mvp.presenter.MessageCheckPresenter;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IConfigInfoView;
import com.ql.prizeclaw.mvp.view.ILastMessageView;
import com.ql.prizeclaw.mvp.view.IUserInfoView;
import com.ql.prizeclaw.webmodule.web.KryptonGoldVipWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "my" tab: balances, a two-column grid of shortcuts and an unread-message dot. It refreshes
 * on every tab switch and on the local-reload events below.
 */
public class MyUserFragment extends BaseFragment implements IUserInfoView, OnLoginRefreshView, OnTabChangeRefreshView, IConfigInfoView, ILastMessageView, View.OnClickListener {
    private TextView nicknameView;
    private TextView uidView;
    private TextView goldView;
    private TextView scoreView;
    private TextView diamondView;
    private TextView cashView;
    private View diamondLayout;
    private View cashLayout;
    private ImageView avatarView;
    private View enterVipLayout;
    private View messageDotView;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;

    private UserInfoPresenter userInfoPresenter;
    private ConfigInfoPresenter configInfoPresenter;
    private MessageCheckPresenter messageCheckPresenter;

    @Override
    public void onLoginRefresh(String state) {
    }

    public static MyUserFragment newInstance() {
        MyUserFragment fragment = new MyUserFragment();
        return fragment;
    }

    @Override
    protected void loadData(boolean isRefresh) {

    }

    @Override
    public void onTabChanged() {
        // Every presenter is null-checked because a tab switch can come before createPresenter.
        // userInfoPresenter is also set back to null in onDestroy.
        if (configInfoPresenter != null) {
            configInfoPresenter.requestConfig();
        }
        if (messageCheckPresenter != null) {
            messageCheckPresenter.loadMessages();
        }
        if (userInfoPresenter != null) {
            userInfoPresenter.requestUserInfo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_user_center;
    }

    @Override
    public IBasePresenter createPresenter() {
        // All three presenters are built here, but only userInfoPresenter is returned to the base
        // class. The config and message presenters are reached only through these fields.
        userInfoPresenter = new UserInfoPresenter(this);
        configInfoPresenter = new ConfigInfoPresenter(this);
        messageCheckPresenter = new MessageCheckPresenter(this);
        return userInfoPresenter;
    }

    @Override
    public void initViews() {
        setEventBusEnabled(true);
        findView(R.id.btn_settting).setOnClickListener(this);
        findView(R.id.layout_userinfo).setOnClickListener(this);
        findView(R.id.btn_message).setOnClickListener(this);
        findView(R.id.layout_gold_record).setOnClickListener(this);
        findView(R.id.layout_enter_vip).setOnClickListener(this);

        nicknameView = findView(R.id.tv_nickName);
        uidView = findView(R.id.tv_uid);
        goldView = findView(R.id.tv_gold);
        scoreView = findView(R.id.tv_score);
        diamondView = findView(R.id.tv_diamond);
        cashView = findView(R.id.tv_cash);
        avatarView = findView(R.id.iv_avatar);
        diamondLayout = findView(R.id.layout_diamond);
        cashLayout = findView(R.id.layout_cash);
        messageDotView = findView(R.id.iv_mes_dot);
        enterVipLayout = findView(R.id.layout_enter_vip);
        initItems();
        // This call must stay after initItems. showConfigInfo does nothing while the adapter is
        // null or empty, so config delivered before the grid is filled would be dropped.
        configInfoPresenter.loadLocalConfig();
    }

    private void initItems() {
        List<MyUserItemBean> items = new ArrayList<>();
        // The trailing ids 1 to 6 are what onItemAction switches on. List order only sets grid
        // position, so rows can be reordered as long as each id stays paired with its strings.
        items.add(new MyUserItemBean(UIUtil.getString(getActivity(), R.string.app_user_item_record_title), UIUtil.getString(getActivity(), R.string.app_user_item_record_des), 1));
        items.add(new MyUserItemBean(UIUtil.getString(getActivity(), R.string.app_user_item_share_title), UIUtil.getString(getActivity(), R.string.app_user_item_share_des), 2));
        items.add(new MyUserItemBean(UIUtil.getString(getActivity(), R.string.app_user_item_welfare_title), UIUtil.getString(getActivity(), R.string.app_user_item_welfare_des), 3));
        items.add(new MyUserItemBean(UIUtil.getString(getActivity(), R.string.app_user_item_service_title), UIUtil.getString(getActivity(), R.string.app_user_item_service_des), 4));
        items.add(new MyUserItemBean(UIUtil.getString(getActivity(), R.string.app_user_item_invite_title), UIUtil.getString(getActivity(), R.string.app_user_item_invite_des), 5));
        items.add(new MyUserItemBean(UIUtil.getString(getActivity(), R.string.app_user_item_red_package_title), UIUtil.getString(getActivity(), R.string.app_user_item_red_package_des), 6));
        recyclerView = findView(R.id.recycler_view2);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MyUserGridAdapter(R.layout.app_item_myuser, items);
        // Two columns, so the six items fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerViewSpaceItemDecoration itemDecoration = new RecyclerViewSpaceItemDecoration.Builder(getContext())
                .marginHorizontal(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12))
                .marginVertical(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12))
                .ignoreTypes(new int[]{})
                .create();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.removeAllFooterView();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item-tap and child-tap handlers share onItemAction. Any exception from
                // opening a screen is printed and dropped, so a failed tap leaves this screen
                // running.
                try {
                    onItemAction(view, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    onItemAction(view, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showLastMessages(List<MessageInfoBean> messageInfoBeans) {
        if (!ListUtils.isEmpty(messageInfoBeans)) {
            // -1 is returned when no id has been stored yet, so the dot shows until an id is
            // saved. Element 0 is treated as the newest message.
            int lastMessageId = PreferencesUtils.getPreferences("other_info_file").getInt("app_last_message_id", -1);
            MessageInfoBean infoBean = messageInfoBeans.get(0);
            // Show the dot unless the newest message was already seen
            if (lastMessageId == -1 || lastMessageId != infoBean.getMid()) {
                messageDotView.setVisibility(View.VISIBLE);
            } else {
                messageDotView.setVisibility(View.INVISIBLE);
            }
        } else {
            // A null or empty message list hides the dot.
            messageDotView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_settting:
            // The settings button and the user-info area open the same screen.
            case R.id.layout_userinfo:
                SettingCenterActivity.start(getActivity());
                break;
            case R.id.layout_gold_record:
                VpBalanceRecordActivity.start(getActivity());
                break;
            case R.id.btn_message:
                MessageActivity.start(getActivity());
                // This only hides the dot. The stored last-seen id is not written here, so the
                // next showLastMessages call decides visibility again.
                messageDotView.setVisibility(View.INVISIBLE);
                break;
            case R.id.layout_enter_vip:
                KryptonGoldVipWebActivity.start(getActivity(), ProtocolConfig.getKryptonGoldVipUrl());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set to null after destroy so the tab and event handlers skip it from then on.
        if (userInfoPresenter != null) {
            userInfoPresenter.destroy();
            userInfoPresenter = null;
        }
    }

    @Override
    public void showUserInfo(UserInfo_ userInfo) {
        nicknameView.setText(userInfo.getNickname());
        uidView.setText(UIUtil.getFormatString(getActivity(), R.string.app_person_center_id, userInfo.getScode()));
        goldView.setText(String.valueOf(userInfo.getNow_gold()));
        scoreView.setText(String.valueOf(userInfo.getNow_score()));
        diamondView.setText(String.valueOf(userInfo.getNow_diamonds()));
        // Cash goes through NumberUtil.formatAmount; gold, score and diamonds are shown as plain
        // numbers.
        cashView.setText(NumberUtil.formatAmount(userInfo.getNow_cash()));
        ImageUtil.loadFragmentImage(this, userInfo.getAvatar(), avatarView);
    }

    @Override
    public void showConfigInfo(ConfigInfoBean configInfoBean) {
        // Nothing changes until the grid holds data. An svip user sees diamonds and cash and no
        // entry banner. Anyone else sees the entry only when show_svip is 1, and never sees
        // diamonds or cash.
        if (adapter != null && !ListUtils.isEmpty(adapter.getData())) {
            if (AppControlManager.isSvip()) {
                enterVipLayout.setVisibility(View.GONE);
                diamondLayout.setVisibility(View.VISIBLE);
                cashLayout.setVisibility(View.VISIBLE);
            } else {
                enterVipLayout.setVisibility(configInfoBean.getShow_svip() == 1 ? View.VISIBLE : View.GONE);
                diamondLayout.setVisibility(View.GONE);
                cashLayout.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountInfoChange(AcountInfoChangeEvent event) {
        // Only this code is acted on; other codes on the same event type are ignored. This path
        // calls loadLocalUserInfo, not requestUserInfo.
        if ("user_info_refresh_load_local".equals(event.getCode())) {
            if (userInfoPresenter != null) {
                userInfoPresenter.loadLocalUserInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateConfig(UpdateConfigEvent event) {
        if ("config_refresh_load_local".equals(event.getCode())) {
            if (configInfoPresenter != null) {
                configInfoPresenter.loadLocalConfig();
            }
        }
    }

    private void onItemAction(View view, int position) {
        // A position with no item does nothing, and ids outside 1 to 6 fall through to default.
        if (adapter != null && adapter.getItem(position) != null) {
            MyUserItemBean item = (MyUserItemBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            switch (item.getId()) {
                case 1:
                    GameRecordActivity.start(getActivity());
                    break;
                case 2:
                    InviteShareActivity.start(getActivity());
                    break;
                case 3:
                    WelfareCodeActivity.start(getActivity());
                    break;
                case 4:
                    ServiceServerActivity.start(getActivity());
                    break;
                case 5:
                    InviteBindActivity.start(getActivity());
                    break;
                case 6:
                    KryptonGoldBalanceRecordActivity.start(getActivity());
                    break;
                default:
                    break;
            }
        }
    }
}
