/*
 * Draws a progress bar as a fill image laid over a background image, with a stroked percentage
 * label. setProgress clamps the value, writes the label and sizes the fill as a share of the width
 * cached in onSizeChanged. onSizeChanged reapplies the current value whenever the size changes.
 * updateImage loads the two images from a list of addresses.
 */
package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ql.prizeclaw.commen.utils.ListUtils;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.playmodule.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 描    述：自定义进度条
 */
public class StripeProgressView extends RelativeLayout {
    private StrokeTextView mPercentTv;
    private RoundCornerImageView mBotIv;
    private RoundCornerImageView mProgressIv;
    int mTotalWidth ;
    int mTotalHeight ;
    int mRadius = 5;
    float mPercent = 0 ;
    float mMaxPersent = 100;
    List<String> processImage = new ArrayList<>();
    public StripeProgressView(Context context) {
        this(context,null);
    }

    public StripeProgressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public StripeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_progress,this,true);
        mPercentTv = findViewById(R.id.tv_progress);

        mBotIv = findViewById(R.id.p_bot_iv);
        mProgressIv = findViewById(R.id.p_cover_iv);
        // StrokeTextView treats this width as dp and converts it when drawing.
        mPercentTv.setStrokeWidth(2);
        mProgressIv.setRadiusDp(5);
        mBotIv.setRadiusDp(5);

        if (mBotIv!=null && mProgressIv!=null && !ListUtils.isEmpty(processImage) && processImage.size()>1) {
            ImageUtil.loadImageWithDiskCache(getContext(), processImage.get(0), mBotIv);
            ImageUtil.loadImageWithDiskCache(getContext(), processImage.get(1), mProgressIv);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cached width drives setProgress, so the fill is sized again for the new width: a
        // value set before the first layout, or before a resize, gets its length here.
        this.mTotalWidth = w;
        this.mTotalHeight = h;
        setProgress(mPercent);
    }

    /**
     * Only stores the maximum, so the new scale shows on the next setProgress or resize.
     */
    public void setMax(int max) {
        this.mMaxPersent = max;
    }

    public void setProgress(float persent) {
        mPercent = persent;
        // Only values above the maximum are cut back. The clamped value is what later resizes
        // reuse.
        if (mPercent>mMaxPersent)mPercent= mMaxPersent;
        // %2s pads the formatted number on the left to at least two characters before the percent
        // sign.
        mPercentTv.setText(String.format(Locale.CHINA,"%2s%%", NumberUtil.formatNumber(mPercent)));
        float holdPersent = mPercent/mMaxPersent;
        LayoutParams layoutParams = (LayoutParams) mProgressIv.getLayoutParams();
        // Example: with a width of 200, a value of 25 and a maximum of 100, the ratio is 0.25 and
        // 200 * 0.75 = 150, so the fill is 50 wide. Before the first layout the width is 0, and so
        // is the fill.
        layoutParams.width = mTotalWidth - (int)(mTotalWidth * (1-holdPersent));
        mProgressIv.setLayoutParams(layoutParams);
        invalidate();
    }

    public  void updateImage(List<String>  images){
        processImage = images;
        // Needs at least two entries: index 0 goes to the background and index 1 to the fill. A
        // shorter list is stored but loads nothing.
        if (mBotIv!=null && mProgressIv!=null && !ListUtils.isEmpty(processImage) && processImage.size()>1) {
            ImageUtil.loadImageWithDiskCache(getContext(), processImage.get(0), mBotIv);
            ImageUtil.loadImageWithDiskCache(getContext(), processImage.get(1), mProgressIv);
        }
    }
}
