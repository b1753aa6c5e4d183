/*
 * Feeds an ExpandableListView of common questions, where each question is one group. The group
 * text is the question's title, and its content is the single child. Group and child rows reuse
 * inflated views through small holder objects stored as view tags. Each group's arrow icon shows
 * the expanded state and is tagged with a map holding the group position and expanded flag. The
 * caller's click listener is attached to that arrow and can read the map back from the clicked
 * view's tag.
 */
package com.ql.prizeclaw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.mvp.model.entiy.QuestionInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名称:常见问题列表adapter
 */
public class CommenQuestionListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The caller's list is held by reference, so getGroupCount and every lookup read it directly.
     * Changes to it need a notify call before the view shows them.
     */
    private List<QuestionInfo> mQuestionInfos;
    private View.OnClickListener ivGoToChildClickListener;

    public CommenQuestionListAdapter(List<QuestionInfo> questionInfos, Context context, View.OnClickListener ivGoToChildClickListener) {
        this.mQuestionInfos = questionInfos;
        this.context = context;
        this.ivGoToChildClickListener = ivGoToChildClickListener;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are the positions themselves, so they stay stable only while the list order does
        // not change.
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is not used because each group has exactly one child, the question's
        // content.
        String childName = mQuestionInfos.get(groupPosition).getContent();
        return childName;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one, so every question expands to show only its content text.
        return 1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHold childHold = null;
        // The layout is inflated with a new holder on first use. A recycled view returns the
        // holder stored in its tag, which skips the findViewById calls.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.app_item_commen_ques_elv_child, null);
            childHold = new ChildHold();
            childHold.tvChildName = convertView.findViewById(R.id.tv_elv_childName);
            convertView.setTag(childHold);
        }else{
            childHold = (ChildHold) convertView.getTag();
        }
        final String childName = mQuestionInfos.get(groupPosition).getContent();
        childHold.tvChildName.setText(childName);

        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        String groupName = mQuestionInfos.get(groupPosition).getTitle();
        return groupName;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return mQuestionInfos.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHold groupHold = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.app_item_commen_ques_elv_group, null);
            groupHold = new GroupHold();
            groupHold.tvGroupName = convertView.findViewById(R.id.tv_groupName);
            groupHold.ivGoToChildLv = convertView.findViewById(R.id.iv_goToChildLV);
            groupHold.rl_tv_group = convertView.findViewById(R.id.lly_tv_group);
            convertView.setTag(groupHold);
        }else{
            groupHold = (GroupHold) convertView.getTag();
        }
        String groupName = mQuestionInfos.get(groupPosition).getTitle();
        groupHold.tvGroupName.setText(groupName);
        //展开时显示向下箭头，否则显示向右箭头
        if(isExpanded){
            groupHold.ivGoToChildLv.setImageResource(R.drawable.app_ic_arrow_down);
        }else{
            groupHold.ivGoToChildLv.setImageResource(R.drawable.app_ic_arrow_right);
        }


        // A fresh map replaces the tag on each bind, so a recycled arrow always reports the
        // current group. For example, group 2 when collapsed carries groupPosition 2 and
        // isExpanded false, as a boxed Integer and Boolean.
        Map tagS = new HashMap();
        tagS.put("groupPosition",groupPosition);
        tagS.put("isExpanded",isExpanded);
        groupHold.ivGoToChildLv.setTag(tagS);
        groupHold.ivGoToChildLv.setOnClickListener(ivGoToChildClickListener);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ChildHold {
        TextView tvChildName;
    }

    class GroupHold {
        TextView tvGroupName;
        ImageView ivGoToChildLv;
        RelativeLayout rl_tv_group;
    }

}
