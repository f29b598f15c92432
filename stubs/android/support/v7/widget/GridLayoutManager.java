package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's GridLayoutManager (v7): rows (or columns) of spanCount
 * equal cells, one item per cell, laid out and scrolled like {@link LinearLayoutManager}.
 */
public class GridLayoutManager extends LinearLayoutManager {

    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mSpanCount = spanCount;
    }

    @Override
    int getSpanCountForLayout() {
        return mSpanCount;
    }

    /** Items without params fill their cell across the rows. */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == HORIZONTAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
