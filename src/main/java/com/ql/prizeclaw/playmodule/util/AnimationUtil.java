/*
 * Starts property animations on a View and returns the running ObjectAnimator, so callers can
 * cancel it or add listeners. Each helper drives one property (translationY, rotation, scaleX,
 * scaleY or alpha), sets the duration and starts at once. Only the two scale helpers set an
 * accelerating interpolator.
 */
package com.ql.prizeclaw.playmodule.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class AnimationUtil {
    /**
     * The varargs values are keyframes in pixels: one value animates from the view's current
     * translation to it, and two or more are passed through in order.
     */
    public static ObjectAnimator animateTranslationY(View v, long duration, float... position) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", position);
        animator.setDuration(duration);
        animator.start();
        return animator;
    }

    public static ObjectAnimator animateRotation(View v, int duration, float... start) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", start);
        animator.setDuration(duration);
        animator.start();
        return animator;
    }

    public static ObjectAnimator animateScaleX(View v, int duration, float... scale) {
        ObjectAnimator animX = ObjectAnimator.ofFloat(v, "scaleX", scale);
        // With this interpolator the scale change starts slowly and speeds up toward the end.
        animX.setInterpolator(new AccelerateInterpolator());
        animX.setDuration(duration);
        animX.start();
        return animX;
    }

    public static ObjectAnimator animateScaleY(View v, int duration, float... scale) {
        ObjectAnimator animX = ObjectAnimator.ofFloat(v, "scaleY", scale);
        animX.setInterpolator(new AccelerateInterpolator());
        animX.setDuration(duration);
        animX.start();
        return animX;
    }

    public static ObjectAnimator animateAlpha(View v, int duration, float... values) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", values);
        alpha.setDuration(duration);
        alpha.start();
        return alpha;
    }
}
