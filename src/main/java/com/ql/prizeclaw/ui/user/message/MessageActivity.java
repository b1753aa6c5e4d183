/*
 * Shows the user's messages in a RecyclerView inside a SmartRefreshLayout, with paging driven by
 * the presenter. initModules wires the views and asks the presenter for the first page. The
 * presenter then calls back showMessages to build the adapter, appendMessages or
 * appendFinalMessages for later pages, refreshMessages after a refresh, and the failure or disable
 * hooks. Tapping a row hands that message's URI to ErrorHandler.handleUri.
 */
package com.ql.prizeclaw.ui.user.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.MessageAdapter;
import com.ql.prizeclaw.utils.ErrorHandler;
import com.ql.prizeclaw.utils.util;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.model.bean.MessageBean;
import com.ql.prizeclaw.model.bean.MessageInfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener, MessageContract.View, d {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Replaced in showMessages; the item click listener indexes into this field.
     */
    private List<MessageInfoBean> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private MessagePresenter presenter23;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter23 = new MessagePresenter(this);
        return presenter23;
    }

    @Override
    public void initModules() {
        super.initModules();
        util.applyWindowStyle(getWindow(), getActivity());
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        recyclerView = findViewById(R.id.notification_recycler);
        refreshLayout = findViewById(R.id.notification_refresh_layout);
        refreshLayout.a(this);
        refreshLayout.a(false);
        // First page request; the adapter does not exist until the presenter answers with
        // showMessages.
        presenter23.loadMessages();
    }

    @Override
    public void showError(BaseBean error) {
        ErrorHandler.handleError(getActivity(), error);
    }

    @Override
    public void showMessages(MessageBean bean) {
        // Each call builds a fresh adapter and layout manager, so the listeners set below belong
        // to the newest adapter.
        messages = bean.getOlist();
        adapter = new MessageAdapter(R.layout.item_message, messages);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setNestedScrollingEnabled(false);

        // The layout-id form of setEmptyView inflates against the bound RecyclerView, so it must
        // come after bindToRecyclerView.
        adapter.setEmptyView(R.layout.item_not_message);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i is looked up in messages, so that list must match what the adapter
                // displays.
                MessageInfoBean message = messages.get(i);
                ErrorHandler.handleUri(getActivity(), message.getUri());
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter23.loadMore();
            }
        }, recyclerView);
    }

    @Override
    public void appendMessages(MessageBean bean) {
        adapter.addData(bean.getOlist());
        // loadMoreComplete lets the adapter request another page when the user reaches the end
        // again.
        adapter.loadMoreComplete();
    }

    @Override
    public void appendFinalMessages(MessageBean bean) {
        adapter.addData(bean.getOlist());
        // loadMoreEnd marks the last page, so no further load-more requests are made.
        adapter.loadMoreEnd();
    }

    @Override
    public void refreshMessages(MessageBean bean) {
        // A refresh can finish before showMessages has built an adapter, hence the null checks;
        // the refresh layout call below runs either way.
        if (adapter != null) {
            adapter.replaceData(bean.getOlist());
        }

        refreshLayout.m();
        if (adapter != null) {
            // Resets paging after the list is replaced, so load-more can fire again from the new
            // first page.
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showLoadMoreFailed() {
        // Requires showMessages to have run first, since the adapter is used directly.
        adapter.loadMoreFail();
    }

    @Override
    public void disableLoadMore() {
        refreshLayout.q(false);
    }

    @Override
    public void a_(h refreshLayout) {
        // Delegates to the presenter's refresh; the list is updated by whichever view callback the
        // presenter invokes.
        presenter23.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                // Back closes only this screen.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the message screen with an Intent carrying no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }
}
