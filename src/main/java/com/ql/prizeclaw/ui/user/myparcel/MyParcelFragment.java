package com.ql.prizeclaw.ui.user.myparcel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.MyParcelAdapter;
import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.UserRecordApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BaseFragment;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.base.NetworkObserver;
import com.ql.prizeclaw.model.bean.DollBean;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.ui.doll.details.CaptureActivity;

/**
 * One tab of the user's own prizes: source 1 caught, 2 store, 3 activity; a tap opens the
 * capture detail. Pages of PAGE_SIZE load as the list is scrolled to its end.
 */
public class MyParcelFragment extends BaseFragment {

    private static final String ARG_UID = "uid";
    private static final String ARG_SOURCE = "source";
    static final int PAGE_SIZE = 20;

    private MyParcelAdapter adapter;
    private int uid;
    private int source;
    private int page = 1;
    private final RecordPresenter presenter = new RecordPresenter();

    public static MyParcelFragment newInstance(int uid, int source) {
        MyParcelFragment fragment = new MyParcelFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_UID, uid);
        args.putInt(ARG_SOURCE, source);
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
        uid = getArguments().getInt(ARG_UID);
        source = getArguments().getInt(ARG_SOURCE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.record_recycler);
        adapter = new MyParcelAdapter(R.layout.item_other_record, null, source);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.item_not_data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, android.view.View view, int position) {
                CaptureActivity.start(getActivity(), "coid", adapter.getItem(position).getCoid());
            }
        });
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
            request(ApiClient.create(UserRecordApi.class).getParcels(uid, source, wanted), new NetworkObserver<BaseBean<DollBean>>() {
                @Override
                public void onSuccess(BaseBean<DollBean> bean) {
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
