/*
 * Title bar for dialogs. It inflates a fixed layout into itself and reads the title text from its
 * XML attributes. Once inflation finishes, it applies the app-wide typeface and that text to the
 * inner TextView.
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

public class DialogTitleView extends RelativeLayout {
    
    public DialogTitleView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.app_view_dialog_title, this, true);
    }

    public DialogTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.app_view_dialog_title, this, true);
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DialogTitleView);
        // Reads index 0 of the DialogTitleView styleable; the value stays null when the attribute
        // is absent or the single-argument constructor is used.
        titleText = attributes.getString(0);
        attributes.recycle();
    }

    private TextView mTextView;
    private String titleText;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTextView = (TextView) findViewById(R.id.tv_dialog_title);
        mTextView.setTypeface(BaseApplication.getTextTypeFace());
        mTextView.setText(titleText);
    }


}
