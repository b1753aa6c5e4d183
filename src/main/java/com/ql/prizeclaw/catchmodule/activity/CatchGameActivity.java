/*
 * Shows a room screen with the player's profile, room number, price per play and toggles for sound
 * and vibration. On setup it starts background music, applies the saved settings, requests user
 * info and shows a loading dialog that showUserInfo closes after a delay. The soundOn field drives
 * the music through numeric events in updateBackgroundMusic, and the lifecycle callbacks pause or
 * resume it. The start-game button makes no request: it shows loading, then a low-balance toast.
 */
package com.ql.prizeclaw.catchmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.catchmodule.R;
import com.ql.prizeclaw.catchmodule.dialog.LoadingDialog;
import com.ql.prizeclaw.catchmodule.dialog.RechargeDialog;
import com.ql.prizeclaw.catchmodule.engine.glide.ImageUtil;
import com.ql.prizeclaw.catchmodule.model.ISettingModel;
import com.ql.prizeclaw.catchmodule.model.SettingModelImpl;
import com.ql.prizeclaw.catchmodule.model.bean.SettingBean;
import com.ql.prizeclaw.catchmodule.model.bean.WaWaBean;
import com.ql.prizeclaw.catchmodule.mvp.presenter.UserInfoPresent;
import com.ql.prizeclaw.catchmodule.mvp.view.IUserInfoView;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.BackgroundMusic;
import com.ql.prizeclaw.commen.utils.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.model.entiy.UserInfoBean;

public class CatchGameActivity extends BaseActivity implements IUserInfoView,View.OnClickListener {

    private ImageView mediaImage;    //声音图标
    private ImageView vibratorImage;
    private ImageView videoImage;
    private TextView nameText;
    private TextView typeText;
    private TextView roomNumberText;
    private TextView coinNumberText;
    private ImageView avatarImage;
    private UserInfoPresent presenter;

    private boolean initialized = true;

    private boolean soundOn;
    private boolean vibratorOn;

    private ISettingModel settingModel = new SettingModelImpl();

    private LoadingDialog loadingDialog;
    private TextView nowCoinText;
    private WaWaBean wawaBean;

    @Override
    public int getLayoutId() {
        return R.layout.catch_activity_player;
    }

    @Override
    public IBasePresenter initPresenter() {
        // The presenter is kept in this field and called directly from initViews, rather than
        // through the base class.
        presenter = new UserInfoPresent(this);
        return null;
    }


    @Override
    public void initViews() {
        super.initViews();
        setFeatureEnabled(false);
        // The room bean comes from the extra written by start. showUserInfo reads its number and
        // price, so the activity must be launched with it.
        wawaBean = getIntent().getParcelableExtra("WaWaBean");
        findViewById(R.id.player_close_img).setOnClickListener(this);
        findViewById(R.id.player_media_img).setOnClickListener(this);
        findViewById(R.id.player_vibrator_img).setOnClickListener(this);
        findViewById(R.id.player_recharge_layout).setOnClickListener(this);
        findViewById(R.id.player_barrage_layout).setOnClickListener(this);
        findViewById(R.id.player_start_game_layout).setOnClickListener(this);
        mediaImage = findViewById(R.id.player_media_img);
        videoImage = findViewById(R.id.iv_player_fragment);
        vibratorImage = findViewById(R.id.player_vibrator_img);
        nameText = findViewById(R.id.player_current_name);
        typeText = findViewById(R.id.player_current_type_text);
        roomNumberText = findViewById(R.id.player_room_number);
        coinNumberText = findViewById(R.id.player_start_gama_coin_number);
        nowCoinText = findViewById(R.id.player_start_now_coin);
        avatarImage = findViewById(R.id.player_current_picture);

        // Background music starts first, then the saved sound setting is applied to it.
        playBackgroundMusic();
        refreshSettings();
        // User info loads asynchronously. showUserInfo or onRequestError later closes the dialog
        // opened on the next line.
        presenter.loadUserInfo();

        showLoading();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.player_close_img) {
            finish();
        } else if (v.getId() == R.id.player_media_img) {
            // The current state is passed in and inverted, so each click toggles it, and the new
            // value is saved.
            switchSound(soundOn);
        } else if (v.getId() == R.id.player_vibrator_img) {
            switchVibrator(vibratorOn);
        } else if (v.getId() == R.id.player_recharge_layout) {
            RechargeDialog.newInstance().show(getSupportFragmentManager());
        } else if (v.getId() == R.id.player_start_game_layout) {
            showLoading();
            // After 800 ms the dialog closes and an insufficient-balance toast appears. Posting on
            // a view runs the callback on the UI thread.
            avatarImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    ToastUtils.showLongToast(getActivity(), "余额不足");
                }
            }, 800);
        } else if (v.getId() == R.id.player_barrage_layout) {
        }
    }

    protected void showLoading() {
        // Each call creates a new dialog and replaces the field, so dismissLoading acts only on
        // the most recent one.
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getSupportFragmentManager());
    }

    protected void dismissLoading() {
        // The isVisible check skips dismiss when the dialog is not showing.
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismiss();
        }
    }

    public void setSoundOn() {
        // Event 1007 resumes the music player.
        updateBackgroundMusic(1007);
        mediaImage.setImageResource(R.drawable.catch_play_ic_media_img);
        soundOn = true;
    }

    public void setSoundOff() {
        soundOn = false;
        mediaImage.setImageResource(R.drawable.catch_play_ic_media_close_img);
        updateBackgroundMusic(1006);
    }

    public void setVibratorOn() {
        vibratorOn = true;
        vibratorImage.setImageResource(R.drawable.catch_play_ic_vibrator_img);
    }

    public void setVibratorOff() {
        vibratorOn = false;
        vibratorImage.setImageResource(R.drawable.catch_play_ic_vibrator_close_img);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // The video background and the closing of the loading dialog wait 1500 ms, while the text
        // and avatar below fill in immediately.
        nameText.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoImage.setBackgroundResource(R.drawable.catch_bg_wawa_video);
                dismissLoading();
            }
        }, 1500);
        nameText.setText(userInfoBean.getNickname());
        typeText.setText("空闲");
        roomNumberText.setText("房间 " + wawaBean.getNum());
        // Price text is the bean's gold value plus a per-play suffix; for example, 20 becomes
        // "20币/次".
        coinNumberText.setText(wawaBean.getGold() + "币/次");
        nowCoinText.setText(String.valueOf(userInfoBean.getNow_gold()) + " 喵币");
        ImageUtil.loadUrlWithPlaceholder(getActivity(), userInfoBean.getAvatar(), R.drawable.comm_ic_default_avatar, avatarImage);
    }

    @Override
    public void onRequestError(BaseBean baseBean) {
        dismissLoading();
    }

    public void refreshSettings() {
        SettingBean settings = settingModel.getSettings();
        // Applies saved state to the icons and fields, and for sound also pauses or resumes the
        // music. Nothing is saved here, unlike switchSound and switchVibrator.
        if (settings.isSound()) {
            setSoundOn();
        } else {
            setSoundOff();
        }
        if (settings.isVibrator()) {
            setVibratorOn();
        } else {
            setVibratorOff();
        }
    }

    public boolean isBackgroundMusicEnabled() {
        // Defaults to true when this preference has never been written.
        return PreferencesUtils.getPreferences("setting").getBoolean("background_music", true);
    }

    public void switchVibrator(boolean state) {
        if (state) {
            setVibratorOff();
        } else {
            setVibratorOn();
        }
        // Stores the inverse of the state passed in: true saves false, matching the icon just set.
        settingModel.saveSetting("vibrator", !state);
    }

    public void switchSound(boolean state) {
        if (state) {
            setSoundOff();
        } else {
            setSoundOn();
        }
        settingModel.saveSetting("sound", !state);
    }

    // 1007: sound on, 1006/1009: pause, 1008: resume if background music is enabled
    private void updateBackgroundMusic(int event) {
        if (event == 1007) {
            resumeBackgroundMusic();
        } else if (event == 1006) {
            pauseBackgroundMusic();
        } else if (event == 1009) {
            pauseBackgroundMusic();
        } else if (event == 1008 && isBackgroundMusicEnabled()) {
            resumeBackgroundMusic();
        }
    }

    private void playBackgroundMusic() {
        BackgroundMusic.getInstance(getActivity()).play("sound/game_backgroup.mp3", true);
    }

    public void pauseBackgroundMusic() {
        // Checks isPlaying first, so pause is only requested on a playing player.
        if (BackgroundMusic.getInstance(this).isPlaying()) {
            BackgroundMusic.getInstance(this).pause();
        }
    }

    public void resumeBackgroundMusic() {
        BackgroundMusic.getInstance(this).resume();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only if sound is on and background music is enabled in preferences.
        if (soundOn) {
            updateBackgroundMusic(1008);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Music pauses whenever the activity stops, whatever soundOn holds; onResume decides
        // whether it comes back.
        updateBackgroundMusic(1006);
    }

    public static void start(Context context, WaWaBean catchBean) {
        Intent intent = new Intent(context, CatchGameActivity.class);
        // Stored under the same key initViews reads the bean from.
        intent.putExtra("WaWaBean", catchBean);
        context.startActivity(intent);
    }


}
