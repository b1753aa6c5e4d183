/*
 * Dialog that shows the daily gold gift from an activity config and claims it through a presenter.
 * newInstance packs the game type and config into a Bundle, and onPreInit reads them into the
 * fields that getLayoutId and initViews depend on. Tapping btn_right asks the presenter to receive
 * the gift. The view callback showDailyGiftBag posts a balance-change event, shows a success toast
 * and closes the dialog.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.UserBalanceChangeEvent;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;
import com.ql.prizeclaw.mvp.presenter.ActivityDailyGiftBagPresenter;
import com.ql.prizeclaw.mvp.view.IActivityDailyGiftBagView;
import com.ql.prizeclaw.playmodule.R;

public class ActivityDailyGiftBagDialog extends BaseDialog implements IActivityDailyGiftBagView, View.OnClickListener {
    private ActConfigBean activityConfig;
    private ActivityDailyGiftBagPresenter presenter;
    private int gameType;

    public static ActivityDailyGiftBagDialog newInstance(ActConfigBean config, int gameType) {
        ActivityDailyGiftBagDialog dialog = new ActivityDailyGiftBagDialog();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onPreInit, or the dialog ends up with type 0
        // and no config.
        args.putInt("extra_game_type", gameType);
        args.putParcelable("extra_config_activity_info", config);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void showDailyGiftBag() {
        // Subscribers to UserBalanceChangeEvent get the update_user_balance_data code, so other
        // screens can reload the balance after the gift is received.
        EventProxy.post(new UserBalanceChangeEvent("update_user_balance_data"));
        ToastUtils.show(getActivity(), UIUtil.getString(getActivity(), R.string.app_act_gift_daily_success_tips));
        dismiss();
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // With null arguments, gameType keeps its default of 0 and activityConfig stays null,
        // which leads into the error branch below.
        if (getArguments() != null) {
            gameType = getArguments().getInt("extra_game_type", 0);
            activityConfig = getArguments().getParcelable("extra_config_activity_info");
        }
        // A missing config shows a network-error toast and dismisses right away, so there is
        // nothing to claim against.
        if(activityConfig == null){
            ToastUtils.show(getActivity(), UIUtil.getString(getActivity(), R.string.app_network_error));
            dismiss();
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        // The presenter is kept in a field and null goes to the base class, so this dialog calls
        // destroy on the presenter itself in onDestroy.
        presenter = new ActivityDailyGiftBagPresenter(this);
        return null;
    }

    @Override
    public int getLayoutId() {
        // Game type 4 picks the _hw layout; every other value, including the default 0, uses the
        // standard layout.
        if (gameType == 4) {
            return R.layout.act_dialog_daily_gift_bag_hw;
        } else {
            return R.layout.act_dialog_daily_gift_bag;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_right) {
            // presenter is set to null in onDestroy, so a click that arrives after that does
            // nothing.
            if (presenter != null) {
                presenter.receiveGift();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void initViews(View mRootView, Bundle savedInstanceState) {
        mRootView.findViewById(R.id.iv_close).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_right).setOnClickListener(this);

        TextView goldTextView = mRootView.findViewById(R.id.tv_gold);
        TextView vipTextView = mRootView.findViewById(R.id.tv_vip_award);
        // If the config or its daily_gold part is missing, both text views keep the text from the
        // layout.
        if (activityConfig != null && activityConfig.getDaily_gold() != null) {
            goldTextView.setText(String.valueOf(activityConfig.getDaily_gold().getAward_gold()));
            vipTextView.setText(UIUtil.getFormatString(getActivity(), R.string.app_act_gift_daily_small_text_vip,
                    activityConfig.getDaily_gold().getVip_award_gold()));
        }
    }
}
