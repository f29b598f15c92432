package com.draratra.shoppingguide.util.stat.analytics;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dtk.lib_base.log.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records page views as JSON lines in the log; there is no analytics server.
 */
public class AnalyticsUtil {

    private static final String TAG = "Analytics";

    /**
     * Records that the page was shown.
     */
    public static void trackPage(Context context, String pageName) {
        // LinkedHashMap keeps insertion order, so every line lists app, time, type and page in
        // that order.
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("app", context.getPackageName());
        record.put("time", System.currentTimeMillis());
        record.put("type", "page_view");
        record.put("page", pageName);
        LogUtil.debug(TAG, JSON.toJSONString(record));
    }

    /**
     * Records that the page was shown; the same record as trackPage.
     */
    public static void trackPageView(Context context, String pageName) {
        // Both names write the same record, always with type page_view.
        trackPage(context, pageName);
    }
}
