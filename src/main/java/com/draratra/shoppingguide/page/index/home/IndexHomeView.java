/*
 * Hands the home page's widgets to its presenter, one getter at a time. These cover the search
 * hint, the signed-in and not-signed-in sign blocks, the message block with its dot, the strategy
 * block, the tab pager and its tab layout, the category grid and the float ad. The host activity
 * and fragment are exposed too, and resetBackgroundAlpha is its one action.
 */
package com.draratra.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draratra.shoppingguide.widget.HackyViewPager;
import com.draratra.shoppingguide.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * 首页 View：IndexHomePresenter 通过这些方法取到首页的组件
 */
public interface IndexHomeView {

    TextView getSearchRecommendText();

    RelativeLayout getSignBaseLayout();

    LinearLayout getNotSignBaseLayout();

    LinearLayout getSignLayout();

    View getPlaceholderView();

    LinearLayout getMsgBaseLayout();

    View getMsgPointView();

    LinearLayout getStrategyBaseLayout();

    LinearLayout getStrategyBtnLayout();

    Activity getHostActivity();

    Fragment getHostFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getCustomTabLayout();

    MyGridView getCategoryPopGrid();

    LinearLayout getFloatBaseLayout();

    LinearLayout getFloatCloseLayout();

    SuperDraweeView getFloatImageView();

    void resetBackgroundAlpha();
}
