/*
 * Offers the daily gold gift described by an ActConfigBean. It shows the award amount, colors that
 * number inside a description sentence and picks a gift picture by level. The right-hand button
 * asks ActivityDailyGiftBagPresenter to claim the gift. onSuccess then shows a toast and
 * dismisses, and showError shows the request error tips. The presenter is created in
 * createPresenter and released in onDestroy.
 */
package com.ql.prizeclaw.activitymodule.dialog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.ActConfigBean;
import com.ql.prizeclaw.mvp.presenter.ActivityDailyGiftBagPresenter;
import com.ql.prizeclaw.mvp.view.IActivityDailyGiftBagView;

public class ActivityDailyGiftBagDialog extends BaseDialog implements View.OnClickListener, IActivityDailyGiftBagView {

    private ActConfigBean config;
    private ActivityDailyGiftBagPresenter presenter;

    /**
     * Read from the "extra_push_recharge_dialog_type" argument, and 0 when the argument is
     * missing.
     */
    private int dialogType=0;

    public static ActivityDailyGiftBagDialog newInstance(ActConfigBean config, int type) {
        ActivityDailyGiftBagDialog f = new ActivityDailyGiftBagDialog();
        Bundle args = new Bundle();
        args.putInt("extra_push_recharge_dialog_type", type);
        args.putParcelable("extra_config_activity_info", config);
        f.setArguments(args);
        return f;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        if (getArguments() != null) {
            dialogType = getArguments().getInt("extra_push_recharge_dialog_type", 0);
            config = getArguments().getParcelable("extra_config_activity_info");
        }
        // Without a config the dialog shows a network error and dismisses, and initView's null
        // check then skips all the binding.
        if (config == null) {
            ToastUtils.show(getActivity(),getString(R.string.app_network_error));
            dismiss();
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        presenter = new ActivityDailyGiftBagPresenter(this);
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_dialog_daily_gift_bag;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        v.findViewById(R.id.iv_close).setOnClickListener(this);
        v.findViewById(R.id.tv_right).setOnClickListener(this);
        ImageView giftImage = v.findViewById(R.id.iv_gift);
        TextView goldText = v.findViewById(R.id.tv_gold);
        TextView descText = v.findViewById(R.id.tv_desc);
        TextView rightText = v.findViewById(R.id.tv_right);
        if (config != null) {
            // Formats the description with the award amount, which produces the text searched on
            // the next lines.
            String text = getString(R.string.app_act_gift_daily_desc, config.getDaily_gold().getAward_gold());
            SpannableString sp = new SpannableString(text);
            // Finds the first place the amount's digits occur in the formatted text. For example,
            // an award of 50 colors the two characters of the first "50", so the string resource
            // must contain the amount.
            int dex =text.indexOf(String.valueOf(config.getDaily_gold().getAward_gold()));
            sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContextIUtil.getContext(), R.color.push_chat_name3)), dex, dex + (String.valueOf(config.getDaily_gold().getAward_gold())).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The amount is also shown by itself in its own text view, apart from the colored
            // sentence.
            goldText.setText(String.valueOf(config.getDaily_gold().getAward_gold()));
            descText.setText(sp);
            // Levels 1 to 4 choose images 1, 3, 5 and 6, and any other level falls back to image
            // 6.
            switch (config.getDaily_gold().getLevel()) {
                case 1:
                    giftImage.setImageResource(R.drawable.act_ic_recharge_item_img_1);
                    break;
                case 2:
                    giftImage.setImageResource(R.drawable.act_ic_recharge_item_img_3);
                    break;
                case 3:
                    giftImage.setImageResource(R.drawable.act_ic_recharge_item_img_5);
                    break;
                case 4:
                    giftImage.setImageResource(R.drawable.act_ic_recharge_item_img_6);
                    break;
                default:
                    giftImage.setImageResource(R.drawable.act_ic_recharge_item_img_6);
                    break;
            }
        }
    }

    @Override
    public void onSuccess() {
        // A successful claim shows a toast and then closes the dialog; a failure goes to showError
        // and leaves the dialog open.
        ToastUtils.show(getActivity(), getString(R.string.app_act_gift_daily_success_tips));
        dismiss();
    }

    @Override
    public void showError(BaseBean baseBean) {
        RequestErrorTipsManager.showErrorTips(getActivity(), baseBean);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_right:
                // The presenter is null after onDestroy, so a tap that arrives late sends no
                // request.
                if(presenter!=null){
                    presenter.receiveDailyGift();
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel turned off, the dialog ends only through the close icon or a successful
        // claim.
        setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released here because createPresenter returned null rather than handing
        // it to the base class.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
