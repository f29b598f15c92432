/*
 * Plain holder whose fields mirror the update_info columns one to one. UpdateInfoDaoImpl writes
 * and reads them by column name, and ResponseAppUpdate uses it as its data type.
 */
package com.draratra.shoppingguide.model.db;

/**
 * The latest version the server announces, as parsed from the update check and stored in one row.
 */
public class Update_Info_Bean {

    /**
     * Assigned by SQLite on insert; a bean built with new keeps 0 until it is read back by
     * queryWhere.
     */
    private int id;
    /**
     * Stored in a NOT NULL INTEGER column that defaults to 0.
     */
    private int latest_version_code;
    private String latest_version_name;
    private String update_description;
    /**
     * 1 forces the update; any other value lets the user skip it.
     */
    private int is_force;
    /**
     * apk_name, apk_download and md5_file may be null; their columns are plain TEXT.
     */
    private String apk_name;
    private String apk_download;
    private String md5_file;
    /**
     * The server time of the announcement, in seconds.
     */
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLatest_version_code() {
        return latest_version_code;
    }

    public void setLatest_version_code(int latest_version_code) {
        this.latest_version_code = latest_version_code;
    }

    public String getLatest_version_name() {
        return latest_version_name;
    }

    public void setLatest_version_name(String latest_version_name) {
        this.latest_version_name = latest_version_name;
    }

    public String getUpdate_description() {
        return update_description;
    }

    public void setUpdate_description(String update_description) {
        this.update_description = update_description;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public String getApk_name() {
        return apk_name;
    }

    public void setApk_name(String apk_name) {
        this.apk_name = apk_name;
    }

    public String getApk_download() {
        return apk_download;
    }

    public void setApk_download(String apk_download) {
        this.apk_download = apk_download;
    }

    public String getMd5_file() {
        return md5_file;
    }

    public void setMd5_file(String md5_file) {
        this.md5_file = md5_file;
    }

    public long getTime() {
        return time;
    }

    /**
     * The column takes any long, so a value given in milliseconds is stored as is, without
     * conversion.
     */
    public void setTime(long time) {
        this.time = time;
    }
}
