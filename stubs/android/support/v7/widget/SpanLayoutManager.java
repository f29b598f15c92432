package android.support.v7.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * Shared part of the Linear-, Grid- and StaggeredGridLayoutManager stand-ins: every item is laid
 * out in spanCount spans across the orientation, in rows or (staggered) into the span that ends
 * first; the content scrolls by an offset.
 */
abstract class SpanLayoutManager extends RecyclerView.LayoutManager {

    final int mOrientation;
    final int mSpanCount;
    private final boolean mStaggered;
    /** How far the content is scrolled along the orientation, and its length. */
    private int mScrollOffset;
    private int mContentExtent;
    private int mPendingPosition = RecyclerView.NO_POSITION;
    private int mPendingOffset;

    SpanLayoutManager(int orientation, int spanCount, boolean staggered) {
        mOrientation = orientation;
        mSpanCount = spanCount;
        mStaggered = staggered;
    }

    /** A plain line wraps its items; grid and staggered items fill their span. */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        int across = mSpanCount == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        return canScrollVertically() ? new RecyclerView.LayoutParams(across, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, across);
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == RecyclerView.VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        boolean vertical = canScrollVertically();
        int crossTotal = vertical ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        int crossMode = mSpanCount > 1 ? View.MeasureSpec.EXACTLY : vertical ? getWidthMode() : getHeightMode();
        int[] spanEnds = new int[mSpanCount];
        for (int i = 0; i < state.getItemCount(); i++) {
            int span = i % mSpanCount;
            if (mStaggered) {
                span = 0;
                for (int s = 1; s < mSpanCount; s++) {
                    span = spanEnds[s] < spanEnds[span] ? s : span;
                }
            } else if (span == 0) {
                Arrays.fill(spanEnds, Arrays.stream(spanEnds).max().getAsInt());
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            lp.mSpanIndex = span;
            int crossStart = crossTotal * span / mSpanCount;
            int crossUsed = crossTotal - (crossTotal * (span + 1) / mSpanCount - crossStart);
            if (vertical) {
                measureChild(child, crossUsed, crossMode, 0, getHeightMode());
            } else {
                measureChild(child, 0, getWidthMode(), crossUsed, crossMode);
            }
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            int start = spanEnds[span];
            spanEnds[span] += vertical ? height : width;
            if (i == mPendingPosition) {
                mScrollOffset = start - mPendingOffset;
            }
            int left = getPaddingLeft() + (vertical ? crossStart : start);
            int top = getPaddingTop() + (vertical ? start : crossStart);
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
        }
        mContentExtent = Arrays.stream(spanEnds).max().getAsInt();
        mPendingPosition = RecyclerView.NO_POSITION;
        int offset = mScrollOffset;
        mScrollOffset = 0;
        scrollContentBy(offset);
    }

    private int getVisibleExtent() {
        return canScrollVertically() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Moves the content by the distance, within its ends; returns the distance moved. */
    private int scrollContentBy(int delta) {
        int target = Math.max(0, Math.min(mScrollOffset + delta, mContentExtent - getVisibleExtent()));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        if (canScrollVertically()) {
            offsetChildrenVertical(-consumed);
        } else {
            offsetChildrenHorizontal(-consumed);
        }
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollContentBy(dy);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollContentBy(dx);
    }

    @Override
    public void scrollToPosition(int position) {
        // Unlike LinearLayoutManager, which scrolls only as far as needed to bring the item into
        // view, this always lines the item up with the start edge on the next layout, as far as
        // the end of the content allows.
        scrollToPositionWithOffset(position, 0);
    }

    /** Puts the item the given distance from the start edge on the next layout. */
    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        requestLayout();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return canScrollVertically() ? mScrollOffset : 0;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return canScrollVertically() ? Math.min(getVisibleExtent(), mContentExtent) : 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return canScrollVertically() ? mContentExtent : 0;
    }

    /** Lowest (first) or highest position in view in the span (-1: any); NO_POSITION if none. */
    int findVisiblePosition(boolean first, int span) {
        int result = RecyclerView.NO_POSITION;
        boolean vertical = canScrollVertically();
        int areaStart = vertical ? getPaddingTop() : getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect bounds = RecyclerView.getDecoratedBounds(child);
            int position = getPosition(child);
            if ((vertical ? bounds.top : bounds.left) < areaStart + getVisibleExtent()
                    && (vertical ? bounds.bottom : bounds.right) > areaStart
                    && (span < 0 || ((RecyclerView.LayoutParams) child.getLayoutParams()).mSpanIndex == span)
                    && (result == RecyclerView.NO_POSITION || (first ? position < result : position > result))) {
                result = position;
            }
        }
        return result;
    }
}
