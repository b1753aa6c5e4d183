/*
 * Lists the user's packages in a paginated three-column grid inside a dialog. onCreateDialogView
 * builds the grid, then creates a MyPackagePresenter and asks for the first page. The presenter
 * answers through showPackages, which replaces the data, and appendPackages, which adds a later
 * page. The adapter's load-more listener calls loadNextPage when the user scrolls to the end.
 * Tapping an item opens the order detail dialog for that package's poid, and the exchange row
 * opens the store and closes this dialog. The presenter is detached in onDestroy.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activitymodule.activity.StoreActivity;
import com.ql.prizeclaw.activitymodule.adapter.MyPacketgeDialogAdapter;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.commen.utils.DensityUtils;
import com.ql.prizeclaw.commen.widget.GridSpacingItemDecoration;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.MyPackage;
import com.ql.prizeclaw.mvp.presenter.MyPackagePresenter;
import com.ql.prizeclaw.mvp.view.IMyPackageDataView;

import java.util.List;

/**
 * 我的礼包
 */
public class MyPacketgeDialog extends BaseDialog implements View.OnClickListener, IMyPackageDataView {

    private RecyclerView packageList;
    private MyPacketgeDialogAdapter adapter;

    private MyPackagePresenter presenter;

    public static MyPacketgeDialog newInstance() {
        return new MyPacketgeDialog();
    }

    @Override
    public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.act_dialog_my_package, container, false);
        v.findViewById(R.id.iv_close).setOnClickListener(this);
        v.findViewById(R.id.rl_to_excharge_product).setOnClickListener(this);

        packageList = v.findViewById(R.id.rv_package_list);
        // The grid and adapter must exist before the presenter starts loading, since its callbacks
        // write into the adapter.
        setupRecyclerView(v);
        presenter = new MyPackagePresenter(this);
        presenter.loadFirstPage();
        return v;
    }

    private void setupRecyclerView(View v) {
        // The adapter starts with no data, so the empty layout shows until the first page fills
        // it.
        adapter = new MyPacketgeDialogAdapter(this, R.layout.act_item_dialog_mypackage, null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        packageList.setNestedScrollingEnabled(false);
        packageList.setLayoutManager(gridLayoutManager);
        // Binding first gives the adapter the RecyclerView into which the empty layout id is
        // inflated.
        adapter.bindToRecyclerView(packageList);
        adapter.setEmptyView(R.layout.act_dialog_my_package_empty);
        packageList.setAdapter(adapter);
        adapter.removeAllFooterView();
        // The listener reads the presenter field when it fires, so it uses whatever presenter is
        // current at scroll time.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadNextPage();
            }
        }, packageList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // MyPacketgeDialog.this.adapter is named explicitly because the callback's own
                // adapter parameter shadows the field.
                OrderProgressStoreDetailDialog.newInstance(MyPacketgeDialog.this.adapter.getItem(position).getPoid(), 0)
                        .showDialog(MyPacketgeDialog.this.getChildFragmentManager());
            }
        });
        // The span count of 3 matches the GridLayoutManager, and the 8 dp gap is converted to
        // pixels for the screen density.
        packageList.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(getContext(), 8.0F), false));
    }

    @Override
    public void showPackages(List<MyPackage> packages) {
        adapter.setNewData(packages);
        // Marks loading as finished after the first page, so reaching the end of the grid requests
        // the next page.
        adapter.loadMoreComplete();
    }

    @Override
    public void appendPackages(List<MyPackage> packages) {
        // A page with fewer than 9 items is treated as the last. For example, 9 items call
        // loadMoreComplete and further pages may be requested, while 4 items or an empty list call
        // loadMoreEnd and stop paging.
        if (packages.size() < 9) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        adapter.addData(packages);
    }

    @Override
    public void handleBaseBean(BaseBean response) {
        RequestDisposeUtils.showRequestError(getActivity(), response);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_to_excharge_product:
                // The store is started before dismiss, while getActivity still returns the host.
                StoreActivity.start(getActivity());
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
        setCancelable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }
}
