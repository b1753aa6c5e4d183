/*
 * Shows the game rooms of one game type in a grid and lets the player open a room after its status
 * is checked. A list presenter loads the rooms, and the data hooks tag each room with gameType and
 * keep an unfiltered copy in rooms. Depending on showAll, the adapter gets either that copy or
 * only the rooms whose status is 1. Live status events change entries of rooms in place and then
 * rebuild the adapter. A click blocks further clicks and asks the status presenter about the room;
 * showRoomStatus, showRoomStatusDetail or showError then unblock clicks and show a dialog, open a
 * game screen or show an error.
 */
package com.ql.prizeclaw.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseListFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.event.JumpEvent;
import com.ql.prizeclaw.commen.event.ListRefreshEvent;
import com.ql.prizeclaw.commen.event.MachiceStatusChangeEvent;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.engine.im.ImManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.mvp.presenter.AllMachineListPresenter;
import com.ql.prizeclaw.mvp.presenter.IRoomStatusPresenter;
import com.ql.prizeclaw.mvp.presenter.MachineStatusPresenter;
import com.ql.prizeclaw.mvp.view.IRoomStatusView;
import com.ql.prizeclaw.playmodule.activity.HalloweenGameActivity;
import com.ql.prizeclaw.playmodule.activity.PinballGameActivity;
import com.ql.prizeclaw.playmodule.activity.PushGameActivity;
import com.ql.prizeclaw.playmodule.activity.WawaGameActivity;
import com.ql.prizeclaw.playmodule.adapter.MachiceListAdapter;
import com.ql.prizeclaw.playmodule.dialog.MaintainMachineTipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MachineListFragment extends BaseListFragment<GameRoomInfo> implements IRoomStatusView {
    /**
     * Stays 0 until readArguments reads it. It picks the room id field, the preference keys and
     * which bus events this fragment handles.
     */
    private int gameType = 0;
    private IRoomStatusPresenter roomStatusPresenter;
    /**
     * Preference snapshot that onResume compares against to decide whether the list must reload.
     */
    private int lastRoomId;
    private int lastRoomLocation;
    /**
     * Lets only one status request run at a time: a click clears it, and each of the three view
     * callbacks sets it again.
     */
    private boolean clickEnabled = true;
    private GameRoomInfo clickedRoom;
    /**
     * Chosen by refreshAdapter and read by transformData and the status updaters, so rebuilt lists
     * keep the same filter.
     */
    private boolean showAll = true;
    /**
     * The unfiltered rooms. Status events change its elements, and refreshAdapter rebuilds the
     * adapter from it.
     */
    private List<GameRoomInfo> rooms = new ArrayList<>();

    public static MachineListFragment newInstance(int gameType) {
        MachineListFragment f = new MachineListFragment();
        Bundle b = new Bundle();
        // The type goes into the arguments because readArguments reads it back under this key.
        b.putInt("extra_game_type", gameType);
        f.setArguments(b);
        return f;
    }

    @Override
    public IBasePresenter createPresenter() {
        // This is the only place roomStatusPresenter is assigned, so onChildClick relies on
        // createPresenter having run.
        roomStatusPresenter = new MachineStatusPresenter(this);
        // The list presenter gets gameType as it is at this call; it is still 0 unless
        // readArguments has already run.
        return new AllMachineListPresenter(gameType, getRefreshLayout());
    }

    @Override
    public void initViews() {
        setEventBusEnabled(true);
        super.initViews();
        // Only type 4 forces a load from here.
        if (getRefreshLayout() != null && gameType == 4) {
            getRefreshLayout().refresh();
        }
    }

    @Override
    public void readArguments(Bundle arg) {
        if (getRefreshLayout() !=null) {
            getRefreshLayout().setHorizontalSpacing(UIUtil.getDimensionPixelSize(getActivity(),R.dimen.dp_12));
            getRefreshLayout().setVerticalSpacing(UIUtil.getDimensionPixelSize(getActivity(),R.dimen.dp_12));
            // Layout type 2 with span count 2 and 12dp spacing on both axes.
            getRefreshLayout().setLayoutType(2);
            getRefreshLayout().setSpanCount(2);
            getRefreshLayout().setRefreshEnabled(true);
        }
        // Without arguments the type falls back to 0. No switch in this class has a case for 0.
        gameType = getArguments() != null ? getArguments()
                .getInt("extra_game_type", 0) : 0;
        // Records the current preferences so onResume can tell whether a game changed them.
        lastRoomId = getLastRoomId();
        lastRoomLocation = getLastRoomLocation();
    }

    /**
     * Clears the adapter, then gives it either rooms itself or a new list of the rooms with status
     * 1. For example, rooms with statuses 1, 3, 1 and isAll false leave 2 rows.
     */
    public void refreshAdapter(boolean isAll){
        this.showAll = isAll;
        if (getAdapter() != null){
            getAdapter().setNewData(null);
            if (isAll) {
                getAdapter().setNewData(rooms);
            } else {
                List<GameRoomInfo> allData =  filterAvailable(rooms);
                getAdapter().setNewData(allData);
            }
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter starts with no data; rows arrive through the list loading hooks.
        return new MachiceListAdapter(this, null);
    }

    @Override
    protected IRefreshView createRefreshView() {
        return getRefreshLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only types 2 and 4 store a last-played room. A changed id triggers a reload, so
        // transformData can move that room to the front. For type 4 a changed location also
        // triggers a reload when the id is the same.
        if (gameType == 2 || gameType == 4) {
            int newLastRoomId = getLastRoomId();
            if (lastRoomId != newLastRoomId) {
                getRefreshLayout().refresh();
            } else {
                if (gameType == 4) {
                    int newLastRoomLocation = getLastRoomLocation();
                    if (lastRoomLocation != newLastRoomLocation) {
                        getRefreshLayout().refresh();
                    }
                }
            }
            // Stores the new id so the next resume compares against it.
            lastRoomId = newLastRoomId;
        }
    }

    @Override
    public List<GameRoomInfo> preprocessData(List<GameRoomInfo> data) {
        // Tags each room with gameType and appends the whole page to rooms. It returns only the
        // rooms with status 1: a page with statuses 1, 2, 1 adds 3 rooms to rooms and returns 2.
        for (int i = 0 ; i < data.size(); i++) {
            GameRoomInfo room = data.get(i);
            room.setType(gameType);
        }
        // Rooms removed by the filter stay in rooms, so refreshAdapter(true) can show them later.
        rooms.addAll(data);
        List<GameRoomInfo> allData =  filterAvailable(data);
        return allData;
    }

    @Override
    public List<GameRoomInfo> filterData(List<GameRoomInfo> data) {
        // Does the same as preprocessData: tags each room, appends to rooms and returns the
        // status-1 subset.
        for (int i = 0; i < data.size(); i++) {
            GameRoomInfo room = data.get(i);
            room.setType(gameType);
        }
        rooms.addAll(data);
        List<GameRoomInfo> allData =  filterAvailable(data);
        return allData;
    }

    @Override
    public List<GameRoomInfo> transformData(List<GameRoomInfo> data) {
        // With showAll the list is only reordered; otherwise only the rooms with status 1 are
        // returned.
        if (showAll) {
            if (gameType == 2 || gameType == 4) {
                int lastRoomId = getLastRoomId();
                // Updates the fields too, so onResume compares against the values this ordering
                // used.
                this.lastRoomId = getLastRoomId();
                int lastRoomLocation = getLastRoomLocation();
                this.lastRoomLocation = getLastRoomLocation();
                // Move the most recently played room to the top of the list
                GameRoomInfo lastRoomInfo = null;
                for (int i = 0; i < data.size(); i++) {
                    GameRoomInfo room = data.get(i);
                    // For type 4 both busid and location must match, and the search goes on past
                    // rooms with a matching busid but another location. For type 2 the search
                    // stops at the first matching busid. For example, if the last id is 7 and the
                    // first room with busid 7 has status 2, nothing moves, even when a later room
                    // also has busid 7.
                    if (room.getBusid() == lastRoomId) {
                        if (gameType == 4) {
                            if (room.getLocation() == lastRoomLocation) {
                                lastRoomInfo = room;
                                break;
                            }
                        } else {
                            if (room.getStatus() != 2) {
                                lastRoomInfo = room;
                            }
                            break;
                        }
                    }
                }
                if (lastRoomInfo != null) {
                    // The list is changed in place and then returned: the found room is removed
                    // and put back at index 0.
                    data.remove(lastRoomInfo);
                    data.add(0, lastRoomInfo);
                }
            }
            return data;
        } else {
            return filterAvailable(data);
        }
    }

    @Override
    public void onDataLoaded(List<GameRoomInfo> data) {
        if (getRecyclerView() != null) {
            getRecyclerView().setPadding(0, UIUtil.getDimensionPixelSize(getActivity(),R.dimen.dp_12), 0, 0);
        }
        // Clears the old list, then makes rooms point at the loaded list itself after tagging each
        // room with gameType.
        rooms.clear();
        for (int i = 0; i < data.size(); i++) {
            GameRoomInfo room = data.get(i);
            room.setType(gameType);
        }
        this.rooms = data;
    }

    /**
     * Returns a new list with the non-null rooms whose status is 1. A null input gives an empty
     * list.
     */
    private List<GameRoomInfo> filterAvailable(List<GameRoomInfo> data) {
        List<GameRoomInfo> allData = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                GameRoomInfo room = data.get(i);
                if (room != null && room.getStatus() == 1) {
                    allData.add(room);
                }
            }
        }
        return allData;
    }

    @Override
    public void onChildClick(View view, int position) {
        // Connects the messaging service if needed, even when the click is then ignored.
        ImManager.getInstance().connectIfNeeded();
        // A null item is ignored, and so is any click while a request is pending.
        GameRoomInfo room = (GameRoomInfo) getAdapter().getItem(position);
        //判断点击是否可用
        if (room != null && clickEnabled) {
            // Clicks stay blocked until showRoomStatus, showRoomStatusDetail or showError runs.
            clickEnabled = false;
            EventProxy.post(new MainMessageEvent("notify_mian_stop_bg_music"));
            int roomId = 0;
            // The id field depends on the type the data hooks set. Any other type leaves roomId at
            // 0, and the request is still sent.
            switch (room.getType()) {
                case 1:
                    roomId = room.getMid();
                    break;
                case 2:
                    roomId = room.getGmid();
                    break;
                case 3:
                    roomId = room.getBmid();
                    break;
                case 4:
                    roomId = room.getHmid();
                    break;
            }
            // The clicked room is kept so type 4 can read the room's location back in
            // showRoomStatusDetail.
            clickedRoom = room;
            // The position is passed to the presenter along with the id and type.
            roomStatusPresenter.changeStatus(roomId, room.getType(), position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpEvent(JumpEvent event) {
        try {
            if ("jump_halloween_room".equals(event.getCode()) && gameType == 4) {
                String uri = event.getUri();
                uri = uri.replace("wawaji://halloween/", "");
                if (TextUtils.isDigitsOnly(uri)) {
                    int roomId = Integer.parseInt(uri);
                    HalloweenGameActivity.start(getActivity(), roomId, -1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefreshEvent(ListRefreshEvent event) {
        // Events that arrive after the fragment is destroyed are dropped.
        if (destroyed) {
            return;
        }
        String code = event.getCode();
        switch (code) {
            case "notify_refresh_machice_list_for_game_type":
                // The event flag carries a game type, so only the fragment with a matching type
                // reloads.
                if (gameType == event.getFlag()) {
                    getRefreshLayout().refresh();
                }
                break;
            case "notify_refresh_machice_list":
                getRefreshLayout().refresh();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMachineStatusChange(MachiceStatusChangeEvent event) {
        String code = event.getCode();
        switch (code) {
            case "global_machice_list_refresh_data":
                // A global refresh reloads only types 5 and 2.
                if (gameType == 5 || gameType == 2) {
                    getRefreshLayout().refresh();
                }
                break;
            case "game_update_machice_status":
                //单台变更状态
                if (gameType == 4) {
                    updateLocationStatus(event);
                } else {
                    updateRoomStatus(event);
                }
                break;
            case "global_action_hw_result_notinfication":
                // This event affects type 4 fragments only.
                if (gameType == 4) {
                    updateLocationStatus(event);
                }
                break;
        }
    }


    /**
     * Collects every room in rooms whose busid matches the event. For those at the event's
     * location, action 2 sets location_status 3 and action 10 sets 1; other actions change
     * nothing. The adapter is then rebuilt with the current filter, and exceptions are printed and
     * swallowed.
     */
    private void updateLocationStatus(MachiceStatusChangeEvent event) {
        try {
            synchronized (this) {
                if (getAdapter() != null && event.getRoomContent() != null) {
                    int busid = event.getRoomContent().getBusid();
                    int location = event.getRoomContent().getLocation();
                    List<GameRoomInfo> data = rooms;
                    List<GameRoomInfo> targetData = new ArrayList<>();
                    if (!ListUtils.isEmpty(data)) {
                        // Both blocks lock the same monitor; Java locks are reentrant, so the
                        // inner block does not block.
                        synchronized (this) {
                            for (int i = 0; i < data.size(); i++) {
                                GameRoomInfo roomContent = data.get(i);
                                if (roomContent.getBusid() == busid) {
                                    targetData.add(roomContent);
                                }
                            }
                            for (int i = 0; i < targetData.size(); i++) {
                                GameRoomInfo updateRoom = targetData.get(i);
                                if (updateRoom.getLocation() == location) {
                                    if (event.getRoomContent().getAction() == 2) {
                                        updateRoom.setLocation_status(3);
                                    } else if (event.getRoomContent().getAction() == 10) {
                                        updateRoom.setLocation_status(1);
                                    }
                                }
                            }
                            refreshAdapter(showAll);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action 9 reloads the whole list. Otherwise the first room with a matching busid is updated:
     * action 2 sets status 3, action 3 sets 1, action 8 sets 4. The adapter is rebuilt even when
     * no room matched.
     */
    private void updateRoomStatus(MachiceStatusChangeEvent event) {
        try {
            synchronized (this) {
                if (event.getRoomContent().getAction() == 9) {
                    getRefreshLayout().refresh();
                } else {
                    if (getAdapter() != null && event.getRoomContent() != null) {
                        int busid = event.getRoomContent().getBusid();
                        List<GameRoomInfo> data = rooms;
                        if (!ListUtils.isEmpty(data)) {
                            synchronized (this) {
                                for (int i = 0; i < data.size(); i++) {
                                    GameRoomInfo updateRoom = data.get(i);
                                    if (busid == updateRoom.getBusid()) {
                                        if (event.getRoomContent().getAction() == 2) {
                                            updateRoom.setStatus(3);
                                        } else if (event.getRoomContent().getAction() == 3) {
                                            updateRoom.setStatus(1);
                                        } else if (event.getRoomContent().getAction() == 8) {
                                            updateRoom.setStatus(4);
                                        }
                                        // Only the first matching room changes, unlike the
                                        // location update, which changes every match.
                                        break;
                                    }
                                }
                                refreshAdapter(showAll);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRoomStatus(int status) {
        // Clicks are unblocked. The maintenance dialog appears whatever status value arrives.
        clickEnabled = true;
        // 维护
        String tit1 = UIUtil.getString(getActivity(), R.string.play_game_fix);
        String tit2 = UIUtil.getString(getActivity(), R.string.play_dialog_game_fix_content1);
        MaintainMachineTipsDialog.newInstance(tit1, tit2, 1).show(getFragmentManager());
    }

    @Override
    public void showRoomStatusDetail(int roomId, int type, int position) {
        // Opens the game screen for the type. For type 4, if clickedRoom is null nothing opens,
        // but clicks are still unblocked.
        switch (type) {
            case 1:
                WawaGameActivity.start(getActivity(), roomId);
                break;
            case 2:
                PushGameActivity.start(getActivity(), roomId);
                break;
            case 3:
                PinballGameActivity.start(getActivity(), roomId);
                break;
            case 4:
                // Type 4 needs the room's location, read from the room kept at click time.
                GameRoomInfo info = clickedRoom;
                if (info != null) {
                    HalloweenGameActivity.start(getActivity(), roomId, info.getLocation());
                }
                break;
        }
        clickEnabled = true;
    }

    @Override
    public void showError(BaseBean response) {
        // Clicks are unblocked before the error tips are shown, so the player can try again.
        clickEnabled = true;
        RequestErrorTipsManager.showErrorTips(getActivity(), response);
    }


    /**
     * Only types 2 and 4 have a stored key; any other type, or a missing key, gives 0.
     */
    private int getLastRoomId() {
        SharedPreferences sharedPreferences = PreferencesUtils.getPreferences("config_game_file");
        int lastRoomId = 0;
        switch (gameType) {
            case 2:
                lastRoomId = sharedPreferences.getInt("push_last_room_id", 0);
                break;
            case 4:
                lastRoomId = sharedPreferences.getInt("halloween_last_room_id", 0);
                break;
        }
        return lastRoomId;
    }

    /**
     * The key is read for every type, but only type 4 logic uses the result.
     */
    private int getLastRoomLocation() {
        SharedPreferences sharedPreferences = PreferencesUtils.getPreferences("config_game_file");
        return sharedPreferences.getInt("halloween_last_room_location", 0);
    }

}
