/*
 * Inflates a dialog title layout into this RelativeLayout. When the title text comes from an XML
 * attribute, it is shown in a font loaded from the app's assets: the attribute constructor reads
 * the text, and onFinishInflate applies it together with the typeface.
 */
package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ql.prizeclaw.R;

public class TitleViewTextStyle extends RelativeLayout {

    private TextView mTextView;
    private String titleText;

    public TitleViewTextStyle(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.app_view_dialog_title3, this, true);
        mTextView = findViewById(R.id.tv_dialog_title);
    }

    public TitleViewTextStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.app_view_dialog_title3, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleViewTextStyle);
        try {
            // Index 0 is the first attribute of the TitleViewTextStyle styleable; a missing
            // attribute yields null, which later skips applying the title. The recycle call in
            // finally releases the array even when reading fails.
            titleText = ta.getString(0);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            ta.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looks the text view up here because the attribute constructor does not. Without a title
        // text, the layout's own text and font stay as they are.
        mTextView = findViewById(R.id.tv_dialog_title);
        if (mTextView != null && getTextTypeFace() != null && titleText != null) {
            mTextView.setTypeface(getTextTypeFace());
            mTextView.setText(titleText);
        }
    }

    /**
     * Builds a new Typeface from the asset file on every call, and onFinishInflate calls it twice;
     * subclasses may override it to return another font.
     */
    protected Typeface getTextTypeFace() {
        return Typeface.createFromAsset(getContext().getAssets(), "fonts/HYHeiLiZhiTiJ Regular.ttf");
    }
}
