package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Flexbox's FlexboxLayoutManager: lays a RecyclerView's items out left to right in
 * rows (FlexDirection.ROW), items packed at the row start (JustifyContent.FLEX_START); with
 * FlexWrap.WRAP an item that does not fit the row's remaining width starts a new row. Rows stack
 * downwards and scroll vertically. Other directions and alignments are not part of this stand-in.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int mFlexWrap = FlexWrap.WRAP;
    /**
     * How far the rows are scrolled up, in pixels.
     */
    private int mScrollOffset;
    /**
     * Height of all rows, padding included.
     */
    private int mContentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    /**
     * Rows are the only direction of this stand-in: there is nothing to change.
     */
    public void setFlexDirection(int flexDirection) {
    }

    public void setFlexWrap(int flexWrap) {
        if (mFlexWrap != flexWrap) {
            mFlexWrap = flexWrap;
            requestLayout();
        }
    }

    /**
     * Items packed at the row start are the only alignment of this stand-in: there is nothing to
     * change.
     */
    public void setJustifyContent(int justifyContent) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        // Without a width limit (unspecified measuring) a row never breaks.
        boolean limited = getWidthMode() != View.MeasureSpec.UNSPECIFIED;
        int right = getWidth() - getPaddingRight();
        boolean wrap = mFlexWrap == FlexWrap.WRAP;
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        // Every item is bound and laid out on each pass, off screen too, unlike Flexbox's manager,
        // which lays out only the visible items and recycles the rest.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (wrap && limited && x > left && x + width > right) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + width, y + height);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        mContentHeight = y + rowHeight + getPaddingBottom();
        // Keeps the scroll inside the content after the content or the height changed.
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, mContentHeight - getHeight()));
        if (getHeightMode() != View.MeasureSpec.EXACTLY) {
            mScrollOffset = 0;
        }
        offsetChildrenVertical(-mScrollOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        int newOffset = Math.max(0, Math.min(mScrollOffset + dy, maxOffset));
        int consumed = newOffset - mScrollOffset;
        mScrollOffset = newOffset;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mScrollOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return Math.max(mContentHeight, getHeight());
    }
}
