/*
 * Binds gift-package cards showing total gold, a struck-through original of one tenth of that
 * gold, a discount label, a name and a purchase button, over a background drawable chosen by
 * position. The last card always takes the last drawable. When that card's status is not 1, it
 * hides the original and runs a per-second countdown in its button. The adapter holds one
 * DownCount, which is replaced on each bind of that card and stopped by cancelDownCount.
 */
package com.ql.prizeclaw.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.ImageLoader;
import com.ql.prizeclaw.model.bean.GiftPackageInfoBean;
import com.ql.prizeclaw.util.DateUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class PackageActivityAdapter extends BaseQuickAdapter<GiftPackageInfoBean, BaseViewHolder> {
    /**
     * Backgrounds are indexed by layout position.
     */
    private List<Drawable> mImageResData;
    private DownCount mDownCount;

    public PackageActivityAdapter(int layoutResId, @Nullable List<GiftPackageInfoBean> data, List<Drawable> imageResData) {
        super(layoutResId, data);
        mImageResData = imageResData;
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftPackageInfoBean item) {

        // Example: gold 100 plus plus_gold 20 shows 120 on the card, and integer division gives an
        // original of 12.
        int gold = item.getGold() + item.getPlus_gold();

        TextView package_discount = holder.getView(R.id.package_discount);
        package_discount.setVisibility(View.VISIBLE);
        int text = gold / 10;
        package_discount.setText(mContext.getString(R.string.original, String.valueOf(text)));
        package_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        ImageView package_bg = holder.getView(R.id.package_bg);
        SpannableString sp = new SpannableString(mContext.getString(R.string.discount_text, discount(item.getPrice(), text)));
        // Shrinks only the third character of the formatted discount text to 70% of its size.
        sp.setSpan((new RelativeSizeSpan(0.7f)), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView discount_text = holder.getView(R.id.package_discount_text);
        discount_text.setText(sp);

        holder.setText(R.id.package_text, String.valueOf(gold))
                .setText(R.id.package_remind, item.getCn_name())
                .setText(R.id.package_btn, mContext.getString(R.string.recharge_btn, item.getPrice()));

        ImageLoader.with(mContext)
                .load(mImageResData.get(holder.getLayoutPosition()))
                .into(package_bg);

        // On the last card, the drawable loaded above is replaced by the list's last entry.
        if (holder.getLayoutPosition() == getData().size() - 1) {
            ImageLoader.with(mContext)
                    .load(mImageResData.get(mImageResData.size() - 1))
                    .into(package_bg);

            if (item.getStatus() == 1) {

                holder.setText(R.id.package_remind_text, mContext.getString(R.string.everyday_package_purchase, 0))
                        .setText(R.id.package_btn, mContext.getString(R.string.recharge_btn, item.getPrice()));
                // Here the original keeps one decimal place, so 125 gold shows 12.5 rather than
                // the 12 set above.
                package_discount.setText(mContext.getString(R.string.original, String.format("%.1f", (gold / 10d))));
            } else {
                TextView package_btn = holder.getView(R.id.package_btn);
                holder.setText(R.id.package_remind_text, mContext.getString(R.string.everyday_package_purchase, 1));
                holder.getView(R.id.package_discount).setVisibility(View.GONE);
                // One timer is shared. It is rebuilt on every bind from the current remaining
                // time and the current button.
                if (mDownCount != null) {
                    mDownCount.cancel();
                }
                // Ticks every 1000 ms for the millis returned by DateUtils.getRemainingMillis,
                // writing into this holder's button.
                mDownCount = new DownCount(package_btn, DateUtils.getRemainingMillis(), 1000);
                mDownCount.start();
            }
        }

    }


    /**
     * Turns price over original into a one-decimal figure. For example, 6 over 12 gives 0.5, which
     * is formatted with US symbols as ".50", parsed back to 0.5 and multiplied by 10 to give
     * "5.0". An original of zero or less skips the division and returns an empty string.
     */
    private String discount(float price, float text) {
        String discount = "";
        if (text > 0) {
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            BigDecimal bigDecimal = new BigDecimal(price / text);
            Double result = Double.valueOf(df.format(bigDecimal));

            discount = String.format("%.1f", (result * 10));
        }
        return discount;
    }

    /**
     * Once this runs, no countdown exists until the last card is bound again with a status other
     * than 1.
     */
    public void cancelDownCount() {
        if (mDownCount != null) {
            mDownCount.cancel();
            mDownCount = null;
        }
    }

    class DownCount extends CountDownTimer {

        private TextView mText;

        public DownCount(TextView text, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mText = text;
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Each tick writes the remaining time as hours, minutes and seconds into the
            // buy_residue_timer text.
            mText.setText(mContext.getString(R.string.buy_residue_timer, DateUtils.formatTime(millisUntilFinished, "HH:mm:ss")));
        }

        @Override
        public void onFinish() {
            // Rebinding every row lets the last card show its new state, and if its status is
            // still not 1 it starts a new timer.
            notifyDataSetChanged();
        }
    }
}
