/*
 * Base class for the game record list screens: it reads the game type, picks a presenter and, on
 * each loaded page, sets the adapter's active flag and either an empty view or the list styling.
 * Event bus events mark a row's appeal as successful or change the active status. Clicks on the
 * complain button open a feedback or appeal dialog, and appealPosition remembers the appealed row
 * until the success event. For type 4 a one-second timer advances each row's now_timestamp and
 * pauses rows whose end_time plus 60 has passed. Subclasses supply the adapter, which is cast to
 * IGameRecordStatusView.
 */
package com.ql.prizeclaw.playmodule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseListFragment;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.event.GameMessageEvent;
import com.ql.prizeclaw.commen.event.GameRecordEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.entiy.GameRecordInfo;
import com.ql.prizeclaw.mvp.presenter.GameRecordPresenter;
import com.ql.prizeclaw.mvp.presenter.HwGameRecordPresenter;
import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.adapter.IGameRecordStatusView;
import com.ql.prizeclaw.playmodule.dialog.GameComplainDetailDialog;
import com.ql.prizeclaw.playmodule.dialog.GameRecordFeedDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class GameRecordListFragment extends BaseListFragment<GameRecordInfo> {

    protected int gameType;
    /**
     * Row index of the record whose appeal dialog was opened, or -1 for none. It is reset on every
     * data load and status change so an index from an older list is not reused.
     */
    private int appealPosition = -1;
    /**
     * Last active status received; 1 makes the adapter active and any other value inactive,
     * reapplied on each onDataLoaded.
     */
    private int status;
    /**
     * Handle of the running per-second timer, or null when no timer runs.
     */
    private Disposable timerDisposable;

    @Override
    public IBasePresenter createPresenter() {
        // gameType is still 0 here unless readArguments has already run; only type 4 gets
        // HwGameRecordPresenter.
        if (gameType == 4){
            return new HwGameRecordPresenter(getViewHolder(),gameType);
        }else {
            return new GameRecordPresenter(getViewHolder(), gameType);
        }
    }

    @Override
    public void readArguments(Bundle arguments) {
        if (getViewHolder() != null) {
            getViewHolder().setLayoutMode(1);
            getViewHolder().setSpanCount(1);
            getViewHolder().setItemSpace(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12));
        }
        if (getArguments() != null) {
            // Defaults to 0 when the key is absent, which matches none of the type cases 1 to 4
            // below.
            gameType = getArguments().getInt("extra_game_type", 0);
        }
    }

    @Override
    protected IRefreshView createRefreshView() {
        return getViewHolder();
    }

    public void setStatus(int status) {
        this.status = status;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventProxy.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventProxy.unregister(this);
        // Disposing the interval stops its ticks from touching the adapter after the fragment is
        // destroyed.
        stopTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameRecordEvent event) {
        switch (event.getCode()) {
            case "game_record_complain_success":
                // Applies only when onChildClick recorded a row and the event is for this list's
                // game type. Setting appealed and result to 1 makes later complain clicks on that
                // row do nothing.
                if (appealPosition != -1) {
                    if (event.getGame_type() == gameType) {
                        GameRecordInfo gameRecordInfo = (GameRecordInfo) getAdapter().getItem(appealPosition);
                        if (getAdapter() != null && gameRecordInfo != null) {
                            gameRecordInfo.setAppealed(1);
                            gameRecordInfo.setResult(1);
                            getAdapter().notifyDataSetChanged();
                            appealPosition = -1;
                        }
                    }
                }
                break;
            case "game_record_complain_status_change":
                // The new status flips the adapter's active flag for all rows, and any pending
                // appeal row is forgotten.
                appealPosition = -1;
                status = event.getStatus();
                ((IGameRecordStatusView) getAdapter()).setActiveStatus(event.getStatus() == 1);
                getAdapter().notifyDataSetChanged();
                break;
        }
    }

    @Override
    public List<GameRecordInfo> preprocessData(List<GameRecordInfo> origin) {
        // The pause flags are updated in place before the base preprocessing; the base result is
        // discarded and the same list instance is returned.
        updatePauseState(origin);
        super.preprocessData(origin);
        return origin;
    }

    @Override
    public List<GameRecordInfo> filterData(List<GameRecordInfo> original) {
        updatePauseState(original);
        super.filterData(original);
        return original;
    }

    /**
     * This can only clear the pause flag, never set it. Example: end_time 1000 and now_timestamp
     * 1030 give 1000 + 60 - 1030 = 30 > 0, so the row is unpaused; now_timestamp 1070 gives -10
     * and the flag is left as it was.
     */
    private void updatePauseState(List<GameRecordInfo> original) {
        if (gameType == 4 && !ListUtils.isEmpty(original)) {
            for (int i = 0; i < original.size(); i++) {
                GameRecordInfo gameRecordInfo = original.get(i);
                if (gameRecordInfo.getEnd_time() + 60 - gameRecordInfo.getNow_timestamp() > 0) {
                    gameRecordInfo.setPause(false);
                }
            }
        }
    }

    @Override
    public void onDataLoaded(List<GameRecordInfo> list) {
        // Returns before the adapter exists or once detached, without resetting appealPosition.
        if (getContext() == null || getAdapter() == null)
            return;
        appealPosition = -1;
        ((IGameRecordStatusView) getAdapter()).setActiveStatus(status == 1);

        if (ListUtils.isEmpty(list)) {
            // A new empty view is inflated on each empty load; game types other than 1 to 4 keep
            // the layout's own text.
            View emptyView = View.inflate(getContext(), R.layout.app_list_game_record_empty, null);
            TextView des = emptyView.findViewById(R.id.tv_des);
            if (des != null) {
                switch (gameType) {
                    case 1:
                        des.setText(UIUtil.getString(getActivity(), R.string.app_game_record_list_empty_wwj));
                        break;
                    case 2:
                        des.setText(UIUtil.getString(getActivity(), R.string.app_game_record_list_empty_push));
                        break;
                    case 3:
                        des.setText(UIUtil.getString(getActivity(), R.string.app_game_record_list_empty_pb));
                        break;
                    case 4:
                        des.setText(UIUtil.getString(getActivity(), R.string.app_game_record_list_empty_hw));
                        break;
                }
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getRecyclerView().getLayoutParams();
            // -1 is MATCH_PARENT, so the empty view fills the screen over a transparent
            // background; the non-empty branch uses -2, WRAP_CONTENT, with the rect_wihte_4
            // background.
            layoutParams.height = -1;
            getRecyclerView().setLayoutParams(layoutParams);
            getRecyclerView().setBackgroundColor(UIUtil.getColor(getActivity(), R.color.transparent));
            getAdapter().setEmptyView(emptyView);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getRecyclerView().getLayoutParams();
            layoutParams.height = -2;
            getRecyclerView().setLayoutParams(layoutParams);
            getRecyclerView().setBackgroundResource((R.drawable.rect_wihte_4));

            // The timer is restarted only on non-empty type 4 loads. A timer left running by an
            // earlier load finds an empty list and returns on each tick.
            if (gameType == 4) {
                updatePauseState(list);
                startTimer();
            }
        }
    }

    private void startTimer() {
        // Disposing first keeps a single interval when data loads repeatedly.
        stopTimer();
        // 每秒更新前 20 条记录的计时
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (getAdapter() == null)
                            return;
                        // Reads the adapter's current list on each tick, so rows replaced by a
                        // reload are used from the next tick on.
                        List<GameRecordInfo> data = getAdapter().getData();
                        if (data.isEmpty())
                            return;
                        int size = data.size();
                        if (size > 20) {
                            size = 20;
                        }
                        for (int i = 0; i < size; i++) {
                            GameRecordInfo gameRecordInfo = data.get(i);
                            // Paused rows and rows with a nonzero has_callback are neither
                            // advanced nor redrawn.
                            if (gameRecordInfo.isPause())
                                continue;
                            if (gameRecordInfo.getHas_callback() != 0)
                                continue;
                            // Example: end_time 1000 and now_timestamp 1059 become 1060, so the
                            // remaining 0 triggers a list refresh. If the row is still counting at
                            // the next tick, 1061 gives -1 and the row is paused. Each advanced
                            // row is redrawn with the "update-time" payload.
                            gameRecordInfo.setNow_timestamp(gameRecordInfo.getNow_timestamp() + 1);
                            if (gameRecordInfo.getEnd_time() + 60 - gameRecordInfo.getNow_timestamp() < 0) {
                                gameRecordInfo.setPause(true);
                            } else if (gameRecordInfo.getEnd_time() + 60 - gameRecordInfo.getNow_timestamp() == 0) {
                                getViewHolder().refresh();
                            }
                            getAdapter().notifyItemChanged(i, "update-time");
                        }

                    }
                });
    }

    private void stopTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameMessageEvent(GameMessageEvent event) {
        if ("global_action_hw_result_notinfication".equals(event.getCode())) {
            // Every such notification reloads the list through the view holder.
            getViewHolder().refresh();
        }
    }

    @Override
    public void onChildClick(View view, int position) {
        IGameRecordStatusView iGameRecordStatusView = (IGameRecordStatusView) getAdapter();
        GameRecordInfo gameRecordInfo = (GameRecordInfo) getAdapter().getItem(position);
        // Clicks on other child views, or on positions with no item, are ignored.
        if (view.getId() == R.id.fl_complain && gameRecordInfo != null) {
            // For an already appealed record, the feedback dialog opens only when result is not 1;
            // result 1, as set by the success event, does nothing.
            if (gameRecordInfo.getAppealed() == 1) {
                if (gameRecordInfo.getResult() != 1) {
                    GameRecordFeedDialog.newInstance(gameRecordInfo).showDialog(getFragmentManager());
                }
            } else {
                // For a record not yet appealed, the dialog opens only while the adapter is
                // active. The position is kept so the success event can mark this row.
                if (iGameRecordStatusView.isActive()) {
                    appealPosition = position;
                    int rid = 0;
                    // The record id field depends on the game type; for any other type rid stays 0
                    // and is still passed to the dialog.
                    switch (gameType) {
                        case 1:
                            rid = gameRecordInfo.getCrid();
                            break;
                        case 2:
                            rid = gameRecordInfo.getPrid();
                            break;
                        case 3:
                            rid = gameRecordInfo.getBgrid();
                            break;
                        case 4:
                            rid = gameRecordInfo.getHrid();
                            break;
                    }
                    GameComplainDetailDialog.newInstance(rid, gameType).showDialog(getFragmentManager());
                }
            }
        }
    }
}
