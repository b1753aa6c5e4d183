/*
 * Shows the player's push records as a paged list, with a mode for complaining about a record.
 * PushRecordPresenter loads pages and reports back through the IPusherRecordListView show methods,
 * and the adapter's load-more callback asks it for the next page. When the adapter is active,
 * tapping a record that has not been appealed remembers its position and opens
 * PushComplainDetailDialog. After a successful complaint, that dialog posts PusherRecordEvent, and
 * onEvent marks the remembered record as appealed. The dialog registers with EventBus in onCreate
 * and unregisters, then destroys the presenter, in onDestroy.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.event.PusherRecordEvent;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.GPusherRecordInfo;
import com.ql.prizeclaw.playmodule.adapter.PushRecordAdapter;
import com.ql.prizeclaw.playmodule.mvp.presenter.PushRecordPresenter;
import com.ql.prizeclaw.playmodule.mvp.view.IPusherRecordListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the click handler and the presenter's view, so presenter callbacks land directly on
 * adapter methods.
 */
public class PushRecordDialog extends BaseDialog implements View.OnClickListener,IPusherRecordListView {

    private RecyclerView recordList;
    /**当前选中的item*/
    private int selectedIndex = -1;
    /**申诉操作*/
    private boolean complainMode;
    private RelativeLayout complainButton;
    private TextView complainText;


    private PushRecordAdapter adapter;

    private PushRecordPresenter presenter;



    public static PushRecordDialog newInstance() {
        return new PushRecordDialog();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.play_dialog_game_pusher_record, container, false);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        contentView.findViewById(R.id.rl_complain).setOnClickListener(this);
        recordList = contentView.findViewById(R.id.rv_push_record_list);
        complainButton = contentView.findViewById(R.id.rl_complain);
        complainText = contentView.findViewById(R.id.tv_complain);


        setupList();

        // The presenter is created after setupList because its first callback writes into adapter.
        // The load-more listener reads the field at call time, so it sees this instance.
        presenter = new PushRecordPresenter(this);
        presenter.loadFirstPage();

        return contentView;
    }

    /**
     * 设置列表
     */
    private void setupList(){
        adapter = new PushRecordAdapter(this,R.layout.play_item_pusher_record, null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        recordList.setLayoutManager(manager);
        recordList.setAdapter(adapter);

        adapter.bindToRecyclerView(recordList);
        // Shown by the adapter when the loaded data is empty.
        adapter.setEmptyView(R.layout.play_dialog_push_record_empty);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadNextPage();
            }
        }, recordList);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GPusherRecordInfo info = PushRecordDialog.this.adapter.getItem(position);
                if(info != null){
                    // Only records with appealed 0 can be complained about, and only while the
                    // adapter is active.
                    if(info.getAppealed() == 0 &&  PushRecordDialog.this.adapter.isActive()){
                        // Remembered so onEvent knows which record to mark once the complaint
                        // succeeds.
                        selectedIndex = position;
                        PushComplainDetailDialog dialog = PushComplainDetailDialog.newInstance(info.getPrid());
                        dialog.showDialog(PushRecordDialog.this.getFragmentManager());
                    }
                }
            }

        });
    }

    @Override
    public void showMoreRecords(List<GPusherRecordInfo> list) {
        adapter.loadMoreComplete();
        adapter.addData(list);
    }

    @Override
    public void showLastRecords(List<GPusherRecordInfo> list) {
        adapter.loadMoreEnd();
        adapter.addData(list);
    }

    @Override
    public void showFirstRecords(List<GPusherRecordInfo> list) {

        adapter.loadMoreComplete();
        // Replaces any existing rows rather than appending, as the first page does.
        adapter.setNewData(list);
    }


    @Override
    public void showLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showError(BaseBean error) {
        RequestDisposeUtils.showRequestError(getActivity(), error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.rl_complain:
                // Each tap clears the select flag on every loaded record and resets selectedIndex,
                // but only when the list has items.
                if (adapter.getItemCount() > 0) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        GPusherRecordInfo info = adapter.getItem(i);
                        if(info != null) info.setSelect(false);
                    }
                    if (!complainMode) {
                        complainText.setText(R.string.push_game_pusher_complain);
                        complainButton.setBackgroundResource(R.drawable.act_ic_dialog_cirlce_disactive);
                        adapter.setActiveStatus(false);
                    } else {
                        complainText.setText(R.string.push_game_pusher_complain_cancel);
                        complainButton.setBackgroundResource(R.drawable.act_ic_dialog_cirlce_active);
                        adapter.setActiveStatus(true);
                    }
                    selectedIndex = -1;
                    adapter.notifyDataSetChanged();
                }
                // Flips even when the list is empty, so on an empty list the flag changes without
                // any change on screen.
                complainMode = !complainMode;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PusherRecordEvent event){
        // When selectedIndex is -1 or out of range, BaseQuickAdapter.getItem returns null, so the
        // event is ignored.
        GPusherRecordInfo info = adapter.getItem(selectedIndex);
        if(adapter != null && info != null){
            info.setAppealed(1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the remembered position on every resume.
        selectedIndex = -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, R.style.ALL_Transparent_Theme);
        setCancelable(true);

        // The check prevents a second registration, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // Nulled after destroy so this cleanup runs at most once.
        if(presenter != null){
            presenter.destroy();
            presenter = null;
        }
    }
}
