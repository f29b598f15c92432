package com.draratra.shoppingguide.util.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.draratra.shoppingguide.constant.ApiCode;
import com.draratra.shoppingguide.model.response.ResponseAppUpdate;
import com.draratra.shoppingguide.widget.toast.ToastUtil;
import com.dtk.download.task.DownloadListener;
import com.dtk.download.task.DownloadTask;
import com.dtk.download.task.DownloadTaskBuilder;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_net.http.HttpApi;
import com.dtk.lib_net.util.RequestParamUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server for the latest version, downloads the announced APK and hands it to the
 * system installer.
 */
public class UpdateChecker {

    private static final String TAG = "UpdateChecker";

    /**
     * The route of the update check; the server compares the versionCode sent with its latest.
     */
    public static final String ROUTE_CHECK_UPDATE = "app/check-update";

    /**
     * The answer of an update check.
     */
    public interface UpdateCallback {
        /**
         * The server answered with a version (newer or not).
         */
        void onSuccess(ResponseAppUpdate response);

        /**
         * The check failed or the server gave no version.
         */
        void onFailure();
    }

    /**
     * Sends the running version to the server and reports its answer on the main thread.
     *
     * @param checkType where the check was started from, written to the log
     */
    public static void check(Activity activity, int versionCode, String versionName,
                             final UpdateCallback callback, int checkType) {
        LogUtil.debug(TAG, "check update, type " + checkType + ", running " + versionCode);
        Map<String, String> params = new HashMap<>();
        params.put("versionCode", String.valueOf(versionCode));
        params.put("version", versionName);
        // The request runs on the io scheduler and the answer arrives on the main thread, so both
        // callbacks may touch views; an error in the request also ends in onFailure.
        HttpApi.post(HttpApi.baseUrl(), ROUTE_CHECK_UPDATE,
                RequestParamUtil.buildParams(params, activity.getApplicationContext()),
                new TypeReference<ResponseAppUpdate>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A success status without data counts as a failure, so onSuccess always gets
                    // a version to compare.
                    if (response.getStatus() == ApiCode.SUCCESS && response.getData() != null) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFailure();
                    }
                }, throwable -> callback.onFailure());
    }

    /**
     * Opens the system installer on the APK file.
     */
    public static void installApk(Activity activity, String apkPath) {
        // Lets the file URI leave the app, as the share code does.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the file URI; NEW_TASK starts it
        // in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * Downloads the APK into the download folder, checks its MD5 when one is given, then installs
     * it. Progress and failures are told with toasts; a forced update downloads the same way.
     *
     * @param fragmentManager the host's fragment manager; the plain download shows no dialog in it
     */
    public static void startDownload(final Activity activity, FragmentManager fragmentManager,
                                     final ApkDownloadInfo apkInfo) {
        // This one path is used for the download, the MD5 check, the stats record and the
        // installer.
        final String apkPath = FileDirUtil.getFilePath(activity.getApplicationContext(), apkInfo.getApkName());
        final File apkFile = new File(apkPath);
        LogUtil.debug(TAG, "download version " + apkInfo.getVersionCode() + " to " + apkPath
                + (apkInfo.isForceUpdate() ? " (forced)" : ""));
        ToastUtil.show("正在下载新版本...");
        // Because a file is set, the builder uses it as the target; the file name does not choose
        // the location.
        DownloadTask task = new DownloadTaskBuilder()
                .setType(2)
                .setUrl(apkInfo.getDownloadUrl())
                .setFile(apkFile)
                .setFileName(apkInfo.getApkName())
                .setListener(new DownloadListener() {
                    @Override
                    public void onFailure() {
                        ToastUtil.show("新版本下载失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        String md5 = apkInfo.getMd5();
                        // An empty or missing MD5 skips the check, and case is ignored so upper-
                        // and lower-case hex digests both match. A mismatch deletes the file so
                        // the APK is not installed.
                        if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(FileDirUtil.getFileMd5(apkFile))) {
                            apkFile.delete();
                            ToastUtil.show("安装包校验失败");
                            return;
                        }
                        // Only an APK that passed the check, or had nothing to check, is recorded
                        // and installed.
                        DownloadStatsUtil.setApkPath(apkPath);
                        installApk(activity, apkPath);
                    }

                    @Override
                    public void onStatus(int status) {
                        // Every status the task posts, from start to success or failure, is
                        // recorded.
                        DownloadStatsUtil.record(status);
                    }

                    // Progress, pause and cancel do nothing; the toasts are the only feedback.
                    @Override
                    public void onProgress(int type, float completePercent, float speed) {
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .build(activity.getApplicationContext());
        // Returns at once; the listener is called later on the main thread.
        task.start();
    }
}
