package com.ql.prizeclaw.b.weiget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.b.util.Logger;

/**
 * The turning disc of the lucky wheel: one sector per entry of the string array "names", sector 0
 * centred at the top and the others following clockwise. startRotate turns the whole view so that
 * the chosen sector ends under the pointer at the top.
 */
public class RotatePan extends View {

    /**
     * Sector colours, used in turn.
     */
    private static final int[] SECTOR_COLORS = {0xFFFFD54F, 0xFFFF7043};

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF panRect = new RectF();
    private final Path textPath = new Path();

    private String[] names;
    private ObjectAnimator rotateAnimator;

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotatePan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        names = getResources().getStringArray(R.array.names);
        sectorPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xFF3E2723);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    /**
     * Number of sectors.
     */
    public int getPanNum() {
        return names.length;
    }

    public boolean isRotating() {
        return rotateAnimator != null && rotateAnimator.isRunning();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Always square: the smaller side decides.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = names.length;
        if (count == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        panRect.set(getPaddingLeft(), getPaddingTop(), size - getPaddingRight(), size - getPaddingBottom());
        float sweep = 360f / count;
        float radius = panRect.width() / 2;
        for (int i = 0; i < count; i++) {
            // Canvas angles start at 3 o'clock, so -90 is the top.
            float start = -90 - sweep / 2 + i * sweep;
            sectorPaint.setColor(SECTOR_COLORS[i % SECTOR_COLORS.length]);
            canvas.drawArc(panRect, start, sweep, true, sectorPaint);
            textPath.reset();
            textPath.addArc(panRect, start, sweep);
            // The name runs along the rim of its sector, a little inside the edge.
            canvas.drawTextOnPath(names[i], textPath, 0, radius / 4, textPaint);
        }
    }

    /**
     * Turns at least rounds full turns clockwise and stops with sector pos at the top. The
     * listener hears the end of the turn; a call made while turning is ignored.
     */
    public void startRotate(int pos, int rounds, Animator.AnimatorListener listener) {
        if (isRotating() || names.length == 0) {
            return;
        }
        float sweep = 360f / names.length;
        float current = getRotation();
        float currentMod = ((current % 360) + 360) % 360;
        // Turning the view by r moves sector pos to -90 + pos * sweep + r, so the top needs
        // r = -pos * sweep (mod 360).
        float wanted = ((360 - pos * sweep) % 360 + 360) % 360;
        float delta = wanted - currentMod;
        if (delta < 0) {
            delta += 360;
        }
        float target = current + rounds * 360f + delta;
        Logger.getInstance().logDebug("rotate to " + pos + " from " + current + " to " + target);
        rotateAnimator = ObjectAnimator.ofFloat(this, View.ROTATION, current, target);
        rotateAnimator.setDuration(1000L + rounds * 400L);
        rotateAnimator.setInterpolator(new DecelerateInterpolator());
        if (listener != null) {
            rotateAnimator.addListener(listener);
        }
        rotateAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotateAnimator != null) {
            rotateAnimator.removeAllListeners();
            rotateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
