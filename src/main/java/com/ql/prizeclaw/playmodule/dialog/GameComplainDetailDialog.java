/*
 * Complaint dialog for one game record. The user either picks a reason from a list that the
 * presenter loads, or chooses a free-text option and types the reason, then submits. The selection
 * lives in three places that must agree: the selected flags on the AppealProblem items,
 * selectedIndex, and the selected state of reasonThreeIcon, which marks the free-text option.
 * Every handler that changes one of them updates the others as well. onComplainSuccess posts a
 * GameRecordEvent carrying the game type, shows a toast and closes the dialog.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.GameRecordEvent;
import com.ql.prizeclaw.commen.listener.SimpleTextWatcher;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.SoftInputUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.commen.widget.recyclerviewdecoration.RecycleViewDivider;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.entiy.AppealProblem;
import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.adapter.ComplainDialogItemAdapter;
import com.ql.prizeclaw.playmodule.mvp.presenter.GameAppealPresenter;
import com.ql.prizeclaw.playmodule.mvp.presenter.IGameAppealPresenter;
import com.ql.prizeclaw.playmodule.mvp.view.IGameAppealView;

import java.util.List;

public class GameComplainDetailDialog extends BaseDialog implements IGameAppealView, View.OnClickListener {
    /**
     * Its selected state means the free-text option is chosen; commit reads it to decide which
     * submit path to take.
     */
    private ImageView reasonThreeIcon;
    private EditText contentEdit;

    private ComplainDialogItemAdapter reasonAdapter;
    private RecyclerView reasonList;

    private IGameAppealPresenter presenter;

    private int gameType;
    private int recordId;

    /**
     * Position of the chosen list reason, or -1 when no reason or the free-text option is chosen.
     */
    private int selectedIndex = -1;

    public static GameComplainDetailDialog newInstance(int recordId, int gameType) {
        GameComplainDetailDialog dialog = new GameComplainDetailDialog();
        Bundle args = new Bundle();
        args.putInt("extra_game_type", gameType);
        args.putInt("extra_game_record_id", recordId);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onComplainSuccess() {
        GameRecordEvent event = new GameRecordEvent("game_record_complain_success");
        event.setGame_type(gameType);
        EventProxy.post(event);
        // The toast uses the application context, which stays valid after the dialog is dismissed
        // on the next line.
        ToastUtils.show(AppContextIUtil.getAppContext(), UIUtil.getString(getActivity(), R.string.play_game_complain_reason_commit_tips));
        dismiss();
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        if (getArguments() != null) {
            // Missing keys fall back to type -1 and record 0. With null arguments, both fields
            // keep Java's default of 0.
            gameType = getArguments().getInt("extra_game_type", -1);
            recordId = getArguments().getInt("extra_game_record_id", 0);
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        // gameType is read here, so onPreInit must already have set it. The presenter is held in
        // the field and destroyed in onDestroy.
        presenter = new GameAppealPresenter(this, gameType);
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_activity_push_complain;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.rl_reason_three) {
            // Choosing the free-text option clears every list flag and resets selectedIndex, so
            // commit will send the typed text.
            reasonThreeIcon.setSelected(true);
            if (reasonAdapter != null) {
                for (int i = 0; i < reasonAdapter.getData().size(); i++) {
                    AppealProblem item = reasonAdapter.getItem(i);
                    item.setSelected(false);
                }
                reasonAdapter.notifyDataSetChanged();
            }
            selectedIndex = -1;
        } else if (v.getId() == R.id.tv_commit) {
            // On the list path, the chosen item's content and apid are sent. The null check covers
            // a position with no item, such as -1, in which case nothing is sent.
            if (!reasonThreeIcon.isSelected()) {
                if (reasonAdapter != null) {
                    AppealProblem item = reasonAdapter.getItem(selectedIndex);
                    if (item != null) {
                        presenter.submitAppeal(item.getContent(), recordId, item.getApid());
                    }
                } else {
                    // This warning shows only when the adapter was never created.
                    ToastUtils.showWarning(getActivity(), UIUtil.getString(getActivity(), R.string.app_network_error));
                }
            } else {
                // On the free-text path, the typed text is sent with apid 0. Empty text shows a
                // warning and sends nothing.
                if (!TextUtils.isEmpty(contentEdit.getText())) {
                    presenter.submitAppeal(contentEdit.getText().toString(), recordId, 0);
                } else {
                    ToastUtils.showWarning(getActivity(), UIUtil.getString(getActivity(), R.string.app_edit_empty_content));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void showProblems(List<AppealProblem> list) {
        // A null or empty list returns early, leaving the adapter empty and selectedIndex as it
        // was.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        // The first reason is marked and indexed before setNewData, so the list draws with it
        // already selected.
        list.get(0).setSelected(true);
        selectedIndex = 0;
        reasonAdapter.setNewData(list);
    }

    private void initReasonList(View mRootView) {
        reasonList = mRootView.findViewById(R.id.rv_reason);
        reasonList.setNestedScrollingEnabled(false);
        // The adapter starts with no data; showProblems fills it once the presenter has loaded the
        // reasons.
        reasonAdapter = new ComplainDialogItemAdapter(R.layout.app_item_dialog_complain, null);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        reasonList.setLayoutManager(layoutManager);
        reasonList.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, UIUtil.getDimensionPixelSize(getContext(), R.dimen.dp_2), 0));
        reasonList.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppealProblem item = reasonAdapter.getItem(position);
                if (item != null) {
                    for (int i = 0; i < reasonAdapter.getData().size(); i++) {
                        AppealProblem selectItem = reasonAdapter.getItem(i);
                        selectItem.setSelected(false);
                    }
                    item.setSelected(true);
                    reasonAdapter.notifyDataSetChanged();
                    selectedIndex = position;
                }
                // The free-text option is unmarked on every tap, even when the position has no
                // item.
                reasonThreeIcon.setSelected(false);
            }
        });
    }

    @Override
    public void initViews(View mRootView, Bundle savedInstanceState) {
        mRootView.findViewById(R.id.iv_close).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_reason_three).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_commit).setOnClickListener(this);

        contentEdit = mRootView.findViewById(R.id.et_content);
        reasonThreeIcon = mRootView.findViewById(R.id.iv_reason_three);

        initReasonList(mRootView);

        contentEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before any change to the text, and only while reasons are loaded, the dialog
                // switches to the free-text option if it is off and clears the list selection,
                // since typing means free text.
                if (reasonAdapter != null && !ListUtils.isEmpty(reasonAdapter.getData())) {
                    if (!reasonThreeIcon.isSelected()) {
                        reasonThreeIcon.setSelected(true);
                        for (int i = 0; i < reasonAdapter.getData().size(); i++) {
                            AppealProblem selectItem = reasonAdapter.getItem(i);
                            if (selectItem != null) {
                                selectItem.setSelected(false);
                            }
                        }
                        reasonAdapter.notifyDataSetChanged();
                        selectedIndex = -1;
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        contentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same switch happens on a tap in the edit box, so focusing it selects the
                // free-text option.
                if (reasonAdapter != null && !ListUtils.isEmpty(reasonAdapter.getData())) {
                    if (!reasonThreeIcon.isSelected()) {
                        reasonThreeIcon.setSelected(true);
                        for (int i = 0; i < reasonAdapter.getData().size(); i++) {
                            AppealProblem selectItem = reasonAdapter.getItem(i);
                            if (selectItem != null) {
                                selectItem.setSelected(false);
                            }
                        }
                        reasonAdapter.notifyDataSetChanged();
                        selectedIndex = -1;
                    }
                }
            }
        });

        // A tap on the root view's background hides the soft keyboard for the edit box.
        if (getRootView() != null) {
            getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftInputUtils.hideSoftInput(getActivity(), contentEdit);
                }
            });
        }

        startSlideInAnimation(mRootView);

        // Reasons are requested last, after initReasonList has created reasonAdapter, which
        // showProblems writes into.
        presenter.loadAppealProblems(gameType);
    }
}
