/*
 * Shows paid hang-up options in a two-column grid inside a cancelable dialog. The user picks one,
 * and the pick goes to a registered listener when the back button is pressed. The options arrive
 * through the arguments written by newInstance, and the presenter can replace them through
 * onDataLoaded. The presenter is built with the push game id that onPreInit reads from the same
 * arguments. Picking an item marks only that entry selected, remembers its index and config, and
 * puts its cost on the button, so the button does nothing until a pick exists.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.commen.base.BaseListDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.listener.OnClickItemViewListener;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.entiy.HandUpPayConfig;
import com.ql.prizeclaw.mvp.presenter.HandUpPayListPresenter;
import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.adapter.HandUpPayDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class HandUpListGameDialog extends BaseListDialog<HandUpPayConfig> implements View.OnClickListener {
    private Button backButton;
    private HandUpPayConfig selectedConfig;
    private int selectedIndex;


    @Override
    protected IRefreshView createRefreshView() {
        return getViewHolder();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

        // Span count 2 and 12dp gaps in both directions go onto the view holder before
        // super.initViews runs, so they are already set when the base list setup proceeds.
        if(getViewHolder()!=null){
            getViewHolder().setLayoutType(2);
            getViewHolder().setSpanCount(2);
            getViewHolder().setHorizontalSpace(UIUtil.getDimensionPixel(getActivity(),R.dimen.dp_12));
            getViewHolder().setVerticalSpace(UIUtil.getDimensionPixel(getActivity(),R.dimen.dp_12));
        }
        super.initViews(view, savedInstanceState);


        setCancelable(true);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        // The button has to be kept here because onChildClick rewrites its text with the cost of
        // each new pick.
        backButton = view.findViewById(R.id.btn_back);


    }

    @Override
    public IBasePresenter createPresenter() {
        return new HandUpPayListPresenter(getViewHolder(),pushGamePmid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_push_hand_up;
    }

    public static HandUpListGameDialog newInstance(ArrayList<HandUpPayConfig> configs,int pushGamePmid) {

        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_GAME_HAND_UP_CONFIG,configs);
        args.putInt(EXTRA_PUSH_GAME_PMID,pushGamePmid);
        HandUpListGameDialog fragment = new HandUpListGameDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new HandUpPayDialogAdapter(R.layout.app_item_dialog_hand_up,null);
    }


    @Override
    public void onClick(View v) {
        // The close icon dismisses. Any other click, which in this layout means the back button,
        // reports the current pick with its index. It is ignored until an item has been picked or
        // while no listener is set.
        if(v.getId()==R.id.iv_close){
            dismiss();
        }else{
            if(selectedConfig!=null){
                if(clickListener!=null){
                    clickListener.onItemClick(this,selectedIndex,selectedConfig);
                }
            }
        }
    }


    @Override
    public void onPreInit() {
        super.onPreInit();
        if(getArguments()!=null){
            // The config list and the push game id are read before the presenter is created,
            // because createPresenter passes pushGamePmid on.
            configs =  getArguments().getParcelableArrayList(EXTRA_GAME_HAND_UP_CONFIG);
            pushGamePmid = getArguments().getInt(EXTRA_PUSH_GAME_PMID);
        }
        // Missing arguments or a missing config list make the dialog close itself at once instead
        // of showing an empty grid.
        if(configs==null){
            dismiss();
        }
    }

    @Override
    public void onDataLoaded(List<HandUpPayConfig> data) {
        // Only the stored list is replaced here. The adapter contents are not touched by this
        // method.
        this.configs = data;
    }

    @Override
    public void onChildClick(View view, int position) {
        // The item at the tapped position becomes the pick. A null item leaves the earlier flags,
        // index and button text unchanged.
        selectedConfig = (HandUpPayConfig) getAdapter().getItem(position);
        if(selectedConfig!=null){
            List<HandUpPayConfig> datas =  getAdapter().getData();
            if(!ListUtils.isEmpty(datas)){
                // With three items and position 1, the loop leaves the flags as false, true,
                // false, so exactly one entry is selected. selectedIndex ends up as the tapped
                // position however many items there are.
                for(int i = 0;i<datas.size();i++){
                    selectedIndex = position;
                    datas.get(i).setSelected(i==position);
                }
            }
            // The button label becomes the chosen config's cost, formatted through a string
            // resource, which shows the user what pressing it will spend.
            backButton.setText(UIUtil.getFormatString(getActivity(),R.string.app_pay_handup_game_gold,selectedConfig.getCost_socre()));
            // A full refresh is needed because the previously selected row must redraw with its
            // flag cleared, not just the tapped row.
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The listener is set through setClickListener. While it is null, back-button presses have no
     * effect.
     */
    private OnClickItemViewListener<HandUpPayConfig> clickListener;
    private List<HandUpPayConfig> configs = null;
    private int pushGamePmid;
    private static final String EXTRA_GAME_HAND_UP_CONFIG = "extra_game_hand_up_config";
    private static final String EXTRA_PUSH_GAME_PMID = "extra_push_game_pmid";
    public void setClickListener(OnClickItemViewListener<HandUpPayConfig> clickListener) {
        this.clickListener = clickListener;
    }



}
