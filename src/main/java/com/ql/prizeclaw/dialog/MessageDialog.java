/*
 * Shows a paged list of messages and a detail panel for the selected one. createContentView
 * inflates the layout, wires the list and creates a MessagePresenter that at once requests the
 * first page. The presenter answers through the IMessageView callbacks, which replace or append
 * adapter data and move the load-more footer between its states. Item clicks clear every selection
 * flag before setting one, and the chosen item's title, HTML content and formatted create time
 * fill the three text views. The presenter lives until onDestroy, which releases it.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.MessageDialogItemAdapter;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.MessageInfoBean;
import com.ql.prizeclaw.model.entiy.MessageInfoList;
import com.ql.prizeclaw.mvp.presenter.MessagePresenter;
import com.ql.prizeclaw.mvp.view.IMessageView;

/**
 * 系统消息弹框
 */
public class MessageDialog extends BaseDialog implements View.OnClickListener, IMessageView {

    private RecyclerView recyclerView;
    private MessageDialogItemAdapter adapter;
    private MessagePresenter presenter;
    /**
     * Page number given to the presenter for both the first load and each load-more request.
     */
    private int page = 1;
    private TextView titleView;
    private TextView descView;
    private TextView timeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        setCancelable(true);
    }


    public static MessageDialog newInstance() {
        return new MessageDialog();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_dialog_message, container, false);
        recyclerView = rootView.findViewById(R.id.rv_item_list);
        titleView = rootView.findViewById(R.id.tv_title);
        descView = rootView.findViewById(R.id.tv_desc);
        timeView = rootView.findViewById(R.id.tv_time);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        initRecyclerView();
        presenter = new MessagePresenter(this);
        presenter.loadFirstPage(page);
        return rootView;
    }

    /**
     * Must run after recyclerView has been found, since it attaches the layout manager and adapter
     * to it. The adapter starts without data until showMessages supplies the first page.
     */
    private void initRecyclerView() {
        adapter = new MessageDialogItemAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.removeAllFooterView();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own adapter parameter shadows the field, so the typed field is
                // reached through MessageDialog.this. A null bean leaves the selection and the
                // detail panel unchanged.
                MessageInfoBean bean = MessageDialog.this.adapter.getItem(position);
                if (bean!=null){

                    for (int i = 0; i < MessageDialog.this.adapter.getData().size(); i++) {
                        MessageInfoBean item = MessageDialog.this.adapter.getItem(i);
                        item.setSelected(false);
                    }
                    bean.setSelected(true);
                    // A full refresh is needed because every row's selected flag may have changed,
                    // not just the clicked one.
                    MessageDialog.this.adapter.notifyDataSetChanged();

                    // create_time is turned into its decimal text before DateTimeUtils renders it
                    // as yyyy-MM-dd HH:mm:ss.
                    String currentTime =  bean.getCreate_time()+"";
                    String timeText = DateTimeUtils.formatTimestampString(currentTime, "yyyy-MM-dd HH:mm:ss");
                    titleView.setText(bean.getTitle());
                    descView.setText(Html.fromHtml(bean.getContent()));
                    timeView.setText(timeText);
                }

            }
        });
        // Load-more hands page to the presenter, which sends it as the message type and counts
        // the pages itself.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadNextPage(page);
            }
        }, recyclerView);
    }

    @Override
    public void showMessages(MessageInfoList messages) {
        // Replaces all list data with the first page. When that page has items, the first is
        // marked selected and shown in the detail panel. An empty page leaves the detail views
        // with whatever text they had.
        adapter.setNewData(messages.getOlist());
        if (!ListUtils.isEmpty(messages.getOlist())){
            MessageInfoBean bean = messages.getOlist().get(0);
            bean.setSelected(true);
            String currentTime =  bean.getCreate_time()+"";
            String timeText = DateTimeUtils.formatTimestampString(currentTime, "yyyy-MM-dd HH:mm:ss");
            titleView.setText(bean.getTitle());
            descView.setText(Html.fromHtml(bean.getContent()));
            timeView.setText(timeText);
        }
    }

    @Override
    public void appendMessages(MessageInfoList messages) {
        // Adds a further page at the end and re-arms load-more so that scrolling can request
        // another.
        adapter.addData(messages.getOlist());
        adapter.loadMoreComplete();
    }

    @Override
    public void refreshMessages(MessageInfoList messages) {
        // Adds this page and then marks load-more as ended, so the footer stops asking for more.
        adapter.addData(messages.getOlist());
        adapter.loadMoreEnd();
    }

    @Override
    public void onRefreshComplete() {
        // Puts the load-more footer into its failed state rather than completing it.
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showError(BaseBean baseBean) {
        RequestDisposeUtils.showRequestError(getActivity(), baseBean);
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
        // The null check and reset let a repeated onDestroy pass without error, and
        // presenter.destroy() runs before the reference is dropped.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
