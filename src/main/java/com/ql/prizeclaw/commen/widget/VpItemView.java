/*
 * Shows one bottom-tab item, an icon with a title, whose image and text color switch between a
 * normal and a selected pair. The two-argument constructor reads the colors, images, title,
 * initial selection and an optional title top margin from XML attributes, and onFinishInflate
 * applies them. Selecting an item also plays a short scale bounce on its icon. The one-argument
 * constructor reads no attributes, so its colors and images stay 0.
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

import com.ql.prizeclaw.commen.R;

/**
 * 类描述：底部切换页面中的选项图标View
 */

public class VpItemView extends RelativeLayout {

    private int mNormalColor;
    private int mSelectedColor;


    private int mNormalImage;
    private int mSelectedImage;

    /**
     * Title top margin in raw pixels. -1 means the attribute was absent, and the layout's own
     * margin is kept.
     */
    private int mMarginTopSpace;//间距参数

    /**
     * 灰色
     */
    private int DEFAULT_COLOR1 =  0xFF999999;

    /**
     * 黄色
     */
    private int DEFAULT_COLOR2 = 0xFFFFA827;

    private   ImageView imageView;
    private TextView mTextView;



    private boolean mSelected;
    private  String titleText;

    /**
     * Looks the children up here because onFinishInflate does not run for an instance created in
     * code.
     */
    public VpItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.comm_item_tab,this,true);
        mTextView = findViewById(R.id.item_title);
        imageView = findViewById(R.id.item_icon);

    }





    public VpItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.comm_item_tab,this,true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Item_tab);
        try {
            if (TextUtils.isEmpty(titleText))
                titleText = typedArray.getString(R.styleable.Item_tab_text);
            mSelected = typedArray.getBoolean(R.styleable.Item_tab_isSelected, false);
            mNormalColor = typedArray.getColor(R.styleable.Item_tab_normalColor, DEFAULT_COLOR1);
            mSelectedColor = typedArray.getColor(R.styleable.Item_tab_selectedColor, DEFAULT_COLOR2);
            mSelectedImage = typedArray.getResourceId(R.styleable.Item_tab_selectedImage, 0);
            mNormalImage = typedArray.getResourceId(R.styleable.Item_tab_normalImage, 0);
            // Read with getInteger, so the value is used as-is in pixels, not converted from dp.
            mMarginTopSpace = typedArray.getInteger(R.styleable.Item_tab_spacetext,-1);
        } finally {
            typedArray.recycle();
        }
    }


    /**
     * 设置图标动画
     * @param v 需要执行动画的View
     */
    private void setAnimate(View v){
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes go 1.2, 0.7, 1.2 and settle at 1.0 over 700 ms for a bounce. A new set is
        // built on each selection.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(v, "scaleX", 1.2f, 0.7f, 1.2f, 1.0f);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(v, "scaleY", 1.2f, 0.7f, 1.2f, 1.0f);
        animatorSet.setDuration(700);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(ofFloat).with(ofFloat2);
        animatorSet.start();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTextView = findViewById(R.id.item_title);
        imageView = findViewById(R.id.item_icon);
        // Applies the attribute title, or a name stored earlier through setName.
        mTextView.setText(titleText);
        if (mMarginTopSpace!=-1){
            RelativeLayout.LayoutParams   layoutParams = (LayoutParams) mTextView.getLayoutParams();
            layoutParams.topMargin = mMarginTopSpace;
            mTextView.setLayoutParams(layoutParams);
        }
        // Applies the initial selection. With isSelected true, the icon animation plays as soon as
        // inflation ends.
        setSelect(mSelected);
    }

    public  void setName(String name){
        if (mTextView!=null){
            mTextView.setText(name);
        }
        titleText = name;
    }

    public void setSelect(boolean isSelect){
        // Does nothing until both children are found. A resource id of 0 leaves the icon empty.
        if (imageView==null || mTextView==null)return;
        if (isSelect){
            imageView.setImageResource(mSelectedImage);
            mTextView.setTextColor(mSelectedColor);
            setAnimate(imageView);
        }else {
            imageView.setImageResource(mNormalImage);
            mTextView.setTextColor(mNormalColor);

        }
    }
}
