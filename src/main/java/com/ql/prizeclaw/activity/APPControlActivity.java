/*
 * Developer settings screen that reads current values from static config fields into switches and
 * radio buttons, then writes each user change back into those static fields, the "dev_config_file"
 * preferences, or both. All initial states are set in initData before any listener is attached, so
 * filling the widgets does not run the write-back code. The network-environment switch works
 * differently: it hands the change to ApiModeSwitchPresenter, and the presenter's onChange
 * callback re-reads EnvConfig to resync the switch.
 */
package com.ql.prizeclaw.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.config.AppConfig;
import com.ql.prizeclaw.config.EnvConfig;
import com.ql.prizeclaw.engine.http.Api;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.mvp.presenter.ApiModeSwitchPresenter;
import com.ql.prizeclaw.mvp.view.IApiModeSwitchView;
import com.ql.prizeclaw.playmodule.activity.BaseVideoGameActivity;
import com.suke.widget.SwitchButton;

public class APPControlActivity extends BaseActivity implements IApiModeSwitchView, View.OnClickListener {

    /**
     * Built in createPresenter and used only by the network-environment switch.
     */
    ApiModeSwitchPresenter apiModeSwitchPresenter;
    SwitchButton swbLog;
    SwitchButton swbMaintainMode;
    SwitchButton swbPlayVideoQuality;
    SwitchButton swbMarket;
    SwitchButton swbKgold;
    SwitchButton swbStatusNetEnvironment;
    TextView tvStatusKgold;
    TextView tvPlayVideoQuality;
    TextView tvStatusNetEnvironment;
    RadioGroup rbgLogin;
    RadioButton rbWx;
    RadioButton rbAuthCode;
    RadioButton rbPwd;
    /**
     * One editor for the whole screen, opened when the activity object is constructed; each
     * listener puts its own key and commits at once, so every toggle is written synchronously by
     * itself.
     */
    SharedPreferences.Editor devConfigEditor = PreferencesUtils.getEditor("dev_config_file");

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, APPControlActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The presenter is kept in a field and null is returned, so no presenter is handed back to the
     * base class.
     */
    @Override
    public IBasePresenter createPresenter() {
        apiModeSwitchPresenter = new ApiModeSwitchPresenter(this);
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dev_activity_appcontrol;
    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.layout_jump_uri).setOnClickListener(this);
        swbLog = findViewById(R.id.swb_log);
        swbMaintainMode = findViewById(R.id.swb_maintain_mode);
        swbPlayVideoQuality = findViewById(R.id.swb_play_video_quelity);
        swbStatusNetEnvironment = findViewById(R.id.swb_status_net_environment);
        swbMarket = findViewById(R.id.swb_market);
        swbKgold = findViewById(R.id.swb_kgold);
        tvStatusKgold = findViewById(R.id.tv_status_kgold);
        tvPlayVideoQuality = findViewById(R.id.tv_play_video_quelity);
        tvStatusNetEnvironment = findViewById(R.id.tv_status_net_environment);
        rbgLogin = findViewById(R.id.rbg_login);
        rbWx = findViewById(R.id.rb_wx);
        rbAuthCode = findViewById(R.id.rb_authcode);
        rbPwd = findViewById(R.id.rb_pwd);

        // The switch mirrors AppConfig.forceUpdate, but its listener also sets
        // AppConfig.debugMode, so after the first toggle the two flags move together.
        swbLog.setChecked(AppConfig.forceUpdate);
        // The initial state comes from AppControlManager.isTestUser(). Toggling stores
        // dev_is_test_user and sets AppConfig.testUser.
        swbMaintainMode.setChecked(AppControlManager.isTestUser());
        // Game type 1 shows as checked; any other value, including 2, shows as unchecked.
        swbPlayVideoQuality.setChecked(BaseVideoGameActivity.defaultGameType == 1);
        // Checked means the non-test environment, so the switch is the inverse of
        // EnvConfig.useTestEnv.
        swbStatusNetEnvironment.setChecked(!EnvConfig.useTestEnv);
        // EnvConfig.useHuopinEnv is only read here; the listener below writes the preference and
        // does not change this field.
        swbMarket.setChecked(EnvConfig.useHuopinEnv);

        if (BaseVideoGameActivity.defaultGameType == 1) {
            tvPlayVideoQuality.setText("极速模式");
        } else {
            tvPlayVideoQuality.setText("流畅模式");
        }

        // The login choice is kept in IntentUtil.defaultRechargeType: 1 selects rb_authcode, 2
        // rb_pwd and 3 rb_wx; any other value leaves no button checked.
        int loginWay = IntentUtil.defaultRechargeType;

        if (loginWay == 1) {
            rbAuthCode.setChecked(true);
        } else if(loginWay == 2) {
            rbPwd.setChecked(true);
        } else if(loginWay == 3) {
            rbWx.setChecked(true);
        }

        swbLog.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                AppConfig.forceUpdate = isChecked;
                AppConfig.debugMode = isChecked;
                // Re-applies the base API mode with the current EnvConfig.useTestEnv value; the
                // environment itself is not switched by this toggle.
                Api.setBaseApiMode(EnvConfig.useTestEnv);
            }
        });

        swbMaintainMode.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                AppConfig.testUser = isChecked;
                devConfigEditor.putBoolean("dev_is_test_user", isChecked);
                devConfigEditor.commit();
            }
        });

        swbPlayVideoQuality.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Checked maps to game type 1 and unchecked to 2, and the label follows; initData
                // uses the same mapping when the screen opens.
                if (isChecked) {
                    BaseVideoGameActivity.defaultGameType = 1;
                    tvPlayVideoQuality.setText("极速模式");
                } else {
                    BaseVideoGameActivity.defaultGameType = 2;
                    tvPlayVideoQuality.setText("流畅模式");
                }
            }
        });

        swbMarket.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                devConfigEditor.putBoolean("dev_open_market_environment", isChecked);
                devConfigEditor.commit();
            }
        });

        swbStatusNetEnvironment.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // isChecked is not used; the presenter decides the new mode, and onChange later
                // sets the switch from EnvConfig.
                apiModeSwitchPresenter.switchApiMode(getActivity());
            }
        });

        rbgLogin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is read from the group rather than from checkedId; an id matching
                // none of the three buttons keeps the previous type, which is still written back.
                int id = group.getCheckedRadioButtonId();
                if (id == R.id.rb_authcode) {
                    IntentUtil.defaultRechargeType = 1;
                } else if(id == R.id.rb_pwd) {
                    IntentUtil.defaultRechargeType = 2;
                } else if(id == R.id.rb_wx) {
                    IntentUtil.defaultRechargeType = 3;
                }
                devConfigEditor.putInt("dev_open_login_way", IntentUtil.defaultRechargeType);
                devConfigEditor.commit();
            }
        });
    }

    @Override
    public void onChange(boolean isTestEnv) {
        // The isTestEnv argument is not used; the switch is set from EnvConfig.useTestEnv, so it
        // shows whatever the presenter stored there.
        swbStatusNetEnvironment.setChecked(!EnvConfig.useTestEnv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
