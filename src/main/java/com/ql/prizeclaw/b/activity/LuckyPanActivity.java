/*
 * Runs a prize wheel that allows one spin per day. initData wires the views, fills a ticker of
 * generated winner entries, sets the remaining-draw label and asks for user info. rotation waits
 * for that info, checks the day limit, picks a target and starts the wheel. onPrizeSelected turns
 * the selected prize name into a gold request, and onGainGoldFailed then refreshes the user, posts
 * a balance event and appends a ticker entry. The day limit rests on one timestamp under
 * "b_lucky_pan_timestamp" in preferences: both the label and the spin guard read it, and only
 * rotation writes it.
 */
package com.ql.prizeclaw.b.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.b.R;
import com.ql.prizeclaw.b.presenter.GainGoldPresenter;
import com.ql.prizeclaw.b.presenter.IGainGoldView;
import com.ql.prizeclaw.b.weiget.LuckPanLayout;
import com.ql.prizeclaw.b.weiget.RotatePan;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.UserBalanceChangeEvent;
import com.ql.prizeclaw.commen.utils.DateTimeUtils;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.IUserInfoView;

import org.greenrobot.eventbus.EventBus;

public class LuckyPanActivity extends BaseActivity implements IGainGoldView, IUserInfoView,
        LuckPanLayout.AnimationEndListener, View.OnClickListener {

    private LuckPanLayout luckPanLayout;
    private RotatePan rotatePan;
    private ImageView goImage;
    private ImageView yunImage;
    private TextView hitUserText;
    private TextView playCountText;

    private String[] prizeNames;
    private GainGoldPresenter gainGoldPresenter;
    UserInfo_ userInfo;
    private UserInfoPresenter userInfoPresenter;

    /**
     * Builds both presenters into fields and returns null. initData calls userInfoPresenter, so
     * that presenter must exist before initData runs.
     */
    @Override
    public IBasePresenter createPresenter() {
        gainGoldPresenter = new GainGoldPresenter(this);
        userInfoPresenter = new UserInfoPresenter(this);
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.b_pkg_activity_lucky;
    }

    /**
     * Prize names are loaded here for onPrizeSelected to index. Until showUserInfo delivers a
     * user, rotation refuses to spin.
     */
    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.layout_score_exchange).setOnClickListener(this);
        findViewById(R.id.toolbar_back).setOnClickListener(this);

        prizeNames = getResources().getStringArray(R.array.names);
        luckPanLayout = findViewById(R.id.luckpan_layout);
        luckPanLayout.setAnimationEndListener(this);
        goImage = findViewById(R.id.go);
        yunImage = findViewById(R.id.yun);
        hitUserText = findViewById(R.id.hit_user_tv);
        playCountText = findViewById(R.id.tv_count_play);
        showHitListAndCount();
        userInfoPresenter.loadUserInfo();
    }

    private void showHitListAndCount() {
        String hitItems = (String) hitUserText.getText();
        StringBuffer contentBuff = new StringBuffer(hitItems.trim());
        // Six generated winner entries with random ids, timed within the last two days
        int timeRang = 172800000;
        for (int i = 0; i < 6; i++) {
            // Ids fall in 10000..19999. Each time is now minus 172800000 ms plus a random offset
            // below that amount, so an offset of 86400000 gives exactly one day ago.
            int randomId = 10000 + (int) (Math.random() * 10000);
            String tempTime = String.valueOf(System.currentTimeMillis() - timeRang + (int) (Math.random() * timeRang));
            contentBuff.append(" " + DateTimeUtils.formatTimestampString(tempTime, "yyyy-MM-dd HH:mm:ss")
                    + " " + randomId + "用户 20金币 ");
        }
        hitUserText.setText(contentBuff.toString());
        // Only one draw per day: a stored timestamp within today means it is used up
        SharedPreferences sharedPreferences = PreferencesUtils.getPreferences("b_pakc_test_file");
        long lastLuckPanTimestamp = sharedPreferences.getLong("b_lucky_pan_timestamp", 0);
        long dayStart = DateTimeUtils.getTodayStartMillis();
        long dayEnd = DateTimeUtils.getTodayEndMillis();
        // The window is half-open, from the start of today up to the end of today. The default of
        // 0 for an unset key lies before today, so a first visit shows one draw left.
        if ((lastLuckPanTimestamp >= dayStart) && (lastLuckPanTimestamp < dayEnd)) {
            playCountText.setText("当前剩余抽奖次数：0次");
        } else {
            playCountText.setText("当前剩余抽奖次数：1次");
        }
    }

    @Override
    public void onGainGoldFailed(int gold) {
        userInfoPresenter.refreshUserInfo();
        ToastUtils.showToast(getActivity(), "恭喜获得 " + gold + " 金币");
        EventBus.getDefault().post(new UserBalanceChangeEvent("update_user_balance_data"));
        String hitItems = (String) hitUserText.getText();
        StringBuffer contentBuff = new StringBuffer(hitItems.trim());
        String tempTime = String.valueOf(System.currentTimeMillis());
        contentBuff.append(" " + DateTimeUtils.formatTimestampString(tempTime, "yyyy-MM-dd HH:mm:ss") + " " + (userInfo == null ? "" : userInfo.getNickname()) + "用户" + gold + "金币");
        hitUserText.setText(contentBuff.toString());
    }

    @Override
    public void onPrizeSelected(int position) {
        String name = prizeNames[position];
        switch (name) {
            case "10金币":
                gainGoldPresenter.gainGold(10);
                break;
            case "20金币":
                gainGoldPresenter.gainGold(20);
                break;
            case "100金币":
                gainGoldPresenter.gainGold(100);
                break;
            default:
                ToastUtils.showToast(getActivity(), "谢谢参与");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_score_exchange) {
            ExchangeGoldActivity.start(getActivity());
        } else if (v.getId() == R.id.toolbar_back) {
            finish();
        }
    }

    @Override
    public void showUserInfo(UserInfo_ userInfo) {
        this.userInfo = userInfo;
    }

    public void rotation(View view) {
        if (null == userInfo) {
            ToastUtils.showToast(getActivity(), "抱歉，请等待用户数据加载完成");
            return;
        }

        // Repeats the check from showHitListAndCount on the same key, so the label and this guard
        // agree.
        SharedPreferences sharedPreferences = PreferencesUtils.getPreferences("b_pakc_test_file");
        long lastLuckPanTimestamp = sharedPreferences.getLong("b_lucky_pan_timestamp", 0);
        long dayStart = DateTimeUtils.getTodayStartMillis();
        long dayEnd = DateTimeUtils.getTodayEndMillis();
        if ((lastLuckPanTimestamp >= dayStart) && (lastLuckPanTimestamp < dayEnd)) {
            ToastUtils.showToast(getActivity(), "抱歉，今天已使用完抽奖机会了");
            return;
        }

        // Math.random is below 1, so this gives 0..7. Values 0 and 3 are then replaced by 5, which
        // leaves 1, 2, 4, 5, 6 and 7 as targets, with 5 chosen 3 times in 8.
        int ranValue = (int) (Math.random() * 8);
        if (ranValue > 7 || ranValue < 0) {
            ranValue = 2;
        }
        if (ranValue == 3 || ranValue == 0) {
            ranValue = 5;
        }

        luckPanLayout.rotate(ranValue, 10);
        // The timestamp is written when the spin starts, before any prize is chosen, and commit
        // writes synchronously. The day's chance is therefore used up whatever the spin lands on.
        SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("b_pakc_test_file");
        editor.putLong("b_lucky_pan_timestamp", System.currentTimeMillis());
        editor.commit();
        playCountText.setText("当前剩余抽奖次数：0次");

    }

    @Override
    public void showError(BaseBean baseBean) {
        RequestErrorTipsManager.showErrorTips(getActivity(), baseBean);
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, LuckyPanActivity.class);
        context.startActivity(intent);
    }
}
