/*
 * Offers a choice between taking a picture and picking from the photo album, reusing the
 * repair-problem adapter and layouts, and reports the tapped entry to a listener set by the
 * caller. initViews wires the close button, plays the slide-in animation and builds the
 * RecyclerView before loading the two entries. The adapter's child-click callback forwards the
 * chosen RepairProblem and its position. A choice does not close the dialog; the listener receives
 * the dialog and decides.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.listener.OnClickItemViewListener;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.entiy.RepairProblem;
import com.ql.prizeclaw.playmodule.adapter.GameRepairAdapter;

import java.util.ArrayList;
import java.util.List;

public class GetPictureWayDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Created in initRecyclerView; it holds the two choices.
     */
    private GameRepairAdapter adapter;

    /**
     * Must be set before the user taps. While it is null, taps on the choices do nothing.
     */
    private OnClickItemViewListener<RepairProblem> itemClickListener;

    public static GetPictureWayDialog newInstance() {
        GetPictureWayDialog complainDialog = new GetPictureWayDialog();
        return complainDialog;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_pusher_complain;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_complain_close) {
            dismiss();
        }
    }

    @Override
    public void initViews(View parentView, Bundle savedInstanceState) {
        parentView.findViewById(R.id.dialog_complain_close).setOnClickListener(this);
        startSlideInAnimation(parentView);
        // Creates the adapter, so it must run before the setNewData call below.
        initRecyclerView(parentView);
        // The order fixes the positions: 0 takes a picture and 1 picks from the album. The
        // listener receives these positions.
        List<RepairProblem> data = new ArrayList<>();
        data.add(new RepairProblem(UIUtil.getString(getActivity(), R.string.popup_take_picture)));
        data.add(new RepairProblem(UIUtil.getString(getActivity(), R.string.popup_select_photo_album)));
        adapter.setNewData(data);
    }

    private void initRecyclerView(View parentView) {
        RecyclerView repairRecyclerView = parentView.findViewById(R.id.dialog_complain_problem);
        // Starts without data; the entries come from setNewData.
        adapter = new GameRepairAdapter(R.layout.play_item_complain_pusher_game, null);
        adapter.bindToRecyclerView(repairRecyclerView);
        repairRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        repairRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int resId = view.getId();
                // Only taps on an item's text button count; other child views are ignored.
                if (resId == R.id.btn_complacin_text) {
                    RepairProblem problem = adapter.getItem(position);
                    // A null item or a missing listener drops the tap silently.
                    if (problem != null && itemClickListener != null) {
                        itemClickListener.onItemClick(GetPictureWayDialog.this, position, problem);
                    }
                }
            }
        });
    }

    public void setItemClickListener(OnClickItemViewListener<RepairProblem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
