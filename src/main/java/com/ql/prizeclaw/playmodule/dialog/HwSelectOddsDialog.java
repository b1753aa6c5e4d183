/*
 * Presents the available odds as a horizontal row and broadcasts the one the user taps. onPreInit
 * reads the odds from the arguments, and initAdapter loads them into the adapter. A tap on an item
 * posts a GameHOddsEvent tagged "game_select_odds" through EventProxy and closes the dialog, so
 * the choice reaches other code through the event bus rather than a callback. After the first
 * layout pass the row gets side spacing sized for three items. A tap on the root view closes the
 * dialog.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.GameHOddsEvent;
import com.ql.prizeclaw.commen.widget.recyclerviewdecoration.HorizontalRecyclerDivider;
import com.ql.prizeclaw.commen.widget.recyclerviewdecoration.NotScrollLayoutManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.entiy.GameHwOdds;
import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.adapter.HwSelectOddsDialogItemAdapter;

import java.util.ArrayList;

public class HwSelectOddsDialog extends BaseDialog {
    private RecyclerView recyclerView;
    private HwSelectOddsDialogItemAdapter adapter;
    private void initAdapter(View view){
        adapter = new HwSelectOddsDialogItemAdapter(R.layout.play_item_dialog_select_odds,null);
        // A horizontal, non-reversed NotScrollLayoutManager lays the items out in one row.
        NotScrollLayoutManager gridLayoutManager = new NotScrollLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameHwOdds odd = HwSelectOddsDialog.this.adapter.getItem(position);
                if(odd!=null){
                    // The event is posted before dismiss, so subscribers receive the choice even
                    // though the dialog is closing.
                    EventProxy.post(new GameHOddsEvent("game_select_odds",odd));
                    dismiss();
                }
            }
        });
        // The list from the arguments is handed to the adapter as is, including when it is null.
        adapter.setNewData(odds);
    }
    @Override
    public void onPreInit() {
        super.onPreInit();
        if(getArguments()!=null){
            odds = getArguments().getParcelableArrayList(EXTRA_GAME_HW_ODDS_LIST);
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_hw_select_obbs;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.rv_item_list);
        initAdapter(view);
        // Item widths are only known after layout, so the spacing is computed in the first global
        // layout callback.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int itemWidth = recyclerView.getChildAt(0).getWidth();
                // The width left over after three items is split in half. For example, a 1080px
                // row with 300px items gives an offset of 180, and 90 is passed to the divider.
                int offset = recyclerView.getWidth()-itemWidth*3;
                recyclerView.addItemDecoration(new HorizontalRecyclerDivider(0,1,offset/2));
                // The listener removes itself so the decoration is added once. Otherwise every
                // later layout pass would stack another divider.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Taps on the root view, outside the items, close the dialog.
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              dismiss();
            }
        });
    }

    private ArrayList<GameHwOdds> odds;
    private static final String EXTRA_GAME_HW_ODDS_LIST = "extra_game_hw_odds_list";

    public static HwSelectOddsDialog newInstance(ArrayList<GameHwOdds> odds) {

        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_GAME_HW_ODDS_LIST,odds);
        HwSelectOddsDialog fragment = new HwSelectOddsDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
