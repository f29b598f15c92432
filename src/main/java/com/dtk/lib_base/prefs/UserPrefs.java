/*
 * Keeps the signed-in user's fields in one private SharedPreferences file, each under a fixed key,
 * through static accessors that look the file up by name from the given Context. Reads fall back
 * to a default when a key is absent: an empty string for text and 0 for numbers. Writes go through
 * apply, so a read right after a write or clear in the same process already sees the new value
 * while the disk write finishes in the background.
 */
package com.dtk.lib_base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能描述：用户信息（SharedPreferences）
 */
public class UserPrefs {

    private static final String PREFS_NAME = "dtk_user";

    private static final String KEY_PHONE = "phone";
    private static final String KEY_CELL_PHONE = "cell_phone";
    private static final String KEY_IDENTITY = "identity";
    private static final String KEY_YONGJIN_RATE = "yongjin_rate";
    private static final String KEY_TB_AUTH_STATE = "tb_auth_state";
    private static final String KEY_ALIPAY_BIND_STATE = "alipay_bind_state";
    private static final String KEY_PROXY_STATE = "proxy_state";
    private static final String KEY_MEMBER_STATE = "member_state";
    private static final String KEY_USER_LEVEL = "user_level";
    private static final String KEY_INVITE_CODE = "invite_code";
    private static final String KEY_INVOKE_TOKEN = "invoke_token";
    private static final String KEY_NEIGHBOUR_SITE_ID = "neighbour_site_id";
    private static final String KEY_MTA_ID = "mta_id";
    private static final String KEY_ALIPAY_BIND_INFO = "alipay_bind_info";

    /**
     * getSharedPreferences hands back the same instance for the same name within a process, so
     * calling this on every access does not reload the file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getPhone(Context context) {
        // An absent key gives an empty string rather than null.
        return prefs(context).getString(KEY_PHONE, "");
    }

    public static void setPhone(Context context, String value) {
        prefs(context).edit().putString(KEY_PHONE, value).apply();
    }

    public static void clearPhone(Context context) {
        // After remove, later reads return the default again, here an empty string.
        prefs(context).edit().remove(KEY_PHONE).apply();
    }

    public static String getCellPhone(Context context) {
        return prefs(context).getString(KEY_CELL_PHONE, "");
    }

    public static void clearCellPhone(Context context) {
        prefs(context).edit().remove(KEY_CELL_PHONE).apply();
    }

    public static int getIdentity(Context context) {
        // getInt throws ClassCastException if the key holds a value of another type, so every
        // write to this key must use putInt.
        return prefs(context).getInt(KEY_IDENTITY, 0);
    }

    public static void setIdentity(Context context, int value) {
        prefs(context).edit().putInt(KEY_IDENTITY, value).apply();
    }

    public static void clearIdentity(Context context) {
        prefs(context).edit().remove(KEY_IDENTITY).apply();
    }

    public static double getYongjinRate(Context context) {
        // The rate is kept as text and parsed on each read; an absent key reads as "0" and parses
        // to 0.0.
        return parseDouble(prefs(context).getString(KEY_YONGJIN_RATE, "0"));
    }

    public static void setYongjinRate(Context context, double value) {
        // String.valueOf keeps the full double, for example 0.15 is stored as "0.15" and read back
        // as 0.15.
        prefs(context).edit().putString(KEY_YONGJIN_RATE, String.valueOf(value)).apply();
    }

    public static void clearYongjinRate(Context context) {
        prefs(context).edit().remove(KEY_YONGJIN_RATE).apply();
    }

    public static int getTbAuthState(Context context) {
        // Same int rule as the identity key: 0 when never set or after the clear below.
        return prefs(context).getInt(KEY_TB_AUTH_STATE, 0);
    }

    public static void setTbAuthState(Context context, int value) {
        prefs(context).edit().putInt(KEY_TB_AUTH_STATE, value).apply();
    }

    public static void clearTbAuthState(Context context) {
        prefs(context).edit().remove(KEY_TB_AUTH_STATE).apply();
    }

    public static int getAlipayBindState(Context context) {
        return prefs(context).getInt(KEY_ALIPAY_BIND_STATE, 0);
    }

    public static void setAlipayBindState(Context context, int value) {
        prefs(context).edit().putInt(KEY_ALIPAY_BIND_STATE, value).apply();
    }

    public static void clearAlipayBindState(Context context) {
        prefs(context).edit().remove(KEY_ALIPAY_BIND_STATE).apply();
    }

    public static int getProxyState(Context context) {
        return prefs(context).getInt(KEY_PROXY_STATE, 0);
    }

    public static void clearProxyState(Context context) {
        prefs(context).edit().remove(KEY_PROXY_STATE).apply();
    }

    public static int getMemberState(Context context) {
        return prefs(context).getInt(KEY_MEMBER_STATE, 0);
    }

    public static void clearMemberState(Context context) {
        prefs(context).edit().remove(KEY_MEMBER_STATE).apply();
    }

    public static int getUserLevel(Context context) {
        return prefs(context).getInt(KEY_USER_LEVEL, 0);
    }

    public static void setInviteCode(Context context, String value) {
        prefs(context).edit().putString(KEY_INVITE_CODE, value).apply();
    }

    public static void clearInviteCode(Context context) {
        prefs(context).edit().remove(KEY_INVITE_CODE).apply();
    }

    public static String getInvokeToken(Context context) {
        // Empty string when no token has been saved, or after clearInvokeToken.
        return prefs(context).getString(KEY_INVOKE_TOKEN, "");
    }

    public static void setInvokeToken(Context context, String value) {
        prefs(context).edit().putString(KEY_INVOKE_TOKEN, value).apply();
    }

    public static void clearInvokeToken(Context context) {
        prefs(context).edit().remove(KEY_INVOKE_TOKEN).apply();
    }

    public static void setNeighbourSiteId(Context context, String value) {
        prefs(context).edit().putString(KEY_NEIGHBOUR_SITE_ID, value).apply();
    }

    public static void setMtaId(Context context, String value) {
        prefs(context).edit().putString(KEY_MTA_ID, value).apply();
    }

    public static void setAlipayBindInfo(Context context, String value) {
        prefs(context).edit().putString(KEY_ALIPAY_BIND_INFO, value).apply();
    }

    /**
     * Any text that is not a number, such as "abc", reads as 0 instead of throwing, so a damaged
     * value cannot crash the getters.
     */
    private static double parseDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
