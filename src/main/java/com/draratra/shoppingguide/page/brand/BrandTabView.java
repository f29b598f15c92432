package com.draratra.shoppingguide.page.brand;

import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.shoppingguide.base.BaseFgActivity;
import com.draratra.shoppingguide.page.list.contract.ListPageView;
import com.draratra.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * Describe：品牌特卖的 Tab 视图
 * <p>
 */
public interface BrandTabView extends ListPageView {
    /**
     * TabLayout
     *
     * @return CustomTabLayout
     */
    CustomTabLayout getTabLayout();

    /**
     * ViewPager
     *
     * @return HackyViewPager
     */
    HackyViewPager getViewPager();

    /**
     * 获取文本视图
     *
     * @return TextView
     */
    TextView getTitleView();

    /**
     * 获取图片视图
     *
     * @return ImageView
     */
    ImageView getBackImage();

    /**
     * 获取 BaseFgActivity
     */
    BaseFgActivity getBaseActivity();

}
