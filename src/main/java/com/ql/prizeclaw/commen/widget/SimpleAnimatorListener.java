package com.ql.prizeclaw.commen.widget;

import android.animation.Animator;

/**
 * An Animator.AnimatorListener whose methods do nothing, so a user overrides only the ones it
 * needs.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
