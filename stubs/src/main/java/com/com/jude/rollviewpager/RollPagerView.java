// Stand-in for RollViewPager (Jude95), second modified copy (com.com.jude.rollviewpager): the
// com.jude.rollviewpager stand-in, which this copy extends, plus a page transformer for a gallery look
// (setGalleryTransformer).
package com.com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class RollPagerView extends com.jude.rollviewpager.RollPagerView {

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Page transformer for the gallery effect of this copy. */
    public void setGalleryTransformer(ViewPager.PageTransformer transformer) {
        getViewPager().setClipChildren(false);
        setClipChildren(false);
        getViewPager().setPageTransformer(true, transformer);
    }
}
