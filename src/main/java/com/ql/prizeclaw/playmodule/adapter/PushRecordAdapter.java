/*
 * Binds push records into list rows: the record text with the amount between "推出" and "喵币"
 * highlighted, a formatted creation time, an image and complaint controls. Whether the complaint
 * controls appear depends first on a flag the owner sets through setActiveStatus, then on each
 * record's appealed value.
 */
package com.ql.prizeclaw.playmodule.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.model.entiy.GPusherRecordInfo;

import java.util.List;

/**
 * Desc: 推币记录列表适配器
 */

public class PushRecordAdapter extends BaseQuickAdapter<GPusherRecordInfo, BaseViewHolder> {

    private Fragment mFragment;

    /**
     * Read only while rows bind, so after setActiveStatus the rows already on screen change only
     * when they are bound again.
     */
    private boolean mActive;

    public PushRecordAdapter(Fragment fragment, int layoutResId, @Nullable List<GPusherRecordInfo> data) {
        super(layoutResId, data);
        this.mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, GPusherRecordInfo item) {
        ImageView recordIcon = helper.getView(R.id.iv_icon);
        // The timestamp is turned into a string by concatenation, then formatted as year-month-day
        // hours:minutes:seconds.
        String time = DateTimeUtils.formatTimestampString(item.getCreate_time() + "", "yyyy-MM-dd HH:mm:ss");

        try{
            // For "推出10喵币", from is 0 and to is 4, so the span runs from 2 to 4 and covers "10".
            int from = item.getContent().indexOf("推出");
            int to = item.getContent().indexOf("喵币");
            SpannableString spannableString =  new SpannableString(item.getContent());
            // If "喵币" is missing, to is -1, so the range ends before it starts and setSpan throws.
            // The catch then shows plain text.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F8E71C")) , from+2, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_desc1, spannableString);
        }catch (Exception e){
            e.printStackTrace();
            helper.setText(R.id.tv_desc1, item.getContent());
        }

        helper.setText(R.id.tv_time, time);
        ImageUtil.loadFragmentImageWithPlaceholder(mFragment, item.getImage_url(), R.drawable.comm_ic_default_avatar, recordIcon);
        FrameLayout btnComplain = helper.getView(R.id.fl_complain);
        ImageView tvComplainResult = helper.getView(R.id.iv_complains_status);

        if(mActive) {
            // 申诉状态：1 已申诉
            if (item.getAppealed() == 1) {
                // INVISIBLE rather than GONE keeps the row's layout size the same in every state.
                btnComplain.setVisibility(View.INVISIBLE);
                tvComplainResult.setVisibility(View.VISIBLE);
            } else {
                btnComplain.setVisibility(View.VISIBLE);
                tvComplainResult.setVisibility(View.INVISIBLE);
            }
        }else{
            btnComplain.setVisibility(View.INVISIBLE);
            tvComplainResult.setVisibility(View.INVISIBLE);
        }

        // Routes taps on the whole row to the adapter's child click listener.
        helper.addOnClickListener(R.id.root_view);

    }

    public void setActiveStatus(boolean isActive){
        mActive = isActive;
    }

    public boolean isActive() {
        return mActive;
    }
}
