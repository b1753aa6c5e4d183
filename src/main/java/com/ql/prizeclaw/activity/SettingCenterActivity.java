/*
 * Runs the settings screen: it loads stored settings and the user profile through three
 * presenters, and lets the user toggle sound, music and vibration, clear caches, change avatar,
 * nickname and password, and log out. An avatar change passes through the picture-way dialog, a
 * permission check, the camera or gallery, a crop and then an upload, with cameraImageUri and
 * picturePath carrying state between onActivityResult calls. Permission-gated actions run at once
 * when already granted, or later from onRequestPermissionsResult under codes 103, 104 and 105.
 * Presenters answer through the view callbacks, two EventBus subscribers react to account events,
 * and settingBean and userInfo stay null until loaded, which keeps the toggles and profile actions
 * idle.
 */
package com.ql.prizeclaw.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.b.activity.BpakFeedbackActivity;
import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.AcountInfoChangeEvent;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.listener.OnClickItemViewListener;
import com.ql.prizeclaw.commen.utils.DrawUtils;
import com.ql.prizeclaw.commen.utils.PictureUtils;
import com.ql.prizeclaw.commen.utils.file.BitmapUtil;
import com.ql.prizeclaw.commen.utils.file.StorageUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.commen.widget.SwitchButton2;
import com.ql.prizeclaw.config.AppConfig;
import com.ql.prizeclaw.config.ProtocolConfig;
import com.ql.prizeclaw.dialog.GetPictureWayDialog;
import com.ql.prizeclaw.dialog.UserInfoEditDialog;
import com.ql.prizeclaw.engine.glide.ImageUtil;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.integrate.dialog.UpdatePasswordSuccessDialog;
import com.ql.prizeclaw.integrate.dialog.UpdatePwdDialog;
import com.ql.prizeclaw.manager.AcountManager;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.AppPackageInfoManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.manager.FileManager;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.mvp.model.bean.SettingBean;
import com.ql.prizeclaw.mvp.model.entiy.AddressInfo;
import com.ql.prizeclaw.mvp.model.entiy.RepairProblem;
import com.ql.prizeclaw.mvp.model.entiy.UserInfo_;
import com.ql.prizeclaw.mvp.presenter.EditUserInfoPresenter;
import com.ql.prizeclaw.mvp.presenter.SettingPresent;
import com.ql.prizeclaw.mvp.presenter.UserInfoPresenter;
import com.ql.prizeclaw.mvp.view.ISettingView;
import com.ql.prizeclaw.mvp.view.IUpdateProfileView;
import com.ql.prizeclaw.mvp.view.IUserInfoView;
import com.ql.prizeclaw.webmodule.web.WebViewActivity;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenters at once and as the shared click listener for the settings
 * rows registered in initData.
 */
public class SettingCenterActivity extends BaseAddrListActivity implements ISettingView, IUserInfoView, IUpdateProfileView, View.OnClickListener {
    /**
     * Counts toolbar taps; it is never reset, so the debug flags are set only on the eighth tap.
     */
    int debugTapCount;
    /**
     * These three codes route results in onActivityResult: camera and gallery results both lead to
     * a crop request, and the crop result leads to the upload.
     */
    public static final int REQUEST_CROP_PICTURE = 1009;
    public static final int REQUEST_TAKE_PHOTO = 2003;
    public static final int REQUEST_PICK_IMAGE = 2004;

    /**
     * The storage pair plus CAMERA; requested together under code 104 before the camera opens.
     */
    private String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Requested under code 103 before the gallery opens and under 105 before cache cleaning.
     */
    private String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private TextView versionText;
    private TextView cacheSizeText;
    private SwitchButton2 soundSwitch;
    private SwitchButton2 musicSwitch;
    private SwitchButton2 vibratorSwitch;
    /**
     * Local copies of the three toggle states; the switch listeners flip these rather than reading
     * the isChecked argument, so they must start equal to the loaded values set in showSettings.
     */
    private boolean soundEnabled;
    private boolean musicEnabled;
    private boolean vibratorEnabled;

    private ImageView avatarImage;
    private TextView nicknameText;
    /**
     * Set in onDestroy; the cache thread reads it once before starting work.
     */
    private boolean isDestroyed;
    /**
     * True means no cleaning run is in progress; volatile because the worker thread's UI callback
     * resets it while click handling reads it.
     */
    private volatile boolean isCleaningCache = true;
    /**
     * Output file path returned by cropImage; read again when the crop result arrives, so it must
     * survive between the two results.
     */
    private String picturePath;
    /**
     * Camera output URI returned by openCamera; used as the crop source once the photo result
     * comes back.
     */
    private Uri cameraImageUri;
    /**
     * Null until showSettings runs, and the switch listeners skip updates while it is null.
     */
    SettingBean settingBean;

    private EditUserInfoPresenter editUserInfoPresenter;
    private UserInfoPresenter userInfoPresenter;
    private SettingPresent settingPresenter;
    /**
     * Set by showUserInfo; while null, the avatar and nickname rows and the post-crop upload do
     * nothing.
     */
    private UserInfo_ userInfo;


//权限处理************************************************************/

    private void checkCleanCachePermission() {
        // Counts the permissions not yet granted. One request with the full array is issued at the
        // first missing one, and the action runs here only when the count is 0. Otherwise it runs
        // from onRequestPermissionsResult with code 105.
        int permission = 0;
        for (String s : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(getActivity(), s) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        STORAGE_PERMISSIONS, 105);
                permission++;
                break;
            }
        }
        if (permission == 0) {
            clearCache();
        }
    }

    /**
     * Same pattern as the cache check, but it requests code 103 and opens the gallery with
     * REQUEST_PICK_IMAGE.
     */
    private void checkGalleryPermission() {
        int permission = 0;
        for (String s : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(getActivity(), s) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        STORAGE_PERMISSIONS, 103);
                permission++;
                break;
            }
        }
        if (permission == 0) {
            PictureUtils.openGallery(getActivity(), null, REQUEST_PICK_IMAGE);
        }
    }

    /**
     * Needs all three camera permissions; on success it keeps the returned URI so the later crop
     * step has a source.
     */
    private void checkCameraPermission() {
        int permission = 0;
        for (String s : CAMERA_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(getActivity(), s) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        CAMERA_PERMISSIONS, 104);
                permission++;
                break;
            }
        }
        if (permission == 0) {
            cameraImageUri = PictureUtils.openCamera(getActivity(), null, REQUEST_TAKE_PHOTO);
        }
    }


    //cache处理************************************************/
    private void clearCache() {
        // Drops repeated taps while a run is still going, so only one cleaning thread runs at a
        // time.
        if (!isCleaningCache)
            return;
        isCleaningCache = false;

        // File deletion runs off the main thread; only the result display is posted back to the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Checked once at the start; a destroy that happens mid-run does not stop the
                    // deletion.
                    if (!isDestroyed) {
                        StorageUtils.clearAppCache(getActivity());
                        File file = new File(FileManager.getCacheDirPath());
                        if (file.exists()) {
                            StorageUtils.deleteDir(file);
                        }
                        // The flag reset, size refresh and toast run on the UI thread because they
                        // touch views.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isCleaningCache = true;
                                cacheSizeText.setText(StorageUtils.getCacheSize(getActivity()));
                                ToastUtils.showToast(getActivity(), UIUtil.getResString(getActivity(), R.string.app_dialog_setting_clear_success));
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Opens the register/login screen with the same arguments the logout branch uses when no
     * session id is stored, then closes this screen.
     */
    @Override
    public void onSettingSaved() {
        IntentUtil.startRegisterLoginActivity(getActivity(), 2, false);
        finish();
    }

    /**
     * Ends the upload started after a crop: it hides the loading view shown there and broadcasts a
     * profile change for other listeners.
     */
    @Override
    public void onProfileUpdated() {
        hideLoading();
        EventProxy.post(new AcountInfoChangeEvent("user_profile_change"));//刷新用户信息
    }

    /**
     * All three presenters must exist before initData calls loadSettings and loadUserInfo; the
     * base class's own presenter is still what is returned.
     */
    @Override
    public IBasePresenter createPresenter() {
        editUserInfoPresenter = new EditUserInfoPresenter(this);
        settingPresenter = new SettingPresent(this);
        userInfoPresenter = new UserInfoPresenter(this);
        return super.createPresenter();
    }

    @Override
    public void initData() {
        // Enabled before super.initData so the two @Subscribe methods below can receive account
        // events.
        setEventBusEnabled(true);

        super.initData();

        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        findViewById(R.id.layout_avatar).setOnClickListener(this);
        findViewById(R.id.layout_nickname).setOnClickListener(this);
        findViewById(R.id.layout_clean_cache).setOnClickListener(this);
        findViewById(R.id.layout_update_password).setOnClickListener(this);
        findViewById(R.id.layout_protocal).setOnClickListener(this);
        findViewById(R.id.layout_feedback).setOnClickListener(this);

        versionText = findViewById(R.id.tv_project_release_version);
        cacheSizeText = findViewById(R.id.tv_cache);
        avatarImage = findViewById(R.id.iv_avatar);
        nicknameText = findViewById(R.id.tv_nickName);
        soundSwitch = findViewById(R.id.sw_sound);
        musicSwitch = findViewById(R.id.sw_music);
        vibratorSwitch = findViewById(R.id.sw_vibrator);
        soundSwitch.setFocusable(false);
        musicSwitch.setFocusable(false);
        vibratorSwitch.setFocusable(false);

        // Fills the format string with the app name, the three environment and mode flags, and the
        // version name, in that order.
        versionText.setText(UIUtil.getFormatString(getActivity(), R.string.app_project_release_version, AppPackageInfoManager.getAppName(),
                AppControlManager.getStableEnvFlag(), AppControlManager.getTestEnvFlag(), AppControlManager.getCheckModeFlag(), AppPackageInfoManager.getVersionName()));
        // Each toggle sends the inverse of its stored flag to the presenter and then flips that
        // flag, so a tap on an off switch sends true and leaves the flag true.
        soundSwitch.setOnCheckedChangeListener(new SwitchButton2.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton2 view, boolean isChecked) {
                if (settingBean != null) {
                    settingPresenter.updateSetting("sound", !soundEnabled);
                    soundEnabled = !soundEnabled;
                }
            }
        });
        vibratorSwitch.setOnCheckedChangeListener(new SwitchButton2.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton2 view, boolean isChecked) {
                if (settingBean != null) {
                    settingPresenter.updateSetting("vibrator", !vibratorEnabled);
                    vibratorEnabled = !vibratorEnabled;
                }
            }
        });
        musicSwitch.setOnCheckedChangeListener(new SwitchButton2.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton2 view, boolean isChecked) {
                if (settingBean != null) {
                    settingPresenter.updateSetting("bg_music", !musicEnabled);
                    musicEnabled = !musicEnabled;

                    // Besides saving, the music toggle broadcasts open or pause so that playback
                    // elsewhere can react at once.
                    EventProxy.post(new MainMessageEvent(musicEnabled ? "music_open" : "music_pause"));
                }
            }
        });
        // Both loads are asynchronous; their results arrive through showSettings and showUserInfo.
        settingPresenter.loadSettings();
        userInfoPresenter.loadUserInfo();

        // The address list row is hidden only for channel 4; every other channel, including 1,
        // keeps the layout default.
        int curChannelId = AppControlManager.getChannelId();
        if (curChannelId != 1) {
            if (curChannelId == 4) {
                findViewById(R.id.layout_addr_list_info).setVisibility(View.GONE);
            }
        }

        // The protocol and feedback rows and their dividers are made visible only in check mode;
        // otherwise they keep their layout visibility.
        if (AppControlManager.isCheckMode()) {
            findViewById(R.id.layout_protocal).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_feedback).setVisibility(View.VISIBLE);
            findViewById(R.id.view_divider_feedback).setVisibility(View.VISIBLE);
            findViewById(R.id.view_divider_protocal).setVisibility(View.VISIBLE);
        }

        if (findViewById(R.id.toolbar) != null) {
            // Tapping the toolbar eight times switches on the debug flags
            findViewById(R.id.toolbar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    debugTapCount++;
                    if (debugTapCount == 8) {
                        AppConfig.debugEnabled = true;
                        AppConfig.debugLogEnabled = true;
                    }
                }
            });
        }
    }

    /**
     * Runs on every result; any result that is not RESULT_OK, or that carries an unknown code, is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            // The captured photo at the stored path is processed before cropping starts from the
            // camera URI.
            if (PictureUtils.photoPath != null) {
                DrawUtils.processImage(PictureUtils.photoPath, true);
            }
            if (cameraImageUri != null) {
                picturePath = PictureUtils.cropImage(cameraImageUri, null, getActivity(), REQUEST_CROP_PICTURE);
            }
        } else if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // The gallery's returned URI becomes the crop source, and the crop's output path is
            // kept for the next result.
            picturePath = PictureUtils.cropImage(data.getData(), null, getActivity(), REQUEST_CROP_PICTURE);
        } else if (requestCode == REQUEST_CROP_PICTURE && resultCode == Activity.RESULT_OK) {
            //图片加载2次
            Bitmap tempBitmap = BitmapUtil.loadBitmapFromFile(picturePath);
            // The cropped file is decoded and saved back to the same path before it is decoded
            // again for display, so the uploaded file is the re-saved one.
            if (tempBitmap != null) {
                BitmapUtil.saveBitmap(tempBitmap, picturePath);
            }
            Bitmap bitmap = BitmapUtil.loadBitmapFromFile(picturePath);
            avatarImage.setImageBitmap(bitmap);
            // The upload keeps the current nickname and changes only the avatar; the loading view
            // stays until onProfileUpdated or showError hides it.
            if (editUserInfoPresenter != null && userInfo != null) {
                editUserInfoPresenter.updateProfile(userInfo.getNickname(), picturePath);
                showLoading(UIUtil.getResString(getActivity(), R.string.app_user_update_loading), false);
            }
        }
    }

    /**
     * Required by the base address-list class; selecting a prior address does nothing on this
     * screen.
     */
    @Override
    public void onPriorAddressSelected(AddressInfo addressInfo) {
    }

    @Override
    public void onClick(View view) {
        // The base class handles its clicks first; ids not matched in the switch below are ignored
        // here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_logout:
                // With no session id there is nothing to log out on the server, so the login
                // screen opens directly.
                if (TextUtils.isEmpty(AcountManager.getSsid())) {
                    IntentUtil.startRegisterLoginActivity(getActivity(), 2, false);
                } else {
                    settingPresenter.logout();
                }
                break;
            // The picture-way dialog's choice arrives in pictureWayListener.
            case R.id.layout_avatar:
                if (userInfo != null) {
                    GetPictureWayDialog getPictureWayDialog = GetPictureWayDialog.newInstance();
                    getPictureWayDialog.showDialog(getSupportFragmentManager());
                    getPictureWayDialog.setItemClickListener(pictureWayListener);
                }
                break;
            case R.id.layout_nickname:
                if (userInfo != null) {
                    UserInfoEditDialog.newInstance(userInfo).showDialog(getSupportFragmentManager());
                }
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.layout_clean_cache:
                checkCleanCachePermission();
                break;
            case R.id.layout_update_password:
                UpdatePwdDialog.newInstance().showDialog(getSupportFragmentManager());
                break;
            case R.id.layout_protocal:
                WebViewActivity.start(getActivity(), ProtocolConfig.getUserProtocolUrl());
                break;
            case R.id.layout_feedback:
                BpakFeedbackActivity.start(getActivity());
                break;
        }
    }

    /**
     * Position 0 starts the camera path and any other position the gallery path; the dialog is
     * dismissed after the permission check starts.
     */
    OnClickItemViewListener pictureWayListener = new OnClickItemViewListener<RepairProblem>() {
        @Override
        public void onItemClick(BaseDialog dialog, int position, RepairProblem item) {
            if (position == 0) {
                checkCameraPermission();
            } else {
                checkGalleryPermission();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    /**
     * Each presenter is destroyed and nulled, so later event callbacks find userInfoPresenter null
     * and skip the reload.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        if (settingPresenter != null) {
            settingPresenter.destroy();
            settingPresenter = null;
        }
        if (editUserInfoPresenter != null) {
            editUserInfoPresenter.destroy();
            editUserInfoPresenter = null;
        }
        if (userInfoPresenter != null) {
            userInfoPresenter.destroy();
            userInfoPresenter = null;
        }
        hideLoading();
    }

    /**
     * Codes 103, 104 and 105 match the requests made by the three permission checks; the action
     * runs only when every result is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 104://获取拍照权限
                // Counts denials; an empty grantResults, as when the request is interrupted, has
                // no denials and is caught by the length check instead.
                int c = 0;
                for (int g : grantResults) {
                    if (g != PackageManager.PERMISSION_GRANTED)
                        c++;
                }
                if (c == 0 && grantResults.length > 0) {
                    cameraImageUri = PictureUtils.openCamera(getActivity(), null, REQUEST_TAKE_PHOTO);
                }
                break;
            case 103://获取相册权限
                c = 0;
                for (int g : grantResults) {
                    if (g != PackageManager.PERMISSION_GRANTED)
                        c++;
                }
                if (c == 0 && grantResults.length > 0) {
                    PictureUtils.openGallery(getActivity(), null, REQUEST_PICK_IMAGE);
                }
                break;
            case 105://清除缓存
                c = 0;
                for (int g : grantResults) {
                    if (g != PackageManager.PERMISSION_GRANTED)
                        c++;
                }
                if (c == 0 && grantResults.length > 0) {
                    clearCache();
                }
                break;
        }
    }

    /**
     * Stores the profile for later dialogs and uploads, then shows its nickname and loads its
     * avatar into the image view.
     */
    @Override
    public void showUserInfo(UserInfo_ userInfo) {
        this.userInfo = userInfo;
        nicknameText.setText(userInfo.getNickname());
        ImageUtil.loadAvatar(this, userInfo.getAvatar(), avatarImage);
    }

    /**
     * EventBus delivers every AcountInfoChangeEvent to both subscribers in this class; each acts
     * only on its own code, and this one reloads the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountInfoChanged(AcountInfoChangeEvent messageEvent) {
        if ("user_info_refresh_load_local".equals(messageEvent.getCode())) {
            if (userInfoPresenter != null) {
                userInfoPresenter.loadUserInfo();
            }
        }
    }

    /**
     * Posted to the UI thread because it updates views and may be called from another thread.
     */
    @Override
    public void showSettings(final SettingBean settings) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                soundEnabled = settings.isSound();
                musicEnabled = settings.isBackground_music();
                vibratorEnabled = settings.isVibrator();

                cacheSizeText.setText(StorageUtils.getCacheSize(getActivity()));
                soundSwitch.setChecked(soundEnabled);
                musicSwitch.setChecked(musicEnabled);
                vibratorSwitch.setChecked(vibratorEnabled);

                // Assigned last; on the first load, any change callback raised by the setChecked
                // calls above still sees null and sends no update.
                settingBean = settings;
            }
        });
    }

    /**
     * Hides any loading view first, so a failed upload does not leave the screen blocked.
     */
    @Override
    public void showError(BaseBean baseBean) {
        hideLoading();
        RequestErrorTipsManager.showErrorTips(getActivity(), baseBean);
    }

    /**
     * Shows the success dialog only while the activity is alive, since showing a dialog needs a
     * live fragment manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPasswordUpdated(AcountInfoChangeEvent messageEvent) {
        if (!isDestroyed) {
            if ("user_info_update_pwd_success".equals(messageEvent.getCode())) {
                UpdatePasswordSuccessDialog.newInstance().showDialog(getSupportFragmentManager());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_setting_center;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingCenterActivity.class));
    }
}
