/*
 * Shows pusher rooms in a two-column grid with a header row. PushListPresenter loads the first
 * page on init and on pull-to-refresh, loads later pages on load-more, and calls back into the
 * list methods at the end of the class. Tapping a room whose status is 1, 2 or 3 asks
 * PushRoomStatusPresent for that room's status. The canJoinRoom flag blocks further taps until
 * showStatus, showStatusWithData or showError sets it back. Machine status events from the event
 * bus rewrite the status of matching rows in place, and init also starts the IM connection.
 */
package com.ql.prizeclaw.catchmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.adapter.PushListAdapter;
import com.ql.prizeclaw.catchmodule.commom.utils.IntentUtil;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.catchmodule.model.bean.PusherRoomInfo;
import com.ql.prizeclaw.catchmodule.mvp.presenter.IPushListPresenter;
import com.ql.prizeclaw.catchmodule.mvp.presenter.PushListPresenter;
import com.ql.prizeclaw.catchmodule.mvp.presenter.PushRoomStatusPresent;
import com.ql.prizeclaw.catchmodule.mvp.view.IPushListView;
import com.ql.prizeclaw.catchmodule.mvp.view.IPushStatusView;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.MachiceStatusChangeEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.engine.im.ImManager;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主播列表
 */
public class PushListActivity extends BaseActivity implements View.OnClickListener, IPushListView, IPushStatusView, OnRefreshListener {
    protected String className = getClass().getName();
    private SmartRefreshLayout refreshLayout;
    private View refreshHeadView;
    private PushListAdapter adapter;
    private View pusherListHead;
    private IPushListPresenter presenter;
    /**
     * Room-status queries run through this second presenter. Its answers come back through the
     * IPushStatusView methods showStatus and showStatusWithData.
     */
    private PushRoomStatusPresent roomStatusPresenter;
    // 点击后直到加载完成才可再次进入房间，防止多次点击
    private boolean canJoinRoom = true;

    @Override
    public int getLayoutId() {
        return R.layout.catch_activity_push_main;
    }

    /**
     * Both presenters are kept in fields and null is returned, so the base class receives no
     * presenter from this method.
     */
    @Override
    public IBasePresenter createPresenter() {
        presenter = new PushListPresenter(this);
        roomStatusPresenter = new PushRoomStatusPresent(this);
        return null;
    }

    @Override
    public void init(Bundle saveInstanceState) {
        super.init(saveInstanceState);
        setEventBusEnabled(true);

        // Order matters: findViews inflates pusherListHead, which initRecyclerView adds as the
        // adapter header. The first load comes last because its callbacks write into the adapter.
        findViews();
        initRecyclerView();
        loadPushers();

        // The IM connection is started once per init. Item taps call connectIfNeeded again before
        // joining.
        ImManager.getInstance().connect();
    }

    private void loadPushers() {
        presenter.loadFirstPage();
    }

    private void findViews() {
        findViewById(R.id.root_view).setOnClickListener(this);
        findViewById(R.id.rl_close).setOnClickListener(this);

        refreshLayout = findViewById(R.id.main_refresh_layout);
        refreshHeadView = findViewById(R.id.rl_refresh_headview);
        refreshLayout.setOnRefreshListener(this);
        // The header is inflated with no parent, so the XML root's layout params are dropped. The
        // explicit RecyclerView params set next make it full width with wrap-content height.
        pusherListHead = View.inflate(getActivity(), R.layout.catch_play_layout_pusher_list_head, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pusherListHead.setLayoutParams(layoutParams);

    }

    private void initRecyclerView() {
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);

        // The adapter starts with no data and is filled by showRoomList.
        adapter = new PushListAdapter(this, null);
        adapter.addHeaderView(pusherListHead);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);

        // Load-more is bound to this RecyclerView: scrolling to the end calls loadNextPage.
        // appendRoomList, showCategoryRooms or hideLoadMore then set the load-more state.
        adapter.removeAllFooterView();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadNextPage();
            }
        }, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The IM connection is checked on every tap, even when the item turns out to be
                // null or not joinable.
                ImManager.getInstance().connectIfNeeded();
                // Uses the activity's adapter field, because the listener parameter named adapter
                // shadows it.
                final PusherRoomInfo item = PushListActivity.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Only statuses 1, 2 and 3 lead to a query; any other status is ignored. The event
                // handler below only ever sets 3 or 1, so rows it updates stay tappable.
                switch (item.getStatus()) {
                    case 1:
                    case 2:
                    case 3:
                        // The flag is cleared before the query is sent. Only showStatus,
                        // showStatusWithData and showError set it back, so if none of them is
                        // called, room taps stay blocked.
                        if (canJoinRoom) {
                            canJoinRoom = false;
                            roomStatusPresenter.queryRoomStatus(item.getGmid());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Delivered on the main thread. Only the machine status change (websocket classify 2/3) is
     * handled; other codes fall through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MachiceStatusChangeEvent event) {
        // The event code is turned into a string and compared with the literal; any other code
        // does nothing.
        switch (String.valueOf(event.getCode())) {
            // 主播列表机器改变
            case "game_update_machice_status":
                try {
                    synchronized (this) {
                        if (adapter == null) {
                            return;
                        }
                        if (event.getRoomContent() == null) {
                            return;
                        }
                        // Every row whose busid matches is updated, not only the first. For
                        // example, an event with busid 12 and action 2 sets each busid-12 row to
                        // status 3. Any other action sets status 1.
                        int busId = event.getRoomContent().getBusid();
                        List<PusherRoomInfo> list = adapter.getData();
                        if (!ListUtils.isEmpty(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                PusherRoomInfo pusherRoomInfo = list.get(i);
                                if (busId == pusherRoomInfo.getBusid()) {
                                    if (event.getRoomContent().getAction() == 2) {
                                        pusherRoomInfo.setStatus(3);
                                    } else {
                                        pusherRoomInfo.setStatus(1);
                                    }
                                }
                            }
                            // The whole grid is redrawn whenever the list is non-empty, even if no
                            // row matched.
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // root_view is also registered with this listener, but only rl_close is handled here, so
        // taps on the root do nothing.
        if (v.getId() == R.id.rl_close) {
            finish();
        }
    }

    @Override
    public void showStatus(int status) {
        // The flag is restored and a maintenance toast is shown, whatever the status value.
        canJoinRoom = true;
        ToastUtils.showShortToast(getActivity(), "维护中 ");
    }

    @Override
    public void showStatusWithData(int status, Object data) {
        canJoinRoom = true;
        // Only the status is passed on to the game screen; data is not used.
        IntentUtil.startPusherGameActivity(getActivity(), status);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The layout is disabled so no second pull can start. finishRefresh re-enables it, and
        // showRoomList and hideRefresh both call finishRefresh.
        refreshHeadView.setVisibility(View.VISIBLE);
        refreshLayout.setEnabled(false);
        presenter.loadFirstPage();
    }

    public void finishRefresh() {
        refreshLayout.setEnabled(true);
        refreshLayout.finishRefresh();
    }

    private void hideRefreshHead() {
        // The refresh header is hidden 300 ms later, posted on the view itself.
        refreshHeadView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshHeadView.setVisibility(View.INVISIBLE);
            }
        }, 300);
    }


    @Override
    public void showRoomList(List<PusherRoomInfo> list) {
        // Replaces the whole list with the first page, then ends both the load-more and the
        // refresh states.
        adapter.setNewData(list);
        adapter.loadMoreComplete();
        finishRefresh();
        hideRefreshHead();
    }

    @Override
    public void appendRoomList(List<PusherRoomInfo> list) {
        // Appends a later page and leaves load-more able to fire again.
        adapter.addData(list);
        adapter.loadMoreComplete();
    }

    @Override
    public void showCategoryRooms(List<PusherRoomInfo> list) {
        adapter.addData(list);
        // Appends the rows and marks load-more as ended, so no further loadNextPage is requested.
        adapter.loadMoreEnd();
    }

    @Override
    public void hideRefresh() {
        hideRefreshHead();
        finishRefresh();
        // Ends refresh and load-more together without changing the data.
        adapter.loadMoreComplete();
    }

    @Override
    public void hideLoadMore() {
        adapter.loadMoreFail();
    }

    @Override
    public void showError(BaseBean errorBean) {
        // Re-enables room taps, because a failed status query never reaches showStatus or
        // showStatusWithData.
        canJoinRoom = true;
        RequestDisposeUtils.showRequestError(getActivity(), errorBean);
    }

    /**
     * 跳转方法
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PushListActivity.class));
    }

}
