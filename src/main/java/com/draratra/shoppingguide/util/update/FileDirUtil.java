package com.draratra.shoppingguide.util.update;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.draratra.shoppingguide.model.db.Update_Info_Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Where downloaded files go: the app's download folder on external storage, or its files folder
 * when there is no external storage.
 */
public class FileDirUtil {

    /**
     * The full path of the file name in the download folder; the folder is made if missing.
     */
    public static String getFilePath(Context context, String fileName) {
        // getExternalFilesDir returns null when external storage is not available.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Runs on every call; a folder that already exists is left as it is.
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * True when the announced APK (apk_name plus ".apk") is already downloaded and matches its
     * MD5, if one is given; the found path is then kept as DownloadStatsUtil's APK path.
     */
    public static boolean isApkExists(Context context, Update_Info_Bean bean) {
        // A null apk_name gives the file name "null.apk".
        String path = getFilePath(context, bean.getApk_name() + ".apk");
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        // Without an MD5, any file of that name counts. The match ignores case, while getFileMd5
        // gives lower case.
        if (!TextUtils.isEmpty(bean.getMd5_file()) && !bean.getMd5_file().equalsIgnoreCase(getFileMd5(file))) {
            return false;
        }
        // The shared path is set only on success; on failure the previous path stays.
        DownloadStatsUtil.setApkPath(path);
        return true;
    }

    /**
     * The MD5 of the file as lower-case hex, or "" when it cannot be read.
     */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 8 KB chunks, so a large APK is never held whole in memory.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x gives two digits for each byte; byte 0x0a gives "0a". The MD5 text is
                // therefore always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            // "" never equals a given MD5, so an unreadable file fails the check in isApkExists.
            return "";
        }
    }
}
