package com.dtk.lib_stat.db.helper;

/**
 * 功能描述：统计数据构建
 * <p>
 * Holds the site id that stat records carry; it follows the stored user's site id and is empty
 * when no user is logged in.
 */
public class StatDataConstructBI {

    /**
     * 统计记录的站点 ID
     */
    public static String LJXH_APP_ID = "";
}
