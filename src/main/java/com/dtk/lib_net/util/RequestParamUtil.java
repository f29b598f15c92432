package com.dtk.lib_net.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dtk.lib_base.prefs.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：请求参数
 */
public class RequestParamUtil {

    /**
     * The caller's parameters plus the common ones: the app's version name ({@code version}) and
     * version code ({@code versionCode}), and the user's invoke token ({@code token}) once logged in.
     */
    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        // A null params map makes putAll throw NullPointerException.
        Map<String, String> result = new HashMap<>();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            result.put("version", packageInfo.versionName);
            result.put("versionCode", String.valueOf(packageInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version fields are left out and the request still
            // goes ahead.
            e.printStackTrace();
        }
        // The token is stored at login, so an empty one means nobody is logged in.
        String token = UserPrefs.getInvokeToken(context);
        if (!TextUtils.isEmpty(token)) {
            result.put("token", token);
        }
        // Added last, so the caller's own "version", "versionCode" or "token" override the common
        // ones.
        result.putAll(params);
        return result;
    }
}
