/*
 * Binds recharge options (PaySettingInfoBean) to rows: price button text, gold amount, the
 * item_first_recharge_tag view shown or hidden by activity status, and a reminder line. When an
 * option carries bonus gold, the reminder is a formatted string in which the bonus number is made
 * bold with a StyleSpan.
 */
package com.ql.prizeclaw.catchmodule.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.model.entiy.PaySettingInfoBean;

import java.util.List;

public class RechargeDialogAdapter extends BaseQuickAdapter<PaySettingInfoBean, BaseViewHolder> {

  public RechargeDialogAdapter(int layoutResId, @Nullable List<PaySettingInfoBean> data,List<Drawable> imageList) {
    super(layoutResId, data);

  }

  @Override protected void convert(BaseViewHolder baseViewHolder, PaySettingInfoBean settingInfoBean) {

    bindRecharge(baseViewHolder, settingInfoBean);
  }

  protected void bindRecharge(BaseViewHolder holder, PaySettingInfoBean bean) {
    TextView remindText = holder.getView(R.id.dialog_recharge_remind);

    holder.setText(R.id.tv_recharge,mContext.getString(R.string.catch_recharge_btn,bean.getPrice()));
    holder.setText(R.id.tv_item_recharge_text,String.valueOf(bean.getGold()));
    // Visibility is set in both branches because rows are recycled; status 1 shows the tag, and
    // any other value hides it with GONE so it takes no space.
    if (bean.getActivity_status()==1){
        holder.getView(R.id.item_first_recharge_tag).setVisibility(View.VISIBLE);
    }else {
        holder.getView(R.id.item_first_recharge_tag).setVisibility(View.GONE);
    }
    // A zero getActivity_plus_gold selects the fixed no-bonus text; otherwise the text is built
    // from getPlus_gold.
    if (bean.getActivity_plus_gold()==0){
      remindText.setText(mContext.getString(R.string.catch_not_plus_coin));
    }else {
        String str = mContext.getString(R.string.catch_recharge_plus_gold_price, bean.getPlus_gold());
        SpannableString spanText = new SpannableString(str);
        String findStr = String.valueOf(bean.getPlus_gold());
        // Only the first occurrence of the number is bolded: a bonus of 50 bolds the first "50" in
        // the text; if the number is not found, indexOf returns -1 and setSpan throws.
        int start = str.indexOf(findStr);
        int end = start + findStr.length();
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spanText.setSpan(styleSpan,start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        remindText.setText(spanText);
    }
  }
}
