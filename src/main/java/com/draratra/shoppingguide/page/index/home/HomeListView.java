/*
 * Extends ListPageView with the accessors a home goods-list screen hands out: its recycler view,
 * grid layout manager, swipe layout, sort bar, tab and bottom-bar layouts, two tab labels, top-bar
 * and background views, the page id and statistic names, and the host Activity. Callers reach the
 * screen's widgets through this contract rather than through a concrete class.
 */
package com.draratra.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.page.list.contract.ListPageView;
import com.draratra.shoppingguide.widget.GoodsListOrderByView;
import com.draratra.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * 首页 - 商品列表  View
 */
public interface HomeListView extends ListPageView {

    BetterRecyclerView getHomeRecyclerView();

    String getPageId();

    String getPageFromStat();

    String getPageStat();

    View getTopBarView();

    View getBackgroundView();

    GoodsListOrderByView getOrderByView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    LinearLayout getTabLayout();

    RelativeLayout getTabRelativeLayout();

    LinearLayout getBottomTabLayout();

    TextView getTabTextFirst();

    TextView getTabTextSecond();

    LinearLayout getBottomBarLayout();

    Activity getHostActivity();
}
