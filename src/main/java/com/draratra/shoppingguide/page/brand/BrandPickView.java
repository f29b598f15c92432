package com.draratra.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.page.list.contract.ListPageView;
import com.draratra.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * Describe：品牌特卖列表 View
 * <p>
 */
public interface BrandPickView extends ListPageView {

    /**
     * Returns the host the fragment holds, which may be null before it is attached; callers should
     * check it.
     */
    Activity getActivity();

    /**
     * 获取列表视图
     */
    BetterRecyclerView getRecyclerList();

    /**
     * 获取所属页面 ID
     */
    int getPageId();

    /**
     * 获取所属页面名字
     */
    String getPageName();

    /**
     * 获取参数
     */
    String getParam1();

    /**
     * 获取参数
     */
    String getParam2();

    /**
     * 获取页面来源统计
     */
    String getFromStat();

    /**
     * 获取背景视图 View
     *
     * @return ImageView
     */
    ImageView getBackgroundImage();

    /**
     * 获取品牌背景列表
     *
     * @return RecyclerView
     */
    RecyclerView getBrandRecycler();

    /**
     * 获取下拉刷新控件
     *
     * @return SwipeToLoadLayout
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取背景图链接
     *
     * @return String
     */
    String getPageUrl();
}
