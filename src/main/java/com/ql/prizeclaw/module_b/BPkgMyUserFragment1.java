/*
 * Builds the personal-center tab: a header with avatar, nickname, id and balance, a dot that marks
 * unread messages, and a two-column grid of entries that open other screens. createPresenter makes
 * the three presenters before initViews runs, and initViews depends on that order because it calls
 * the config presenter without a null check. The presenters call back into showUserInfo,
 * showLastMessages and showError to fill the header and the dot. Tab switches, a login refresh and
 * an account-change event only ask the presenters to reload. Taps on a tile or on a child view
 * both go through handleItemClick, which picks a screen by the item's numeric id.
 */
package com.ql.prizeclaw.module_b;

import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activity.InviteBindActivity;
import com.ql.prizeclaw.activity.MessageActivity;
import com.ql.prizeclaw.activity.SettingCenterActivity;
import com.ql.prizeclaw.activity.WelfareCodeActivity;
import com.ql.prizeclaw.b.activity.BPkgRechargeDialogActivity;
import com.ql.prizeclaw.b.activity.BpakGameRecordActivity;
import com.ql.prizeclaw.b.activity.LuckyPanActivity;
import com.ql.prizeclaw.b.adapter.BPkgMyUserGridAdapter;
import com.ql.prizeclaw.b.dialog.OneTodaySignDialog;
import com.ql.prizeclaw.commen.base.BaseFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.commen.listener.OnLoginRefreshView;
import com.ql.prizeclaw.commen.listener.OnTabChangeRefreshView;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.commen.widget.recyclerviewdecoration.RecyclerViewSpaceItemDecoration;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.ChannelManager;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the user-info, config and message presenters, and handles header clicks
 * itself.
 */
public class BPkgMyUserFragment1 extends BaseFragment implements IUserInfoView, OnLoginRefreshView, OnTabChangeRefreshView, IConfigInfoView, ILastMessageView, View.OnClickListener {

    private TextView nickNameView;
    private TextView uidView;
    private TextView balanceView;
    private ImageView avatarView;
    /**
     * Marker beside the message button; showLastMessages shows or hides it, and onClick hides it
     * when the message button is tapped.
     */
    private View messageDot;
    /**
     * Returned from createPresenter and set to null in onDestroy, which is why each later use
     * checks it first.
     */
    private UserInfoPresenter userInfoPresenter;
    private ConfigInfoPresenter configInfoPresenter;
    private MessageCheckPresenter messageCheckPresenter;
    /**
     * Set in setupRecyclerView; handleItemClick reads rows back from it by position.
     */
    protected BaseQuickAdapter adapter;
    protected RecyclerView recyclerView;

    public static BPkgMyUserFragment1 newInstance() {
        BPkgMyUserFragment1 fragment = new BPkgMyUserFragment1();
        return fragment;
    }


    /**
     * Builds the fixed entry list and binds it to the grid. Each MyUserItemBean carries a title, a
     * description and an id. handleItemClick switches on that id, not on the position, so
     * reordering the list does not change what a tile opens. Four entries in two columns make two
     * rows of two.
     */
    private void setupRecyclerView() {
        List<MyUserItemBean> dataList = new ArrayList<>();
        dataList.add(new MyUserItemBean(UIUtil.getString(getActivity(), R.string.app_user_item_record_title), UIUtil.getString(getActivity(), R.string.app_user_item_record_des), 1));
        dataList.add(new MyUserItemBean(UIUtil.getString(getActivity(), R.string.app_user_item_invite_title), UIUtil.getString(getActivity(), R.string.app_user_item_invite_des), 3));
        dataList.add(new MyUserItemBean(UIUtil.getString(getActivity(), R.string.app_user_item_qiandao_title), UIUtil.getString(getActivity(), R.string.app_user_item_qiandao_des), 4));
        // Unlike the other entries, this one uses literal title and description text rather than
        // string resources, and its id is 5.
        dataList.add(new MyUserItemBean("幸运大转盘", "每日免费抽", 5));
        recyclerView = findView(R.id.recycler_view2);
        // With nested scrolling off, the grid does not take part in nested scrolling with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new BPkgMyUserGridAdapter(R.layout.b_pkg_app_item_myuser, dataList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Adds 12dp spacing between tiles, both horizontally and vertically.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerViewSpaceItemDecoration.Builder(getContext())
                .marginHorizontal(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12))
                .marginVertical(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12))
                .ignoreTypes(new int[]{})
                .create();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.removeAllFooterView();
        // Both listeners route to handleItemClick. The try/catch prints any exception and swallows
        // it, so a failed screen launch does not crash the tab.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    handleItemClick(view, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    handleItemClick(view, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onTabChanged() {
        if (null != configInfoPresenter) {
            configInfoPresenter.refreshConfigInfo();
        }
        if (null != messageCheckPresenter) {
            messageCheckPresenter.loadMessages();
        }
        if (this.userInfoPresenter != null) {
            userInfoPresenter.requestUserInfo();
        }
    }

    @Override
    public IBasePresenter createPresenter() {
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

        findView(R.id.layout_recharge).setOnClickListener(this);
        avatarView = findView(R.id.iv_avatar);
        nickNameView = findView(R.id.tv_nickName);
        uidView = findView(R.id.tv_uid);
        balanceView = findView(R.id.tv_balance);
        messageDot = findView(R.id.iv_mes_dot);

        setupRecyclerView();

        // The recharge row already has its click listener at this point; hiding it with GONE also
        // removes it from the layout.
        if (ChannelManager.isRechargeHidden()) {
            findView(R.id.layout_recharge).setVisibility(View.GONE);
        }
        configInfoPresenter.loadConfigInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.b_pkg_app_dialog_user_center;
    }

    @Override
    protected void loadData(boolean invisibleToUser) {
    }

    @Override
    public void showConfigInfo(ConfigInfoBean configInfoBean) {
    }

    @Override
    public void onLoginRefresh(String from) {
        if ("login".equals(from)) {
            if (this.userInfoPresenter != null) {
                userInfoPresenter.requestUserInfo();
            }
        }
    }

    @Override
    public void showLastMessages(List<MessageInfoBean> messageInfoBeans) {
        if (!ListUtils.isEmpty(messageInfoBeans)) {
            SharedPreferences preferences = PreferencesUtils.getPreferences("other_info_file");
            int lastMessageId = preferences.getInt("app_last_message_id", -1);
            MessageInfoBean messageInfo = messageInfoBeans.get(0);
            if (-1 != lastMessageId && lastMessageId == messageInfo.getMid()) {
                messageDot.setVisibility(View.INVISIBLE);
            } else {
                messageDot.setVisibility(View.VISIBLE);
            }
        } else {
            messageDot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_settting:
            case R.id.layout_userinfo:
                SettingCenterActivity.start(getActivity());
                break;
            case R.id.btn_message:
                MessageActivity.start(getActivity());
                messageDot.setVisibility(View.INVISIBLE);
                break;
            case R.id.layout_recharge:
                BPkgRechargeDialogActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userInfoPresenter != null) {
            userInfoPresenter.destroy();
            userInfoPresenter = null;
        }
    }

    @Override
    public void showUserInfo(UserInfo_ userAccountInfoBean) {
        nickNameView.setText(userAccountInfoBean.getNickname());
        uidView.setText(UIUtil.formatString(getActivity(), R.string.app_person_center_id, userAccountInfoBean.getScode()));
        balanceView.setText(UIUtil.formatString(getActivity(), R.string.app_user_gold_score, userAccountInfoBean.getNow_gold(), userAccountInfoBean.getNow_score()));
        ImageUtil.loadFragmentImage(this, userAccountInfoBean.getAvatar(), avatarView);
    }

    @Override
    public void showError(BaseBean baseBean) {
        RequestErrorTipsManager.showErrorTips(getActivity(), baseBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountInfoChange(AcountInfoChangeEvent event) {
        if ("user_info_refresh_load_local".equals(event.getCode())) {
            if (null != userInfoPresenter) {
                userInfoPresenter.loadLocalUserInfo();
            }
        }
    }

    /**
     * Maps the tapped item's id to a destination. The record screen gets 4 when the channel id is
     * 7, and the channel id unchanged otherwise. Id 4 shows OneTodaySignDialog on the child
     * fragment manager. Ids with no matching case do nothing.
     */
    private void handleItemClick(View view, int position) {
        if (adapter != null) {
            // The cast assumes every row is a MyUserItemBean, which is what setupRecyclerView
            // supplies.
            if (adapter.getItem(position) != null) {
                MyUserItemBean item = (MyUserItemBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (item.getId()) {
                    case 1:
                        if (AppControlManager.getChannelId() == 7) {
                            BpakGameRecordActivity.start(getActivity(), 4);
                        } else {
                            BpakGameRecordActivity.start(getActivity(), AppControlManager.getChannelId());
                        }
                        break;
                    case 2:
                        WelfareCodeActivity.start(getActivity());
                        break;
                    case 3:
                        InviteBindActivity.start(getActivity());
                        break;
                    case 4:
                        OneTodaySignDialog.newInstance().showDialog(getChildFragmentManager());
                        break;
                    case 5:
                        LuckyPanActivity.start(getActivity());
                        break;
                }
            }
        }
    }
}
