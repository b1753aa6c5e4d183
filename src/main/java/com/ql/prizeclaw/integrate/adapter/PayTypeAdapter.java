/*
 * Binds one payment-method row for each PayTypeBean: its title, its description, a selected or
 * unselected marker, an icon chosen from the bean's id, and an optional bonus line. The
 * displayType given to the constructor decides whether that bonus line uses the bean's diamond
 * fields or its gold fields. BaseQuickAdapter calls convert each time a row is bound.
 */
package com.ql.prizeclaw.integrate.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.integrate.R;
import com.ql.prizeclaw.mvp.model.bean.PayTypeBean;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean,BaseViewHolder> {
    /**
     * A value of 2 makes convert use the diamond promotion fields. Any other value makes it use
     * the gold fields.
     */
    private int displayType;
    public PayTypeAdapter(int layoutResId, int displayType, @Nullable List<PayTypeBean> data) {
        super(layoutResId, data);
        this.displayType = displayType;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean item) {
        ImageView iv_icon= helper.getView(R.id.iv_icon);
        TextView tv_extra_gold_for_way= helper.getView(R.id.tv_extra_gold_for_way);
        helper.setText(R.id.tv_title,item.getTitle());
        // The bonus text is set even when the line ends up hidden. It shows only when the status
        // is 1 and the amount is nonzero, so status 1 with 0 diamonds hides it.
        if (displayType==2) {
            helper.setText(R.id.tv_extra_gold_for_way, UIUtil.getFormatString(mContext, R.string.app_recharge_extra_diamond_for_way, item.getActivity_paycash_diamonds()));
            if (item.getActivity_paycash_diamonds_status()==1&&item.getActivity_paycash_diamonds()!=0) {
                tv_extra_gold_for_way.setVisibility(View.VISIBLE);
            } else {
                tv_extra_gold_for_way.setVisibility(View.GONE);
            }
        } else {
            helper.setText(R.id.tv_extra_gold_for_way, UIUtil.getFormatString(mContext, R.string.app_recharge_extra_gold_for_way, item.getActivity_paycash_gold()));
            if (item.getActivity_paycash_gold_status()==1&&item.getActivity_paycash_gold()!=0) {
                tv_extra_gold_for_way.setVisibility(View.VISIBLE);
            } else {
                tv_extra_gold_for_way.setVisibility(View.GONE);
            }
        }
        // A null or empty description becomes "", so a recycled row never keeps the previous
        // item's text.
        helper.setText(R.id.tv_desc,TextUtils.isEmpty(item.getDes())?"":String.valueOf(item.getDes()));
        ImageView iv_selected= helper.getView(R.id.iv_selected);
        // The marker reflects isSelected at bind time, so changing the selection only shows once
        // the row is bound again.
        iv_selected.setImageResource(item.isSelected()? R.drawable.app_item_selected: R.drawable.app_item_not_selected);
        // The app_pay_alipay drawable is the fallback, so any id other than 1, 2 or 3 (for example
        // 5) gets that icon.
        int resId= R.drawable.app_pay_alipay;
        switch (item.getId()) {
            case 2:
                resId=R.drawable.app_pay_alipay;
                break;
            case 1:
                resId=R.drawable.app_pay_wx;
                break;
            case 3:
                resId=R.drawable.app_pay_cash;
                break;
            default:
                break;
        }
        ImageUtil.loadResource(mContext,resId,iv_icon);
    }
}
