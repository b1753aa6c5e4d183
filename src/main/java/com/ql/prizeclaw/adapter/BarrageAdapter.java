/*
 * Shows each danmaku string in a row, numbered from 1 by its layout position.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;

import java.util.List;

/**
 * @desc: 弹幕适配器
 */

public class BarrageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BarrageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The barrage_id format takes the 1-based number first and the text second, so position 0
        // shows number 1.
        helper.setText(R.id.item_barrage_text, mContext.getString(R.string.barrage_id,
                helper.getLayoutPosition() + 1, item));

    }
}
