/*
 * Shows a settings row made from app_main_item_setting, with a title text and an icon. When built
 * from XML, the constructor reads the title and an icon resource id from the SettingItem
 * attributes, and onFinishInflate applies them once the child views can be found. setName changes
 * the title at any time and stores it so that it can be applied again.
 */
package com.ql.prizeclaw.commen.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ql.prizeclaw.R;

/**
 * 设置控件
 */
public class SettingItem extends RelativeLayout {
    private TextView mTextView;
    private ImageView imageView;
    private int mNormalImage;
    private String titleText;

    public SettingItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.app_main_item_setting, this, true);
        mTextView = findViewById(R.id.item_title);
        imageView = findViewById(R.id.item_icon);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.app_main_item_setting, this, true);
        // The attribute array is recycled in the finally block, even if reading fails.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
        try {
            if (TextUtils.isEmpty(titleText)) {
                titleText = a.getString(1);
            }
            // Falls back to 0 when the icon attribute is absent.
            mNormalImage = a.getResourceId(0, 0);

        } finally {
            a.recycle();
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Re-finds the children, because this path runs after XML inflation, where the
        // two-argument constructor did not look them up.
        mTextView = findViewById(R.id.item_title);
        imageView = findViewById(R.id.item_icon);
        mTextView.setText(titleText);
        setNormalImage();
    }

    /**
     * 设置标题
     *
     * @param title 标题文字
     */
    public void setName(String title) {
        if (mTextView != null) {
            mTextView.setText(title);
        }
        // Stored so that onFinishInflate can apply the title if setName runs before the child
        // views are found.
        titleText = title;
    }


    /**
     * 设置默认装填图片
     */
    public void setNormalImage() {
        // Does nothing until both child views have been found.
        if (imageView != null && mTextView != null) {
            imageView.setImageResource(mNormalImage);
        }
    }

    /**
     * Pulses the view's scale on both axes together, from 1.2 down to 0.7, back to 1.2 and then to
     * 1, over 700 ms with deceleration.
     */
    private void setAnimate(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 0.7f, 1.2f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 0.7f, 1.2f, 1f);
        animatorSet.setDuration(700);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(animX).with(animY);
        animatorSet.start();
    }
}
