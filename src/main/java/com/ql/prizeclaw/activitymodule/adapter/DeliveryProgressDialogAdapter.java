/*
 * Renders one delivery step row: its description, its formatted creation time, its step number as
 * text, and a tappable extra-description text. The adapter's child-click listener receives taps on
 * that text. A dashed connector line below the row is resized for some steps and hidden on the
 * final step.
 */
package com.ql.prizeclaw.activitymodule.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.DensityUtils;
import com.ql.prizeclaw.model.entiy.DeliveryProgressInfo;

import java.util.List;

public class DeliveryProgressDialogAdapter extends BaseQuickAdapter<DeliveryProgressInfo,BaseViewHolder>{

    public DeliveryProgressDialogAdapter(int layoutResId, @Nullable List<DeliveryProgressInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryProgressInfo item) {
        View view =helper.getView(R.id.item_delivery_type_dash_line);
        helper.setText(R.id.tv_content,item.getDes());
        // create_time is turned into a string first, because the formatter takes its input as a
        // String together with the output pattern.
        helper.setText(R.id.tv_time, DateTimeUtils.formatTime(String.valueOf(item.getCreate_time()), "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.item_delivery_type_img,String.valueOf(item.getStep()));

        // Registering the child view lets the host receive taps on this text through the adapter's
        // item-child click callback, separately from whole-row clicks.
        helper.addOnClickListener(R.id.item_step_one_des1);
        helper.setText(R.id.item_step_one_des1, item.getContent());
        RelativeLayout.LayoutParams lp;
        // A non-final step 2 gets a 96dp line and every other row gets 86dp. Both branches set the
        // height explicitly because a reused row view keeps whatever height the previous row gave
        // it.
        if (!item.isEnd() && item.getStep()==2){
         lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.height = DensityUtils.dp2px(view.getContext(), 96f);
            view.setLayoutParams(lp);

        }else {
            lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.height = DensityUtils.dp2px(view.getContext(), 86f);
            view.setLayoutParams(lp);
        }
        // GONE removes the connector under the last step. VISIBLE must be set again for other rows
        // because their views may be reused from a final row.
        if (item.isEnd()) {
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }

}
