/*
 * Shows a list of machine problems the player can report for the machine given by gmid, as a sheet
 * anchored to the bottom of the screen. The problem list comes from the arguments when the caller
 * supplies one; otherwise loadProblems fetches it through the model. Tapping an item's button
 * passes that problem's miid to submitRepair, which reports gmid and the parsed id, then toasts
 * and dismisses on success. Closing the dialog posts a PlayerMessageEvent with code 2511 before
 * dismissing.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.event.PlayerMessageEvent;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.engine.rxjava.NetworkObserver;
import com.ql.prizeclaw.model.Impl.PlayerGpushModelImpl;
import com.ql.prizeclaw.model.PlayerGpushModel;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.GPusherProblemData;
import com.ql.prizeclaw.model.entiy.PusherProblem;
import com.ql.prizeclaw.playmodule.adapter.PushRepairAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushMachiceRepairDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Argument keys shared by newInstance and createContentView.
     */
    private static String ARG_GMID = "Gmid";
    private static String ARG_COMPLAINS = "complains_pusher";
    private RecyclerView problemList;
    private PushRepairAdapter adapter;

    protected PlayerGpushModel model;

    private int gmid;
    /**
     * Filled either from the arguments or by loadProblems; it stays null when neither provides
     * data.
     */
    private List<PusherProblem> problems;

    /**
     * A null list leaves the key out of the bundle, so createContentView reads null and falls back
     * to loading from the network.
     */
    public static PushMachiceRepairDialog newInstance(int gmid,ArrayList<PusherProblem> complains) {
        PushMachiceRepairDialog dialog = new PushMachiceRepairDialog();

        Bundle extra = new Bundle();
        extra.putInt(ARG_GMID, gmid);
        if(complains != null){
            extra.putParcelableArrayList(ARG_COMPLAINS, complains);
        }
        dialog.setArguments(extra);
        return dialog;
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        Bundle argument = getArguments();
        if(argument != null){
            problems = argument.getParcelableArrayList(ARG_COMPLAINS);
        }
        model = new PlayerGpushModelImpl();
        View contentView = inflater.inflate(R.layout.play_dialog_pusher_complain, container, false);

        if (getArguments() != null) {
            gmid = getArguments().getInt(ARG_GMID);
        }

        contentView.findViewById(R.id.dialog_complain_close).setOnClickListener(this);
        // Starts the slide-in on the freshly inflated view before it is returned.
        playEnterAnimation(contentView);
        initRecyclerView(contentView);

        // Both a null and an empty list trigger the network load. initRecyclerView has to run
        // first, because the else branch uses adapter.
        if(ListUtils.isEmpty(problems)) loadProblems();
        else adapter.setNewData(problems);

        return contentView;
    }

    private void initRecyclerView(View contentView) {
        problemList = contentView.findViewById(R.id.dialog_complain_problem);

        // The adapter starts with no data; setNewData fills it later.
        adapter = new PushRepairAdapter(R.layout.play_item_complain_pusher_game, null);
        adapter.bindToRecyclerView(problemList);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        problemList.setLayoutManager(manager);
        problemList.setAdapter(adapter);

        // Only the button with id btn_complacin_text submits; other child views of an item are
        // ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.btn_complacin_text:
                        // Uses the field through PushMachiceRepairDialog.this because the callback
                        // parameter has the same name.
                        PusherProblem problem = (PusherProblem) PushMachiceRepairDialog.this.adapter.getItem(position);
                        if(problem != null){
                            submitRepair(problem.getMiid());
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
                PlayerMessageEvent event = new PlayerMessageEvent();
                // Posts this event to EventBus subscribers, then dismisses; the shown code doesn't
                // reveal what 2511 means.
                event.setCode(2511);
                EventBus.getDefault().post(event);
                dismiss();
                break;
        }
    }

    public void submitRepair(String problem){
        NetworkObserver<BaseBean<Object>> listener = new NetworkObserver<BaseBean<Object>>() {

            @Override
            public void onSuccess(BaseBean<Object> bean) {
                // getString needs the fragment to be attached, so the success toast is skipped
                // once the activity is gone. dismiss is still called either way.
                if(getActivity() != null){
                    ToastUtils.show(BaseApplication.getApplicationContext(),getString(R.string.push_game_push_repair_tips1));
                }
                dismiss();
            }
            @Override
            public void handleError(BaseBean error) {
                ToastUtils.showError(BaseApplication.getApplicationContext(), error.getErr().getMsg());

            }
        };
        // miid must be a decimal integer string; for example "12" is sent as 12, and a non-numeric
        // value throws before any request goes out.
        model.updateGpushPage(gmid, Integer.parseInt(problem), listener);
    }

    public void loadProblems(){
        NetworkObserver<BaseBean<GPusherProblemData>> listener = new NetworkObserver<BaseBean<GPusherProblemData>>() {
            @Override
            public void onSuccess(BaseBean<GPusherProblemData> bean) {
                // Any failure while unpacking the response, such as missing data, is printed and
                // leaves the current list unchanged.
                try {
                    GPusherProblemData data = bean.getD();
                    problems = data.getOlist();
                    adapter.setNewData(problems);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void handleError(BaseBean error) {
                ToastUtils.showError(BaseApplication.getApplicationContext(), error.getErr().getMsg());
            }
        };
        model.loadGpushAll(listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window only exists after the dialog is created, so onStart is where it is sized to
        // full width and pinned to the bottom.
        final Window window = getDialog().getWindow();
        if(window != null) {
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
    }

    /**
     * 给内容视图设置从底部滑入的进入动画
     *
     */
    private void playEnterAnimation(View view) {
        // Moves the view on the Y axis from one full height of itself below its place (1f) up to
        // its place (0f). Over 400 ms this makes it slide up from the bottom.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(400);
        // Keeps the view at the animation's end position after it finishes.
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

}
