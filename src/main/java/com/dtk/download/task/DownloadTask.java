/*
 * Streams one URL into one file over HttpURLConnection on a new thread for each start call,
 * posting every listener callback to a main-looper Handler. The order is STATUS_START, then
 * STATUS_DOWNLOADING once the response is 200 and the folder exists, throttled onProgress calls,
 * then either STATUS_SUCCESS with onSuccess or STATUS_FAILURE with onFailure and the optional
 * error listener. Instances come from DownloadTaskBuilder through the package-private constructor.
 */
package com.dtk.download.task;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 功能描述：HTTP 下载到文件
 * <p>
 * {@link #start()} downloads on a background thread; the listener's callbacks run on the main
 * thread. A failed download deletes the partial file.
 */
public class DownloadTask {

    public static final int STATUS_START = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_SUCCESS = 3;
    public static final int STATUS_FAILURE = 4;

    /**
     * Used for both the connect and each read, 15 seconds.
     */
    private static final int TIMEOUT_MS = 15000;
    /**
     * Minimum gap between progress posts, so a fast download does not post once per 8 KB buffer.
     */
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final int type;
    private final String url;
    private final File file;
    private final DownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnErrorListener onErrorListener;

    DownloadTask(int type, String url, File file, DownloadListener listener) {
        this.type = type;
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    /**
     * 开始下载
     */
    public void start() {
        // Posted before the thread starts, and the Handler runs posts in order, so STATUS_START
        // reaches the listener before any later status.
        postStatus(STATUS_START);
        new Thread(this::download, "DownloadTask").start();
    }

    private void download() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // Any code other than 200, such as 206 or 404, goes to the failure path.
                throw new IOException("HTTP " + code);
            }
            // getContentLength gives -1 when the server sends no length; postProgress then reports
            // 0 percent until the final call.
            long total = connection.getContentLength();
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            postStatus(STATUS_DOWNLOADING);
            long startTime = SystemClock.elapsedRealtime();
            // Starting at 0 makes the first chunk report at once, because elapsedRealtime counts
            // from boot.
            long lastReport = 0;
            long done = 0;
            // try-with-resources closes both streams before the success post, so the file is
            // complete when onSuccess gets its path.
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        postProgress(done, total, now - startTime);
                    }
                }
            }
            // Passing done as the total forces a final 100 percent, even when the length was
            // unknown.
            postProgress(done, done, SystemClock.elapsedRealtime() - startTime);
            final String path = file.getAbsolutePath();
            mainHandler.post(() -> {
                listener.onStatus(STATUS_SUCCESS);
                listener.onSuccess(path);
            });
        } catch (final IOException e) {
            // Also runs when connecting fails, which deletes any file that already had this name.
            file.delete();
            mainHandler.post(() -> {
                listener.onStatus(STATUS_FAILURE);
                listener.onFailure();
                if (onErrorListener != null) {
                    // String.valueOf turns a null message into the text "null".
                    onErrorListener.onError(type, String.valueOf(e.getMessage()));
                }
            });
        } finally {
            if (connection != null) {
                // Runs on both paths, after the streams are closed.
                connection.disconnect();
            }
        }
    }

    private void postStatus(final int status) {
        mainHandler.post(() -> listener.onStatus(status));
    }

    private void postProgress(long done, long total, long elapsedMs) {
        // 3 MB done of 6 MB gives 50; 2048 KB in 2000 ms gives 1024 KB/s.
        final float percent = total > 0 ? done * 100f / total : 0;
        final float speed = elapsedMs > 0 ? done / 1024f / (elapsedMs / 1000f) : 0;
        mainHandler.post(() -> listener.onProgress(type, percent, speed));
    }

    /**
     * 出错回调（主线程）
     */
    public interface OnErrorListener {
        void onError(int type, String error);
    }
}
