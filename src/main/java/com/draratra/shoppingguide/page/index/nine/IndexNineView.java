/*
 * The 9.9 screen implements this so IndexNinePresenter can reach the host activity and fragment
 * manager, the navigation grid, the pager and its tabs, and the refresh layout. It also exposes
 * the loading, message and error states.
 */
package com.draratra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * 首页 - 9.9 View：IndexNinePresenter 通过这些方法取到页面的组件与状态布局
 */
public interface IndexNineView {

    Activity getViewActivity();

    FragmentManager getViewFragmentManager();

    RecyclerView getRecyclerNavigation();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeToLoadLayout();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    /**
     * The presenter calls this with an empty string when the response contains no categories.
     */
    void showMessage(String msg);

    void showLoading();

    void onError(Throwable e);

    void hideLoading();

    void initRetryListener();
}
