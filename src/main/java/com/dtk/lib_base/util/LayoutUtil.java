/*
 * Moves a view's content down by the status bar height, through its top margin or its top padding.
 */
package com.dtk.lib_base.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 功能描述：布局适配
 */
public class LayoutUtil {

    /**
     * 让视图避开状态栏：顶部加上状态栏高度
     *
     * @param useMargin 为 true 时加在上外边距，否则加在上内边距
     */
    public static void fitStatusBar(Context context, View view, boolean useMargin) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no layout params, or with params that have no margins, gets padding even
        // when useMargin is true; each call adds the height again.
        if (useMargin && lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += statusBarHeight;
            // Setting the params again makes the view lay out again with the new margin.
            view.setLayoutParams(lp);
        } else {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
