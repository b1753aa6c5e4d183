/*
 * Shows a gold award banner that slides into place and then hides itself. The constructor inflates
 * the layout named by the layout_id attribute, falling back to play_view_push_gold, and keeps the
 * gold_count and gold_des text views if that layout has them. Each show overload fills in the text
 * and moves the view down by dp_40 in a 2 ms step. It then makes the view visible, eases it back
 * to its resting position over mTimelong and sets it invisible once that slide ends.
 */
package com.ql.prizeclaw.commen.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.playmodule.R;

public class GameAwardView extends RelativeLayout {
    /**
     * Holds this view so that the nested animation listeners can reach it.
     */
    private GameAwardView mAwardView;
    private TextView gold_count;
    private TextView gold_des;
    private int layout_id;
    /**
     * Duration in milliseconds of the slide back; every show overload overwrites it before
     * animating, so the initial 2200 lasts only until the first show.
     */
    private long mTimelong = 2200l;
    private ObjectAnimator alpha;

    public GameAwardView(Context context) {
        this (context, null);
    }

    public void setIcon(int iconId) {

    }

    public void setData(int iconId, String des, String goldCount) {
        setIcon(iconId);
        setDes(des);
        setGoldCount(goldCount);
    }

    public void setDes(String des) {
        // Both text views are null when a custom layout lacks these ids, and the text is then
        // dropped without any error.
        if (gold_des != null) {
            gold_des.setText(des);
        }
    }

    public void setGoldCount(String goldCount) {
        if (gold_count != null) {
            // goldCount is already a String, so String.valueOf only matters for null, which shows
            // the text "null" instead of clearing the view.
            gold_count.setText(String.valueOf(goldCount));
        }
    }

    public GameAwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GameAwardView);
        // A layout supplied through layout_id must contain the gold_count and gold_des ids for the
        // text setters to have any effect.
        layout_id = typedArray.getResourceId(R.styleable.GameAwardView_layout_id, R.layout.play_view_push_gold);
        typedArray.recycle();
        LayoutInflater.from(context).inflate(layout_id, this, true);
        gold_count = findViewById(R.id.gold_count);
        gold_des = findViewById(R.id.gold_des);
        findViewById(R.id.layout_award);
        mAwardView = this;
    }

    public void show(String des, String goldCount) {
        mTimelong = 1800l;
        setDes(des);
        setGoldCount(goldCount);
        // The near-instant first stage only places the view dp_40 lower while it may still be
        // hidden, so what the user sees is the eased slide back up.
        animate().translationY(UIUtil.getDimensionPixelSize(AppContextIUtil.getAppContext(), R.dimen.dp_40))
                .setDuration(2)
                .setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // mTimelong is read when this stage begins, not when show was called, so
                        // another show call in between changes this slide's duration.
                        mAwardView.setVisibility(VISIBLE);
                        animate().translationY(0)
                                .setDuration(mTimelong)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new SimpleAnimatorListener() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The view stays in the layout while invisible, and the
                                        // next show makes it visible again.
                                        mAwardView.setVisibility(INVISIBLE);
                                    }
                                });
                    }
                });
    }

    /**
     * Runs the same sequence as show(des, goldCount) but with a slide duration chosen by the
     * caller, in milliseconds; a time of 0 makes the slide back immediate.
     */
    public void show(String des, String goldCount, long time) {
        mTimelong = time;
        setDes(des);
        setGoldCount(goldCount);
        animate().translationY(UIUtil.getDimensionPixelSize(AppContextIUtil.getAppContext(), R.dimen.dp_40))
                .setDuration(2)
                .setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mAwardView.setVisibility(VISIBLE);
                        animate().translationY(0)
                                .setDuration(mTimelong)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new SimpleAnimatorListener() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        mAwardView.setVisibility(INVISIBLE);
                                    }
                                });
                    }
                });
    }

    /**
     * Updates only the count and leaves any description from an earlier call on screen.
     */
    public void show(String goldCount) {
        mTimelong = 1800l;
        setGoldCount(goldCount);
        animate().translationY(UIUtil.getDimensionPixelSize(AppContextIUtil.getAppContext(), R.dimen.dp_40))
                .setDuration(2)
                .setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mAwardView.setVisibility(VISIBLE);
                        animate().translationY(0)
                                .setDuration(mTimelong)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new SimpleAnimatorListener() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        mAwardView.setVisibility(INVISIBLE);
                                    }
                                });
                    }
                });
    }
}
