/*
 * Text view that gives touch feedback by dimming to half opacity while pressed and restoring full
 * opacity on release or cancel; setCanClick switches this feedback on or off.
 */
package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ClickTextView extends AppCompatTextView {
    private boolean canClickChange=true;

    public ClickTextView(Context context) {
        super(context);
    }




    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canClickChange){
            if(event.getAction()==MotionEvent.ACTION_DOWN){
                this.setAlpha(0.5f);
            }else if(event.getAction()==MotionEvent.ACTION_UP){
                this.setAlpha(1);
            }else if (event.getAction()==MotionEvent.ACTION_CANCEL){
                this.setAlpha(1);
            }
        }
        // The event always goes on to the base class, so normal click handling still runs whether
        // or not the feedback is enabled.
        return super.onTouchEvent(event);
    }

    public ClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanClick(boolean isCanClick){
        canClickChange=isCanClick;
    }
}
