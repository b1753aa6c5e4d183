/*
 * Binds game record rows whose content depends on a game type fixed at construction. Type 3 shows
 * gold cost and score gained, type 1 shows a content text, and type 4 shows odds and a gold or
 * score result depending on whether a callback arrived. Each row also has a complaint area:
 * handleComplainKey sets its look for types 3 and 1, and handleComplainKeyHw for type 4, and both
 * read the shared mActive flag. Payload updates rebind only that complaint area.
 */
package com.ql.prizeclaw.playmodule.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.entiy.GameRecordInfo;
import com.ql.prizeclaw.playmodule.R;

import java.util.List;

public class GameRecordAdapter extends BaseQuickAdapter<GameRecordInfo, BaseViewHolder> implements IGameRecordStatusView {
    /**
     * Set once in the constructor, so every row of an adapter takes the same switch branch. Types
     * other than 1, 3 and 4 get only the time and the divider.
     */
    private int mGameType;
    /**
     * Set through setActiveStatus. Changing it does not trigger a rebind, so rows pick up a change
     * only when they are next bound.
     */
    private boolean mActive;

    public GameRecordAdapter(Fragment fragment, int layoutId, int gameType, @Nullable List<GameRecordInfo> data) {
        super(layoutId, data);
        mGameType = gameType;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRecordInfo item) {
        try {
            // Taps on fl_complain are delivered to the item-child click listener.
            helper.addOnClickListener(R.id.fl_complain);
            TextView txtObbs = helper.getView(R.id.tv_obbs);
            LinearLayout layoutDesc = helper.getView(R.id.layout_desc);
            FrameLayout flComplain = helper.getView(R.id.fl_complain);
            TextView txtAppealed = helper.getView(R.id.tv_appealed);
            View txtBuySuccess = helper.getView(R.id.tv_des1);
            View txtDesc1 = helper.getView(R.id.tv_gain_value_des);
            View viewDevider = helper.getView(R.id.view_devider);
            // The divider is hidden only on the last data row once load-more has ended, so the
            // final entry has no line under it.
            viewDevider.setVisibility(helper.getLayoutPosition() == getData().size() - 1 && isLoadMoreEnd() ? View.GONE : View.VISIBLE);

            try {
                // end_time is turned into a string and formatted by DateTimeUtils. A failure here
                // is caught and leaves tv_time unchanged, so the rest of the row still binds.
                String titleTimeStr = DateTimeUtils.formatTimestampString("" + item.getEnd_time(), "yyyy-MM-dd HH:mm:ss");
                helper.setText(R.id.tv_time, titleTimeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (mGameType) {
                case 3:
                    handleComplainKey(item, flComplain, txtAppealed);
                    txtObbs.setVisibility(View.INVISIBLE);
                    layoutDesc.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_gold, NumberUtil.formatNumber(item.getCost_gold()));
                    helper.setText(R.id.tv_gain_value, NumberUtil.formatNumber(item.getGain_score()));
                    helper.setText(R.id.tv_gain_value_des, UIUtil.getString(mContext, R.string.play_game_record_conten_text3));
                    break;
                case 1:
                    handleComplainKey(item, flComplain, txtAppealed);
                    txtObbs.setVisibility(View.INVISIBLE);
                    layoutDesc.setVisibility(View.INVISIBLE);
                    helper.setText(R.id.tv_content, item.getContent());
                    break;
                case 4:
                    handleComplainKeyHw(item, flComplain, txtAppealed);
                    // Positive odds show the per-play cost line and report the result as gold.
                    // Zero or negative odds hide that line and report score instead.
                    if (item.getOdds() > 0) {
                        txtObbs.setVisibility(View.VISIBLE);
                        txtObbs.setText(UIUtil.getFormattedString(mContext, R.string.play_game_cost_gold_unit_once, item.getOdds()));
                        layoutDesc.setVisibility(View.VISIBLE);
                        // A has_callback of 1 shows the gained amount with its labels. Any other
                        // value puts a placeholder string in tv_gain_value and hides tv_des1 and
                        // tv_gain_value_des.
                        if (item.getHas_callback() == 1) {
                            helper.setText(R.id.tv_gold, NumberUtil.formatNumber(item.getCost_gold()));
                            helper.setText(R.id.tv_gain_value, NumberUtil.formatNumber(item.getGain_gold()));
                            helper.setText(R.id.tv_gain_value_des, UIUtil.getString(mContext, R.string.play_game_record_conten_text6));
                            txtBuySuccess.setVisibility(View.VISIBLE);
                            txtDesc1.setVisibility(View.VISIBLE);
                        } else {
                            helper.setText(R.id.tv_gold, NumberUtil.formatNumber(item.getCost_gold()));
                            helper.setText(R.id.tv_gain_value, UIUtil.getString(mContext, R.string.play_game_record_content_no_callback_gold));
                            helper.setText(R.id.tv_gain_value_des, UIUtil.getString(mContext, R.string.play_game_record_conten_text6));
                            txtBuySuccess.setVisibility(View.GONE);
                            txtDesc1.setVisibility(View.GONE);
                        }
                    } else {
                        txtObbs.setVisibility(View.INVISIBLE);
                        layoutDesc.setVisibility(View.VISIBLE);
                        if (item.getHas_callback() == 1) {
                            helper.setText(R.id.tv_gold, NumberUtil.formatNumber(item.getCost_gold()));
                            helper.setText(R.id.tv_gain_value, NumberUtil.formatNumber(item.getGain_score()));
                            helper.setText(R.id.tv_gain_value_des, UIUtil.getString(mContext, R.string.play_game_record_conten_text3));
                            txtBuySuccess.setVisibility(View.VISIBLE);
                            txtDesc1.setVisibility(View.VISIBLE);
                        } else {
                            helper.setText(R.id.tv_gold, NumberUtil.formatNumber(item.getCost_gold()));
                            helper.setText(R.id.tv_gain_value, UIUtil.getString(mContext, R.string.play_game_record_content_no_callback_score));
                            helper.setText(R.id.tv_gain_value_des, UIUtil.getString(mContext, R.string.play_game_record_conten_text3));
                            txtBuySuccess.setVisibility(View.GONE);
                            txtDesc1.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for types 1 and 3. Appealed rows always show the area with plain text: an in-progress
     * label when result is 1, otherwise a result label in blue. Unappealed rows show the execute
     * button, but the area is visible only while mActive; INVISIBLE keeps its space in the layout.
     */
    private void handleComplainKey(GameRecordInfo item, View flComplain, TextView txtAppealed) {
        if (item.getAppealed() == 1) {
            flComplain.setVisibility(View.VISIBLE);
            if (item.getResult() == 1) {
                txtAppealed.setText(UIUtil.getString(mContext, R.string.play_game_complain_running));
                txtAppealed.setBackground(null);
                txtAppealed.setTextColor(UIUtil.getColor(mContext, R.color.secondaryFontColor));
            } else {
                txtAppealed.setText(UIUtil.getString(mContext, R.string.play_game_complain_result));
                txtAppealed.setBackground(null);
                txtAppealed.setTextColor(UIUtil.getColor(mContext, R.color.bagBlue));
            }
        } else {
            if (mActive) {
                flComplain.setVisibility(View.VISIBLE);
            } else {
                flComplain.setVisibility(View.INVISIBLE);
            }
            txtAppealed.setText(UIUtil.getString(mContext, R.string.play_game_complain_execute));
            txtAppealed.setBackgroundResource(R.drawable.bg_complain_dialog);
            txtAppealed.setTextColor(UIUtil.getColor(mContext, R.color.white));
        }
    }

    /**
     * Used for type 4 and for every payload rebind. It first makes the area visible, and only the
     * inactive case with a callback hides it again. Appealed rows show the same progress or result
     * text as handleComplainKey and stop there.
     */
    private void handleComplainKeyHw(GameRecordInfo info, View flComplain, TextView txtAppealed) {
        flComplain.setVisibility(View.VISIBLE);
        if (info.getAppealed() == 1) {
            if (info.getResult() == 1) {
                txtAppealed.setText(UIUtil.getString(mContext, R.string.play_game_complain_running));
                txtAppealed.setBackground(null);
                txtAppealed.setTextColor(UIUtil.getColor(mContext, R.color.secondaryFontColor));
            } else {
                txtAppealed.setText(UIUtil.getString(mContext, R.string.play_game_complain_result));
                txtAppealed.setBackground(null);
                txtAppealed.setTextColor(UIUtil.getColor(mContext, R.color.bagBlue));
            }
            return;
        }

        // Without a callback, a wait of end_time plus 60 minus now_timestamp is shown. Example:
        // end_time 1000 and now_timestamp 1030 give 30, shown as 30s. From 1060 on the result is 0
        // or less, so an active adapter shows the execute button and an inactive one shows empty
        // text.
        if (info.getHas_callback() == 0) {
            if (mActive) {
                // The countdown uses the item's own now_timestamp, so it changes only when that
                // field is updated and the row is rebound.
                if (info.getEnd_time() + 60 - info.getNow_timestamp() > 0) {
                    txtAppealed.setBackground(null);
                    txtAppealed.setTextColor(UIUtil.getColor(mContext, R.color.secondaryFontColor07));
                    txtAppealed.setText(info.getEnd_time() + 60 - info.getNow_timestamp() + "s");
                } else {
                    txtAppealed.setText(UIUtil.getString(mContext, R.string.play_game_complain_execute));
                    txtAppealed.setBackgroundResource(R.drawable.bg_complain_dialog);
                    txtAppealed.setTextColor(UIUtil.getColor(mContext, R.color.white));
                }
            } else {
                txtAppealed.setBackground(null);
                txtAppealed.setTextColor(UIUtil.getColor(mContext, R.color.secondaryFontColor07));
                if (info.getEnd_time() + 60 - info.getNow_timestamp() > 0) {
                    txtAppealed.setText(info.getEnd_time() + 60 - info.getNow_timestamp() + "s");
                } else {
                    txtAppealed.setText("");
                }
            }
        } else {
            // With a callback there is no wait: an active adapter shows the execute button at
            // once, and an inactive one hides the area and clears its text.
            if (mActive) {
                txtAppealed.setText(UIUtil.getString(mContext, R.string.play_game_complain_execute));
                txtAppealed.setBackgroundResource(R.drawable.bg_complain_dialog);
                txtAppealed.setTextColor(UIUtil.getColor(mContext, R.color.white));
            } else {
                flComplain.setVisibility(View.INVISIBLE);
                txtAppealed.setBackground(null);
                txtAppealed.setTextColor(UIUtil.getColor(mContext, R.color.secondaryFontColor07));
                txtAppealed.setText("");
            }
        }
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setActiveStatus(boolean active) {
        mActive = active;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int positions, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, positions);
        } else {
            GameRecordInfo info = getItem(positions);
            FrameLayout flComplain = holder.getView(R.id.fl_complain);
            TextView txtAppealed = holder.getView(R.id.tv_appealed);
            handleComplainKeyHw(info, flComplain, txtAppealed);
        }
    }
}
