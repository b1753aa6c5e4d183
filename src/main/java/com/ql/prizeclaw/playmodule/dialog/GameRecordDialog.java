/*
 * Dialog that shows game records in tabs, one GameRecordListFragment per machine type, with
 * pull-to-refresh and an edit mode toggle. initView builds the tab list, leaving out the push tab
 * when the application is in check mode. setupTabs turns each tab id into a fragment that gets
 * this dialog as its IRefreshView, then binds them to the ViewPager and STabLayout. A pull refresh
 * is forwarded to the fragment of the current page, and stopRefreshing turns the layout back on.
 * The action button flips edit mode, posts it in a GameRecordEvent with code 1010 on EventBus and
 * sets it on every fragment.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.FragAdapter;
import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IListView;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.event.GameRecordEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.widget.STabLayout;
import com.ql.prizeclaw.mvp.model.bean.TabBean;
import com.ql.prizeclaw.mvp.model.entiy.GameRecordInfo;
import com.ql.prizeclaw.playmodule.fragment.GameRecordListFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GameRecordDialog extends BaseDialog implements View.OnClickListener, IRefreshView, OnRefreshListener {

    private STabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Fragments in tab order, so an index here matches the ViewPager page and currentPage.
     */
    private List<GameRecordListFragment> fragments = new ArrayList<>();
    /**
     * Index of the selected page, kept by the page change listener; starts at 0, the first tab.
     */
    private int currentPage;
    private SmartRefreshLayout refreshLayout;
    private TextView actionButton;
    /**
     * 0 for normal mode, 1 for editing; flipped by the action button.
     */
    private int editMode;

    public static GameRecordDialog newInstance() {
        GameRecordDialog fg = new GameRecordDialog();
        Bundle bundle = new Bundle();
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_game_record;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_ack).setOnClickListener(this);
        actionButton = view.findViewById(R.id.tv_ack);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        tabLayout = view.findViewById(R.id.layout_tab_group);
        viewPager = view.findViewById(R.id.vp_store);
        List<TabBean> tabs = new ArrayList<>();
        // Tab ids are 2 for push, 3 for pinball and 1 for catch, and setupTabs passes each id to
        // its fragment. Normal mode gives pages push, pinball, catch, while check mode gives
        // pinball, catch, so page 0 differs between them.
        TabBean pushTab = new TabBean(getString(R.string.play_game_machice_push), 2);
        TabBean pinballTab = new TabBean(getString(R.string.play_game_machice_pb), 3);
        TabBean catchTab = new TabBean(getString(R.string.play_game_machice_catch), 1);
        if (!BaseApplication.getInstance().isOpenCheckMode()) {
            tabs.add(pushTab);
            tabs.add(pinballTab);
            tabs.add(catchTab);
        } else {
            tabs.add(pinballTab);
            tabs.add(catchTab);
        }
        setupTabs(tabs);
    }

    private void setupTabs(List<TabBean> data) {
        // Replaces the list, so fragments from an earlier call are not kept.
        fragments = new ArrayList<>();
        GameRecordListFragment fragment;
        List<String> tabTitles = new ArrayList<>();
        tabTitles.clear();
        for (int i = 0; i < data.size(); i++) {
            tabTitles.add(data.get(i).getText());
        }

        // Ids other than 1, 2 or 3 produce no fragment and are skipped.
        for (int i = 0; i < data.size(); i++) {
            fragment = null;
            switch (data.get(i).getId()) {
                case 1:
                    fragment = GameRecordListFragment.newInstance(1);
                    break;
                case 2:
                    fragment = GameRecordListFragment.newInstance(2);
                    break;
                case 3:
                    fragment = GameRecordListFragment.newInstance(3);
                    break;
            }
            if (fragment != null) {
                // Each fragment is given this dialog as its refresh view.
                fragment.setRefreshView(this);
                fragments.add(fragment);
            }
        }
        FragAdapter<GameRecordListFragment> fragAdapter = new FragAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(fragAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so onRefresh knows which fragment to refresh.
                currentPage = position;
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabLayout.setViewPager(viewPager);
        // The tab count is passed explicitly, taken from the number of titles.
        tabLayout.setShowCount(tabTitles.size());
        tabLayout.notifyDataSetChanged();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Disabled while the refresh runs, so a new pull cannot start until stopRefreshing enables
        // it again.
        this.refreshLayout.setEnabled(false);
        // With no fragment for the current page there is nothing to refresh, so the refresh ends
        // at once.
        if (ListUtils.isEmpty(fragments) || fragments.size() <= currentPage) {
            stopRefreshing();
            return;
        }
        ((IListView<GameRecordInfo>) fragments.get(currentPage)).refresh();
    }


    @Override
    public void stopRefreshing() {
        // Null before initView has run, in which case nothing is done.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            refreshLayout.m();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ack:
                // Entering edit mode shows the cancel label on a blue button; leaving shows the
                // execute label on a purple one.
                if (editMode == 0) {
                    //进入编辑模式
                    editMode = 1;
                    actionButton.setText(getString(R.string.play_game_complain_cancel));
                    actionButton.setBackgroundResource(R.drawable.app_ic_btn_blue_long);
                } else {
                    //取消编辑模式
                    editMode = 0;
                    actionButton.setText(getString(R.string.play_game_complain_execute));
                    actionButton.setBackgroundResource(R.drawable.app_ic_btn_purple_long);
                }
                // The new mode is both broadcast and set directly on each fragment.
                EventBus.getDefault().post(new GameRecordEvent(1010, editMode));
                if (fragments != null) {
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i) != null) {
                            fragments.get(i).setEditMode(editMode);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setCancelable is not called here, unlike in the result dialogs.
        setDialogStyle(STYLE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
