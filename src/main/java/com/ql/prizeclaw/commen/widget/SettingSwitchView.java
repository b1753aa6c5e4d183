/*
 * Shows an on/off setting as two alternative text-and-image pairs, with only one pair visible at a
 * time. Every state change, whether set directly or toggled, goes through notifiChange, which
 * swaps the visibility and then tells the registered listener.
 */
package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ql.prizeclaw.R;

/**
 * 描    述：设置页开关自定义View
 */
public class SettingSwitchView extends RelativeLayout {

    /**
     * Starts false, but the views are not updated until the first state call, so the layout's own
     * visibility shows until then.
     */
    private boolean open;
    private ImageView iv_btn_on,iv_btn_off;
    private TextView tv_text_on,tv_text_off;
    private SwitchListner mListner;



    public SettingSwitchView(Context context , AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public SettingSwitchView(Context context ) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.comm_view_switch, this, true);
        tv_text_on = view.findViewById(R.id.tv_text_on);
        tv_text_off = view.findViewById(R.id.tv_text_off);
        iv_btn_on = view.findViewById(R.id.iv_btn_on);
        iv_btn_off = view.findViewById(R.id.iv_btn_off);
    }

    /**
     * Runs on every call even when the state did not change, so the listener can get the same
     * value twice in a row. With no listener set, only the views change.
     */
    private  void notifiChange(){
        if (open) {
            tv_text_on.setVisibility(VISIBLE);
            iv_btn_on.setVisibility(VISIBLE);
            tv_text_off.setVisibility(GONE);
            iv_btn_off.setVisibility(GONE);
        } else {
            tv_text_on.setVisibility(GONE);
            iv_btn_on.setVisibility(GONE);
            tv_text_off.setVisibility(VISIBLE);
            iv_btn_off.setVisibility(VISIBLE);
        }
        if (mListner!=null)mListner.onChange(open);
    }
    public void setOff(){
        open  = false;
        notifiChange();
    }
    public void setOn(){
        open = true;
        notifiChange();
    }
    /**
     * A listener set here is not told the current state; it hears only later changes.
     */
    public void setOnSwitchListner(SwitchListner listner){
        mListner = listner;
    }
    public void setSelect(boolean select){
        open = select;
        notifiChange();
    }
    public void switchBotton(){
        open = !open;
        notifiChange();

    }
    public interface SwitchListner{
        void onChange(boolean isOpen);
    }

}
