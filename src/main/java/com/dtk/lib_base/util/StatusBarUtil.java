/*
 * Reads the status bar height from the framework's dimension resource and uses it to push a title
 * bar's content below the bar.
 */
package com.dtk.lib_base.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 功能描述：状态栏
 */
public class StatusBarUtil {

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A zero id means the resource is missing, so the height is 0 and callers add nothing.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 标题栏顶部留出状态栏高度的内边距
     *
     * @param addHeight 为 true 时标题栏的固定高度也加上状态栏高度，内容不被挤压
     */
    public static void setTitleBarPadding(Context context, View titleBar, boolean addHeight) {
        int statusBarHeight = getStatusBarHeight(context);
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        // Only a fixed pixel height grows; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are skipped.
        // For example, 144 px with a 72 px bar becomes 216 px.
        if (addHeight && lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            titleBar.setLayoutParams(lp);
        }
    }
}
