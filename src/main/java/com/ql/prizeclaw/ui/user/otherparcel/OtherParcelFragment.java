package com.ql.prizeclaw.ui.user.otherparcel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.adapter.OtherParcelAdapter;
import com.ql.prizeclaw.api.ApiClient;
import com.ql.prizeclaw.api.UserRecordApi;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BaseRecordListFragment;
import com.ql.prizeclaw.model.bean.DollBean;
import com.ql.prizeclaw.model.bean.DollInfoBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * One tab of another user's prizes: source 1 caught, 2 store, 3 activity. Pages of PAGE_SIZE load as the list is scrolled to its end.
 * MyParcelFragment is this list for the user's own prizes.
 */
public class OtherParcelFragment extends BaseRecordListFragment<DollInfoBean, DollBean> {

    protected static final String ARG_UID = "uid";
    protected static final String ARG_SOURCE = "source";

    public static OtherParcelFragment newInstance(int uid, int source) {
        return withInt(withInt(new OtherParcelFragment(), ARG_UID, uid), ARG_SOURCE, source);
    }

    @Override
    protected BaseQuickAdapter<DollInfoBean, BaseViewHolder> createAdapter() {
        return new OtherParcelAdapter(R.layout.item_other_record, null, intArg(ARG_SOURCE));
    }

    @Override
    protected Observable<BaseBean<DollBean>> requestPage(int page) {
        return ApiClient.create(UserRecordApi.class).getParcels(intArg(ARG_UID), intArg(ARG_SOURCE), page);
    }

    @Override
    protected List<DollInfoBean> itemsOf(DollBean data) {
        return data.getOlist();
    }
}
