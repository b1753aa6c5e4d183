/*
 * Adapter for DollInfoBean rows: convert passes each row to bindPrize, which subclasses can
 * override to fill the row's views.
 */
package com.ql.prizeclaw.catchmodule.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.catchmodule.model.bean.DollInfoBean;

import java.util.List;

public class MyPrizeAdapter extends BaseQuickAdapter<DollInfoBean, BaseViewHolder> {
    /**
     * UserCenterActivity passes the same layout id here that it also uses for the empty view.
     */
    public MyPrizeAdapter(int layoutResId, @Nullable List<DollInfoBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, DollInfoBean dollInfoBean) {
        bindPrize(baseViewHolder,dollInfoBean);
    }
    protected void bindPrize(BaseViewHolder holder,DollInfoBean prizeInfo){

    }
}
