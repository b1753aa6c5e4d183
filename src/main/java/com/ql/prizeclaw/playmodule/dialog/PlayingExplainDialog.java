/*
 * Shows the rules of a pusher game as a tab list beside six content panels. The explainType
 * argument picks one of two five-tab lists: type 2 sets up the second list, and any other value
 * the first. Tapping a tab marks it alone as selected and calls that list's panel switcher, which
 * hides all six panels and reveals one. The second list reuses a single panel with a swapped image
 * for its last four tabs. Views are looked up once in createContentView and kept in fields that
 * both switchers use.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.model.entiy.ItemSeletedStatus;
import com.ql.prizeclaw.playmodule.adapter.ExplainDialogItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 推币机说明
 */

public class PlayingExplainDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * Rebuilt by whichever setup method runs. The click listeners read this field rather than
     * their adapter parameter.
     */
    private ExplainDialogItemAdapter adapter;
    
    /**
     * Hidden and shown by showWay1 and showMxtWay; each switcher leaves at most one panel visible.
     */
    private View way1Layout;
    private View way2Layout;
    private View way3Layout;
    private View way4Layout;
    private View way5Layout;
    private View way6Layout;

    /**
     * Only showMxtWay changes this image, for tabs 1 to 4 of the second list.
     */
    private ImageView  mxtWayImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        // Cancelable, so back presses and outside taps dismiss it as well as the close icon.
        setCancelable(true);
    }


    public static PlayingExplainDialog newInstance(int explainType) {
        PlayingExplainDialog dialog = new PlayingExplainDialog();
        Bundle args = new Bundle();
        args.putInt("extra_push_game_explain_type", explainType);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_dialog_game_explain, container, false);
        // Falls back to 1 when the argument is missing, which selects the first list.
        int explainType = getArguments().getInt("extra_push_game_explain_type", 1);
        recyclerView = view.findViewById(R.id.rv_item_list);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        way1Layout = view.findViewById(R.id.layout_play_dialog_way1);
        way2Layout = view.findViewById(R.id.layout_play_dialog_way2);
        way3Layout = view.findViewById(R.id.layout_play_dialog_way3);
        way4Layout = view.findViewById(R.id.layout_play_dialog_way4);
        way5Layout = view.findViewById(R.id.layout_play_dialog_way5);
        way6Layout = view.findViewById(R.id.layout_play_dialog_way6);
        mxtWayImage = view.findViewById(R.id.iv_mxt_way);
        if( explainType == 2) {
            setupSecondList(view);
        }else{
            setupFirstList(view);
        }
        return view;
    }


    /**
     * Applies the app's text typeface to tv1, tv3, tv5 and tv7, then builds the first tab list
     * with its first tab pre-selected. No panel switch runs here, so the panels start as the
     * layout defines them.
     */
    private void setupFirstList(View view){
        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv3 = view.findViewById(R.id.tv3);
        TextView tv5 = view.findViewById(R.id.tv5);
        TextView tv7 = view.findViewById(R.id.tv7);

        tv1.setTypeface(BaseApplication.getTextTypeFace());
        tv3.setTypeface(BaseApplication.getTextTypeFace());
        tv5.setTypeface(BaseApplication.getTextTypeFace());
        tv7.setTypeface(BaseApplication.getTextTypeFace());

        // Created empty; the listener is attached before setNewData fills in the five tabs.
        adapter = new ExplainDialogItemAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The parameter named adapter shadows the field, so the field is reached through
                // PlayingExplainDialog.this.
                ItemSeletedStatus itemSeletedStatus = (ItemSeletedStatus) PlayingExplainDialog.this.adapter.getItem(position);
                if(itemSeletedStatus!=null){
                    // Clearing every flag before setting the tapped one keeps exactly one tab
                    // selected. notifyDataSetChanged then redraws all rows with the new flags.
                    for (int i = 0; i < PlayingExplainDialog.this.adapter.getData().size(); i++) {
                        PlayingExplainDialog.this.adapter.getItem(i).setSelected(false);
                    }
                    itemSeletedStatus.setSelected(true);
                    PlayingExplainDialog.this.adapter.notifyDataSetChanged();
                    // Tab position maps straight to a panel: 0 shows way1Layout and 4 shows
                    // way5Layout.
                    showWay1(position);
                }
            }
        });

        List<ItemSeletedStatus> itemSeletedStatusArrayList = new ArrayList<>();
        itemSeletedStatusArrayList.add(new ItemSeletedStatus("推币机怎么玩", true));
        itemSeletedStatusArrayList.add(new ItemSeletedStatus("水果连线奖", false));
        itemSeletedStatusArrayList.add(new ItemSeletedStatus("转盘游戏奖", false));
        itemSeletedStatusArrayList.add(new ItemSeletedStatus("帽子游戏奖", false));
        itemSeletedStatusArrayList.add(new ItemSeletedStatus("小丑连线奖", false));
        adapter.setNewData(itemSeletedStatusArrayList);
    }

    /**
     * Handles tabs and selection the same way as setupFirstList, but without typeface changes, and
     * taps go to showMxtWay.
     */
    private void setupSecondList(View view){
        adapter = new ExplainDialogItemAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemSeletedStatus itemSeletedStatus = (ItemSeletedStatus) PlayingExplainDialog.this.adapter.getItem(position);
                if(itemSeletedStatus!=null){
                    for (int i = 0; i < PlayingExplainDialog.this.adapter.getData().size(); i++) {
                        PlayingExplainDialog.this.adapter.getItem(i).setSelected(false);
                    }
                    itemSeletedStatus.setSelected(true);
                    PlayingExplainDialog.this.adapter.notifyDataSetChanged();
                    showMxtWay(position);
                }
            }
        });

        List<ItemSeletedStatus> itemSeletedStatusArrayList = new ArrayList<>();
        itemSeletedStatusArrayList.add(new ItemSeletedStatus("推币机怎么玩", true));
        itemSeletedStatusArrayList.add(new ItemSeletedStatus("相同图案连线", false));
        itemSeletedStatusArrayList.add(new ItemSeletedStatus("小丑斜线连线", false));
        itemSeletedStatusArrayList.add(new ItemSeletedStatus("小丑连线奖", false));
        itemSeletedStatusArrayList.add(new ItemSeletedStatus("相同图案大奖", false));
        adapter.setNewData(itemSeletedStatusArrayList);
    }

    /**
     * Hides all six panels first, so switching tabs never leaves two visible. Position n shows
     * panel n+1, and a value outside 0 to 5 leaves all panels hidden.
     */
    private void showWay1(int type){
        way1Layout.setVisibility(View.GONE);
        way2Layout.setVisibility(View.GONE);
        way3Layout.setVisibility(View.GONE);
        way4Layout.setVisibility(View.GONE);
        way5Layout.setVisibility(View.GONE);
        way6Layout.setVisibility(View.GONE);

        switch (type){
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
            case 5:
                way6Layout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Position 0 shows the general rules in way1Layout. Positions 1 to 4 all show way6Layout after
     * setting mxtWayImage; for example, position 3 loads play_push_bg_mxt_way3. Other values leave
     * all panels hidden.
     */
    private void showMxtWay(int type){
        way1Layout.setVisibility(View.GONE);
        way2Layout.setVisibility(View.GONE);
        way3Layout.setVisibility(View.GONE);
        way4Layout.setVisibility(View.GONE);
        way5Layout.setVisibility(View.GONE);
        way6Layout.setVisibility(View.GONE);

        switch (type){
            case 0:
                way1Layout.setVisibility(View.VISIBLE);
                break;
            case 1:
                mxtWayImage.setImageResource(R.drawable.play_push_bg_mxt_way1);
                way6Layout.setVisibility(View.VISIBLE);
                break;
            case 2:
                mxtWayImage.setImageResource(R.drawable.play_push_bg_mxt_way2);
                way6Layout.setVisibility(View.VISIBLE);
                break;
            case 3:
                mxtWayImage.setImageResource(R.drawable.play_push_bg_mxt_way3);
                way6Layout.setVisibility(View.VISIBLE);
                break;
            case 4:
                mxtWayImage.setImageResource(R.drawable.play_push_bg_mxt_way4);
                way6Layout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only the close icon is registered with this listener, so this is the only branch reached.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
