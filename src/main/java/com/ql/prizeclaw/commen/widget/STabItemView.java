package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of STabLayout: its title centred in the tab's equal share of the strip, bold and
 * highlighted when selected.
 */
public class STabItemView extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFFFFA827;
    private static final int COLOR_NORMAL = 0xFF666666;

    private final TextView titleView;
    private final int tabCount;
    private int position;

    public STabItemView(Context context, int tabCount) {
        super(context);
        this.tabCount = tabCount;
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        titleView.setPadding(0, padding, 0, padding);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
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
