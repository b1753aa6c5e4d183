/*
 * Settings dialog for sound, background music and vibration toggles, plus cache clearing and
 * logout. createContentView creates a SettingPresent and asks it to load settings, and showSetting
 * copies them into three boolean flags and the icons' selected states. Each toggle saves the
 * inverted value through the presenter, flips its flag and updates its icon; the music toggle also
 * posts a MainMessageEvent. onDestroy sets destroyed, which the cache-clearing thread checks, and
 * releases the presenter.
 */
package com.ql.prizeclaw.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activity.LoginActivity;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.catchmodule.manager.RequestDisposeUtils;
import com.ql.prizeclaw.commen.manager.VersionManager;
import com.ql.prizeclaw.commen.utils.StorageUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.model.entiy.BaseBean;
import com.ql.prizeclaw.catchmodule.model.bean.SettingBean;
import com.ql.prizeclaw.catchmodule.mvp.presenter.SettingPresent;
import com.ql.prizeclaw.catchmodule.mvp.view.ISettingView;

import org.greenrobot.eventbus.EventBus;

public class SettingCenterDialog extends BaseDialog implements View.OnClickListener, ISettingView {

    private TextView cacheView;
    private ImageView soundIcon;
    private ImageView musicIcon;
    private ImageView vibratorIcon;
    private SettingPresent presenter;
    /**
     * These three flags mirror the icons' selected state and stay false until showSetting fills
     * them.
     */
    private boolean soundOn;
    private boolean musicOn;
    private boolean vibratorOn;
    /**
     * Set in onDestroy and read by the cache-clearing thread before it starts work.
     */
    private boolean destroyed;

    public static SettingCenterDialog newInstance() {
        return new SettingCenterDialog();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_dialog_setting_center, container, false);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.tv_logout).setOnClickListener(this);
        rootView.findViewById(R.id.tv_clean).setOnClickListener(this);
        rootView.findViewById(R.id.iv_soud).setOnClickListener(this);
        rootView.findViewById(R.id.iv_music).setOnClickListener(this);
        rootView.findViewById(R.id.iv_vibrator).setOnClickListener(this);
        TextView versionView = rootView.findViewById(R.id.tv_version);
        soundIcon = rootView.findViewById(R.id.iv_soud);
        musicIcon = rootView.findViewById(R.id.iv_music);
        vibratorIcon = rootView.findViewById(R.id.iv_vibrator);
        cacheView = rootView.findViewById(R.id.tv_momeny);

        presenter = new SettingPresent(this);
        presenter.loadSettings();

        versionView.setText(String.valueOf(VersionManager.getVersionName()));

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_vibrator:  //  震动
                // The inverted value is saved first, then ^= true flips the flag. For example,
                // with vibratorOn false, true is saved, the flag becomes true and the icon is
                // selected.
                presenter.saveSetting("vibrator", !vibratorOn);
                vibratorOn ^= true;
                vibratorIcon.setSelected(vibratorOn);
                break;
            case R.id.iv_music:  //  背景音乐
                presenter.saveSetting("background_music", !musicOn);
                musicOn ^= true;
                musicIcon.setSelected(musicOn);

                // Posts 1007 when music is now on and 1006 when it is now off, so a receiver
                // learns the new state.
                MainMessageEvent event = new MainMessageEvent(musicOn ? 1007 : 1006);
                EventBus.getDefault().post(event);
                break;
            case R.id.iv_soud:  // 音效
                presenter.saveSetting("sound", !soundOn);
                soundOn ^= true;
                soundIcon.setSelected(soundOn);
                break;
            case R.id.tv_clean:
                try {
                    // The activity is captured here so the background thread never calls
                    // getActivity() itself. Clearing runs off the main thread, and the label and
                    // toast are posted back with runOnUiThread.
                    final android.app.Activity activity = getActivity();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the clear entirely when onDestroy has already run.
                            if(!destroyed) {
                                StorageUtils.clearCache(activity);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reads the size again after clearing, so the label shows
                                        // what remains.
                                        cacheView.setText(StorageUtils.getCacheSize(activity));
                                        ToastUtils.showShortToast(activity, activity.getString(R.string.app_dialog_setting_clear_success));
                                    }
                                });
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_logout:
                // Logout is handled by the presenter, and this dialog does not close at this
                // point.
                presenter.logout();
                break;
        }
    }

    @Override
    public void onSettingSaved() {
        // Opens LoginActivity with argument 2, then closes with dismissAllowingStateLoss, which
        // does not fail if state was already saved.
        LoginActivity.start(getActivity(),2);
        dismissAllowingStateLoss();
    }

    @Override
    public void showSetting(final SettingBean settingBean) {
        // Posted to the UI thread so the presenter may call this from any thread, with the flags
        // and icons updated together.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                soundOn = settingBean.isSound();
                musicOn = settingBean.isBackground_music();
                vibratorOn = settingBean.isVibrator();

                cacheView.setText(StorageUtils.getCacheSize(getActivity()));
                soundIcon.setSelected(soundOn);
                musicIcon.setSelected(musicOn);
                vibratorIcon.setSelected(vibratorOn);
            }
        });
    }

    @Override
    public void showError(BaseBean baseBean) {
        RequestDisposeUtils.showRequestError(getActivity(), baseBean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the style is set here; setCancelable is not called.
        setStyle(STYLE_NO_FRAME, R.style.ALL_Transparent_Theme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // The null check allows onDestroy to run before createContentView has created the
        // presenter.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
