/*
 * A WebView subclass that adds only the context-and-attributes constructor used when inflating
 * from XML.
 */
package com.draratra.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 首页 Web 专栏的 WebView
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
