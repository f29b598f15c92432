/*
 * Collects settings and, in build, resolves the target file before creating the DownloadTask. An
 * explicit file wins; otherwise fileName goes into the app's external downloads folder, or into a
 * downloads folder under internal storage when external storage is unavailable. url and listener
 * are handed to the task as given, without checks.
 */
package com.dtk.download.task;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 功能描述：下载任务构建
 */
public class DownloadTaskBuilder {

    private int type;
    private String url;
    private File file;
    private String fileName;
    private DownloadListener listener;

    /**
     * 下载类型，原样回传给进度与出错回调
     */
    public DownloadTaskBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public DownloadTaskBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 目标文件
     */
    public DownloadTaskBuilder setFile(File file) {
        this.file = file;
        return this;
    }

    /**
     * 文件名；未设目标文件时存到应用的下载目录
     */
    public DownloadTaskBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadTaskBuilder setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadTask build(Context context) {
        File target = file;
        if (target == null) {
            // getExternalFilesDir returns null when shared storage is not available, hence the
            // fallback below.
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
            }
            // With neither a file nor a fileName set, this passes a null child name, which throws.
            target = new File(dir, fileName);
        }
        return new DownloadTask(type, url, target, listener);
    }
}
