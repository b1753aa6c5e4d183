/*
 * Downloads an APK on an IntentService worker thread, shows progress in a notification and, on
 * success, launches the package installer. startUpdate puts the URL and target file path into an
 * Intent, and onHandleIntent passes them to download. download shows the progress notification,
 * calls downloadFile, then opens the install screen and replaces the notification with a result.
 * downloadFile writes to a ".tmp" sibling and renames it to the target once the stream ends. As
 * the percentage grows it updates the notification and the optional static DownloadListener, which
 * onDestroy clears.
 */
package com.ql.prizeclaw.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.utils.CacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends IntentService {
    private static final String ACTION_UPDATE = "com.ql.prizeclaw.service.action.update";

    private static final String EXTRA_URL = "com.ql.prizeclaw.service.extra.url";
    private static final String EXTRA_FILE_NAME = "com.ql.prizeclaw.service.extra.file.name";

    /**
     * The progress, success and failure notifications all use this one id, so each replaces the
     * one before it.
     */
    private static final int NOTIFY_ID = 1001;

    private NotificationManager notificationManager;
    private Notification notification;
    private PendingIntent pendingIntent;

    /**
     * Static because the static startUpdate sets it before the service instance exists. It is
     * shared by all requests and reset to null in onDestroy.
     */
    private static DownloadListener listener;

    /**
     * Set when a download begins; while it is true, download returns at once.
     */
    private boolean isDownloading = false;

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService calls this on its worker thread, one Intent at a time, so the blocking
        // network code below stays off the main thread. Intents without the update action are
        // ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPDATE.equals(action)) {
                final String url = intent.getStringExtra(EXTRA_URL);
                final String fileName = intent.getStringExtra(EXTRA_FILE_NAME);
                download(url, fileName);
            }
        }
    }

    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    public static void startUpdate(Context context, String url, String fileName, DownloadListener downloadListener) {
        listener = downloadListener;
        Intent intent = new Intent(context, UpdateService.class);
        intent.setAction(ACTION_UPDATE);

        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        context.startService(intent);
    }

    /**
     * Same as the overload above but without a listener. A listener stored by an earlier call
     * stays in the static field until onDestroy.
     */
    public static void startUpdate(Context context, String url, String fileName) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.setAction(ACTION_UPDATE);

        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        context.startService(intent);
    }

    /**
     * fileName is a full file path: downloadFile writes to it and createInstallIntent points the
     * installer at it.
     */
    private void download(String url, final String fileName) {
        if (isDownloading) {
            return;
        }
        isDownloading = true;

        // This must run first, because it creates notificationManager and notification, which
        // downloadFile and the result branches both use.
        showProgressNotification();

        try {
            final boolean result = downloadFile(url, fileName);

            // onFinished is called only here, on success. The failure branch and any exception
            // leave the listener without a final call.
            if (result) {// 下载完成
                if (listener != null) {
                    listener.onFinished(result);
                }
                // 安装
                Intent installIntent = createInstallIntent(fileName);
                // 跳转新界面
                startActivity(installIntent);
                // 发通知
                PendingIntent contentIntent = PendingIntent.getActivity(UpdateService.this,
                        100, createInstallIntent(fileName), 0);
                // The success notification's tap intent reopens the installer for the same file.
                Notification notify = new Notification.Builder(this)
                        .setContentTitle(getString(R.string.app_name))
                        .setTicker("下载成功")
                        .setContentText("下载成功")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(contentIntent).build();
                notificationManager.notify(NOTIFY_ID, notify);
            } else {// 下载失败
                Notification notify = new Notification.Builder(this)
                        .setContentTitle(getString(R.string.app_name))
                        .setTicker("下载失败")
                        .setContentText("下载失败")
                        .setSmallIcon(R.mipmap.ic_launcher).build();
                notificationManager.notify(NOTIFY_ID, notify);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressNotification() {
        try {
            // Builds an ongoing, maximum-priority notification whose content view is
            // layout_update, with a progress bar on a 0 to 100 scale and a percentage text
            // starting at "0%". The manager, notification and pending intent are kept in fields so
            // downloadFile can keep updating this same notification.
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification.Builder(this)
                    .setTicker("版本更新下载中")
                    .setContentTitle("版本更新下载中")
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setSmallIcon(R.mipmap.ic_launcher).build();

            pendingIntent = PendingIntent
                    .getActivity(this, 0, new Intent(this, RemoteViews.class), 0);
            notification.contentIntent = pendingIntent;
            notification.contentView = new RemoteViews(getApplication()
                    .getPackageName(), R.layout.layout_update);
            notification.contentView.setProgressBar(R.id.progressBar1, 100, 0, false);
            notification.contentView.setTextViewText(R.id.textView1, "0%");
            notificationManager.notify(NOTIFY_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Intent createInstallIntent(String fileName) {
        // From Android N (API 24) on, the APK is shared through a FileProvider content Uri with
        // authority packageName + ".fileprovider" and read and write grants; earlier versions use
        // a plain file Uri. FLAG_ACTIVITY_NEW_TASK is set in both branches because the activity is
        // started from a service context.
        Intent intentInstall = new Intent(Intent.ACTION_VIEW);
        File file = new File(fileName);
        Uri uriData;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uriData = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uriData = Uri.fromFile(file);
        }
        intentInstall.setDataAndType(uriData, "application/vnd.android.package-archive");
        return intentInstall;
    }

    private boolean downloadFile(String url, String filePath) {
        // Returns true only when the server reported a positive length and exactly that many bytes
        // were read. Any exception yields false.
        long downloadedLength = 0L;
        long contentLength = 0L;
        File tempFile;
        try {
            File file = new File(filePath);
            // Removes an older file at the target path first, so the rename later in the method
            // has a free destination.
            if (file.exists()) {
                CacheUtils.deleteFile(file);
            }

            // 创建文件
            tempFile = new File(filePath + ".tmp");
            if (!tempFile.getParentFile().isDirectory()) {
                tempFile.getParentFile().mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        int progress = 0;
        HttpURLConnection con = null;
        InputStream is = null;
        FileOutputStream fos = null;
        boolean result;
        try {
            try {
                con = (HttpURLConnection) new URL(url)
                        .openConnection();
                con.setRequestProperty("User-Agent", "PacificHttpClient");
                con.setConnectTimeout(20 * 1000);
                con.setReadTimeout(120 * 1000);
                // 长度
                contentLength = con.getContentLength();
                // Any status except 404 goes on to read the body. HttpURLConnection.getInputStream
                // throws for other error statuses; the finally block still runs, and the outer
                // catch then returns false.
                if (con.getResponseCode() != HttpURLConnection.HTTP_NOT_FOUND) {
                    is = con.getInputStream();

                    fos = new FileOutputStream(tempFile, false);
                    byte[] buffer = new byte[4096];
                    int readLen = 0;
                    while ((readLen = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, readLen);
                        downloadedLength += readLen;
                        // Progress advances by at most one point per read. It moves on the first
                        // read, and afterwards whenever the real percentage minus one exceeds it.
                        // Example with contentLength 409,600 and full 4096-byte reads: after read
                        // 3 the real value is 3%, and 3 − 1 = 2 > 1, so progress becomes 2. It
                        // then trails the real value by one and ends at 99. With an unknown length
                        // of -1 the quotient is negative, so only the first read moves it.
                        if (progress == 0 || ((int) ((downloadedLength * 100) / contentLength) - 1) > progress) {
                            try {
                                progress = progress + 1;
                                // 设置进度
                                notification.contentView.setProgressBar(
                                        R.id.progressBar1, 100, progress, false);
                                notification.contentView.setTextViewText(
                                        R.id.textView1, progress + "%");
                                notification.contentIntent = pendingIntent;
                                notificationManager.notify(NOTIFY_ID, notification);
                                if (listener != null) {
                                    listener.onProgress(progress);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                    // If the rename succeeds the temp file is already gone and the delete does
                    // nothing. If the rename fails, the partial ".tmp" file is removed and the
                    // target path stays empty.
                    tempFile.renameTo(new File(filePath));
                    tempFile.delete();
                }
            } finally {
                if (con != null)
                    con.disconnect();
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();

                // 只有完整下载才算成功
                result = contentLength > 0 && contentLength == downloadedLength;
                // A 404, an unknown length or a short read gives false here and deletes whatever
                // sits at the target path.
                if (!result) {
                    new File(filePath).delete();
                }
                // The progress notification is cancelled in every case, so download can post the
                // success or failure notification under the same id.
                notificationManager.cancel(NOTIFY_ID);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Callback for callers of the four-argument startUpdate. onProgress receives whole percentages
     * on the worker thread, and onFinished is only ever called with true.
     */
    public interface DownloadListener {
        void onProgress(int progress);

        void onFinished(boolean result);
    }
}
