/*
 * doInBackground first asks for the full size with a plain request, then resumes from the existing
 * file's length, writing each 8 KB chunk and publishing a percent. Two volatile flags, set from
 * the caller's thread, end the loop at its next chunk. The returned type becomes one listener call
 * on the main thread.
 */
package com.ql.prizeclaw.update;

import android.os.AsyncTask;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file in the background: execute(url, path). A part already at path is kept and the
 * rest asked for with a Range header; pauseDownload stops and keeps the part, cancelDownload stops
 * and deletes it. The outcome goes to the listener.
 */
public class DownloadTask extends AsyncTask<String, Integer, Integer> {
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAILED = 1;
    public static final int TYPE_PAUSED = 2;
    public static final int TYPE_CANCELED = 3;

    private final DownloadListener listener;
    /**
     * Written by pauseDownload and cancelDownload on another thread and read in the loop, hence
     * volatile.
     */
    private volatile boolean canceled;
    private volatile boolean paused;
    private int lastProgress;
    private String path;

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        String url = params[0];
        path = params[1];
        File file = new File(path);
        long downloaded = file.exists() ? file.length() : 0;
        OkHttpClient client = new OkHttpClient();
        try {
            long total = contentLength(client, url);
            // Fails when the size is unknown: contentLength returns 0 for a refused request, and
            // the body reports -1 when no length was sent.
            if (total <= 0) {
                return TYPE_FAILED;
            }
            // A file already complete ends the task without downloading and without any progress
            // report.
            if (downloaded == total) {
                return TYPE_SUCCESS;
            }
            // A file longer than the remote one cannot be a part of it, so it is dropped and the
            // download restarts.
            if (downloaded > total) {
                file.delete();
                downloaded = 0;
            }
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            Request request = new Request.Builder().url(url)
                    .addHeader("RANGE", "bytes=" + downloaded + "-").build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return TYPE_FAILED;
                }
                if (response.code() != 206) {
                    // the server sent the whole file: start again from the beginning
                    downloaded = 0;
                }
                try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    // Cuts the file to the resume point; with a 200 reply downloaded is 0 here, so
                    // the old part is discarded and the whole body is written from offset 0.
                    out.setLength(downloaded);
                    out.seek(downloaded);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        // The flags are checked after a read but before the write, so the chunk
                        // just read is dropped and the kept part ends at the last written byte.
                        if (canceled) {
                            return TYPE_CANCELED;
                        }
                        if (paused) {
                            return TYPE_PAUSED;
                        }
                        out.write(buffer, 0, len);
                        downloaded += len;
                        // Long arithmetic, then an int percent: e.g. 500,000 of 2,000,000 bytes
                        // gives 25.
                        publishProgress((int) (downloaded * 100 / total));
                    }
                }
            }
            return TYPE_SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            return TYPE_FAILED;
        } finally {
            // Runs on every exit, so once cancelDownload has been called the file is deleted even
            // if the task ended in success or failure.
            if (canceled) {
                file.delete();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        // Only rises are reported, so repeated percents are dropped, and 0 never reaches the
        // listener because lastProgress starts at 0.
        if (progress > lastProgress) {
            listener.onProgress(progress);
            lastProgress = progress;
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        switch (status) {
            case TYPE_SUCCESS:
                listener.onSuccess();
                break;
            case TYPE_FAILED:
                listener.onFailure();
                break;
            case TYPE_PAUSED:
                listener.onPause();
                break;
            case TYPE_CANCELED:
                listener.onCancel();
                break;
            default:
                break;
        }
    }

    public void pauseDownload() {
        paused = true;
    }

    public void cancelDownload() {
        canceled = true;
    }

    private long contentLength(OkHttpClient client, String url) throws java.io.IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            return response.isSuccessful() && body != null ? body.contentLength() : 0;
        }
    }
}
