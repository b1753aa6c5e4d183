/*
 * Shows a dialog that lists machine problems a player can report, and submits the one they pick.
 * newInstance packs the business id, the game type and an optional problem list into the
 * arguments, and initData reads them back. createPresenter picks a game model from the type.
 * initView then shows the passed list, or fetches one through that model when none was passed.
 * Tapping a row's button sends its miid with busId through reportProblem and closes the dialog on
 * success. The close button posts an event and then dismisses.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.PlayerMessageEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.engine.http.rxjava.NetworkObserver;
import com.ql.prizeclaw.mvp.model.BaseGameModel;
import com.ql.prizeclaw.mvp.model.Impl.PinballGameModelImpl;
import com.ql.prizeclaw.mvp.model.Impl.PushGameModelImpl;
import com.ql.prizeclaw.mvp.model.Impl.WWJGameModelImpl;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.ListEntiy;
import com.ql.prizeclaw.mvp.model.entiy.RepairProblem;
import com.ql.prizeclaw.playmodule.adapter.GameRepairAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：机器投诉
 */
public class MachiceRepairDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView recyclerView;
    private GameRepairAdapter adapter;
    private List<RepairProblem> repairProblems;
    private int busId;
    private BaseGameModel gameModel;

    /**
     * The -1 default matches no case in createPresenter, so gameModel stays null unless the
     * arguments supply 1, 2 or 3.
     */
    protected int gameType = -1;
    public static MachiceRepairDialog newInstance(int busId,int gameType, ArrayList<RepairProblem> problems) {
        MachiceRepairDialog dialog = new MachiceRepairDialog();
        Bundle args = new Bundle();
        args.putInt("extra_game_busid", busId);
        args.putInt("extra_game_type", gameType);
        // When problems is null the key is never written, so initData reads null back and initView
        // falls through to a network load.
        if (problems != null) {
            args.putParcelableArrayList("extra_game_repair_info", problems);
        }
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void initData() {
        super.initData();
        if(getArguments()!= null){
            repairProblems = getArguments().getParcelableArrayList("extra_game_repair_info");
        }
        // newInstance always writes both ints. A bundle built some other way without them yields 0
        // from getInt, and createPresenter treats 0 like any unknown type.
        if(getArguments()!= null){
            busId= getArguments().getInt("extra_game_busid");
            gameType= getArguments().getInt("extra_game_type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_pusher_complain;
    }

    @Override
    public IBasePresenter createPresenter() {
        // Only 1, 2 and 3 create a model. With any other value, including the -1 default,
        // gameModel stays null and both submitRepair and loadRepairProblems send nothing. No
        // presenter is returned in any case.
        switch (gameType){
            case 1://挖挖机
                gameModel = new WWJGameModelImpl();
                break;
            case 2://推币机
                gameModel = new PushGameModelImpl();
                break;
            case 3://弹珠机
                gameModel = new PinballGameModelImpl();
                break;
        }
        return null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.dialog_complain_close).setOnClickListener(this);
        initBaseView(view);
        initRecyclerView(view);
        // An empty or missing preloaded list triggers a request; otherwise the passed list is
        // shown with no network call. initRecyclerView must run first because both branches use
        // adapter.
        if(ListUtils.isEmpty(repairProblems)){
            loadRepairProblems();
        }else {
            adapter.setNewData(repairProblems);
        }
    }
    private  void  initRecyclerView(View view){
        recyclerView = (RecyclerView) view.findViewById(R.id.dialog_complain_problem);
        // The adapter starts with no data and gets its list later through setNewData, from
        // initView or from the load callback.
        adapter = new GameRepairAdapter(R.layout.play_item_complain_pusher_game,null);
        adapter.bindToRecyclerView(recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row button with id btn_complacin_text reacts. Its row's RepairProblem
                // supplies the miid passed to submitRepair.
                switch (view.getId()){
                    case R.id.btn_complacin_text:
                        // The outer-class prefix is needed because the callback parameter named
                        // adapter hides the field.
                        RepairProblem item = (RepairProblem) MachiceRepairDialog.this.adapter.getItem(position);
                        if(item != null){
                            submitRepair(item.getMiid());
                        }
                        break;
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_complain_close:
                // Subscribers on the default EventBus receive code 2511 before the dialog goes
                // away.
                PlayerMessageEvent event =  new PlayerMessageEvent();
                event.setCode(2511);
                EventBus.getDefault().post(event);
                dismiss();
                break;
        }
    }
    /**
     * 设置报修提交
     */
    public void submitRepair(String ep) {
        // On success a toast is shown on the UI thread and the dialog closes. On error the server
        // message is shown and the dialog stays open, so another problem can be picked.
        NetworkObserver<BaseBean<Object>> observer = new NetworkObserver<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> repairCheckResultBaseBean) {
                // If the dialog is already detached, getActivity() gives null; the exception is
                // printed, and dismiss below still runs.
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(AppContextIUtil.getContext(),getString(R.string.play_game_repair_tips1));
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                MachiceRepairDialog.this.dismiss();
            }
            @Override
            public void onError(BaseBean baseBean) {
                ToastUtils.showError(AppContextIUtil.getContext(), baseBean.getErr().getMsg());

            }
        };
        // ep must be a plain decimal string, since Integer.parseInt throws NumberFormatException
        // otherwise. When gameModel is null nothing is sent and neither callback fires.
        if(gameModel!= null)
            gameModel.reportProblem(busId,Integer.parseInt(ep), observer);
    }
    /**
     * 获取报修问题
     */
    public void loadRepairProblems() {
        // On success repairProblems is replaced by the fetched list and shown. Any exception, such
        // as a body without data, is printed and the previous list is kept.
        NetworkObserver<BaseBean<ListEntiy<RepairProblem>>> observer = new NetworkObserver<BaseBean<ListEntiy<RepairProblem>>>() {

            @Override
            public void onSuccess(BaseBean<ListEntiy<RepairProblem>> repairCheckResultBaseBean) {
                try {
                    repairProblems = repairCheckResultBaseBean.getD().getOlist();
                    adapter.setNewData(repairProblems);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(BaseBean baseBean) {
                ToastUtils.showError(AppContextIUtil.getContext(), baseBean.getErr().getMsg());

            }
        };
        // Problems are requested by gameType, not busId, so every machine of the same type gets
        // the same list.
        if(gameModel!= null)
            gameModel.getRepairProblems(gameType, observer);
    }
}
