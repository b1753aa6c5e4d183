package com.ql.prizeclaw.b.weiget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame of the lucky wheel. It holds a RotatePan (found among its children), draws a rim with
 * lights around it, and turns the pan to a chosen sector; the listener hears which sector was
 * reached once the turn has ended. While the pan turns the lights blink.
 */
public class LuckPanLayout extends FrameLayout {

    /**
     * Told the sector index the pan stopped at.
     */
    public interface AnimationEndListener {
        void onPrizeSelected(int position);
    }

    private static final int LIGHT_COUNT = 16;
    private static final long BLINK_INTERVAL = 300;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointerPath = new Path();

    private RotatePan rotatePan;
    private AnimationEndListener animationEndListener;
    private boolean blinkState;

    private final Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            blinkState = !blinkState;
            invalidate();
            if (rotatePan != null && rotatePan.isRotating()) {
                postDelayed(this, BLINK_INTERVAL);
            }
        }
    };

    public LuckPanLayout(Context context) {
        this(context, null);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckPanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        rimPaint.setStyle(Paint.Style.FILL);
        rimPaint.setColor(0xFFE53935);
        lightPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(0xFF1565C0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RotatePan) {
                rotatePan = (RotatePan) getChildAt(i);
                break;
            }
        }
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    public RotatePan getRotatePan() {
        return rotatePan;
    }

    /**
     * Turns the pan rounds full turns and on to sector pos, then reports pos to the listener.
     */
    public void rotate(final int pos, int rounds) {
        if (rotatePan == null || rotatePan.isRotating()) {
            return;
        }
        rotatePan.startRotate(pos, rounds, new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeCallbacks(blinkRunnable);
                if (!cancelled && animationEndListener != null) {
                    animationEndListener.onPrizeSelected(pos);
                }
            }
        });
        removeCallbacks(blinkRunnable);
        post(blinkRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(cx, cy, radius, rimPaint);
        // The lights sit in the middle of the rim, which is the padding around the pan.
        float rim = Math.max(getPaddingLeft(), getPaddingTop());
        float lightRadius = rim > 0 ? rim / 4 : radius / 30;
        float ringRadius = radius - (rim > 0 ? rim / 2 : lightRadius * 2);
        for (int i = 0; i < LIGHT_COUNT; i++) {
            double angle = 2 * Math.PI * i / LIGHT_COUNT;
            boolean on = (i % 2 == 0) != blinkState;
            lightPaint.setColor(on ? 0xFFFFF59D : 0xFFFFFFFF);
            canvas.drawCircle(cx + (float) (ringRadius * Math.cos(angle)),
                    cy + (float) (ringRadius * Math.sin(angle)), lightRadius, lightPaint);
        }
    }

    /**
     * The pointer at the top, over the pan: the sector under it is the one reported.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float cx = getWidth() / 2f;
        float top = getPaddingTop();
        float half = Math.max(getPaddingTop(), Math.min(getWidth(), getHeight()) / 20f) / 2;
        pointerPath.reset();
        pointerPath.moveTo(cx - half, top - half);
        pointerPath.lineTo(cx + half, top - half);
        pointerPath.lineTo(cx, top + half * 1.5f);
        pointerPath.close();
        canvas.drawPath(pointerPath, pointerPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(blinkRunnable);
        super.onDetachedFromWindow();
    }
}
