package com.ql.prizeclaw.b.weiget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Gallery look for the machine banner: the page in the middle is full size and faces the viewer,
 * its neighbours are smaller and turned away around the vertical axis, like a 3D carousel.
 */
public class Hw3DGalleryTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_ROTATION = 30f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page, -1 / 1 for a page one width to the left / right.
        float clamped = Math.max(-1f, Math.min(1f, position));
        float scale = MIN_SCALE + (1 - Math.abs(clamped)) * (1 - MIN_SCALE);
        page.setPivotY(page.getHeight() / 2f);
        // Turn around the edge next to the centred page.
        page.setPivotX(clamped < 0 ? page.getWidth() : 0);
        page.setRotationY(-clamped * MAX_ROTATION);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
