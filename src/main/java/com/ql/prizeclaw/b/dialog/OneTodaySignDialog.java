/*
 * Shows a once-per-day gold reward dialog. On opening, it reads the last claim time from shared
 * preferences and enables the claim button only when that time falls outside today's range. A
 * click asks GainGoldPresenter to grant signGold. The onGainGoldFailed callback then shows a
 * congratulation toast, locks the button, stores the current time and dismisses the dialog.
 * onClick relies on createPresenter having already set gainGoldPresenter.
 */
package com.ql.prizeclaw.b.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.b.presenter.GainGoldPresenter;
import com.ql.prizeclaw.b.presenter.IGainGoldView;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;

public class OneTodaySignDialog extends BaseDialog implements IGainGoldView, View.OnClickListener
{
    private GainGoldPresenter gainGoldPresenter;
    /**
     * Gold amount both shown in the description text and requested from the presenter on a click.
     */
    private int signGold = 20;

    private Button signButton;
    private TextView desText;

    @Override
    public void initViews(View view, Bundle bundle)
    {
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_clock).setOnClickListener(this);

        signButton = view.findViewById(R.id.tv_clock);
        desText = view.findViewById(R.id.text_des);
        desText.setText(getString(R.string.dialog_daily_sign_gold_one_daily, signGold));

        // The file and key here must match the ones written in onGainGoldFailed, or a claim is
        // never seen as done.
        SharedPreferences oneKeySharedPerferences = PreferencesUtils.getPreferences("b_pakc_test_file");
        long oneKeyLastTime = oneKeySharedPerferences.getLong("b_daily_sign", 0);
        long todayTime = DateTimeUtils.getTodayStartMillis();
        long todayEndTime = DateTimeUtils.getTodayEndMillis();
        // The button is claimable when the stored time lies before today's start or at or after
        // today's end. The default 0 from a first run is before today, so a never-claimed user
        // gets an enabled button; a claim made yesterday at 23:00 also falls before todayTime.
        if (oneKeyLastTime < todayTime || oneKeyLastTime >= todayEndTime)
        {
            signButton.setText(getString(R.string.dialog_daily_sign_btn_normal));
            signButton.setBackgroundResource(R.drawable.rect_yellow_4);
            signButton.setEnabled(true);
        }
        else
        {
            signButton.setText(getString(R.string.dialog_daily_sign_has));
            signButton.setBackgroundResource(R.drawable.rect_black_4);
            signButton.setEnabled(false);
        }
    }

    public static OneTodaySignDialog newInstance()
    {
        return new OneTodaySignDialog();
    }

    @Override
    public void onGainGoldFailed(int gold)
    {
        // The toast congratulates the user with the granted gold count, using the value passed in
        // by the presenter.
        ToastUtils.show(getActivity(), "恭喜获取" + gold + "金币");
        signButton.setText(getString(R.string.dialog_daily_sign_has));
        signButton.setBackgroundResource(R.drawable.rect_black_4);
        signButton.setEnabled(false);

        SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("b_pakc_test_file");
        editor.putLong("b_daily_sign", System.currentTimeMillis());
        // commit writes synchronously, so a dialog opened right after this already sees today's
        // timestamp and shows the button as used.
        editor.commit();
        dismiss();
    }

    @Override
    public IBasePresenter createPresenter()
    {
        gainGoldPresenter = new GainGoldPresenter(this);
        // The presenter is kept only in the field; null is handed to the base class.
        return null;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.app_b_dialog_one_sign_daily;
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.tv_clock)
        {
            gainGoldPresenter.gainGold(signGold);
        }
        else if (view.getId() == R.id.iv_close)
        {
            dismiss();
        }
    }

    @Override
    public void showError(BaseBean baseBean)
    {
        // A failed request only shows a toast, so the button stays enabled and the user can try
        // again.
        ToastUtils.show(getActivity(), "请求失败");
    }
}
