/*
 * Shows a help screen with an expandable list of common questions and a button that opens a chat
 * link built from a number in the app config. initData asks the presenter for the questions;
 * showQuestionList stores them and builds the adapter, with a click listener that toggles a group
 * and an expand listener that keeps only one group open. The button reads the config at click time
 * and reports a missing number, a missing app to handle the link, or any other launch failure with
 * a different toast. Scrolling the app bar recolors the toolbar and the list.
 */
package com.ql.prizeclaw.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.CommenQuestionListAdapter;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.Impl.ConfigModelImpl;
import com.ql.prizeclaw.mvp.model.entiy.ConfigInfoBean;
import com.ql.prizeclaw.mvp.model.entiy.QuestionInfo;
import com.ql.prizeclaw.mvp.presenter.QuestionListInfoPresenter;
import com.ql.prizeclaw.mvp.view.IQuestionListInfoView;

import java.util.List;
import java.util.Map;

public class ServiceServerActivity extends BaseActivity implements IQuestionListInfoView,View.OnClickListener,AppBarLayout.OnOffsetChangedListener {

    private View toolbarContainer;
    //Presenter
    private QuestionListInfoPresenter questionListPresenter;
    private ExpandableListView questionListView;
    private AppBarLayout appBarLayout;

    private List<QuestionInfo> questionList;
    /**
     * Passed to the adapter; it expects each clicked view's tag to be a Map with a "groupPosition"
     * entry naming the group to toggle.
     */
    private View.OnClickListener clickListener;
    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_commen_question;
    }
    private void initQuestionList(){
        clickListener = new View.OnClickListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                Map<String,Integer> tag=(Map<String,Integer>)v.getTag();
                // Toggling goes through expandGroup, so the expand listener below also collapses
                // every other group.
                int groupPos=tag.get("groupPosition");
                if(questionListView.isGroupExpanded(groupPos)){
                    questionListView.collapseGroup(groupPos);
                }else{
                    questionListView.expandGroup(groupPos);
                }

            }};
        CommenQuestionListAdapter adapter=new CommenQuestionListAdapter(questionList,getActivity(), clickListener);
        questionListView.setAdapter(adapter);
        // Called before the expand listener is attached, so this first expansion runs no collapse
        // loop.
        questionListView.expandGroup(0);
        questionListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Accordion behavior: expanding group 2 of 5 collapses groups 0, 1, 3 and 4.
                for(int i=0;i<questionList.size();i++){
                    if(i !=groupPosition){
                        questionListView.collapseGroup(i);
                    }
                }
            }
        });
    }

    @Override
    public IBasePresenter createPresenter() {
        questionListPresenter = new QuestionListInfoPresenter(this);
        return questionListPresenter;
    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.tv_ack).setOnClickListener(this);
        questionListView =  findViewById(R.id.elv_01);
        toolbarContainer = findViewById(R.id.toolbar_container);

        appBarLayout = this.findViewById(R.id.app_barlayout);
        if(appBarLayout!=null){
            appBarLayout.addOnOffsetChangedListener(this);
        }
        // The list view gets no adapter until the presenter answers through showQuestionList.
        questionListPresenter.loadQuestionList(1);
    }

    @Override
    public void showQuestionList(List<QuestionInfo> questionList) {
        this.questionList=questionList;
        // Each call builds a new adapter and click listener over the list it was given.
        initQuestionList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_ack:
                // The config is read on each click, so a number that loads after the screen opened
                // is still picked up.
                ConfigInfoBean config = new ConfigModelImpl().getConfigInfo();
                String qqNumber = null;
                if(config!=null){
                 qqNumber=config.getQq();
                }
                // A missing config, a null number and an empty number all end here with a toast
                // and no intent.
                if(TextUtils.isEmpty(qqNumber)){
                    ToastUtils.showShort(getActivity(), getString(R.string.app_request_data_loading3));
                    return;
                }

                try{
                    // Surrounding whitespace is trimmed from the number before it is appended to
                    // the link.
                    String url="mqqwpa://im/chat?chat_type=wpa&uin="+qqNumber.trim();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }catch (Exception e){
                    e.printStackTrace();
                    // ActivityNotFoundException means no installed app handles this link, which
                    // gets its own reminder; every other failure shows the generic error text.
                    if(e instanceof ActivityNotFoundException){
                        ToastUtils.showLong(getActivity(), getString(R.string.app_qq_uninstall_remind_text));
                    }else {
                        ToastUtils.showLong(getActivity(), getString(R.string.app_not_kwon_error));
                    }
                }
                break;

        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ServiceServerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after destroy so the presenter is not destroyed a second time.
        if(questionListPresenter!=null){
            questionListPresenter.destroy();
            questionListPresenter=null;
        }
        if(appBarLayout!=null){
            appBarLayout.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Same rule as the toolbar: full collapse turns the toolbar and list white, and the else
        // branch restores bg_color and the rounded white drawable only while the bar is
        // unselected. Both list changes sit inside the toolbarContainer null check, so without
        // that view the list keeps its background.
        if (verticalOffset != 0
                && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                appBarLayout.setSelected(false);
                if (toolbarContainer != null) {
                    toolbarContainer.setBackgroundColor(UIUtil.getColor(getActivity(),
                            R.color.white));
                    questionListView.setBackgroundColor(UIUtil.getColor(getActivity(),
                            R.color.white));
                }
            }
        } else if (!appBarLayout.isSelected()) {
            if (toolbarContainer != null) {
                toolbarContainer.setBackgroundColor(UIUtil.getColor(getActivity(), R.color.bg_color));
                questionListView.setBackgroundResource(R.drawable.rect_wihte_4);
            }
            appBarLayout.setSelected(true);
        }
    }
}
