/*
 * Binds one push game record into a list row: end time, name, cost in gold or diamonds, gain as
 * score, cash or gold, an appeal control and, when the gold figures are digits, a book machine
 * result line. convert fills the views in one pass and calls updateComplainView for the appeal
 * state. The adapter supplies the list size and load-more flag for the divider, and the status
 * view decides whether the appeal button shows. Subclasses change only the layout and view type,
 * so they all share this binding.
 */
package com.ql.prizeclaw.playmodule.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.NumberUtil;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.mvp.model.entiy.GameRecordInfo;
import com.ql.prizeclaw.playmodule.R;
import com.ql.prizeclaw.playmodule.adapter.GameRecordPushListAdapter;
import com.ql.prizeclaw.playmodule.adapter.IGameRecordStatusView;

public abstract class BasePushGameRecordItemProvider extends BaseItemProvider<GameRecordInfo, BaseViewHolder> {
    /**
     * Read only for records that have not been appealed. If it is null at that point, the
     * exception is caught in convert and the views after the appeal step stay unbound.
     */
    private IGameRecordStatusView statusView;
    /**
     * May be null, in which case the divider visibility is not updated.
     */
    private GameRecordPushListAdapter pushListAdapter;

    public BasePushGameRecordItemProvider(GameRecordPushListAdapter adapter, IGameRecordStatusView statusView) {
        this.statusView = statusView;
        pushListAdapter = adapter;
    }

    @Override
    public int layout() {
        return R.layout.play_item_push_record;
    }

    @Override
    public int viewType() {
        // Key the multi-type adapter uses to route items to this provider. Subclasses return their
        // own number.
        return 1;
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, GameRecordInfo item, int position) {
        return true;
    }

    @Override
    public void convert(BaseViewHolder helper, final GameRecordInfo item, int position) {
        // An exception anywhere below is printed and ends binding at that step. Views not yet
        // reached keep whatever an earlier item left in this reused holder.
        try {
            helper.addOnClickListener(R.id.fl_complain);
            TextView tvObbs = helper.getView(R.id.tv_obbs);
            TextView tvGold = helper.getView(R.id.tv_gold);
            LinearLayout layoutDesc = helper.getView(R.id.layout_desc);
            FrameLayout flComplain = helper.getView(R.id.fl_complain);
            TextView tvAppealed = helper.getView(R.id.tv_appealed);

            if (pushListAdapter != null) {
                // The divider is hidden only on the last row once load-more has ended. With 5
                // items and loading finished, position 4 gets GONE and positions 0 to 3 get
                // VISIBLE. While more may load, every row gets VISIBLE.
                helper.getView(R.id.view_devider).setVisibility((helper.getLayoutPosition() == (pushListAdapter.getData().size() - 1) && pushListAdapter.isLoadMoreEnd()) ? View.GONE : View.VISIBLE);
            }

            //设置时间戳
            try {
                // The end time is turned into a string for the formatter. Its own try means a bad
                // timestamp only leaves the time text unset.
                String time = DateTimeUtils.formatTimestampString(item.getEnd_time() + "", "yyyy-MM-dd HH:mm:ss");
                helper.setText(R.id.tv_time, time);
            } catch (Exception e) {
                e.printStackTrace();
            }


            updateComplainView(item, flComplain, tvAppealed);

            tvObbs.setVisibility(View.VISIBLE);
            layoutDesc.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_obbs, String.valueOf(item.getName()));

            // Gold takes priority over diamonds when both are present. If neither is present, the
            // cost and cost-type views are left as they were.
            if (!TextUtils.isEmpty(item.getCost_gold())) {
                helper.setText(R.id.tv_gold, String.valueOf(item.getCost_gold()));
                tvGold.setTextColor(UIUtil.getColor(mContext, R.color.dominantColor));
                helper.setText(R.id.tv_cost_type, UIUtil.getString(mContext, R.string.play_game_record_cost_type_gold));
            } else if (!TextUtils.isEmpty(item.getCost_diamonds())) {
                helper.setText(R.id.tv_gold, String.valueOf(item.getCost_diamonds()));
                tvGold.setTextColor(UIUtil.getColor(mContext, R.color.text_color_blue));
                helper.setText(R.id.tv_cost_type, UIUtil.getString(mContext, R.string.play_game_record_cost_type_diamond));
            }


            if (!TextUtils.isEmpty(item.getGain_score())) {
                helper.setText(R.id.tv_gain_value, String.valueOf(item.getGain_score()));
                helper.setText(R.id.tv_gain_value_des, UIUtil.getString(mContext, R.string.play_game_record_conten_text3));
            } else if (!TextUtils.isEmpty(item.getGain_cash())) {
                // Cash is parsed as a double before formatting, so a non-numeric string throws
                // into the outer catch.
                helper.setText(R.id.tv_gain_value, NumberUtil.formatNumber(Double.parseDouble(item.getGain_cash())));
                helper.setText(R.id.tv_gain_value_des, UIUtil.getString(mContext, R.string.play_game_record_conten_text4));
            } else {
                // Fallback when neither score nor cash is given. A null gain_gold is shown as the
                // text "null" by String.valueOf.
                helper.setText(R.id.tv_gain_value, String.valueOf(item.getGain_gold()));
                helper.setText(R.id.tv_gain_value_des, UIUtil.getString(mContext, R.string.play_game_record_conten_text6));
            }

            // isDigitsOnly guards the two parseInt calls and rejects signs, so negatives never get
            // here. A digit string too long for int still throws and is swallowed below. The result
            // text is cleared first, so it stays empty if this check fails.
            helper.setText(R.id.tv_book_machine_result, "");
            // roll_gold only has to be non-empty; its value is never read.
            if (!(TextUtils.isEmpty(item.getRoll_gold())) && !(TextUtils.isEmpty(item.getGain_gold()))
                    && !(TextUtils.isEmpty(item.getCost_gold())) && (TextUtils.isDigitsOnly(item.getGain_gold())) && (TextUtils.isDigitsOnly(item.getCost_gold()))) {
                int cost = Integer.parseInt(item.getCost_gold());
                int gain = Integer.parseInt(item.getGain_gold());
                // With cost 10 and gain 3, the back message shows 7. Equal values give 0. With
                // cost 10 and gain 15, the win message shows the cost string 10, not a difference.
                if (cost >= gain) {
                    helper.setText(R.id.tv_book_machine_result, UIUtil.getFormatString(mContext, R.string.app_game_record_push_book_machine_back, cost - gain));
                } else {
                    helper.setText(R.id.tv_book_machine_result, UIUtil.getFormatString(mContext, R.string.app_game_record_push_book_machine_win, item.getCost_gold()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An appealed record always shows the frame with a plain, background-free label. Otherwise the
     * label is styled as an action, and its visibility follows the status view.
     */
    private void updateComplainView(GameRecordInfo item, View view, TextView textView) {
        if (item.getAppealed() == 1) {
            view.setVisibility(View.VISIBLE);
            // Result 1 selects the in-progress text. Any other result shows the finished text in
            // another colour.
            if (item.getResult() == 1) {
                textView.setText(UIUtil.getString(mContext, R.string.play_game_complain_running));
                textView.setBackground(null);
                textView.setTextColor(UIUtil.getColor(mContext, R.color.secondaryFontColor));
            } else {
                textView.setText(UIUtil.getString(mContext, R.string.play_game_complain_result));
                textView.setBackground(null);
                textView.setTextColor(UIUtil.getColor(mContext, R.color.bagBlue));
            }
        } else {
            if (statusView.isActive()) {
                view.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the frame's space in the row, so the row does not reflow when
                // the status changes.
                view.setVisibility(View.INVISIBLE);
            }
            textView.setText(UIUtil.getString(mContext, R.string.play_game_complain_execute));
            textView.setBackgroundResource(R.drawable.bg_complain_dialog);
            textView.setTextColor(UIUtil.getColor(mContext, R.color.white));
        }
    }
}
