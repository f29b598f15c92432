/*
 * Writes a bitmap as a JPEG file in the app's Pictures folder and reports the path. It returns
 * null rather than throwing when the folder or the write fails.
 */
package com.dtk.lib_base.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能描述：图片存文件
 */
public class BitmapFileUtil {

    /**
     * 以 JPEG 存到应用的图片目录（外部存储不可用时为内部 files 目录）
     *
     * @return 文件的绝对路径；写入失败为 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap, int quality, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // getExternalFilesDir gives null when shared storage is unavailable, so the same
            // subfolder name is used inside internal storage instead.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
