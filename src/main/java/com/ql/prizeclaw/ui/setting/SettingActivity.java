/*
 * Shows the app's settings screen. Four switches get their values from
 * SettingPresenter.loadSettings through showSettings, and each change goes back through
 * updateSetting with a key string. A cache size line can be cleared, and rows open the address,
 * about, store rating and logout actions. The logout row only shows LoginQuitDialog; an EventBus
 * message with code 300001 makes the presenter log out, and onLogoutSuccess then opens
 * LoginActivity and closes the other screens.
 */
package com.ql.prizeclaw.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.event.NormalMessageEvent;
import com.ql.prizeclaw.model.entiy.SettingBean;
import com.ql.prizeclaw.catchmodule.activity.MyAddressActivity;
import com.ql.prizeclaw.ui.other.AboutActivity;
import com.ql.prizeclaw.activity.LoginActivity;
import com.ql.prizeclaw.util.ActivityRegistry;
import com.ql.prizeclaw.util.CacheUtils;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.StatusBarUtil;
import com.ql.prizeclaw.widget.dialog.LoginQuitDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements View.OnClickListener,
        Switch.OnCheckedChangeListener, SettingContract.SettingView {

    private TextView cacheText;
    private Switch vibratorSwitch;
    private Switch soundSwitch;
    private Switch musicSwitch;
    private Switch screenSwitch;
    private SettingPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new SettingPresenter(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        StatusBarUtil.init(getWindow(), getActivity());

        findViewById(R.id.setting_clear).setOnClickListener(this);
        findViewById(R.id.setting_about).setOnClickListener(this);
        findViewById(R.id.setting_score).setOnClickListener(this);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.setting_address).setOnClickListener(this);
        findViewById(R.id.setting_login_quit).setOnClickListener(this);
        soundSwitch = findViewById(R.id.setting_sound_offect);
        musicSwitch = findViewById(R.id.setting_background_music);
        vibratorSwitch = findViewById(R.id.setting_vibrator);
        screenSwitch = findViewById(R.id.setting_screen);
        cacheText = findViewById(R.id.setting_cache_text);

        // Listeners are attached before loadSettings, so the setChecked calls in showSettings also
        // reach onCheckedChanged and call updateSetting for any switch whose state changes.
        soundSwitch.setOnCheckedChangeListener(this);
        musicSwitch.setOnCheckedChangeListener(this);
        vibratorSwitch.setOnCheckedChangeListener(this);
        screenSwitch.setOnCheckedChangeListener(this);

        presenter.loadSettings();
    }

    @Override
    public void onLogoutSuccess() {
        LoginActivity.start(getActivity(), 1);
        // Closes the other registered activities while keeping LoginActivity, which was started
        // just before.
        ActivityRegistry.getInstance().finishAllExcept(LoginActivity.class);
    }

    @Override
    public void showError(BaseBean base) {
        ErrorHandler.handle(getActivity(), base);
    }

    @Override
    public void showSettings(SettingBean settingBean) {
        // The cache size comes from CacheUtils, not from settingBean.
        cacheText.setText(CacheUtils.getCacheSize(getActivity()));
        soundSwitch.setChecked(settingBean.isSound());
        vibratorSwitch.setChecked(settingBean.isVibrator());
        musicSwitch.setChecked(settingBean.isBackground_music());
        screenSwitch.setChecked(settingBean.isScreen());
    }

    /**
     * Delivered on the main thread; only code 300001 is acted on, by starting the presenter's
     * logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(NormalMessageEvent event) {
        switch (event.getCode()) {
            case 300001:
                presenter.logout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.setting_clear:
                // Clearing runs before the size is read again, so the label shows the size after
                // clearing.
                CacheUtils.clearCache(getActivity());
                cacheText.setText(CacheUtils.getCacheSize(getActivity()));
                Toast.makeText(getActivity(), getString(R.string.clear_cached), Toast.LENGTH_SHORT).show();
                break;
            case R.id.setting_score:
                try {
                    // Opens the store page for this package. If no app handles market URIs,
                    // startActivity throws and a toast is shown instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.shared_app_fail), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.setting_address:
                MyAddressActivity.start(getActivity());
                break;
            case R.id.setting_about:
                AboutActivity.start(getActivity());
                break;
            case R.id.setting_login_quit:
                // The dialog is tagged with className from BaseActivity; logging out itself
                // happens in onEventMessage.
                LoginQuitDialog.newInstance().show(getSupportFragmentManager(), className);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.setting_sound_offect:
                presenter.updateSetting("sound", isChecked);
                break;
            case R.id.setting_vibrator:
                presenter.updateSetting("vibrator", isChecked);
                break;
            case R.id.setting_background_music:
                presenter.updateSetting("background_music", isChecked);
                break;
            case R.id.setting_screen:
                presenter.updateSetting("screen", isChecked);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the screen from any Context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }
}
