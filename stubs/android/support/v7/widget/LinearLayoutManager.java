package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's LinearLayoutManager (v7): lays every item out in one
 * vertical or horizontal line (mirrored when reversed) and scrolls them by an offset. The line is
 * laid out in rows of {@link #getSpanCountForLayout()} equal cells, so {@link GridLayoutManager}
 * reuses it with more spans.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    final int mOrientation;
    private final boolean mReverseLayout;
    /** How far the content is scrolled along the orientation. */
    private int mScrollOffset;
    /** Length of all items along the orientation. */
    private int mContentExtent;
    private int mPendingPosition = RecyclerView.NO_POSITION;
    private int mPendingOffset;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    /** Cells per row; 1 for a plain line. */
    int getSpanCountForLayout() {
        return 1;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        boolean vertical = mOrientation == VERTICAL;
        int count = state.getItemCount();
        int spanCount = getSpanCountForLayout();
        int crossTotal = vertical ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        View[] views = new View[count];
        int[] starts = new int[count];
        int[] sizes = new int[count];
        int[] crossStarts = new int[count];
        int main = 0;
        int rowSize = 0;
        for (int i = 0; i < count; i++) {
            int span = i % spanCount;
            if (span == 0) {
                main += rowSize;
                rowSize = 0;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            crossStarts[i] = crossTotal * span / spanCount;
            if (spanCount == 1) {
                measureChildWithMargins(child, 0, 0);
            } else {
                measureChildInCell(child, crossTotal * (span + 1) / spanCount - crossStarts[i]);
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            sizes[i] = vertical ? getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin
                    : getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            starts[i] = main;
            views[i] = child;
            rowSize = Math.max(rowSize, sizes[i]);
        }
        mContentExtent = main + rowSize;
        if (mReverseLayout) {
            for (int i = 0; i < count; i++) {
                starts[i] = mContentExtent - starts[i] - sizes[i];
            }
        }
        if (mPendingPosition != RecyclerView.NO_POSITION && mPendingPosition < count) {
            mScrollOffset = starts[mPendingPosition] - mPendingOffset;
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
            int start = starts[i] - mScrollOffset;
            int left = getPaddingLeft() + (vertical ? crossStarts[i] : start);
            int top = getPaddingTop() + (vertical ? start : crossStarts[i]);
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
        }
    }

    /** Measures a grid child: its cross side fills the cell, the other side follows its params. */
    private void measureChildInCell(View child, int cellSize) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        Rect insets = new Rect();
        calculateItemDecorationsForChild(child, insets);
        int horizontal = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
        int vertical = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
        if (mOrientation == VERTICAL) {
            child.measure(getChildMeasureSpec(cellSize, View.MeasureSpec.EXACTLY, horizontal, lp.width, false),
                    getChildMeasureSpec(getHeight(), getHeightMode(), vertical, lp.height, true));
        } else {
            child.measure(getChildMeasureSpec(getWidth(), getWidthMode(), horizontal, lp.width, true),
                    getChildMeasureSpec(cellSize, View.MeasureSpec.EXACTLY, vertical, lp.height, false));
        }
    }

    private int maxScrollOffset() {
        return Math.max(0, mContentExtent - getVisibleExtent(mOrientation == VERTICAL));
    }

    /** Moves the content by the distance, within its ends; returns the distance moved. */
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
        scrollToPositionWithOffset(position, 0);
    }

    /** Puts the item at the position the given distance from the start edge on the next layout. */
    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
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

    /** Lowest position among the items in view, or NO_POSITION. */
    public int findFirstVisibleItemPosition() {
        return findVisiblePosition(true);
    }

    /** Highest position among the items in view, or NO_POSITION. */
    public int findLastVisibleItemPosition() {
        return findVisiblePosition(false);
    }

    private int findVisiblePosition(boolean first) {
        int result = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isChildVisible(child, mOrientation == VERTICAL)) {
                continue;
            }
            int position = getPosition(child);
            if (result == RecyclerView.NO_POSITION || (first ? position < result : position > result)) {
                result = position;
            }
        }
        return result;
    }
}
