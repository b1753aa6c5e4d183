/*
 * Shows one game type's rooms in a two-column grid and keeps their status current. The game type
 * goes from newInstance into the arguments, is read back in readArguments, and is then passed to
 * the list presenter built in createPresenter. onDataLoaded keeps the loaded rooms in roomList.
 * Status events from the event bus either reload the whole list or change one room's status in
 * roomList and redraw the adapter. A click asks the status presenter about the room and blocks
 * further clicks until one of three callbacks answers, which then opens the game screen, shows a
 * tips dialog or shows the error.
 */
package com.ql.prizeclaw.b.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.commen.base.BaseListFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.event.MachiceStatusChangeEvent;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.engine.im.ImManager;
import com.ql.prizeclaw.manager.AppPackageInfoManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.mvp.presenter.AllMachineListPresenter;
import com.ql.prizeclaw.mvp.presenter.IRoomStatusPresenter;
import com.ql.prizeclaw.mvp.presenter.MachineStatusPresenter;
import com.ql.prizeclaw.mvp.view.IRoomStatusView;
import com.ql.prizeclaw.playmodule.activity.WawaGameActivity;
import com.ql.prizeclaw.playmodule.adapter.MachiceListAdapter;
import com.ql.prizeclaw.playmodule.dialog.MaintainMachineTipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏列表
 */
public class WaWaMachineListFragment extends BaseListFragment<GameRoomInfo> implements IRoomStatusView {

    /**
     * Read from the arguments in readArguments; stays 0 when no arguments were set.
     */
    private int gameType;
    /**
     * Built in createPresenter and used on each room click; its answers come back through
     * showRoomStatus, showRoomStatusDetail and showError.
     */
    private IRoomStatusPresenter roomStatusPresenter;

    /**
     * Lets only one room click through at a time: cleared when a click is accepted, set again by
     * each presenter callback.
     */
    private boolean clickEnabled = true;
    /**
     * Rooms from the last load; updateMachineStatus changes the items in it in place.
     */
    private List<GameRoomInfo> roomList = new ArrayList<>();


    /**
     * Action 9 reloads the whole list. Any other action looks for the first room in roomList whose
     * busid matches the event, maps action 2 to status 3, action 3 to status 1 and action 8 to
     * status 4, then redraws the adapter. For example, action 3 with busid 17 sets the first room
     * with busid 17 to status 1. Any exception is printed and dropped.
     */
    private void updateMachineStatus(MachiceStatusChangeEvent event) {
        try {
            synchronized (this) {
                if (event.getRoomContent().getAction() == 9) {
                    //刷新列表
                    getViewHolder().autoRefresh();
                } else {
                    if (getAdapter() != null && event.getRoomContent() != null) {
                        int busid = event.getRoomContent().getBusid();
                        List<GameRoomInfo> list = roomList;
                        if (!ListUtils.isEmpty(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                GameRoomInfo info = list.get(i);
                                if (busid == info.getBusid()) {
                                    if (event.getRoomContent().getAction() == 2) {
                                        info.setStatus(3);
                                    } else if (event.getRoomContent().getAction() == 3) {
                                        info.setStatus(1);
                                    } else if (event.getRoomContent().getAction() == 8) {
                                        info.setStatus(4);
                                    }
                                    // Stops at the first match, so each event changes at most one
                                    // room even if busids repeat.
                                    break;
                                }
                            }
                        }
                        // Runs whether or not a room matched, and also when roomList is empty.
                        getAdapter().notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The game type is stored under extra_game_type and read back in readArguments.
     */
    public static WaWaMachineListFragment newInstance(int gameType) {
        WaWaMachineListFragment fragment = new WaWaMachineListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_game_type", gameType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public IBasePresenter createPresenter() {
        // Kept in a field for room clicks; only the list presenter is returned as the fragment's
        // main presenter.
        roomStatusPresenter = new MachineStatusPresenter(this);
        // gameType is used as it stands at this call, so readArguments must already have run or
        // the list presenter gets 0.
        return new AllMachineListPresenter(gameType, getViewHolder());
    }

    @Override
    public void initViews() {
        // Turned on so the @Subscribe handlers below can receive list refresh and machine status
        // events.
        setEventBusEnabled(true);
        super.initViews();
        TextView tv_app_name = findView(R.id.tv_app_name);
        tv_app_name.setText(AppPackageInfoManager.getAppName());
    }

    @Override
    public void readArguments(Bundle bundle) {
        // Grid setup: 12dp spacing both ways, two columns, spacing also on the outer edges;
        // skipped when there is no view holder.
        if (getViewHolder() != null) {
            getViewHolder().setHorizontalSpace(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12));
            getViewHolder().setVerticalSpace(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12));
            getViewHolder().setLayoutType(2);
            getViewHolder().setSpanCount(2);
            getViewHolder().setIncludeEdge(true);
        }
        // Defaults to 0 when there are no arguments or no extra_game_type entry.
        gameType = getArguments() != null ? getArguments().getInt("extra_game_type", 0) : 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.b_pkg_wwj_list;
    }


    @Override
    public BaseQuickAdapter createAdapter() {
        return new MachiceListAdapter(this, null);
    }

    @Override
    protected IRefreshView createRefreshView() {
        return getViewHolder();
    }

    /**
     * Adds 12dp top padding to the list, stamps every loaded room with this fragment's gameType,
     * then keeps the list for status updates; the stamped type is what onChildClick later sends
     * with the machine id.
     */
    @Override
    public void onDataLoaded(List<GameRoomInfo> roomList) {
        if (getRecyclerView() != null) {
            getRecyclerView().setPadding(0, UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12), 0, 0);
        }
        this.roomList.clear();
        for (int i = 0; i < roomList.size(); i++) {
            roomList.get(i).setType(gameType);
        }
        // Stores the passed list itself, not a copy, so updateMachineStatus changes these same
        // room objects.
        this.roomList = roomList;
    }

    /**
     * Connects the IM client if needed. Then, for a non-null room and only while clicks are
     * enabled, it blocks further clicks, posts an event to stop background music and asks the
     * status presenter about the room's mid, type and position.
     */
    @Override
    public void onChildClick(View view, int position) {
        ImManager.getInstance().connectIfNeeded();
        GameRoomInfo roomInfo = (GameRoomInfo) getAdapter().getItem(position);
        if (roomInfo != null && clickEnabled) {
            // Cleared before the request so a second tap is ignored until showRoomStatus,
            // showRoomStatusDetail or showError sets it again.
            clickEnabled = false;
            EventProxy.post(new MainMessageEvent("notify_mian_stop_bg_music"));
            int machiceId = roomInfo.getMid();
            roomStatusPresenter.changeStatus(machiceId, roomInfo.getType(), position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefresh(ListRefreshEvent event) {
        // Events are ignored once the fragment is destroyed.
        if (!destroyed) {
            switch (event.getCode()) {
                case "notify_refresh_machice_list_for_game_type":
                    // Refreshes only when the event's flag equals this fragment's gameType, so
                    // fragments of other game types keep their lists.
                    if (gameType == event.getFlag()) {
                        getViewHolder().autoRefresh();
                    }
                    break;
                case "notify_refresh_machice_list":
                    // Refreshes regardless of game type.
                    getViewHolder().autoRefresh();
                    break;
                default:
                    break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMachineStatusChanged(MachiceStatusChangeEvent event) {
        boolean status = "game_update_machice_status".equals(event.getCode());
        // Only status-update events are handled, and a fragment with gameType 4 ignores them.
        if (status && gameType != 4) updateMachineStatus(event);
    }

    @Override
    public void showRoomStatus(int status) {
        // Re-enables clicks and shows the tips dialog with the fix title and content strings; the
        // status value does not change the dialog.
        clickEnabled = true;
        MaintainMachineTipsDialog dialog = MaintainMachineTipsDialog.newInstance(
                UIUtil.getString(getActivity(), R.string.play_game_fix),
                UIUtil.getString(getActivity(), R.string.play_dialog_game_fix_content1),
                1);
        dialog.showDialog(getFragmentManager());
    }

    @Override
    public void showRoomStatusDetail(int machiceId, int type, int pos) {
        // Opens the game screen for the machine; type and position are not used here.
        WawaGameActivity.start(getActivity(), machiceId);
        clickEnabled = true;
    }

    @Override
    public void showError(BaseBean bean) {
        // Re-enables clicks before showing the error so the user can tap again.
        clickEnabled = true;
        RequestErrorTipsManager.showErrorTips(getActivity(), bean);
    }
}
