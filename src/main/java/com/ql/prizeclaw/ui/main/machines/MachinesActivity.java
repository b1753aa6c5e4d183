/*
 * Shows the machines of one group in a two-column grid that loads more rows on scroll and can be
 * pulled to refresh. The group id and title come from the launching intent. initModules wires the
 * views and asks MachinesPresenter for the first load. The MachinesView callbacks then append
 * rows, replace them or close paging on DollMachinesAdapter. Pull-to-refresh and the adapter's
 * load-more listener both call the presenter again with the same id. Status events received in
 * onEventMessage change one machine's room status in place and redraw the grid.
 */
package com.ql.prizeclaw.ui.main.machines;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.DollMachinesAdapter;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseApplication;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.event.MainMessageEvent;
import com.ql.prizeclaw.model.bean.DollMachinesBean;
import com.ql.prizeclaw.model.bean.DollMachinesInfoBean;
import com.ql.prizeclaw.model.tim.bean.TIMMessageBean;
import com.ql.prizeclaw.ui.player.PlayerActivity;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.StatusBarUtil;
import com.ql.prizeclaw.widget.dialog.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MachinesActivity extends BaseActivity implements View.OnClickListener, MachinesContract.MachinesView, OnRefreshListener {

    /**
     * These keys are shared by start() and initModules(). Renaming only one side leaves the id at
     * -1 and the title null.
     */
    private static final String EXTRA_DGID = "dgid";
    private static final String EXTRA_NAME = "name";

    protected RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView titleText;
    private View titleBackground;
    private MachinesPresenter machinesPresenter;
    private DollMachinesAdapter dollMachinesAdapter;

    private int machinesId;
    private String machinesName;

    /**
     * The list handed to the adapter at construction. The click handler and updateMachineStatus
     * read it by adapter position, so it must hold the same rows the grid shows.
     */
    private List<DollMachinesInfoBean> machineList = new ArrayList<>();

    private static final int GRID_SPAN_COUNT = 2;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_machines;
    }

    @Override
    public BasePresenter createPresenter() {
        machinesPresenter = new MachinesPresenter(this);
        return machinesPresenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.setWindowStatusBar(getWindow(), getActivity());
        // When the extra is absent this is -1, and that value is still passed to loadMachines
        // below.
        machinesId = getIntent().getIntExtra(EXTRA_DGID, -1);
        machinesName = getIntent().getStringExtra(EXTRA_NAME);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        recyclerView = findViewById(R.id.main_rv);
        refreshLayout = findViewById(R.id.main_refresh_layout);
        titleText = findViewById(R.id.machines_title);
        titleBackground = findViewById(R.id.machines_title_bg);
        titleText.setText(machinesName);
        // Keeps the title background as wide as the title text
        titleText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewGroup.LayoutParams layoutParams = titleBackground.getLayoutParams();
                // Returning true lets the frame draw. The listener is never removed, so the
                // background follows later title changes; it is resized only when the width
                // differs (setting it on every draw asked for a new layout on every frame).
                if (layoutParams.width != titleText.getWidth()) {
                    layoutParams.width = titleText.getWidth();
                    titleBackground.setLayoutParams(layoutParams);
                }
                return true;
            }
        });
        // The adapter must exist before the first load, because every MachinesView callback writes
        // into it.
        setupRecyclerView();
        refreshLayout.setOnRefreshListener(this);
        // Paging goes through the adapter's load-more listener, so the refresh layout's own
        // load-more stays off and the layout only handles pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        machinesPresenter.loadMachines(machinesId);
    }

    /**
     * Runs once, from initModules. It builds the grid adapter over machineList and routes taps and
     * load-more requests.
     */
    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), GRID_SPAN_COUNT);
        dollMachinesAdapter = new DollMachinesAdapter(R.layout.item_doll_machines, machineList);
        dollMachinesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's room status picks the action. Status 2 shows the loading dialog
                // and stays on this screen; any other value opens PlayerActivity for that
                // machine's mid.
                switch (machineList.get(position).getRoom_status()) {
                    case 2:
                        showLoadingDialog();
                        break;
                    default:
                        PlayerActivity.start(getActivity(),machineList.get(position).getMid());
                        break;
                }
            }
        });
        // Asks for the next page of the same group. The callbacks below settle the adapter's
        // load-more state with loadMoreComplete, loadMoreEnd or loadMoreFail.
        dollMachinesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                machinesPresenter.loadMoreMachines(machinesId);
            }
        }, recyclerView);
        dollMachinesAdapter.disableLoadMoreIfNotFullPage();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(dollMachinesAdapter);
    }

    /**
     * This runs on the main thread, which allows the adapter to be changed here. Both codes lead
     * to the same status update from the event's TIMMessageBean; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MainMessageEvent event) {
        switch (event.getCode()) {
            case 600018:
            case 600019:
                updateMachineStatus(event.getMessageBean());
                break;
        }
    }

    /**
     * Searches linearly by mid and changes only the first matching row. The whole grid is redrawn
     * even when no row matches. Example: a message with mid 7 and status 2 marks machine 7, and
     * the next tap on it shows the loading dialog instead of opening the player.
     */
    private void updateMachineStatus(TIMMessageBean messageBean) {
        for (int i = 0; i < machineList.size(); i++) {
            DollMachinesInfoBean infoBean = machineList.get(i);
            if (infoBean.getMid() == messageBean.getMid()) {
                infoBean.setRoom_status(messageBean.getStatus());
                break;
            }
        }
        dollMachinesAdapter.notifyDataSetChanged();
    }

    @Override
    public void resetFirstStart() {
        super.resetFirstStart();
        BaseApplication.getInstance().getTimManager().init();
    }

    @Override
    public void showLoadingDialog() {
        LoadingDialog.newInstance().show(getSupportFragmentManager(), className);
    }

    /**
     * Appends a page and marks load-more complete, so the adapter can ask for another page when
     * the end is reached again.
     */
    @Override
    public void onMachinesLoaded(DollMachinesBean bean) {
        dollMachinesAdapter.addData(bean.getOlist());
        dollMachinesAdapter.loadMoreComplete();
    }

    /**
     * Appends the final page and ends load-more, so the adapter stops asking for further pages.
     */
    @Override
    public void onLastMachinesLoaded(DollMachinesBean bean) {
        dollMachinesAdapter.addData(bean.getOlist());
        dollMachinesAdapter.loadMoreEnd();
    }

    /**
     * Stops the pull-to-refresh indicator, resets load-more to complete and swaps the grid's rows
     * for the refreshed list.
     */
    @Override
    public void onMachinesRefreshed(DollMachinesBean bean) {
        refreshLayout.finishRefresh();
        dollMachinesAdapter.loadMoreComplete();
        if(dollMachinesAdapter!=null){
            dollMachinesAdapter.replaceData(bean.getOlist());
        }else{
            dollMachinesAdapter.addData(bean.getOlist());
            recyclerView.setAdapter(dollMachinesAdapter);
        }

    }

    @Override
    public void onLoadMoreFailed() {
        dollMachinesAdapter.loadMoreFail();
    }

    /**
     * Closes the refresh indicator without changing the grid's rows, and keeps the refresh
     * layout's own load-more off.
     */
    @Override
    public void onRefreshComplete() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onError(BaseBean bean) {
        ErrorHandler.handleError(getActivity(), bean);
    }

    /**
     * Pull-to-refresh reloads with the same group id and the same presenter call as the initial
     * load.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        machinesPresenter.loadMachines(machinesId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    /**
     * Puts the group id and title under the keys that initModules reads back.
     */
    public static void start(Context context, int machinesId, String machinesName) {
        Intent intent = new Intent(context, MachinesActivity.class);
        intent.putExtra(EXTRA_DGID, machinesId);
        intent.putExtra(EXTRA_NAME, machinesName);
        context.startActivity(intent);
    }
}
