package com.ql.prizeclaw.update;

/**
 * What a DownloadTask reports, on the main thread: progress in percent, then one of success,
 * failure, pause or cancel.
 */
public interface DownloadListener {

    void onProgress(int progress);

    void onSuccess();

    void onFailure();

    void onPause();

    void onCancel();
}
