/*
 * The first tap on update binds UpdateService; once connected, the screen attaches
 * progressListener, which writes each report into the progress line, and starts the download
 * unless the service already runs one. Later taps start it again only while nothing is
 * downloading. onDestroy detaches the listener and unbinds. isForced, read from is_must, hides the
 * later button and swallows back.
 */
package com.ql.prizeclaw.update;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.mvp.model.entiy.VersionInfo;

import java.io.File;

/**
 * New version screen opened by the start screen. It shows the update message of the latest
 * version; "update" has UpdateService download the package from download_url into the cache
 * (update/), showing the progress here, and the service then opens the installer through the
 * FileProvider. is_must 2 is a forced update: there is no "later" and back does not leave.
 * Otherwise "later" closes the screen, and the start screen, which opened it for request code 900,
 * carries on loading.
 */
public class UpdateAppActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The request code this screen is started with when the caller is an Activity; RESULT_CANCELED
     * from later comes back under it.
     */
    public static final int REQUEST_UPDATE_CODE = 900;
    private static final String EXTRA_VERSION_INFO = "extra_version_info";

    private VersionInfo versionInfo;
    private TextView progressText;
    private UpdateService.DownloadBinder downloadBinder;
    /**
     * Stays true once any bindService call succeeded, so onDestroy unbinds only when a bind was
     * made.
     */
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (UpdateService.DownloadBinder) service;
            downloadBinder.setDownloadListener(progressListener);
            // A download already running in the service is left alone; the screen only takes over
            // its progress reports.
            if (!downloadBinder.isDownloading()) {
                downloadBinder.startDownload(versionInfo.getDownload_url(), apkFile().getPath());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the binder gone, the next update tap binds again.
            downloadBinder = null;
        }
    };

    private final DownloadListener progressListener = new DownloadListener() {
        @Override
        public void onProgress(int progress) {
            progressText.setText(getString(R.string.app_update_downloading) + " " + progress + "%");
        }

        @Override
        public void onSuccess() {
            progressText.setText(getString(R.string.app_update_download_success));
        }

        @Override
        public void onFailure() {
            progressText.setText(getString(R.string.app_update_download_fail));
        }

        @Override
        public void onPause() {
            progressText.setText(getString(R.string.app_update_download_stop));
        }

        @Override
        public void onCancel() {
            progressText.setText(getString(R.string.app_update_download_cancel));
        }
    };

    public static void start(Context context, VersionInfo versionInfo) {
        Intent intent = new Intent(context, UpdateAppActivity.class);
        intent.putExtra(EXTRA_VERSION_INFO, versionInfo);
        // Only an Activity can receive the result. Any other context needs FLAG_ACTIVITY_NEW_TASK
        // to start a screen, and no result comes back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_update;
    }

    @Override
    public void initData() {
        super.initData();
        versionInfo = getIntent().getParcelableExtra(EXTRA_VERSION_INFO);
        TextView contentText = findViewById(R.id.tv_content);
        // Without a message, the layout's own text stays.
        if (versionInfo != null && !TextUtils.isEmpty(versionInfo.getUpdate_message())) {
            contentText.setText(versionInfo.getUpdate_message());
        }
        progressText = findViewById(R.id.tv_progress);
        findViewById(R.id.btn_update).setOnClickListener(this);
        View laterButton = findViewById(R.id.btn_cancel);
        laterButton.setOnClickListener(this);
        // A forced update (is_must 2) shows no later button; missing version info counts as not
        // forced.
        laterButton.setVisibility(isForced() ? View.GONE : View.VISIBLE);
    }

    private boolean isForced() {
        return versionInfo != null && versionInfo.getIs_must() == 2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                // A tap with no version info or no download URL only shows the failure toast,
                // which also keeps apkFile from reading a null versionInfo.
                if (versionInfo == null || TextUtils.isEmpty(versionInfo.getDownload_url())) {
                    ToastUtils.showToast(getContext(), getString(R.string.app_update_download_fail));
                    break;
                }
                if (downloadBinder == null) {
                    // The download itself starts in onServiceConnected; |= keeps bound true if a
                    // later bind attempt fails.
                    bound |= bindService(new Intent(this, UpdateService.class), connection, BIND_AUTO_CREATE);
                } else if (!downloadBinder.isDownloading()) {
                    // Starts again only while the service reports no download running, e.g. after
                    // a failure.
                    downloadBinder.startDownload(versionInfo.getDownload_url(), apkFile().getPath());
                }
                break;
            case R.id.btn_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * Where the package is saved: the cache's update/ folder, which the FileProvider shares with
     * the installer.
     */
    private File apkFile() {
        // The name carries version_int, e.g. 12 gives update/prizeclaw_12.apk, so each version has
        // its own file.
        return new File(new File(getCacheDir(), "update"), "prizeclaw_" + versionInfo.getVersion_int() + ".apk");
    }

    @Override
    protected void onDestroy() {
        if (downloadBinder != null) {
            // The listener is cleared before unbinding so the service is no longer handed this
            // destroyed screen's progress text.
            downloadBinder.setDownloadListener(null);
            downloadBinder = null;
        }
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!isForced()) {
            super.onBackPressed();
        }
    }
}
