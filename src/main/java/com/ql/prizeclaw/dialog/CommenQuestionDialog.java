/*
 * Shows expandable question groups for one classification passed in the arguments. createView
 * reads the classification and picks the title: 1 gets the common title, any other value the
 * withdrawal title. It then asks QuestionListInfoPresenter for that classification's questions.
 * showQuestionList stores the result and builds the adapter. Group headers toggle their own group
 * through a click listener, and an expand listener keeps at most one group open.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.CommenQuestionListAdapter;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.widget.DialogTitleViewTextStyle;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.QuestionInfo;
import com.ql.prizeclaw.mvp.presenter.QuestionListInfoPresenter;
import com.ql.prizeclaw.mvp.view.IQuestionListInfoView;

import java.util.List;
import java.util.Map;

/**
 * 常用问题
 */
public class CommenQuestionDialog extends BaseDialog implements View.OnClickListener, IQuestionListInfoView {

    private ExpandableListView questionList;
    private QuestionListInfoPresenter questionPresenter;
    private View.OnClickListener groupClickListener;
    /**
     * Set by showQuestionList. The expand listener reads its size to know how many groups to
     * collapse.
     */
    private List<QuestionInfo> questions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        setCancelable(true);
    }

    /**
     * The classification is stored under "extra_question_classicfy"; CashInfoDialog passes 2.
     */
    public static CommenQuestionDialog newInstance(int classicfy) {
        CommenQuestionDialog questionDialog = new CommenQuestionDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_question_classicfy", classicfy);
        questionDialog.setArguments(bundle);
        return questionDialog;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_dialog_commen_question, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        questionList = view.findViewById(R.id.elv_01);
        // Bundle.getInt returns 0 for a missing key, and 0 selects the withdrawal title below.
        int classicfy = getArguments().getInt("extra_question_classicfy");
        DialogTitleViewTextStyle titleTextView = view.findViewById(R.id.dtv_commen);
        if (classicfy == 1) {
            titleTextView.setTitleText(getString(R.string.app_dialog_title_commn));
        } else {
            titleTextView.setTitleText(getString(R.string.app_dialog_title_withdraw));
        }
        questionPresenter = new QuestionListInfoPresenter(this);
        questionPresenter.loadQuestionList(classicfy);
        return view;
    }

    /**
     * Runs on every showQuestionList call and builds a new adapter from the current questions, so
     * a later result replaces the whole list.
     */
    private void setupQuestionList() {
        groupClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View groupView) {
                // The header's tag must be a Map holding an Integer under "groupPosition"; both
                // casts here depend on that.
                @SuppressWarnings("unchecked")
                Map<String, Object> groupData = (Map<String, Object>) groupView.getTag();
                int groupPosition = (Integer) groupData.get("groupPosition");
                if (questionList.isGroupExpanded(groupPosition)) {
                    questionList.collapseGroup(groupPosition);
                } else {
                    questionList.expandGroup(groupPosition);
                }
            }
        };
        CommenQuestionListAdapter questionListAdapter = new CommenQuestionListAdapter(questions, getContext(), groupClickListener);
        questionList.setAdapter(questionListAdapter);
        // The first group is opened before the expand listener is installed, so this call does not
        // run the collapse loop.
        questionList.expandGroup(0);
        // 同一时间只展开一个分组
        questionList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every group except the one just expanded. Expanding group 2 of 4
                // closes groups 0, 1 and 3.
                for (int i = 0; i < questions.size(); i++) {
                    if (i != groupPosition) {
                        questionList.collapseGroup(i);
                    }
                }
            }
        });
    }

    @Override
    public void showQuestionList(List<QuestionInfo> questions) {
        this.questions = questions;
        setupQuestionList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (questionPresenter != null) {
            // The presenter is destroyed and nulled; the null check covers a destroy before
            // createView has run.
            questionPresenter.destroy();
            questionPresenter = null;
        }
    }

    @Override
    public void onRequestFailed(BaseBean baseBean) {
    }
}
