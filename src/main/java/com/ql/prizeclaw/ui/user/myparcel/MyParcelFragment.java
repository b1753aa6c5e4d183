package com.ql.prizeclaw.ui.user.myparcel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.MyParcelAdapter;
import com.ql.prizeclaw.model.bean.DollInfoBean;
import com.ql.prizeclaw.ui.user.capturerecord.CaptureRecordFragment;
import com.ql.prizeclaw.ui.user.otherparcel.OtherParcelFragment;

/**
 * One tab of the user's own prizes: source 1 caught, 2 store, 3 activity; a tap opens the
 * capture detail. Pages of PAGE_SIZE load as the list is scrolled to its end. The list and
 * its requests are OtherParcelFragment's; the adapter and the tap are this one's.
 */
public class MyParcelFragment extends OtherParcelFragment {

    public static MyParcelFragment newInstance(int uid, int source) {
        return withInt(withInt(new MyParcelFragment(), ARG_UID, uid), ARG_SOURCE, source);
    }

    @Override
    protected BaseQuickAdapter<DollInfoBean, BaseViewHolder> createAdapter() {
        return new MyParcelAdapter(R.layout.item_other_record, null, intArg(ARG_SOURCE));
    }

    @Override
    protected void onAdapterBound() {
        CaptureRecordFragment.openCaptureOnTap(this, adapter);
    }
}
