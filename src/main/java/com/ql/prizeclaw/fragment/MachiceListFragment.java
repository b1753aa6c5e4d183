/*
 * Shows a two-column grid of game rooms for one game type and keeps every loaded room in allRooms.
 * The adapter gets either all rooms or only those with status 1, switched by showAllRooms. For
 * game type 2, the last played push room stored in preferences moves to the front. A tap resolves
 * the machine id by room type and asks the status presenter, whose callbacks start the game
 * activity or show errors. canClick blocks repeated taps until one of those callbacks arrives.
 * EventBus messages refresh the list or patch single room statuses.
 */
package com.ql.prizeclaw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activity.MainActivity;
import com.ql.prizeclaw.commen.base.BaseListFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.event.LoginStatusChangeEvent;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.dialog.CommenTipsDialog;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.engine.im.ImManager;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.mvp.presenter.AllMachiceListPresenter;
import com.ql.prizeclaw.mvp.presenter.IRoomStatusPresenter;
import com.ql.prizeclaw.mvp.presenter.MachiceStatusPresenter;
import com.ql.prizeclaw.mvp.view.IRoomStatusView;
import com.ql.prizeclaw.playmodule.activity.PinballGameActivity;
import com.ql.prizeclaw.playmodule.activity.PushGameActivity;
import com.ql.prizeclaw.playmodule.activity.WawaGameActivity;
import com.ql.prizeclaw.playmodule.adapter.MachiceListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MachiceListFragment extends BaseListFragment<GameRoomInfo> implements IRoomStatusView
{

    private int gameType;
    /**
     * Cached copy of the stored push room id; onResume compares it with preferences to decide
     * whether to refresh.
     */
    private int lastPushRoomId;
    /**
     * Set false on an accepted tap. Reset by onGameEntered, onGameMaintenance and onRequestError.
     */
    private boolean canClick = true;
    private boolean showAllRooms = true;
    /**
     * Unfiltered room list; status updates from messages are written here and then redrawn.
     */
    private List<GameRoomInfo> allRooms = new ArrayList<>();

    /**
     * Kept apart from the list presenter returned to the base class, and used only for tap status
     * checks.
     */
    private IRoomStatusPresenter roomStatusPresenter;


    @Override
    public void initData(Bundle savedInstanceState)
    {
        setColumnSpacing(12);
        setRowSpacing(20);
        setLayoutType(0);
        setSpanCount(2);

        // Missing arguments default the game type to 0.
        gameType = getArguments().getInt("extra_game_type", 0);

        lastPushRoomId = PreferencesUtils.getPreferences("config_game_file")
                .getInt("push_last_room_id", 0);
    }


    @Override
    public IBasePresenter createPresenter()
    {
        roomStatusPresenter = new MachiceStatusPresenter(this);
        return new AllMachiceListPresenter(gameType, this);
    }

    @Override
    protected IRefreshView getRefreshView()
    {
        // The host activity must implement IRefreshView, or this cast throws.
        return (IRefreshView) getActivity();
    }

    @Override
    public BaseQuickAdapter createAdapter()
    {
        return new MachiceListAdapter(this, null);
    }


    /**
     * After the assignment, allRooms is the same list object the base class passed in, so later
     * addAll calls append to that object.
     */
    @Override
    public void onDataLoaded(List<GameRoomInfo> roomInfo)
    {
        allRooms.clear();
        allRooms = roomInfo;
    }

    /**
     * In all-rooms mode only game type 2 is reordered. In filtered mode only status 1 rooms remain
     * and no reordering happens. Example: rooms [A busid 5, B busid 9 status 1] with stored id 9
     * give [B, A]; if B had status 2 the order would stay.
     */
    @Override
    public List<GameRoomInfo> filterRooms(List<GameRoomInfo> rooms)
    {
        if (showAllRooms) {
            if (gameType == 2) {
                // Move the last played push room to the front unless its status is 2
                lastPushRoomId = PreferencesUtils.getPreferences("config_game_file").getInt("push_last_room_id", 0);
                // The loop stops at the first busid match. A non-match resets the candidate to
                // null, so without a match nothing moves.
                GameRoomInfo gameRoomInfo = null;
                for (int i = 0; i < rooms.size(); i++) {
                    gameRoomInfo = rooms.get(i);
                    if (gameRoomInfo.getBusid() == lastPushRoomId) {
                        if (gameRoomInfo.getStatus() == 2) {
                            gameRoomInfo = null;
                        }
                        break;
                    } else {
                        gameRoomInfo = null;
                    }
                }
                if (gameRoomInfo != null) {
                    rooms.remove(gameRoomInfo);
                    rooms.add(0, gameRoomInfo);
                }
            }
        } else {
            rooms = filterAvailableRooms(rooms);
        }
        return rooms;
    }


    /**
     * allRooms gets every new room, but the base class receives only status 1 rooms, whatever
     * showAllRooms is.
     */
    @Override
    public void onMoreRoomsLoaded(List<GameRoomInfo> rooms)
    {
        allRooms.addAll(rooms);
        super.onMoreRoomsLoaded(filterAvailableRooms(rooms));
    }

    @Override
    public void onRefreshRoomsLoaded(List<GameRoomInfo> rooms)
    {
        allRooms.addAll(rooms);
        super.onRefreshRoomsLoaded(filterAvailableRooms(rooms));
    }


    /**
     * Clears the adapter, then sets either allRooms itself or a fresh filtered copy. Calling it
     * with the current value redraws after status changes.
     */
    public void setShowAllRooms(boolean show)
    {
        showAllRooms = show;
        if (adapter != null){
            adapter.setNewData(null);
            if (showAllRooms){
                adapter.setNewData(allRooms);
            }else {
                adapter.setNewData(filterAvailableRooms(allRooms));
            }
        }
    }

    /**
     * Always returns a new list. A null input gives an empty list, null entries are skipped, and
     * only status 1 is kept.
     */
    private List<GameRoomInfo> filterAvailableRooms(List<GameRoomInfo> rooms)
    {
        List<GameRoomInfo> availableRooms = new ArrayList<>();
        if (null != rooms) {
            for (int i = 0; i < rooms.size(); i++) {
                GameRoomInfo gameRoomInfo = rooms.get(i);
                if (null != gameRoomInfo && gameRoomInfo.getStatus() == 1){
                    availableRooms.add(gameRoomInfo);
                }
            }
        }
        return availableRooms;
    }


    @Override
    public void onItemClick(View view, int position)
    {
        // Runs before the canClick check, so it also runs for taps that are ignored.
        ImManager.getInstance().prepareEnterRoom();
        GameRoomInfo roomInfo = (GameRoomInfo) adapter.getItem(position);
        if (null != roomInfo && canClick) {
            canClick = false;
            notifyMainActivity();
            int gameId = 0;
            // The machine id field depends on the room type
            switch (roomInfo.getType()) {
                case 1:
                    gameId = roomInfo.getMid();
                    break;
                case 2:
                    gameId = roomInfo.getGmid();
                    break;
                case 3:
                    gameId = roomInfo.getBmid();
                    break;
            }
            roomStatusPresenter.loadStatus(gameId, roomInfo.getType());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(LoginStatusChangeEvent event)
    {
        // Codes 0 and 1 reload the list.
        switch (event.getCode()) {
            case 0:
            case 1:
                refresh();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainMessage(MainMessageEvent event)
    {
        switch (event.getCode()) {
            case 2513:
                try {
                    // Synchronizes on the fragment; any exception in the handling is caught and
                    // printed.
                    synchronized (this) {
                        // Action 9 reloads the list; actions 2, 3 and 8 update one room's status
                        if (event.getRoomContent().getAction() == 9) {
                            refresh();
                        } else if (null != adapter) {
                            if (event.getRoomContent() == null)
                                return;
                            int roomId = event.getRoomContent().getBusid();
                            List<GameRoomInfo> roomList = allRooms;
                            if (ListUtils.isEmpty(roomList)) {
                                return;
                            }
                            // Only the first room with a matching busid changes. Action 2 sets
                            // status 3, action 3 sets status 1 and action 8 sets status 4. Other
                            // actions change nothing but still redraw.
                            for (int i = 0; i < roomList.size(); i++) {
                                GameRoomInfo roomInfo = roomList.get(i);
                                if (roomId == roomInfo.getBusid()) {
                                    if (event.getRoomContent().getAction() == 2) {
                                        roomInfo.setStatus(3);
                                    } else if (event.getRoomContent().getAction() == 3) {
                                        roomInfo.setStatus(1);
                                    } else if (event.getRoomContent().getAction() == 8) {
                                        roomInfo.setStatus(4);
                                    }
                                    break;
                                }
                            }
                            setShowAllRooms(showAllRooms);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Reloads only for game types 4 and 2.
            case 2515:
                if (gameType == 4 || gameType == 2) {
                    refresh();
                }
                break;
        }
    }

    @Override
    public void onGameMaintenance(int gameType)
    {
        // Re-enables taps before showing the maintenance tips dialog.
        canClick = true;
        CommenTipsDialog.newInstance(
                getString(R.string.play_game_fix),
                getString(R.string.play_dialog_game_fix_content1),
                2)
                .show(getFragmentManager());
    }

    @Override
    public void onGameEntered(int roomId, int gameType, Object bean)
    {
        // The gameType parameter hides the field, so the switch uses the type passed to this
        // callback. Types other than 1, 2 and 3 open nothing but still re-enable taps.
        switch (gameType) {
            case 1:
                WawaGameActivity.start(getActivity(), roomId);
                break;
            case 2:
                PushGameActivity.start(getActivity(), roomId);
                break;
            case 3:
                PinballGameActivity.start(getActivity(), roomId);
                break;
        }
        canClick = true;
    }

    private void notifyMainActivity()
    {
        // Requires the host to be MainActivity; any other host makes the cast throw.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).onRoomSelected();
        }
    }

    @Override
    public void onRequestError(BaseBean bean)
    {
        // Re-enables taps so the user can retry after a failed request.
        canClick = true;
        RequestErrorTipsManager.showErrorTips(getActivity(), bean);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Example: cached id 5 and stored id 7 trigger a refresh and cache 7; equal ids skip the
        // refresh.
        if (gameType == 2) {
            int newPushId = PreferencesUtils.getPreferences("config_game_file")
                    .getInt("push_last_room_id", 0);
            if (lastPushRoomId != newPushId) {
                refresh();
            }
            lastPushRoomId = newPushId;
        }
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the game type under the key that initData reads back.
     */
    public static MachiceListFragment newInstance(int gameType)
    {
        MachiceListFragment fragment = new MachiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_game_type", gameType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
