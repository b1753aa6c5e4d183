/*
 * Renders claw-capture records: cover image, name, creation time and a colored result label. The
 * label depends on the status passed in at construction. Status 0 chooses the label per item from
 * the item's own status, while 1, 2 and 3 force success, failure or error-request on every row.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.DollInfoBean;
import com.ql.prizeclaw.util.DateUtils;

import java.util.List;

/**
 * @desc: 抓取记录适配器
 */

public class CaptureRecordAdapter extends BaseQuickAdapter<DollInfoBean, BaseViewHolder> {

    /**
     * Filter status from the constructor. It is unboxed from Integer, so a null argument throws at
     * construction.
     */
    private int mStatus;

    public CaptureRecordAdapter(int layoutResId, @Nullable List<DollInfoBean> data, Integer status) {
        super(layoutResId, data);
        mStatus = status;
    }

    /**
     * Status 0 delegates by item status: 1 recurses as case 2, 3 recurses as case 3, and 2 sets
     * success directly. Example: mStatus 0 with item status 1 gives the capture_fail text in
     * item_one color. Any other value leaves the label as it was bound before.
     */
    private void setTypeText(TextView typeText, int typeId, DollInfoBean item) {
        switch (typeId) {
            case 0:
                switch (item.getStatus()) {
                    case 1:
                        setTypeText(typeText, 2, item);
                        break;
                    case 2:
                        typeText.setText(R.string.capture_success);
                        typeText.setTextColor(ContextCompat.getColor(mContext, R.color.item_tree));
                        break;
                    case 3:
                        setTypeText(typeText, 3, item);
                        break;
                }
                break;
            case 1:
                typeText.setText(R.string.capture_success);
                typeText.setTextColor(ContextCompat.getColor(mContext, R.color.item_tree));
                break;
            case 2:
                typeText.setText(R.string.capture_fail);
                typeText.setTextColor(ContextCompat.getColor(mContext, R.color.item_one));
                break;
            case 3:
                typeText.setText(R.string.determine_error_request);
                typeText.setTextColor(ContextCompat.getColor(mContext, R.color.item_two));
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DollInfoBean item) {
        ImageView imgView = helper.getView(R.id.record_image);
        ImageLoader.with(mContext).load(item.getCover()).placeholder(R.drawable.spaceimage)
                .centerCrop().into(imgView);
        TextView titleText = helper.getView(R.id.item_capture_record_title);
        titleText.setText(item.getName());

        TextView timeText = helper.getView(R.id.item_capture_record_time);
        // The create time is passed as its decimal string, for DateUtils to format down to
        // seconds.
        timeText.setText(DateUtils.formatDate(item.getCreate_time() + "",
                "yyyy-MM-dd HH:mm:ss"));

        TextView typeText = helper.getView(R.id.item_capture_record_type);
        setTypeText(typeText, mStatus, item);

    }
}
