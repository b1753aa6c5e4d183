/*
 * Explains the push game through a five-entry selectable list, where each entry reveals one of
 * five detail panels, plus cost and reward text taken from the room info and config. The explain
 * type passed to newInstance decides both the layout and the list labels, so onPreInit must read
 * the arguments before getLayoutId and initViews run. initViews looks up the five panels before
 * calling initList, because item clicks call showWayLayout, which touches all of them. Resuming
 * the dialog records in preferences that the push guide was shown.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.bean.ItemSeletedStatus;
import com.ql.prizeclaw.mvp.model.entiy.GameRoomInfo;
import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.adapter.ExplainDialogItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayingPushExplainDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Type 2 selects the mx variant and any other value the normal one; roomType 2 shows the cash
     * section, and any other value shows the score section.
     */
    public static PlayingPushExplainDialog newInstance(int type, GameRoomInfo info, int roomType){
        PlayingPushExplainDialog dialog = new PlayingPushExplainDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_game_push_explain_type", type);
        bundle.putParcelable("extra_game_room_info", info);
        bundle.putInt("extra_game_room_type", roomType);
        dialog.setArguments(bundle);
        return dialog;
    }

    private int explainType;
    private GameRoomInfo roomInfo;
    private RecyclerView recyclerView;
    private ExplainDialogItemAdapter adapter;
    private int roomType;

    @Override
    public void onPreInit() {
        super.onPreInit();
        if(getArguments() != null){
            explainType = getArguments().getInt("extra_game_push_explain_type", 1);
            // No default is given, so a missing room type reads as 0 and later selects the score
            // section; roomInfo may come back null, which skips all cost text.
            roomType = getArguments().getInt("extra_game_room_type");
            roomInfo = getArguments().getParcelable("extra_game_room_info");
        }
    }

    @Override
    public int getLayoutId() {
        // Depends on explainType already being set: before onPreInit it is 0, and the normal
        // layout would be returned.
        if(explainType == 2){
            return R.layout.play_dialog_push_explain_mx;
        }
        return R.layout.play_dialog_push_explain;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View parentView, Bundle savedInstanceState) {

        recyclerView = parentView.findViewById(R.id.rv_item_list);
        parentView.findViewById(R.id.iv_close).setOnClickListener(this);

        way1Layout = parentView.findViewById(R.id.layout_play_dialog_way1);
        way2Layout = parentView.findViewById(R.id.layout_play_dialog_way2);
        way3Layout = parentView.findViewById(R.id.layout_play_dialog_way3);
        way4Layout = parentView.findViewById(R.id.layout_play_dialog_way4);
        way5Layout = parentView.findViewById(R.id.layout_play_dialog_way5);

        initList(parentView);

        View cashLayout_1 = parentView.findViewById(R.id.layout_explain_cash_1);
        View scoreLayout_1 = parentView.findViewById(R.id.layout_explain_score_1);
        TextView tv_player_gold_cost = parentView.findViewById(R.id.tv_player_gold_cost);
        TextView tv_player_gold_cost2 = parentView.findViewById(R.id.tv_player_gold_cost2);
        TextView tvTextMX = parentView.findViewById(R.id.tv_text_1_mx);
        TextView tvTextNormal = parentView.findViewById(R.id.tv_text_1_normal);
        // The same reward count fills both the mx and the normal text view through the same format
        // string.
        int rewardDiamondNum = (new ConfigModelImpl()).getRewardDiamondNum();
        tvTextMX.setText(UIUtil.getFormatString(getActivity(), R.string.app_explian_push_text_1, rewardDiamondNum));
        tvTextNormal.setText(UIUtil.getFormatString(getActivity(), R.string.app_explian_push_text_1, rewardDiamondNum));
        // Cash and score sections are toggled only when room info exists; otherwise they keep
        // whatever visibility the layout gives them.
        if(roomInfo != null){
            if(roomType == 2){
                cashLayout_1.setVisibility(View.VISIBLE);
                scoreLayout_1.setVisibility(View.GONE);
            }else{
                cashLayout_1.setVisibility(View.GONE);
                scoreLayout_1.setVisibility(View.VISIBLE);
            }
            // Diamond cost goes into the first cost text and gold cost into the second, each
            // formatted as a per-play amount.
            tv_player_gold_cost.setText(UIUtil.getFormatString(getActivity(), R.string.play_game_cost_diamond_unit_once, roomInfo.getCost_diamonds()));
            tv_player_gold_cost2.setText(UIUtil.getFormatString(getActivity(), R.string.play_game_cost_gold_unit_once, roomInfo.getCost_gold()));
        }
    }

    private View way1Layout, way2Layout, way3Layout, way4Layout, way5Layout;

    private void initList(View parentView) {
        // The adapter starts with no data; setNewData at the end of this method supplies the five
        // entries.
        adapter = new ExplainDialogItemAdapter(R.layout.act_item_dialog_playing, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the field instead of the callback parameter, which has the raw adapter
                // type, so getItem returns an ItemSeletedStatus directly.
                ItemSeletedStatus itemSeletedStatus = PlayingPushExplainDialog.this.adapter.getItem(position);
                if (itemSeletedStatus != null) {
                    // Clears every entry before marking the tapped one, so exactly one stays
                    // selected; tapping the entry that is already selected leaves the state
                    // unchanged and only redraws.
                    for (int i = 0; i < PlayingPushExplainDialog.this.adapter.getData().size(); i++) {
                        PlayingPushExplainDialog.this.adapter.getItem(i).setSelected(false);
                    }
                    itemSeletedStatus.setSelected(true);
                    PlayingPushExplainDialog.this.adapter.notifyDataSetChanged();
                    showWayLayout(position);
                }
            }
        });
        // Both variants get five entries, matching the five way panels by position, with the first
        // entry preselected.
        List<ItemSeletedStatus> list = new ArrayList<>();
        if(explainType == 2){
            list.add(new ItemSeletedStatus(UIUtil.getString(getActivity(), R.string.app_tab_explian_tab_mx1), true));
            list.add(new ItemSeletedStatus(UIUtil.getString(getActivity(), R.string.app_tab_explian_tab_mx2), false));
            list.add(new ItemSeletedStatus(UIUtil.getString(getActivity(), R.string.app_tab_explian_tab_mx3), false));
            list.add(new ItemSeletedStatus(UIUtil.getString(getActivity(), R.string.app_tab_explian_tab_mx4), false));
            list.add(new ItemSeletedStatus(UIUtil.getString(getActivity(), R.string.app_tab_explian_tab_mx5), false));
        }else{
            list.add(new ItemSeletedStatus(UIUtil.getString(getActivity(), R.string.app_tab_explian_tab_normal_1), true));
            list.add(new ItemSeletedStatus(UIUtil.getString(getActivity(), R.string.app_tab_explian_tab_normal_2), false));
            list.add(new ItemSeletedStatus(UIUtil.getString(getActivity(), R.string.app_tab_explian_tab_normal_3), false));
            list.add(new ItemSeletedStatus(UIUtil.getString(getActivity(), R.string.app_tab_explian_tab_normal_4), false));
            list.add(new ItemSeletedStatus(UIUtil.getString(getActivity(), R.string.app_tab_explian_tab_normal_5), false));
        }
        adapter.setNewData(list);
    }

    /**
     * Hides all five panels first so that at most one is visible; position 2 leaves only the third
     * panel shown, and a position outside 0 to 4 leaves all of them hidden.
     */
    private void showWayLayout(int position) {
        way1Layout.setVisibility(View.GONE);
        way2Layout.setVisibility(View.GONE);
        way3Layout.setVisibility(View.GONE);
        way4Layout.setVisibility(View.GONE);
        way5Layout.setVisibility(View.GONE);
        switch (position) {
            case 0:
                way1Layout.setVisibility(View.VISIBLE);
                break;
            case 1:
                way2Layout.setVisibility(View.VISIBLE);
                break;
            case 2:
                way3Layout.setVisibility(View.VISIBLE);
                break;
            case 3:
                way4Layout.setVisibility(View.VISIBLE);
                break;
            case 4:
                way5Layout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_close){
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // remember that this guide has been shown
        SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("config_game_file");
        editor.putInt("push_g_e", 1);
        editor.commit();
    }
}
