/*
 * Declares what a brand-sale page view hands to its presenter beyond ListPageView: the hosting
 * BaseActivity, a container layout, the pull-to-refresh layout and the list view.
 */
package com.draratra.shoppingguide.page.brand;

import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draratra.shoppingguide.base.BaseActivity;
import com.draratra.shoppingguide.page.list.contract.ListPageView;
import com.draratra.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * Describe：品牌特卖页面 View
 * <p>
 */
public interface BrandPageView extends ListPageView {

    BaseActivity getBaseActivity();

    LinearLayout getContainer();

    SwipeToLoadLayout getSwipeLayout();

    BetterRecyclerView getRecyclerView();
}
