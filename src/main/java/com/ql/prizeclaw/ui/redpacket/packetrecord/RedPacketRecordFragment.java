package com.ql.prizeclaw.ui.redpacket.packetrecord;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.RedPacketRecordAdapter;
import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.RedPacketApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BaseFragment;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.UserCashInfo;
import com.ql.prizeclaw.util.ErrorHandler;

/**
 * One tab of the red packet records: status 3 all, 1 income, 0 payments; pages of
 * PAGE_SIZE load as the list is scrolled to its end.
 */
public class RedPacketRecordFragment extends BaseFragment {

    private static final String ARG_STATUS = "status";
    static final int PAGE_SIZE = 20;

    private RedPacketRecordAdapter adapter;
    private int status;
    private int page = 1;
    private final RecordPresenter presenter = new RecordPresenter();

    public static RedPacketRecordFragment newInstance(int status) {
        RedPacketRecordFragment fragment = new RedPacketRecordFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    public void initModules() {
        status = getArguments().getInt(ARG_STATUS);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.record_recycler);
        adapter = new RedPacketRecordAdapter(R.layout.item_redpacket_record, null, status);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.item_not_data);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.load(page + 1);
            }
        }, recyclerView);
        presenter.load(1);
    }

    private class RecordPresenter extends BasePresenter {
        void load(final int wanted) {
            request(ApiClient.create(RedPacketApi.class).getCashRecords(status, wanted), new NetworkObserver<BaseBean<UserCashInfo>>() {
                @Override
                public void onSuccess(BaseBean<UserCashInfo> bean) {
                    page = wanted;
                    if (wanted == 1) {
                        adapter.setNewData(bean.getD().getOlist());
                    } else {
                        adapter.addData(bean.getD().getOlist());
                    }
                    if (bean.getD().getOlist() == null || bean.getD().getOlist().size() < PAGE_SIZE) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }

                @Override
                public void onResult(BaseBean result) {
                    adapter.loadMoreFail();
                    ErrorHandler.handleError(getActivity(), result);
                }
            });
        }
    }
}
