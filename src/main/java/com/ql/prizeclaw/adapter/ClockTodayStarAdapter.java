/*
 * Shows the three daily star slots of the clock-in feature. Before the award is opened, rows are
 * placeholders tagged by position 0, 1 and 2, each with a default portrait and a fixed name. After
 * setOpneAward(true), each row is tagged by the item's type string and shows its nickname, avatar
 * and a description for that type.
 */
package com.ql.prizeclaw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseApplication;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.ClockStarBean;
import com.ql.prizeclaw.util.DateUtils;
import com.ql.prizeclaw.commen.widget.CircleImageView;

import java.util.List;

/**
 * @desc: 今日之星
 */

public class ClockTodayStarAdapter extends BaseQuickAdapter<ClockStarBean, BaseViewHolder> {

    /**
     * False until setOpneAward is called, so rows start in placeholder mode.
     */
    private boolean isOpneAward;

    public ClockTodayStarAdapter(int layoutResId, @Nullable List<ClockStarBean> data) {
        super(R.layout.item_clock_today_star, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockStarBean item) {
        ImageView tagImg = helper.getView(R.id.star_tagimg);
        TextView star_des = helper.getView(R.id.star_des);
        CircleImageView iconView = helper.getView(R.id.toolbar_my_center);
        if (isOpneAward) {
            // earliest shows the sign time as HH:mm:ss with a clock-in suffix, best shows cash
            // with a currency suffix, and hardest shows the consecutive day count. An unknown type
            // leaves the tag and the description as they were bound before.
            switch (item.getType()) {
                case "earliest":
                    tagImg.setImageResource(R.drawable.ic_clock_text_zqzx);
                    helper.setText(R.id.star_des,
                            DateUtils.formatDate(String.valueOf(item.getSign_time()),
                                    "HH:mm:ss") + "打卡");
                    break;
                case "best":
                    tagImg.setImageResource(R.drawable.ic_clock_text_sqzx);
                    helper.setText(R.id.star_des, item.getCash() + "元");
                    break;
                case "hardest":
                    tagImg.setImageResource(R.drawable.ic_clock_text_ylzx);
                    helper.setText(R.id.star_des, "连续" + item.getSign_days() + "天打卡");
                    break;
            }
            star_des.setVisibility(View.VISIBLE);
            helper.setText(R.id.star_name, item.getNickname());
            // A failed avatar load shows a transparent color instead of an image.
            ImageLoader.with(mContext).load(item.getAvatar())
                    .error(R.color.transparent).into(iconView);
        } else {
            // Placeholder tags follow layout position in the same order as the earliest, best and
            // hardest types. Rows past position 2 keep their old tag image.
            switch (helper.getLayoutPosition()) {
                case 0:
                    tagImg.setImageResource(R.drawable.ic_clock_text_zqzx);
                    break;
                case 1:
                    tagImg.setImageResource(R.drawable.ic_clock_text_sqzx);
                    break;
                case 2:
                    tagImg.setImageResource(R.drawable.ic_clock_text_ylzx);
                    break;
            }
            star_des.setVisibility(View.INVISIBLE);
            iconView.setImageResource(R.drawable.ic_clock_protrait);
            helper.setText(R.id.star_name, BaseApplication.getInstance()
                    .getResources().getString(R.string.clock_btn_item_text1));
        }
    }

    /**
     * Does not redraw the list. Rows already bound keep their mode until the caller refreshes the
     * adapter.
     */
    public void setOpneAward(boolean opneAward) {
        isOpneAward = opneAward;
    }
}
