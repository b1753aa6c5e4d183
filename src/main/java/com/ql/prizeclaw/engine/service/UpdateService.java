/*
 * Downloads an update APK in a bound service and installs it. A client binds, gets the
 * DownloadBinder, may set its own DownloadListener, and calls startDownload with a url and a
 * target path. A DownloadTask then reports to progressListener, which keeps one notification (id
 * 100) current, resets the download state on each end callback and forwards every callback to the
 * client's listener. On success the install screen opens at once and a tap-to-install notification
 * replaces the progress one. The service is registered on EventBus from onCreate to onDestroy, so
 * an UpdateAppEvent with code 1003 can reopen the installer for the saved path.
 */
package com.ql.prizeclaw.engine.service;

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
import com.ql.prizeclaw.commen.manager.EventUtil;
import com.ql.prizeclaw.commen.utils.StorageUtils;
import com.ql.prizeclaw.commen.utils.ToastUtils;
import com.ql.prizeclaw.update.DownloadListener;
import com.ql.prizeclaw.update.DownloadTask;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更新包下载
 */

public class UpdateService extends Service {
    /**
     * Set from startDownload until progressListener reports an end; each end callback sets it back
     * to null, which is what lets startDownload run again.
     */
    private DownloadTask downloadTask;
    /**
     * Client listener set through the binder; it may stay null, so every forward checks it first.
     */
    private DownloadListener externalListener;

    private String downloadUrl;
    private String apkPath;
    private boolean downloading;
    /**
     * The foreground, progress, failure and completion notifications all use this id, so each one
     * replaces the last.
     */
    private int notificationId = 100;//通知id

    /**
     * Runs on the main thread and installs from the apkPath saved by the latest startDownload;
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAppEvent event) {
        switch (event.getCode()) {
            case 1003:
                installApk(apkPath);
                break;
        }
    }


    /**
     * Counts failed progress notifications so that only the first failure is reported rather than
     * one per tick; it is never reset.
     */
    private int errorCount;
    private DownloadListener progressListener = new DownloadListener() {


        @Override
        public void onProgress(int progress) {
            try {
                getNotificationManager().notify(notificationId, buildProgressNotification("下载中...", progress));
            }catch (Exception e){
                e.printStackTrace();
                errorCount++;
                if (errorCount == 1){
                    EventUtil.reportNotificationError(3);
                }
            }
            if (externalListener != null)
                externalListener.onProgress(progress);
        }

        @Override
        public void onSuccess() {
            downloading = false;
            downloadTask = null;
            // Dropping the foreground notification first lets the completion notification below be
            // posted under the same id as an ordinary one.
            stopForeground(true);
            try {
                // installApk opens the installer right away and returns its intent, which the
                // completion notification reuses so that a tap opens the installer again.
                Intent intent = installApk(apkPath);
                getNotificationManager().notify(notificationId, buildCompleteNotification(intent));
            } catch (Exception e) {
                e.printStackTrace();
                EventUtil.reportNotificationError(4);
            }
            ToastUtils.showToast(UpdateService.this, "下载成功");
            Log.e("UpdateService", "下载成功");
            if (externalListener != null)
                externalListener.onSuccess();
        }

        @Override
        public void onFailed() {
            downloading = false;
            downloadTask = null;
            stopForeground(true);
            try {
                // Progress -1 builds a notification with the title only, with no percent text or
                // bar.
                getNotificationManager().notify(notificationId, buildProgressNotification("下载失败", -1));
            } catch (Exception e) {
                e.printStackTrace();
                EventUtil.reportNotificationError(5);
            }
            ToastUtils.showErrorToast(UpdateService.this, "下载失败");
            Log.e("UpdateService", "下载失败");
            if (externalListener != null)
                externalListener.onFailed();
        }

        @Override
        public void onPaused() {
            // Unlike the other end callbacks, a pause keeps the service in the foreground and
            // leaves the last progress notification in place.
            downloading = false;
            downloadTask = null;
            ToastUtils.showToast(UpdateService.this, "暂停下载");
            Log.e("UpdateService", "暂停下载");
            if (externalListener != null)
                externalListener.onPaused();
        }

        @Override
        public void onCanceled() {
            downloading = false;
            downloadTask = null;
            stopForeground(true);
            ToastUtils.showToast(UpdateService.this, "取消下载");
            Log.e("UpdateService", "取消下载");
            if (externalListener != null)
                externalListener.onCanceled();
        }
    };

    private DownloadBinder binder = new DownloadBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {

        public void startDownload(String url, String apkPath) {
            // A call made while a task exists or downloading is true is ignored, so only one
            // download runs at a time.
            if (downloadTask == null && !downloading) {
                downloading = true;
                downloadUrl = url;
                UpdateService.this.apkPath = apkPath;
                downloadTask = new DownloadTask(progressListener);
                downloadTask.execute(downloadUrl, UpdateService.this.apkPath);
                // Progress 0 shows the title with no bar, because the builder only adds text and a
                // bar above 0.
                startForeground(notificationId, buildProgressNotification("下载中...", 0));
            }
        }

        public void pauseDownload() {
            if (downloadTask != null) {
                // downloadTask stays set until onPaused clears it, so startDownload keeps refusing
                // until the task reports the pause.
                downloading = false;
                downloadTask.pauseDownload();
            }
        }

        public void cancelDownload() {
            if (downloadTask != null) {
                downloading = false;
                downloadTask.cancelDownload();
            } else {
                // With no running task but an earlier download, cancelling deletes the file at
                // apkPath and removes its notification.
                if (downloadUrl != null) {
                    File file = new File(apkPath);
                    if (file.exists()) {
                        StorageUtils.deleteFile(file);
                    }
                    getNotificationManager().cancel(notificationId);
                    stopForeground(true);
                }
            }
        }

        public void setDownloadListener(DownloadListener listener) {
            externalListener = listener;
        }

        public boolean isDownloading() {
            return downloading;
        }
    }

    private Intent installApk(String filePath) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        Uri apkUri;
        // From API 24 the APK must be shared as a content URI from the FileProvider whose
        // authority is the package name plus ".fileprovider", with read and write grants for the
        // installer; older versions use a file URI. NEW_TASK is needed in both cases because the
        // activity starts from a service.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            apkUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);//在AndroidManifest中的android:authorities值
        }else{
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            apkUri = Uri.fromFile(file);
        }
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(install);
        return install;
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }


    /**
     * Group and channel ids shared by the progress and completion notifications; as field
     * initializers they are set at construction, before any builder uses them.
     */
    private String groupId = "group_update";
    private String channelId = "channel_upate";
    /**
     * Progress above 0 adds "n%" text and a bar out of 100, so 42 shows "42%" with the bar at 42;
     * 0 or -1 leaves only the title.
     */
    private Notification buildProgressNotification(String title, int progress) {

        if (Build.VERSION.SDK_INT >=  26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannelGroup notificationChannelGroup
                        = new NotificationChannelGroup(groupId, "应用更新");
                if (notificationChannelGroup != null) {
                    notificationManager.createNotificationChannelGroup(notificationChannelGroup);
                }
                NotificationChannel notificationChannel
                        = new NotificationChannel(channelId, "安装", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setDescription("来推币通知");
                notificationChannel.setGroup(groupId);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Notification.Builder builder = new Notification.Builder(this,channelId);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher));
            builder.setContentTitle(title);
            builder.setAutoCancel(true);
            if (progress > 0) {
                builder.setContentText(progress + "%");
                builder.setProgress(100, progress, false);
            }

            return builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            builder.setContentTitle(title);
            if (progress > 0) {
                builder.setContentText(progress + "%");
                builder.setProgress(100, progress, false);
            }
            return builder.build();
        }
    }

    private Notification buildCompleteNotification(Intent intent) {
        // Wraps the install intent with request code 100 and no flags, so tapping the notification
        // starts the installer.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 100,
                intent, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null){
                NotificationChannelGroup notificationChannelGroup
                        = new NotificationChannelGroup(groupId, "应用更新");
                if (notificationChannelGroup != null) {
                    notificationManager.createNotificationChannelGroup(notificationChannelGroup);
                }

                NotificationChannel notificationChannel
                        = new NotificationChannel(channelId, "安装", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("来推币通知");
                notificationChannel.setGroup(groupId);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Notification.Builder builder = new Notification.Builder(this,channelId);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            Notification notification = builder.build();
            return notification;
        } else {
            // Below API 26 the completion notification has no auto-cancel, so it stays after a
            // tap.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            return notification;
        }
    }
}
