package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's LinearLayoutManager (v7): every item in one vertical or
 * horizontal line, scrolled by an offset.
 */
public class LinearLayoutManager extends SpanLayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** No caller reverses the layout, so reverseLayout is not kept. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, 1);
    }

    LinearLayoutManager(int orientation, int spanCount) {
        super(orientation, spanCount, false);
    }

    /** Lowest position among the items in view, or NO_POSITION. */
    public int findFirstVisibleItemPosition() {
        return findVisiblePosition(true, -1);
    }
}
