package com.ql.prizeclaw.ui.user.capturerecord;

import android.support.v4.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.CaptureRecordAdapter;
import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.UserRecordApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BaseRecordListFragment;
import com.ql.prizeclaw.model.bean.DollBean;
import com.ql.prizeclaw.model.bean.DollInfoBean;
import com.ql.prizeclaw.ui.doll.details.CaptureActivity;

import java.util.List;

import io.reactivex.Observable;

/**
 * One tab of the capture records: the tab's type (its index, which CaptureRecordAdapter reads as
 * the label of every row, 0 each row's own) and the status it asks for, -1 all, 1 caught, 0 failed,
 * 2 determined failed; a tap opens the capture detail. Pages of PAGE_SIZE load as the list is
 * scrolled to its end.
 */
public class CaptureRecordFragment extends BaseRecordListFragment<DollInfoBean, DollBean> {

    private static final String ARG_STATUS = "status";
    private static final String ARG_TYPE = "type";

    public static CaptureRecordFragment newInstance(int type, int status) {
        return withInt(withInt(new CaptureRecordFragment(), ARG_TYPE, type), ARG_STATUS, status);
    }

    /** A tap on a row of the list opens its capture detail (by coid). */
    public static void openCaptureOnTap(final Fragment fragment, final BaseQuickAdapter<DollInfoBean, BaseViewHolder> adapter) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, android.view.View view, int position) {
                CaptureActivity.start(fragment.getActivity(), "coid", adapter.getItem(position).getCoid());
            }
        });
    }

    @Override
    protected BaseQuickAdapter<DollInfoBean, BaseViewHolder> createAdapter() {
        return new CaptureRecordAdapter(R.layout.item_capture_record, null, intArg(ARG_TYPE));
    }

    @Override
    protected void onAdapterBound() {
        openCaptureOnTap(this, adapter);
    }

    @Override
    protected Observable<BaseBean<DollBean>> requestPage(int page) {
        return ApiClient.create(UserRecordApi.class).getCaptureRecords(intArg(ARG_STATUS), page);
    }

    @Override
    protected List<DollInfoBean> itemsOf(DollBean data) {
        return data.getOlist();
    }
}
