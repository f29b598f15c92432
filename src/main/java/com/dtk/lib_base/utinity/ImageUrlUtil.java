/*
 * Tidies image address strings so they can be used as full addresses.
 */
package com.dtk.lib_base.utinity;

import android.text.TextUtils;

/**
 * 功能描述：图片地址整理
 */
public class ImageUrlUtil {

    /**
     * 去掉首尾空白，协议相对地址（//host/...）补上 http:
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // Null and empty input come back unchanged, so null stays null.
            return url;
        }
        String trimmed = url.trim();
        if (trimmed.startsWith("//")) {
            return "http:" + trimmed;
        }
        return trimmed;
    }
}
