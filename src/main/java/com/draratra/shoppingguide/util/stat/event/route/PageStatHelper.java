package com.draratra.shoppingguide.util.stat.event.route;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dtk.lib_base.log.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Builds the stat names of pages ("source/page" paths) and records stat events. A record is one
 * JSON line written to the log; there is no stat server.
 */
public class PageStatHelper {

    private static final String TAG = "PageStat";

    /**
     * The page's stat name under its source, as "source/page". With fromRoot, or with no source,
     * the page name stands alone.
     */
    public static String buildPageName(boolean fromRoot, String fromStat, String pageName) {
        // With source "home" and page "detail" the name is "home/detail". With fromRoot it is
        // "detail", and with a null page it is "".
        if (fromRoot || TextUtils.isEmpty(fromStat)) {
            return pageName == null ? "" : pageName;
        }
        // An empty page name with a source gives the source alone, with no trailing slash.
        if (TextUtils.isEmpty(pageName)) {
            return fromStat;
        }
        return fromStat + "/" + pageName;
    }

    /**
     * The source name a page hands on to the pages it opens; built like buildPageName.
     */
    public static String buildFromStat(boolean fromRoot, String fromStat, String pageName) {
        return buildPageName(fromRoot, fromStat, pageName);
    }

    /**
     * The stat name of a page; built like buildPageName.
     */
    public static String buildStatName(boolean fromRoot, String fromStat, String pageName) {
        return buildPageName(fromRoot, fromStat, pageName);
    }

    /**
     * The route of a click, from the page to the module, as "page/module".
     */
    public static String buildEventRoute(boolean fromRoot, String moduleId, String pageId) {
        // pageId goes in as the source and moduleId as the page. So "index" and "banner" give
        // "index/banner"; with fromRoot the result is "banner".
        return buildPageName(fromRoot, pageId, moduleId);
    }

    /**
     * Records an event of a page module.
     */
    public static void trackPageEvent(Context context, String eventType, String pageId, String moduleId,
                                      String eventMode, Properties extra) {
        Map<String, Object> record = newRecord(context, eventType);
        record.put("page_id", pageId);
        record.put("module_id", moduleId);
        record.put("mode", eventMode);
        // Properties is a map, so fastjson writes it as a JSON object. A null value is left out of
        // the line.
        record.put("extra", extra);
        write(record);
    }

    /**
     * Records an event by name, with the source page it came from.
     */
    public static void trackEvent(Context context, String eventType, String eventName, String fromStat,
                                  String eventMode, Properties extra) {
        Map<String, Object> record = newRecord(context, eventType);
        record.put("name", eventName);
        record.put("from", fromStat);
        record.put("mode", eventMode);
        record.put("extra", extra);
        write(record);
    }

    /**
     * Records an event by name on a page, with its category and properties.
     */
    public static void track(Context context, String eventType, String eventName, String pageName,
                             String eventCategory, Properties properties) {
        Map<String, Object> record = newRecord(context, eventType);
        record.put("name", eventName);
        record.put("page", pageName);
        record.put("category", eventCategory);
        record.put("properties", properties);
        write(record);
    }

    private static Map<String, Object> newRecord(Context context, String eventType) {
        // Every record starts with app, time and type, in that order.
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("app", context.getPackageName());
        record.put("time", System.currentTimeMillis());
        record.put("type", eventType);
        return record;
    }

    private static void write(Map<String, Object> record) {
        // One record is one JSON line under the PageStat tag.
        LogUtil.debug(TAG, JSON.toJSONString(record));
    }
}
