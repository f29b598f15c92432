package com.draratra.shoppingguide.util.update;

/**
 * What an APK download needs: the file name, where to fetch it, its MD5, its version code and
 * whether the update is forced.
 */
public class ApkDownloadInfo {

    /**
     * Unset fields stay null, versionCode stays 0 and forceUpdate stays false. An unset info
     * therefore reads as not forced. No setter checks its value.
     */
    private String apkName;
    private String downloadUrl;
    private String md5;
    private int versionCode;
    private boolean forceUpdate;

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
