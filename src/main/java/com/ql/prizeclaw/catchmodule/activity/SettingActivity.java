/*
 * Settings screen with three switches (sound effects, background music, vibration), a cache-size
 * label with a clear action, and links to about, address management, app-store rating and logout.
 * SettingPresent loads the stored settings into showSetting, and each switch change is saved
 * through saveSetting under its own key. Logout is sent to the presenter. onSettingSaved closes
 * every activity except Model3MainActivity, opens the login screen and finishes this one.
 */
package com.ql.prizeclaw.catchmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.commom.utils.IntentUtil;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.catchmodule.model.bean.SettingBean;
import com.ql.prizeclaw.catchmodule.mvp.presenter.SettingPresent;
import com.ql.prizeclaw.catchmodule.mvp.view.ISettingView;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.BasePresenter;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.NormalMessageEvent;
import com.ql.prizeclaw.commen.manager.ActivityManagerUtils;
import com.ql.prizeclaw.commen.utils.StatusBarUtils;
import com.ql.prizeclaw.commen.utils.StorageUtils;
import com.ql.prizeclaw.model.entiy.BaseBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ISettingView {
    private SettingPresent presenter;

    private Switch soundSwitch; // 音效开关
    private Switch backgroundMusicSwitch; // 背景音乐开关
    private Switch vibratorSwitch; // 震动开关
    private TextView cacheText; // 缓存显示

    @Override
    public IBasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.catch_activity_setting;
    }

    public BasePresenter initPresenter() {
        presenter = new SettingPresent(this);
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        StatusBarUtils.setStatusBarStyle(getWindow(), getActivity());

        findViewById(R.id.setting_clear).setOnClickListener(this);
        findViewById(R.id.setting_about).setOnClickListener(this);
        findViewById(R.id.setting_score).setOnClickListener(this);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.setting_address).setOnClickListener(this);
        findViewById(R.id.setting_login_quit).setOnClickListener(this);

        soundSwitch = findViewById(R.id.setting_sound_offect);
        backgroundMusicSwitch = findViewById(R.id.setting_background_music);
        vibratorSwitch = findViewById(R.id.setting_vibrator);
        cacheText = findViewById(R.id.setting_cache_text);

        // Listeners are attached before loadSettings. showSetting detaches them while it sets
        // the switches, so loading the settings does not call saveSetting.
        soundSwitch.setOnCheckedChangeListener(this);
        backgroundMusicSwitch.setOnCheckedChangeListener(this);
        vibratorSwitch.setOnCheckedChangeListener(this);

        // Runs after the views are found, because the result arrives in showSetting, which writes
        // to cacheText and all three switches.
        presenter.loadSettings();
    }

    @Override
    public void onSettingSaved() {
        // Other activities are closed first, then the login screen is opened, and this activity
        // finishes last.
        ActivityManagerUtils.getInstance().finishOthersExcept(Model3MainActivity.class);
        IntentUtil.startLoginActivity(getActivity(),2);
        finish();
    }

    @Override
    public void showError(BaseBean error) {
        RequestDisposeUtils.showRequestError(getActivity(), error);
    }

    @Override
    public void showSetting(SettingBean setting) {
        // The cache size is read again each time settings are shown.
        cacheText.setText(StorageUtils.getCacheSize(getActivity()));
        soundSwitch.setOnCheckedChangeListener(null);
        vibratorSwitch.setOnCheckedChangeListener(null);
        backgroundMusicSwitch.setOnCheckedChangeListener(null);
        soundSwitch.setChecked(setting.isSound());
        vibratorSwitch.setChecked(setting.isVibrator());
        backgroundMusicSwitch.setChecked(setting.isBackground_music());
        soundSwitch.setOnCheckedChangeListener(this);
        vibratorSwitch.setOnCheckedChangeListener(this);
        backgroundMusicSwitch.setOnCheckedChangeListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(NormalMessageEvent event) {
        event.getCode();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            finish();
        } else if (v.getId() == R.id.setting_clear) { // 清除缓存
            // The size is read again after clearing, so the label shows what remains.
            StorageUtils.clearCache(getActivity());
            cacheText.setText(StorageUtils.getCacheSize(getActivity()));
            Toast.makeText(getActivity(), getString(R.string.catch_clear_cached), Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.setting_about) { // 关于我们
            OtherActivity.start(getActivity(), 0);
        } else if (v.getId() == R.id.setting_address) { // 地址管理
            MyAddressActivity.start(getActivity());
        } else if (v.getId() == R.id.setting_score) { // 应用评分
            try {
                // Opens the app's own store page through a market: URI. If no app can handle it,
                // startActivity throws; the catch shows a failure toast.
                Uri packageUri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, packageUri);
                // NEW_TASK starts the store app in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getActivity(), getString(R.string.catch_shared_app_fail), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.setting_login_quit) { // 退出登录
            presenter.logout();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch maps to a fixed key: sound, background_music or vibrator. These match the
        // field names behind SettingBean's getters.
        if (buttonView.getId() == R.id.setting_sound_offect) { // 音效
            presenter.saveSetting("sound", isChecked);
        } else if (buttonView.getId() == R.id.setting_background_music) { // 背景音乐
            presenter.saveSetting("background_music", isChecked);
        } else if (buttonView.getId() == R.id.setting_vibrator) { // 震动
            presenter.saveSetting("vibrator", isChecked);
        }
    }

    /**
     * 跳转方法
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }
}
