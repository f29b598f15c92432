/*
 * Draws a horizontally scrolling strip of text tabs for a ViewPager. setupWithViewPager attaches a
 * page-change listener and builds one TextView per page from the adapter's titles. currentTab is
 * the single index that styling, scrolling and the indicator all read. A tab click moves the
 * pager, and a swipe comes back through onPageSelected; both end in selectTab, which restyles the
 * tabs, redraws the underline and scrolls the strip.
 */
package com.dtk.lib_view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 功能描述：横向滚动的文字标签栏，与 ViewPager 绑定
 * <p>
 * One tab per page (its page title); a line under the selected tab. Clicking a tab selects its
 * page, selecting a page selects its tab and scrolls the strip so the tab sits
 * {@link #setScrollOffset(int) scrollOffset} px from the left edge.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#FF4A3A");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Index of the selected tab. buildTabs and selectTab keep it within the tab count, and onDraw
     * checks it again.
     */
    private int currentTab = 0;
    private float textSizeNormal = 14;
    private float textSizeSelected = 14;
    private int scrollOffset = 0;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to the view's width when the tabs are narrower.
        // willNotDraw is cleared because a ViewGroup otherwise skips onDraw, where the indicator
        // is drawn.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * 绑定 ViewPager：按其 adapter 的页标题（重新）建立标签
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // The listener is attached only for a new pager, so calling this again with the same pager
        // after its adapter changes rebuilds the tabs without adding a second listener.
        if (this.viewPager != viewPager) {
            this.viewPager = viewPager;
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        buildTabs();
    }

    private void buildTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> onTabClick(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Clamps the pager's page to the last tab. With no pages, count - 1 is -1, raised to 0, so
        // currentTab becomes 0 and onDraw skips the indicator.
        currentTab = Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0));
        updateTabStyles();
    }

    /**
     * setCurrentItem can also report the change through onPageSelected. The direct selectTab call
     * updates the strip even when no callback arrives, and a repeated call just reapplies the same
     * state.
     */
    private void onTabClick(int position) {
        viewPager.setCurrentItem(position);
        selectTab(position);
    }

    private void selectTab(int position) {
        // Ignores positions outside the built tabs, e.g. a page selected after the adapter grew
        // but before the tabs were rebuilt.
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        currentTab = position;
        updateTabStyles();
        scrollToTab(position);
    }

    private void scrollToTab(int position) {
        final View tab = tabsContainer.getChildAt(position);
        // Posted so it runs after pending layout, when the tab's left edge is known. For example,
        // a tab at 300 px with a scrollOffset of 100 scrolls to 200.
        post(() -> smoothScrollTo(tab.getLeft() - scrollOffset, 0));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textSizeSelected : textSizeNormal);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // Redraws the view so the underline moves to the new tab.
        invalidate();
    }

    /**
     * 标签文字大小（sp）：未选中、选中
     */
    public void setTabTextSize(float normalSp, float selectedSp) {
        this.textSizeNormal = normalSp;
        this.textSizeSelected = selectedSp;
        updateTabStyles();
    }

    /**
     * 同 {@link #setTabTextSize(float, float)}
     */
    public void setTextSize(float normalSp, float selectedSp) {
        setTabTextSize(normalSp, selectedSp);
    }

    /**
     * 选中标签滚动到距左边缘的距离（px）
     */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        float lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        // A quarter of the tab width is cut from each side, so the line spans the middle half. A
        // 200 px tab gets a line from left + 50 to right - 50, 2 dp tall at the bottom edge.
        float inset = tab.getWidth() / 4f;
        canvas.drawRect(tab.getLeft() + inset, getHeight() - lineHeight,
                tab.getRight() - inset, getHeight(), indicatorPaint);
    }
}
