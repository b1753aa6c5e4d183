/*
 * Lists machine problems a player can report and submits the one tapped, closing with a toast when
 * the server accepts it. Problems can be passed in through newInstance; when none are, initViews
 * fetches them. createPresenter returns no presenter but picks WWJGameModelImpl, PushGameModelImpl
 * or PinballGameModelImpl from the game type argument. Both fetching and submitting go through
 * that model, and both are skipped when no model was picked. Each submission sends the machine id
 * argument together with the chosen problem id.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.BaseGameModel;
import com.ql.prizeclaw.mvp.model.Impl.PinballGameModelImpl;
import com.ql.prizeclaw.mvp.model.Impl.PushGameModelImpl;
import com.ql.prizeclaw.mvp.model.Impl.WWJGameModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.RepairProblem;
import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.adapter.GameRepairAdapter;

import java.util.ArrayList;
import java.util.List;

public class MachineRepairDialog extends BaseDialog implements View.OnClickListener {

    private BaseGameModel model;
    private List<RepairProblem> problems;
    private int busId;
    private GameRepairAdapter adapter;
    @Override
    public void onPreInit() {
        super.onPreInit();
        // The problem list argument is optional, because newInstance leaves it out when it is
        // null.
        Bundle bundle = getArguments();
        if(bundle!=null){
            problems = getArguments().getParcelableArrayList(EXTRA_GAME_REPAIR_INFO);
        }
        if(getArguments()!=null){
            // getInt yields 0 for a missing key. A game type of 0 matches no case below, so no
            // model gets picked.
            busId = getArguments().getInt(EXTRA_GAME_BUSID);
            gameType = getArguments().getInt(EXTRA_GAME_TYPE);
        }

    }

    @Override
    public IBasePresenter createPresenter() {
        // Any game type other than 1, 2 or 3 leaves model null, which turns loadProblems and
        // submitRepair into no-ops.
        switch (gameType){
            case TYPE_WWJ:
                model = new WWJGameModelImpl();
                break;
            case TYPE_PUSH:
                model = new PushGameModelImpl();
                break;
            case TYPE_PINBALL:
                model = new PinballGameModelImpl();
                break;
        }

        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_pusher_complain;
    }

    private static final int TYPE_WWJ = 1;
    private static final int TYPE_PUSH = 2;
    private static final int TYPE_PINBALL = 3;
    /**
     * The value stays -1 until onPreInit reads the argument.
     */
    protected int gameType = -1;

    public void loadProblems(){
        NetworkObserver callback = new NetworkObserver<BaseBean<ListEntiy<RepairProblem>>>(){
            @Override
            public void onFailure(BaseBean bean) {
                // On failure an error tip is shown and the list keeps its current contents.
                RequestErrorTipsManager.showErrorTips(getActivity(), bean);
            }

            @Override
            public void onSuccess(BaseBean<ListEntiy<RepairProblem>> bean) {
                // Any exception while reading the response or filling the adapter is printed
                // rather than thrown, so a malformed reply does not crash the dialog.
                try{
                    problems = bean.getD().getOlist();
                    adapter.setNewData(problems);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        if(model!=null)
            model.fetchMachineIssues(gameType,callback);
    }


    public void submitRepair(String problemId){

        NetworkObserver<BaseBean<Object>> callback = new NetworkObserver<BaseBean<Object>>(){
            @Override
            public void onFailure(BaseBean bean) {
                RequestErrorTipsManager.showErrorTips(getActivity(), bean);
            }

            @Override
            public void onSuccess(BaseBean<Object> bean) {
                try{
                    // The toast is posted to the UI thread only while the fragment is still
                    // attached to an activity.
                    if(getActivity()!=null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(AppContextIUtil.getAppContext(),UIUtil.getString(getActivity(),R.string.play_game_repair_tips1));
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The dialog closes only on success. A failed submission leaves it open so the
                // user can try again.
                MachineRepairDialog.this.dismiss();
            }
        };
        // The problem id is a string parsed to int here. A non-numeric id throws
        // NumberFormatException before any request is sent.
        if(model!=null)
            model.commitMachineIssue(busId,Integer.parseInt(problemId),callback);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.dialog_complain_close){
            dismiss();
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.dialog_complain_close).setOnClickListener(this);
        startSlideInAnimation(view);


        initAdapter(view);
        // The problems are fetched only when the arguments held no list or an empty one. Otherwise
        // the passed list is shown directly.
        if(ListUtils.isEmpty(problems)){
            loadProblems();
        }else{
            adapter.setNewData(problems);
        }
    }

    private void initAdapter(View view){
        RecyclerView recyclerView = view.findViewById(R.id.dialog_complain_problem);
        adapter = new GameRepairAdapter(R.layout.play_item_complain_pusher_game,null);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the btn_complacin_text child submits a report. Tapping elsewhere
                // in the row does nothing.
                if(view.getId()==R.id.btn_complacin_text){
                    RepairProblem problem = MachineRepairDialog.this.adapter.getItem(position);
                    if(problem!=null){
                        submitRepair(problem.getMiid());
                    }
                }
            }
        });

    }
    private static final String EXTRA_GAME_REPAIR_INFO = "extra_game_repair_info";
    private static final String EXTRA_GAME_BUSID = "extra_game_busid";
    private static final String EXTRA_GAME_TYPE = "extra_game_type";
    public static MachineRepairDialog newInstance(int busId,int gameType,ArrayList<RepairProblem> problems) {

        Bundle args = new Bundle();
        args.putInt(EXTRA_GAME_BUSID,busId);
        args.putInt(EXTRA_GAME_TYPE,gameType);
        // A null list is left out of the arguments, which makes the dialog fetch the problems
        // itself.
        if(problems!=null)
            args.putParcelableArrayList( EXTRA_GAME_REPAIR_INFO,problems);
        MachineRepairDialog fragment = new MachineRepairDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
