package com.draratra.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dtk.lib_base.log.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records which list rows and pages were shown (JSON lines in the log; there is no stat server),
 * and keeps a list's floating buttons (position badge, back to top) in step with its scrolling.
 */
public class ExposureReporter {

    private static final String TAG = "Exposure";

    /**
     * Records the window of expoSize rows starting at the first visible position, cut at the end
     * of the list.
     */
    public static void reportListExposure(int firstPosition, String total, int expoSize, String page,
                                          String source, String tag, String route, RecyclerView list) {
        // A list with no adapter counts as 0 rows.
        int itemCount = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        // Negative positions such as RecyclerView.NO_POSITION (-1) count from row 0.
        int start = Math.max(firstPosition, 0);
        // "to" is exclusive. With first row 8, expoSize 5 and 10 rows, it records 8 to 10. If the
        // start is past the end, "to" is below "from".
        int end = Math.min(start + expoSize, itemCount);
        // LinkedHashMap keeps insertion order, so the JSON keys appear in the order they are put.
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("time", System.currentTimeMillis());
        record.put("type", "list_exposure");
        record.put("page", page);
        record.put("source", source);
        record.put("tag", tag);
        record.put("route", route);
        record.put("total", total);
        record.put("from", start);
        record.put("to", end);
        LogUtil.debug(TAG, JSON.toJSONString(record));
    }

    /**
     * Records that the page at the index was shown.
     */
    public static void reportPageExposure(int index, String eventId, String route) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("time", System.currentTimeMillis());
        record.put("type", "page_exposure");
        record.put("index", index);
        record.put("event_id", eventId);
        record.put("route", route);
        LogUtil.debug(TAG, JSON.toJSONString(record));
    }

    /**
     * At offset 0 the back-to-top button shows in place of the position badge; at any other
     * offset the badge shows.
     */
    public static void updateFloatButtons(int offset, View numberLayout, View toTopLayout) {
        // Only an offset of exactly 0 shows back-to-top.
        if (offset == 0) {
            numberLayout.setVisibility(View.GONE);
            toTopLayout.setVisibility(View.VISIBLE);
        } else {
            numberLayout.setVisibility(View.VISIBLE);
            toTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the position (1-based) and the total into the badge, shows the floating buttons once
     * the list has left its first row, and makes back-to-top scroll the list to its first row.
     * dy, the last scroll step, does not change them.
     */
    public static void updateFloatButtonsWithNum(int firstVisiblePosition, String total, int dy,
                                                 View floatButtonLayout, TextView currentText,
                                                 TextView totalText, View toTopLayout,
                                                 final RecyclerView list) {
        // Positions are 0-based, so the first row shows "1".
        currentText.setText(String.valueOf(firstVisiblePosition + 1));
        totalText.setText(total);
        // A first position of 0 or below hides the buttons.
        floatButtonLayout.setVisibility(firstVisiblePosition > 0 ? View.VISIBLE : View.GONE);
        // The click listener is replaced on every call. scrollToPosition jumps without animation.
        toTopLayout.setOnClickListener(v -> list.scrollToPosition(0));
    }
}
