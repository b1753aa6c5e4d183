/*
 * Award banner with an icon, a description and an "x"-prefixed count, which show() makes visible
 * and then fades out. The setters write into child views found in the constructor and do nothing
 * when those views were never looked up. One alpha animator is built on the first show and
 * restarted on each later call.
 */
package com.ql.prizeclaw.commen.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ql.prizeclaw.R;

public class GPusherAwardView extends RelativeLayout {
    


    private ImageView gold_icon;
    private TextView gold_des;
    private TextView gold_count;
    private ObjectAnimator alpha;
    private GPusherAwardView mAwardView;

    public GPusherAwardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.play_view_gpush_gold, this, true);
        mAwardView = this;
    }


    /**
     * Only this constructor looks up the child views; with the single-argument one they stay null
     * and setData changes nothing.
     */
    public GPusherAwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.play_view_gpush_gold, this, true);
        gold_count = findViewById(R.id.gold_count);
        gold_des = findViewById(R.id.gold_des);
        gold_icon = findViewById(R.id.gold_icon);
        mAwardView = this;
    }

    public void setData(int icon ,String text,int count){
        setIcon(icon);
        setDes(text);
        setGoldCount(count);
    }


    public void setDes(String info){
        if(gold_des != null) {
            gold_des.setText(info);
        }
    }

    public void setGoldCount(int count){
       if(gold_count != null) {
           // A count of 3 is displayed as "x3".
           gold_count.setText("x"+String.valueOf(count));
       }
    }

    public void setIcon(int icon){
        if(gold_icon != null ){
            gold_icon.setImageResource(icon);
        }
    }

    public void show(int count){
        mAwardView.setVisibility(VISIBLE);
        // Alpha is reset here because the previous fade leaves the view visible but at alpha 0.
        mAwardView.setAlpha(1.0f);
        setGoldCount(count);
        if (alpha == null) {
            alpha = ObjectAnimator.ofFloat(mAwardView, "alpha", new float[]{1.0F, 0.0F}).
                    setDuration(2200L);
        }
        // Cancelling before the restart stops a running fade, so a quick second show starts again
        // from full opacity for the full 2200 ms.
        alpha.removeAllListeners();
        alpha.cancel();
        alpha.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        alpha.start();
    }

}
