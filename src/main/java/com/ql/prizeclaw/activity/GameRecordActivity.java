/*
 * Tabbed pager of game records whose tabs arrive from TabMachinePresenter shortly after setup.
 * Position 2 gets the push-record list and every other position gets the common list. A toolbar
 * button flips a complaint mode between 0 and 1, announces it on the event bus and pushes it into
 * each created fragment. App-bar scrolling switches the header colours and shows the secondary tab
 * strip only when the bar is fully collapsed.
 */
package com.ql.prizeclaw.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseVpActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.GameRecordEvent;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.commen.widget.STabLayout2;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.TabBean;
import com.ql.prizeclaw.mvp.presenter.TabMachinePresenter;
import com.ql.prizeclaw.mvp.view.ITabView;
import com.ql.prizeclaw.playmodule.fragment.GameRecordCommonListFragment;
import com.ql.prizeclaw.playmodule.fragment.GameRecordListFragment;
import com.ql.prizeclaw.playmodule.fragment.GameRecordPushListFragment;

import java.util.List;

public class GameRecordActivity extends BaseVpActivity implements ITabView, View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * 0 is normal viewing and 1 is complaint mode; toggled by the tv_ack button.
     */
    private int complainState;
    private TextView complainButton;
    private TabMachinePresenter tabMachinePresenter;
    private AppBarLayout appBarLayout;
    private View toolbarContainer;
    private View statusBarPlace;

    @Override
    public IBasePresenter createPresenter() {
        // Kept in a field while null is returned, so the base class gets no presenter.
        tabMachinePresenter = new TabMachinePresenter(this);
        return null;
    }

    @Override
    public void initData() {
        // The inherited subTabLayout is bound and hidden before super.initData, so it starts
        // hidden until the bar collapses.
        subTabLayout = (STabLayout2) findViewById(R.id.layout_tab_group1);
        subTabLayout.setVisibility(View.INVISIBLE);
        super.initData();
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.tv_ack).setOnClickListener(this);
        complainButton = findViewById(R.id.tv_ack);
        toolbarContainer = findViewById(R.id.toolbar_container);
        statusBarPlace = findViewById(R.id.statusbar_place);
        appBarLayout = findViewById(R.id.app_barlayout);

        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }

        // Tabs load 600 ms later through the button's post queue; the destroyed check skips the
        // load if the screen closed in that time.
        complainButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    tabMachinePresenter.loadTabs();
                }
            }
        }, 600);
    }

    @Override
    public void showTabs(List<TabBean> tabBeans) {
        setTabs(tabBeans);
    }

    @Override
    public GameRecordListFragment createFragment(int position) {
        // Position 2 is the only one built as a push list; the cast in onClick relies on both
        // kinds being GameRecordListFragment.
        if (position == 2) {
            return GameRecordPushListFragment.newInstance(position);
        }
        return GameRecordCommonListFragment.newInstance(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_vp_game_record;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.toolbar_back) {
            finish();
        } else if (i == R.id.tv_ack) {
            if (complainState == 0) {
                //投诉
                complainState = 1;
                complainButton.setText(getString(R.string.play_game_complain_cancel));
                complainButton.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.dominantFontColor));
            } else {
                complainState = 0;
                complainButton.setText(getString(R.string.play_game_complain_execute));
                complainButton.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.dominantColor));
            }
            // The new state is posted as an event and is also set directly on each fragment that
            // exists at this moment.
            EventProxy.post(new GameRecordEvent("game_record_complain_status_change", complainState));
            if (fragments != null) {
                for (int x = 0; x < fragments.size(); x++) {
                    GameRecordListFragment fragment = (GameRecordListFragment) fragments.get(x);
                    if (fragment != null) {
                        fragment.setStatus(complainState);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appBarLayout != null) {
            // The listener added in initData is removed here so the app bar no longer holds this
            // activity.
            appBarLayout.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // With a scroll range of 300, offsets 0 to -299 count as expanded and -300 as fully
        // collapsed. The selected flag records that the expanded colours are applied, so they are
        // painted once per transition rather than on every offset.
        if (verticalOffset == 0 || Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
            if (!appBarLayout.isSelected()) {
                //展开状态
                if (toolbarContainer != null) {
                    toolbarContainer.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.bg_color));
                }
                statusBarPlace.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.bg_color));
                appBarLayout.setSelected(true);
            }
            // The secondary tab strip is hidden on every expanded-state callback, not only on the
            // transition.
            subTabLayout.setVisibility(View.INVISIBLE);
        } else {
            //折叠状态
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                appBarLayout.setSelected(false);
                if (toolbarContainer != null) {
                    toolbarContainer.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.white));
                }
                statusBarPlace.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.white));
                subTabLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GameRecordActivity.class);
        context.startActivity(intent);
    }


}
