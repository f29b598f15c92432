package android.support.v7.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * Stand-in for the support library's StaggeredGridLayoutManager (v7): spanCount equal columns
 * (or rows); each item goes to the span that ends first (the lowest such span on a tie). Every
 * item is laid out, and the content scrolls by an offset.
 */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int mSpanCount;
    private final int mOrientation;
    private int mScrollOffset;
    private int mContentExtent;
    private int mPendingPosition = RecyclerView.NO_POSITION;
    /** Span of each position, from the last layout. */
    private int[] mItemSpans = new int[0];

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = spanCount;
        mOrientation = orientation;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == HORIZONTAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        boolean vertical = mOrientation == VERTICAL;
        int count = state.getItemCount();
        int crossTotal = vertical ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        int[] spanEnds = new int[mSpanCount];
        View[] views = new View[count];
        int[] starts = new int[count];
        mItemSpans = new int[count];
        Rect insets = new Rect();
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int span = 0;
            for (int s = 1; s < mSpanCount; s++) {
                if (spanEnds[s] < spanEnds[span]) {
                    span = s;
                }
            }
            int cellSize = crossTotal * (span + 1) / mSpanCount - crossTotal * span / mSpanCount;
            calculateItemDecorationsForChild(child, insets);
            int horizontal = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int verticalUsed = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            if (vertical) {
                child.measure(getChildMeasureSpec(cellSize, View.MeasureSpec.EXACTLY, horizontal, lp.width, false),
                        getChildMeasureSpec(getHeight(), getHeightMode(), verticalUsed, lp.height, true));
            } else {
                child.measure(getChildMeasureSpec(getWidth(), getWidthMode(), horizontal, lp.width, true),
                        getChildMeasureSpec(cellSize, View.MeasureSpec.EXACTLY, verticalUsed, lp.height, false));
            }
            int size = vertical ? child.getMeasuredHeight() + verticalUsed : child.getMeasuredWidth() + horizontal;
            starts[i] = spanEnds[span];
            spanEnds[span] += size;
            mItemSpans[i] = span;
            views[i] = child;
        }
        mContentExtent = 0;
        for (int end : spanEnds) {
            mContentExtent = Math.max(mContentExtent, end);
        }
        if (mPendingPosition != RecyclerView.NO_POSITION && mPendingPosition < count) {
            mScrollOffset = starts[mPendingPosition];
        }
        if (!state.isMeasuring()) {
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, maxScrollOffset()));
        for (int i = 0; i < count; i++) {
            View child = views[i];
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            int crossStart = crossTotal * mItemSpans[i] / mSpanCount;
            int left = getPaddingLeft() + (vertical ? crossStart : starts[i] - mScrollOffset);
            int top = getPaddingTop() + (vertical ? starts[i] - mScrollOffset : crossStart);
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
        }
    }

    private int maxScrollOffset() {
        return Math.max(0, mContentExtent - getVisibleExtent(mOrientation == VERTICAL));
    }

    private int scrollContentBy(int delta) {
        int target = Math.max(0, Math.min(mScrollOffset + delta, maxScrollOffset()));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        if (mOrientation == VERTICAL) {
            offsetChildrenVertical(-consumed);
        } else {
            offsetChildrenHorizontal(-consumed);
        }
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == VERTICAL ? scrollContentBy(dy) : 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? scrollContentBy(dx) : 0;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mOrientation == VERTICAL ? mScrollOffset : 0;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return mOrientation == VERTICAL ? Math.min(getVisibleExtent(true), mContentExtent) : 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return mOrientation == VERTICAL ? mContentExtent : 0;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? mScrollOffset : 0;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? Math.min(getVisibleExtent(false), mContentExtent) : 0;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? mContentExtent : 0;
    }

    /** For each span, the lowest position of an item in view in it (NO_POSITION if none). */
    public int[] findFirstVisibleItemPositions(int[] into) {
        return findVisiblePositions(into, true);
    }

    /** For each span, the highest position of an item in view in it (NO_POSITION if none). */
    public int[] findLastVisibleItemPositions(int[] into) {
        return findVisiblePositions(into, false);
    }

    private int[] findVisiblePositions(int[] into, boolean first) {
        if (into == null) {
            into = new int[mSpanCount];
        } else if (into.length < mSpanCount) {
            throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. "
                    + "Expected:" + mSpanCount + ", array size:" + into.length);
        }
        Arrays.fill(into, 0, mSpanCount, RecyclerView.NO_POSITION);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (position >= mItemSpans.length || !isChildVisible(child, mOrientation == VERTICAL)) {
                continue;
            }
            int span = mItemSpans[position];
            if (into[span] == RecyclerView.NO_POSITION || (first ? position < into[span] : position > into[span])) {
                into[span] = position;
            }
        }
        return into;
    }
}
