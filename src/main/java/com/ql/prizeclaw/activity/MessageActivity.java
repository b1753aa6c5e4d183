/*
 * Lists the user's messages using the BaseListActivity machinery. The view holder is handed to the
 * presenter and also returned as the refresh view, so both talk to the same object. onDataLoaded
 * switches the recycler between a full-height transparent empty state and a wrap-content white
 * card. When messages exist, it stores the first item's mid in preferences. Tapping a row opens a
 * detail dialog for that message.
 */
package com.ql.prizeclaw.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.MessageAdapter;
import com.ql.prizeclaw.commen.base.BaseListActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.base.IRefreshView;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.dialog.MessageDetailDialog;
import com.ql.prizeclaw.mvp.model.entiy.MessageInfoBean;
import com.ql.prizeclaw.mvp.presenter.MessageListPresenter;

import java.util.List;

/**
 * 消息列表
 */

public class MessageActivity extends BaseListActivity<MessageInfoBean> implements View.OnClickListener {

    @Override
    public void onChildClick(View view, int position) {
        // getItem can yield null for a stale position, so the dialog opens only for a real item.
        MessageInfoBean info = (MessageInfoBean) getAdapter().getItem(position);
        if (info != null)
            MessageDetailDialog.newInstance(info).showDialog(getSupportFragmentManager());
    }

    @Override
    public IBasePresenter createPresenter() {
        // The same view holder is returned by createRefreshView, so presenter and refresh handling
        // share one instance.
        return new MessageListPresenter(getViewHolder());
    }

    @Override
    public void initData() {
        // The holder is configured before super.initData runs; the item spacing is the dp_12
        // dimension converted to pixels.
        if (getViewHolder() != null) {
            getViewHolder().setLayoutType(1);
            getViewHolder().setSpanCount(1);
            getViewHolder().setItemSpace(UIUtil.getDimensionPixelSize(getActivity(), R.dimen.dp_12));
        }
        super.initData();
        findViewById(R.id.toolbar_back).setOnClickListener(this);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MessageAdapter(R.layout.act_item_dialog_message, null);
    }

    @Override
    protected IRefreshView createRefreshView() {
        return getViewHolder();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            finish();
        }
    }

    @Override
    public void onDataLoaded(List<MessageInfoBean> list) {
        // Skips results that arrive when there is no adapter or activity to show them in.
        if (getAdapter() == null || getActivity() == null)
            return;
        if (ListUtils.isEmpty(list)) {
            // Empty case: the recycler is stretched to full height with a transparent background,
            // so the inflated empty view fills the screen with the list-empty text.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getRecyclerView().getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            getRecyclerView().setLayoutParams(params);
            getRecyclerView().setBackgroundColor(UIUtil.getColor(getActivity(), R.color.transparent));
            View emptyView = View.inflate(getActivity(), R.layout.app_list_game_record_empty, null);
            TextView textView = emptyView.findViewById(R.id.tv_des);
            textView.setText(getString(R.string.app_message_list_empty));
            getAdapter().setEmptyView(emptyView);
        } else {
            // Non-empty case: the height and background changes from the empty case are undone.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getRecyclerView().getLayoutParams();
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            getRecyclerView().setLayoutParams(params);
            getRecyclerView().setBackgroundResource(R.drawable.rect_wihte_4);
            // Only the first item's mid is stored, under app_last_message_id in other_info_file;
            // commit writes it synchronously.
            MessageInfoBean info = list.get(0);
            SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("other_info_file");
            editor.putInt("app_last_message_id", info.getMid());
            editor.commit();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }
}
