/*
 * Builds a bar in code from a message and an optional action text, with padding scaled by screen
 * density, and attaches it to the FrameLayout found above the given view. make finds that parent
 * and builds the bar, and setAction may be called before show. show adds the bar once at the top
 * and, unless the duration is indefinite, posts dismissRunnable on the bar's own queue. dismiss
 * cancels that post and detaches the bar. Calling show again restarts the timer and does not add a
 * second bar.
 */
package com.ql.prizeclaw.commen.widget.top_snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message bar at the top of the screen, like a Snackbar shown from the top: the text and an
 * optional action. It is added to the given view (the window's decor view, a FrameLayout) and
 * removes itself after the duration or when the action is tapped.
 */
public class TopSnackBar {

    /**
     * The duration codes are 0 or negative, so show treats any positive value as milliseconds; 0
     * means LENGTH_LONG, not zero milliseconds.
     */
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout barView;
    private final TextView messageView;
    private final TextView actionView;
    private final int duration;

    /**
     * One shared instance lets removeCallbacks in show and dismiss cancel exactly the post made
     * earlier.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private TopSnackBar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        float density = parent.getResources().getDisplayMetrics().density;
        // 12dp in pixels, truncated by the cast: at density 3.0 this is 36 px.
        int padding = (int) (12 * density);
        barView = new LinearLayout(parent.getContext());
        barView.setOrientation(LinearLayout.HORIZONTAL);
        barView.setGravity(Gravity.CENTER_VERTICAL);
        barView.setBackgroundColor(0xE6323232);
        barView.setPadding(padding, padding, padding, padding);
        messageView = new TextView(parent.getContext());
        messageView.setTextColor(Color.WHITE);
        messageView.setText(text);
        // Zero width with weight 1 gives the message all the width the action leaves, so long text
        // wraps instead of pushing the action off the bar.
        barView.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        actionView = new TextView(parent.getContext());
        actionView.setTextColor(0xFFFFA827);
        actionView.setPadding(padding, 0, 0, 0);
        // Stays hidden unless setAction is called, so a bar without an action shows only the
        // message.
        actionView.setVisibility(View.GONE);
        barView.addView(actionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param view     a view of the screen; the bar goes into the top-most FrameLayout above it
     * @param duration LENGTH_SHORT, LENGTH_LONG, LENGTH_INDEFINITE or milliseconds
     */
    public static TopSnackBar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        return new TopSnackBar(parent, text, duration);
    }

    /**
     * Walks up to the root and overwrites fallback at each FrameLayout, so the outermost
     * FrameLayout on the path is returned, not the nearest one; it returns null when there is
     * none. A parent that is not a View ends the walk.
     */
    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof FrameLayout) {
                fallback = (ViewGroup) view;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return fallback;
    }

    public TopSnackBar setAction(CharSequence text, final View.OnClickListener listener) {
        actionView.setText(text);
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, tapping the action still dismisses the bar.
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    public void show() {
        // Adding only while detached avoids adding a view that already has a parent, which addView
        // rejects with an exception.
        if (barView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            parent.addView(barView, params);
        }
        if (duration != LENGTH_INDEFINITE) {
            // LENGTH_SHORT gives 1500 ms, LENGTH_LONG (or 0) gives 2750 ms, and 5000 gives 5000
            // ms.
            long millis = duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration;
            // Cancelling first keeps at most one dismiss pending, so a repeated show restarts the
            // countdown.
            barView.removeCallbacks(dismissRunnable);
            barView.postDelayed(dismissRunnable, millis);
        }
    }

    public void dismiss() {
        // Cancelling first stops a pending timer from firing after an early dismiss, and the
        // parent check makes a second dismiss do nothing.
        barView.removeCallbacks(dismissRunnable);
        if (barView.getParent() != null) {
            parent.removeView(barView);
        }
    }
}
