/*
 * Builds the start-game control from an inflated layout and shows one of two looks: the normal
 * background with its start label, or the other-play background with a status text. Each state
 * method sets the status code and flips the same four views between visible and invisible. The
 * normal background image is loaded through the image loader, either when this view finishes XML
 * inflation or when a new resource is set.
 */
package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.playmodule.R;

/**
 * 描    述：开始游戏的自定义组合布局
 */
public class StartGameButton extends RelativeLayout {

    /**
     * Default background resource. setBgImageRes replaces it, and onFinishInflate loads whatever
     * value is held at that point.
     */
    protected int bg_game_control_start = R.drawable.play_bg_game_control_start;

    private TextView mTvGameGoldCost;
    private TextView mControlStatusText;
    private View mControlStatusTextStart;
    private ImageView mControlLayoutBgNormal;
    private ImageView mControlLayoutBgOtherPlay;

    private String costText;
    /**
     * 0 after setNoStartGame, 1 after setMimeStartingGame, and 2 after either
     * setOtherStartingGame.
     */
    private int status;

    public StartGameButton(Context context) {
        this(context,null);
    }

    public StartGameButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching the inflated children to this view lets findViews look them up directly on
        // this layout right away.
        LayoutInflater.from(context).inflate(R.layout.view_game_start_button, this, true);
        findViews();
    }

    private void findViews() {
        mTvGameGoldCost = findViewById(R.id.tv_player_gold_cost);
        mControlStatusText = findViewById(R.id.tv_start_game_normal);
        mControlStatusTextStart =  findViewById(R.id.tv_start_game_normal_start);
        mControlLayoutBgNormal = findViewById(R.id.control_layout_bg_normal);
        mControlLayoutBgOtherPlay = findViewById(R.id.control_layout_bg_other_play);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
        if (mControlLayoutBgNormal!=null){
            ImageUtil.loadResource(getContext(),bg_game_control_start,mControlLayoutBgNormal);
        }
    }

    /**
     * 设置背景图片
     * @param bgImageRes
     */
    public void setBgImageRes(int bgImageRes){
        this.bg_game_control_start = bgImageRes;
        if (mControlLayoutBgNormal!=null){
            ImageUtil.loadResource(getContext(),bg_game_control_start,mControlLayoutBgNormal);
        }
    }
    /**
     * 设置开始游戏消耗提示文字
     * @param costText
     */
    public void setCostText(String costText){
        this.costText = costText;
        // String.valueOf turns a null argument into the text "null" rather than clearing the
        // label.
        mTvGameGoldCost.setText(String.valueOf(costText));
    }

    public void setMimeStartingGame(){
        // Shows the same views as setNoStartGame; only the status code differs.
        status = 1;
        mControlLayoutBgOtherPlay.setVisibility(INVISIBLE);
        mControlLayoutBgNormal.setVisibility(VISIBLE);
        mControlStatusText.setVisibility(INVISIBLE);
        mControlStatusTextStart.setVisibility(VISIBLE);

    }

    /**
     * 设置当前游戏状态为待机
     */
    public void setNoStartGame() {
        status = 0;
        mControlLayoutBgOtherPlay.setVisibility(INVISIBLE);
        mControlLayoutBgNormal.setVisibility(VISIBLE);
        mControlStatusText.setVisibility(INVISIBLE);
        mControlStatusTextStart.setVisibility(VISIBLE);
    }

    /**
     * 设置当前游戏状态为游戏中
     */
    public void setOtherStartingGame(){
        status = 2;
        mControlLayoutBgOtherPlay.setVisibility(VISIBLE);
        mControlLayoutBgNormal.setVisibility(INVISIBLE);
        mControlStatusText.setVisibility(VISIBLE);
        mControlStatusTextStart.setVisibility(INVISIBLE);
    }
    /**
     * 设置当前游戏状态为游戏中
     */
    public void setOtherStartingGame( String text){
        status = 2;
        mControlLayoutBgOtherPlay.setVisibility(VISIBLE);
        mControlLayoutBgNormal.setVisibility(INVISIBLE);
        mControlStatusText.setVisibility(VISIBLE);
        mControlStatusTextStart.setVisibility(INVISIBLE);
        mControlStatusText.setText(String.valueOf(text));
    }

}
