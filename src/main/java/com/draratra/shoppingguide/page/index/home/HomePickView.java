/*
 * Contract the 精选 home tab offers its presenter: its own list, layout manager, swipe layout, tab
 * bar and the two title groups, plus home-page views such as the banner and normal backgrounds,
 * snap lines, floating buttons and counters, the category popup state, and the host Activity.
 */
package com.draratra.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.page.list.contract.ListPageView;

/**
 * 首页 - 精选
 */
public interface HomePickView extends ListPageView {

    LinearLayout getTabBar();

    View getBannerBackgroundView();

    View getNormalBackgroundView();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getPickBackgroundView();

    /**
     * getListView exposes the list as a plain View and getNewsRecyclerView as a RecyclerView;
     * HomePickNewFragment returns the same object from both.
     */
    View getListView();

    View getLineSnapTopView();

    View getLineSnapBottomView();

    RecyclerView getNewsRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    boolean isCategoryPopOpen();

    LinearLayout getStrategyBaseView();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getDragFloatAdLayout();

    TextView getFloatNumCurrentText();

    TextView getFloatNumTotalText();

    LinearLayout getFloatBtnToTopLayout();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleUnderline();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleUnderline();

    StaggeredGridLayoutManager getLayoutManager();

    Activity getHostActivity();
}
