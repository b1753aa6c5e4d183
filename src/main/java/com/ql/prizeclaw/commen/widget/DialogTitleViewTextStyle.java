/*
 * Dialog title bar built from its own fixed layout. It takes its text from XML attributes and
 * applies that text with the app typeface in onFinishInflate. setTitleText can replace the text
 * later.
 */
package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.app.BaseApplication;

public class DialogTitleViewTextStyle extends RelativeLayout {
    
    public DialogTitleViewTextStyle(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.app_view_dialog_title2, this, true);
    }

    public DialogTitleViewTextStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.app_view_dialog_title2, this, true);
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DialogTitleViewTextStyle);
        // Index 0 of the DialogTitleViewTextStyle styleable; null if the attribute is missing or
        // the view was built with the single-argument constructor.
        titleText = attributes.getString(0);
        attributes.recycle();
    }

    private TextView mTextView;
    private String titleText;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTextView = findViewById(R.id.tv_dialog_title);
        mTextView.setTypeface(BaseApplication.getTextTypeFace());
        mTextView.setText(titleText);
    }

    public void setTitleText(String text){
        // Looks the TextView up again so the setter also works before onFinishInflate, for example
        // on a view built in code; the typeface is not applied here.
        mTextView = findViewById(R.id.tv_dialog_title);
        mTextView.setText(text);
    }


}
