package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MagicIndicator's CommonNavigator: a horizontally scrolling strip of the adapter's
 * title views with the adapter's indicator drawn behind them. Titles and indicator follow the
 * pager events that the MagicIndicator passes on, and the strip scrolls to keep the current title
 * in the middle.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    private int mCurrentIndex;
    private int mScrollState;
    /**
     * Page position plus offset of the last scroll event, to tell the scroll direction.
     */
    private float mLastScrollSum;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (getParent() != null) {
            init();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    /**
     * Builds the strip: a scroll view holding the indicator with the titles laid over it.
     */
    private void init() {
        removeAllViews();
        mPositionDataList.clear();
        mCurrentIndex = 0;
        mLastScrollSum = 0;
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(context);
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(context, i);
            if (titleView instanceof View) {
                // Each title here keeps its own measured width. The library's adjust mode, which
                // shares the strip's width equally among the titles, has no counterpart in this
                // stub.
                mTitleContainer.addView((View) titleView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        content.addView(mTitleContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mScrollView.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mScrollView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        // With the pager at rest the titles and the indicator are set to the current page, so
        // they start in the right state before the first scroll.
        if (mScrollState == 0) {
            onPageSelected(mCurrentIndex);
            onPageScrolled(mCurrentIndex, 0f, 0);
        }
    }

    /**
     * Reads each title's bounds in the strip; a measurable title also gives its content bounds.
     */
    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = child.getLeft();
            data.mTop = child.getTop();
            data.mRight = child.getRight();
            data.mBottom = child.getBottom();
            if (child instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) child;
                data.mContentLeft = measurable.getContentLeft();
                data.mContentTop = measurable.getContentTop();
                data.mContentRight = measurable.getContentRight();
                data.mContentBottom = measurable.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) {
            return;
        }
        float scrollSum = position + positionOffset;
        boolean leftToRight = scrollSum >= mLastScrollSum;
        mLastScrollSum = scrollSum;
        int count = mTitleContainer.getChildCount();
        // The title of page `position` is left by the offset and the next one is entered by it;
        // every other title counts as fully left.
        for (int i = 0; i < count; i++) {
            View child = mTitleContainer.getChildAt(i);
            if (!(child instanceof IPagerTitleView)) {
                continue;
            }
            IPagerTitleView titleView = (IPagerTitleView) child;
            // In this stub, the title at position always leaves, and the next title enters, by
            // positionOffset, whichever way the pager moves. When the library scrolls right to
            // left, it instead has position + 1 leave and position enter, each by 1 minus the
            // offset.
            if (i == position) {
                titleView.onLeave(i, count, positionOffset, leftToRight);
            } else if (i == position + 1) {
                titleView.onEnter(i, count, positionOffset, leftToRight);
            } else {
                titleView.onLeave(i, count, 1f, leftToRight);
            }
        }
        if (!mPositionDataList.isEmpty()) {
            int last = mPositionDataList.size() - 1;
            PositionData current = mPositionDataList.get(Math.min(position, last));
            PositionData next = mPositionDataList.get(Math.min(position + 1, last));
            float center = current.horizontalCenter()
                    + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
            mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mTitleContainer == null) {
            return;
        }
        mCurrentIndex = position;
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mTitleContainer.getChildAt(i);
            if (!(child instanceof IPagerTitleView)) {
                continue;
            }
            if (i == position) {
                ((IPagerTitleView) child).onSelected(i, count);
            } else {
                ((IPagerTitleView) child).onDeselected(i, count);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
