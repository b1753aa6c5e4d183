/*
 * Binds game record rows with the end time and, depending on the tab type, either the record's
 * text or its gold cost and score gained.
 */
package com.ql.prizeclaw.b.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.mvp.model.entiy.GameRecordInfo;
import com.ql.prizeclaw.playmodule.R;

import java.util.List;

public class BPpkgGameRecordAdapter extends BaseQuickAdapter<GameRecordInfo, BaseViewHolder> {

    private int tabType;

    public BPpkgGameRecordAdapter(int layoutResId, int type, @Nullable List<GameRecordInfo>
            data) {
        super(layoutResId, data);
        tabType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRecordInfo item) {
        // If the formatter throws on end_time, the exception is only logged and the time text
        // stays unset, so the rest of the row is still bound.
        try {
            helper.setText(R.id.tv_time, DateTimeUtils.formatTimestampString(item.getEnd_time() + "", "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout layoutDesc = helper.getView(R.id.layout_desc);
        View flComplain = helper.getView(R.id.fl_complain);
        // On every row the complain frame is hidden but keeps its space.
        flComplain.setVisibility(View.INVISIBLE);
        // Only types 1 and 4 fill content. Any other type leaves the description block and its
        // texts as they were.
        switch (tabType) {
            case 1:
                layoutDesc.setVisibility(View.INVISIBLE);
                helper.setText(R.id.tv_content, item.getContent());
                break;
            case 4:
                layoutDesc.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_gold, String.valueOf(item.getCost_gold()));
                helper.setText(R.id.tv_gain_value,String.valueOf( item.getGain_score()));
                break;
        }

    }

}
