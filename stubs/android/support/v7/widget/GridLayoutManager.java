package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's GridLayoutManager (v7): rows of spanCount equal cells.
 */
public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here, unlike in the library.
        super(orientation, spanCount);
    }
}
