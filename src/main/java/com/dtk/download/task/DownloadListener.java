package com.dtk.download.task;

/**
 * 功能描述：下载回调（主线程）
 */
public interface DownloadListener {

    /**
     * 下载失败
     */
    void onFailure();

    /**
     * 下载完成
     *
     * @param result 文件的绝对路径
     */
    void onSuccess(String result);

    /**
     * 状态变化，见 {@link DownloadTask} 的 STATUS_*
     */
    void onStatus(int status);

    /**
     * 进度
     *
     * @param type            下载类型
     * @param completePercent 已完成百分比（0-100）
     * @param speed           速度（KB/s）
     */
    void onProgress(int type, float completePercent, float speed);

    void onPause();

    void onCancel();
}
