/*
 * Contract the web column tab offers its presenter: the swipe layout, the ExtendedWebView, the
 * column title read from arguments, and the host Activity.
 */
package com.draratra.shoppingguide.page.index.home;

import android.app.Activity;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.page.index.home.view.ExtendedWebView;
import com.draratra.shoppingguide.page.list.contract.ListPageView;

/**
 * 首页 - Web 专栏
 */
public interface HomeWebColumnView extends ListPageView {

    SwipeToLoadLayout getSwipeToLoadLayout();

    ExtendedWebView getWebView();

    //页面栏目标题
    String getColumnTitle();

    Activity getHostActivity();

}
