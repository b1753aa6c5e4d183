package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of STabLayout2: its title, bold and highlighted when selected, sized by its text.
 */
public class STabItemView2 extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFFFFA827;
    private static final int COLOR_NORMAL = 0xFF666666;

    private final TextView titleView;
    private final int tabCount;
    private int position;

    public STabItemView2(Context context, int tabCount) {
        super(context);
        this.tabCount = tabCount;
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setSelect(false);
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getTabCount() {
        return tabCount;
    }

    public void setSelect(boolean select) {
        titleView.setTextColor(select ? COLOR_SELECTED : COLOR_NORMAL);
        titleView.setTypeface(select ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        setSelected(select);
    }
}
