/*
 * Runs an APK update download as a bound service. A client binds, gets the DownloadBinder and
 * calls startDownload with a URL and a local file path, which starts a DownloadTask and puts the
 * service in the foreground with a progress notification. The task reports back through
 * downloadCallback, which updates the notification, shows a toast, clears the running state and
 * forwards each event to the optional client listener. On success the file is handed to the system
 * installer, and a completion notification is posted whose tap opens that installer again. The
 * service also listens on the event bus for a request to reinstall the last downloaded file.
 */
package com.ql.prizeclaw.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.event.UpdateAppEvent;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.file.StorageUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.manager.AppPackageInfoManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.manager.EventUtil;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateService extends Service {
    /**
     * Counts notification failures during progress updates; it is never reset, so only the first
     * failure in the service's life is reported.
     */
    private int failCount;
    /**
     * Non-null only while a task runs; every callback except onProgress sets it back to null,
     * which is what lets startDownload begin a new task.
     */
    private DownloadTask downloadTask;
    /**
     * Kept after the task ends; cancelDownload treats a non-null value as the sign that a file at
     * apkPath may be left over to delete.
     */
    private String downloadUrl;
    /**
     * Local path the task writes to; installApk and the event-bus install request both read the
     * file from here.
     */
    private String apkPath;
    /**
     * One id is shared by the foreground notification, every later progress or result notification
     * and cancel(), so each replaces the same entry.
     */
    private int notificationId = 100;

    private boolean downloading;

    /**
     * Optional client listener; it may be null, so each forward below is guarded.
     */
    private DownloadListener downloadListener;

    /**
     * Passed to every DownloadTask; its terminal callbacks are where the running state is cleared
     * once a task ends.
     */
    private DownloadListener downloadCallback = new DownloadListener() {
        @Override
        public void onProgress(int progress) {
            try {
                // Reposts under the same id, replacing the foreground notification; for example,
                // progress 42 shows "42%" and a bar at 42 of 100.
                getNotificationManager().notify(notificationId, buildProgressNotification(getString(R.string.app_update_downloading), progress));
            } catch (Exception e) {
                e.printStackTrace();
                failCount++;
                // report only the first failure
                if (failCount == 1) {
                    EventUtil.reportUpdateError(3);
                }
            }
            if (downloadListener != null)
                downloadListener.onProgress(progress);
        }

        @Override
        public void onSuccess() {
            // State is cleared before the notification and the listener call, so startDownload
            // would accept a new download from within the client's onSuccess.
            downloading = false;
            downloadTask = null;
            // Removes the foreground progress notification first; the completion notification is
            // then posted under the same id.
            stopForeground(true);
            try {
                // installApk starts the installer at once and returns its intent, which the
                // completion notification wraps so that tapping it opens the installer again.
                getNotificationManager().notify(notificationId, buildCompleteNotification(installApk(apkPath)));
            } catch (Exception e) {
                e.printStackTrace();
                EventUtil.reportUpdateError(4);
            }
            ToastUtils.show(UpdateService.this, getString(R.string.app_update_download_success));
            Log.e("UpdateService", "下载成功");
            if (downloadListener != null)
                downloadListener.onSuccess();
        }

        @Override
        public void onFailure() {
            downloading = false;
            downloadTask = null;
            stopForeground(true);
            try {
                // -1 fails the progress > 0 test, so the failure notification shows only its
                // title, with no bar.
                getNotificationManager().notify(notificationId, buildProgressNotification(getString(R.string.app_update_download_fail), -1));
            } catch (Exception e) {
                e.printStackTrace();
                EventUtil.reportUpdateError(5);
            }
            ToastUtils.showError(UpdateService.this, getString(R.string.app_update_download_fail));
            Log.e("UpdateService", "下载失败");
            if (downloadListener != null)
                downloadListener.onFailure();
        }

        @Override
        public void onPause() {
            // Unlike failure and cancel, pause calls no stopForeground, so the progress
            // notification stays with its last value.
            downloading = false;
            downloadTask = null;
            ToastUtils.show(UpdateService.this, getString(R.string.app_update_download_stop));
            Log.e("UpdateService", "暂停下载");
            if (downloadListener != null)
                downloadListener.onPause();
        }

        @Override
        public void onCancel() {
            downloading = false;
            downloadTask = null;
            // Cancel removes the foreground notification and posts no replacement.
            stopForeground(true);
            ToastUtils.show(UpdateService.this, getString(R.string.app_update_download_cancel));
            Log.e("UpdateService", "取消下载");
            if (downloadListener != null)
                downloadListener.onCancel();
        }
    };


    /**
     * A single binder instance is returned to every bind.
     */
    private DownloadBinder binder = new DownloadBinder();

    /**
     * Control surface handed to clients; its methods read and write the outer service's fields
     * directly.
     */
    public class DownloadBinder extends Binder {

        public void startDownload(String url, String http_apk_path) {
            // A call made while a task exists or the flag is set does nothing, so a second call
            // during a download never starts a second task.
            if (downloadTask == null && !downloading) {
                downloading = true;
                downloadUrl = url;
                apkPath = http_apk_path;
                downloadTask = new DownloadTask(downloadCallback);
                // The task receives the URL and then the destination path as its two parameters.
                downloadTask.execute(downloadUrl, apkPath);
                // Progress 0 fails the progress > 0 test, so the first foreground notification
                // shows just the title, with no bar.
                startForeground(notificationId, buildProgressNotification(getString(R.string.app_update_downloading), 0));
            }
        }

        public boolean isDownloading() {
            return downloading;
        }

        public void pauseDownload() {
            if (downloadTask != null) {
                // The flag drops at once, but downloadTask stays set until the task answers with
                // onPause, which clears it.
                downloading = false;
                downloadTask.pauseDownload();
            }
        }

        public void cancelDownload() {
            // With a task running, cancellation goes through the task and its onCancel callback.
            if (downloadTask != null) {
                downloading = false;
                downloadTask.cancelDownload();
            } else {
                // With no task, this cleans up after an earlier download: once a URL has been set,
                // the file at apkPath is deleted and the notification is removed.
                if (downloadUrl != null) {
                    File file = new File(apkPath);
                    if (file.exists())
                        StorageUtils.deleteFile(file);
                    getNotificationManager().cancel(notificationId);
                    stopForeground(true);
                }
            }
        }

        /**
         * Replaces any earlier listener; passing null stops forwarding.
         */
        public void setDownloadListener(DownloadListener downloadListener) {
            UpdateService.this.downloadListener = downloadListener;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and removed in onDestroy, so onEvent receives UpdateAppEvent on the main
        // thread only while the service exists.
        EventProxy.register(this);
    }

    @Override
    public void onDestroy() {
        EventProxy.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAppEvent event) {
        // "update_service_reload_apk" does nothing, "update_service_install_apk" opens the
        // installer again for the current apkPath, and any other code is ignored.
        switch (event.getCode()) {
            case "update_service_reload_apk":
                break;
            case "update_service_install_apk":
                installApk(apkPath);
                break;
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the APK at path and starts it. Errors during URI creation
     * or launch are logged and swallowed, and the intent is returned in any case, possibly without
     * data set.
     */
    private Intent installApk(String path) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);

        try {
            File apkFile = new File(path);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
            } else {
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                uri = Uri.fromFile(apkFile);
            }
            // The package-archive MIME type makes the system route the intent to its package
            // installer.
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(installIntent);
        } catch (Exception e) {
            e.printStackTrace();
            TLog.error("应用安装失败： " + e.getMessage());
        }
        return installIntent;
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Progress above 0 adds "N%" text and a determinate bar out of 100; 0 or a negative value
     * leaves only the title.
     */
    private Notification buildProgressNotification(String title, int progress) {
        Notification notification;
        // From Android O a notification needs a channel, so the group and channel are created here
        // on every call before the builder uses the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannelGroup group = new NotificationChannelGroup(notificationGroupId, getString(R.string.app_update_title));
            if (manager != null) {
                manager.createNotificationChannelGroup(group);
                NotificationChannel channel = new NotificationChannel(notificationChannelId,
                        getString(R.string.app_update_inistall), NotificationManager.IMPORTANCE_LOW);
                channel.setDescription(getString(R.string.comm_notification_des, AppPackageInfoManager.getAppName()));
                channel.setGroup(notificationGroupId);
                manager.createNotificationChannel(channel);
            }
            Notification.Builder builder = new Notification.Builder(this, notificationChannelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setAutoCancel(true);
            if (progress > 0) {
                builder.setContentText(progress + "%");
                builder.setProgress(100, progress, false);
            }
            notification = builder.build();
        } else {
            // Below O, NotificationCompat is built without a channel.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            builder.setContentTitle(title);
            if (progress > 0) {
                builder.setContentText(progress + "%");
                builder.setProgress(100, progress, false);
            }
            notification = builder.build();
        }
        return notification;
    }


    /**
     * The same group and channel ids are used by both notification builders.
     */
    private String notificationGroupId = "group_update";
    private String notificationChannelId = "channel_upate";

    /**
     * Wraps the installer intent in a PendingIntent with request code 100 and flags 0; the
     * notification has the app name as its title and no progress.
     */
    private Notification buildCompleteNotification(Intent intent) {
        Notification notification;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 100, intent, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannelGroup group = new NotificationChannelGroup(notificationGroupId, getString(R.string.app_update_title));
            if (manager != null) {
                manager.createNotificationChannelGroup(group);
                NotificationChannel channel = new NotificationChannel(notificationChannelId,
                        getString(R.string.app_update_inistall), NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(getString(R.string.comm_notification_des, AppPackageInfoManager.getAppName()));
                channel.setGroup(notificationGroupId);
                manager.createNotificationChannel(channel);
            }
            Notification.Builder builder = new Notification.Builder(this, notificationChannelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(AppPackageInfoManager.getAppName())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            builder.setContentTitle(AppPackageInfoManager.getAppName());
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }
        return notification;
    }

}
