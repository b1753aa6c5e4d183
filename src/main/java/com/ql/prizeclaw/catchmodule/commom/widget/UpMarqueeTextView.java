/*
 * A single-line text view that swaps text with an upward slide, then scrolls text that is too wide
 * for the view. Setting text starts an exit animation that slides up by the view's height while
 * fading out. When the exit ends, the listener applies the pending text, resets the scroll and
 * plays an enter animation from below. One second after the enter ends, startMarquee scrolls any
 * overflowing text left over 3 s. The notification bean is only stored and returned; it does not
 * affect what is drawn.
 */
package com.ql.prizeclaw.catchmodule.commom.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import com.ql.prizeclaw.catchmodule.model.bean.NotificationInfoBean;
import com.ql.prizeclaw.commen.utils.DensityUtils;

/**
 *  * <p>1：文字向上滚动<p/>
 */

public class UpMarqueeTextView extends AppCompatTextView {

    private static final String TAG = "UpMarqueeTextView";

    /** 向上切换文字动画持续时间 */
    private static final int ANIMATION_DURATION = 200;

    /** 控件高度 */
    private float textHeight;

    /** 当前显示的通知 */
    private NotificationInfoBean notification = new NotificationInfoBean();

    /** 向上移出动画 */
    private AnimatorSet exitAnimator;

    /** 向上移入动画 */
    private AnimatorSet enterAnimator;

    /** 单条文字滚动时长 */
    private int scrollDuration = 3000;

    private Scroller scroller;

    /** 当即将切换到下一条文字时存储 */
    private CharSequence pendingText;


    public UpMarqueeTextView(Context context) {
        this(context, null);
    }

    public UpMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A single line, no ellipsis and horizontal scrolling lay the whole text out on one line,
        // so the Scroller can reveal the overflow instead of the text being cut off.
        setSingleLine();
        setEllipsize(null);
        setHorizontallyScrolling(true);

        // The linear interpolator gives a constant scroll speed, and the TextView drives its
        // scroll position from this Scroller.
        scroller = new Scroller(getContext(), new LinearInterpolator());
        setScroller(scroller);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Height is captured here; the animators also refresh it each time they are built.
        textHeight = (float) this.getHeight();

    }

    /**
     * 构建向上移出动画
     */
    private void buildExitAnimator() {
        // The height is re-read at build time so the slide distance matches the view's current
        // size.
        textHeight = (float) this.getHeight();
        ObjectAnimator translationY = ObjectAnimator.ofFloat(this, "translationY", 0, -textHeight);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        exitAnimator = new AnimatorSet();
        exitAnimator.play(translationY).with(alpha);
        exitAnimator.setDuration(ANIMATION_DURATION);

        // The flag true marks this as the exit phase, which the listener uses to swap the text.
        exitAnimator.addListener(new MarqueeAnimatorListener(this, true));
    }

    /**
     * 构建向上移入动画
     */
    private void buildEnterAnimator() {
        textHeight = (float) this.getHeight();
        // The enter animation starts one view height below and rises to 0 while fading from 0 to
        // 1.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(this, "translationY", textHeight, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0, 1f);
        enterAnimator = new AnimatorSet();
        enterAnimator.play(translationY).with(alpha);
        enterAnimator.setDuration(ANIMATION_DURATION);

        enterAnimator.addListener(new MarqueeAnimatorListener(this, false));
    }


    /**********
     * setText*
     ***************/

    public void setText(String s) {
        // Only these String, Spanned and SpannableString overloads trigger the animated swap.
        setUpText(s);
    }

    public void setText(Spanned s) {
        setUpText(s);
    }

    public void setText(SpannableString s) {
        setUpText(s);
    }

    /**
     * 设置文字
     */
    private void setUpText(CharSequence text) {
        // Null or empty text is logged and ignored, and the current text stays.
        if (TextUtils.isEmpty(text)) {
            Log.e(TAG, "--- 请确保text不为空 ---");
            return;
        }
        pendingText = text;
        // While an exit is running, the existing animator is reused rather than rebuilt;
        // pendingText still takes the newest text.
        if (exitAnimator == null || !exitAnimator.isRunning())
            buildExitAnimator();
        exitAnimator.start();
    }

    public void setNotification(NotificationInfoBean notification) {
        this.notification = notification;
    }

    public NotificationInfoBean getNotification() {
        return notification;
    }

    public void startMarquee() {
        // The scroll distance is the measured width minus the view width: for 500 px of text in a
        // 300 px view, the text scrolls 200 px over 3000 ms, and nothing scrolls when it fits.
        int textWidth = measureTextWidth() - this.getWidth();
        if (textWidth > 0) {
            scroller.startScroll(0, 0, textWidth, 0, scrollDuration);
            invalidate();
        }
    }

    private void resetScroll() {
        // Any scroll in progress is stopped and the text is returned to its start before new text
        // enters.
        scroller.forceFinished(true);
        this.scrollTo(0, 0);
    }

    private int measureTextWidth() {
        TextPaint textPaint = this.getPaint();
        Rect boundList = new Rect();
        String text = this.getText().toString();
        textPaint.getTextBounds(text, 0, text.length(), boundList);

        // Both paddings and 5 dp are added, so the scroll ends slightly past the last glyph.
        return boundList.width() + this.getPaddingRight()
                + this.getPaddingLeft() + DensityUtils.dp2px(getContext(), 5);
    }

    /**
     * *************** AnimatorListen事件 **************
     */
    private class MarqueeAnimatorListener implements Animator.AnimatorListener {
        private TextView target;
        /**
         * True for the exit animation and false for the enter animation; it picks the branch in
         * onAnimationEnd.
         */
        private boolean exiting;

        public MarqueeAnimatorListener(TextView target, boolean exiting) {
            this.target = target;
            this.exiting = exiting;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (exiting) {
                // pendingText has the static type CharSequence, so this call reaches TextView's
                // own setText rather than the overloads above, and it does not start another exit.
                target.setText(pendingText);

                resetScroll();

                if (enterAnimator == null || !enterAnimator.isRunning())
                    buildEnterAnimator();
                enterAnimator.start();
            } else {
                // The text is held still for one second after it enters before scrolling begins.
                UpMarqueeTextView.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startMarquee();
                    }
                }, 1000);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }
    }
}
