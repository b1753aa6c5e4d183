// Stand-in for RollViewPager's ColorPointHintView, second modified copy (com.com.jude.rollviewpager):
// the com.jude.rollviewpager one (a row of round dots, the current page's in focusColor).
package com.com.jude.rollviewpager.hintview;

import android.content.Context;

import com.com.jude.rollviewpager.HintView;

public class ColorPointHintView extends com.jude.rollviewpager.hintview.ColorPointHintView implements HintView {

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context, focusColor, normalColor);
    }
}
