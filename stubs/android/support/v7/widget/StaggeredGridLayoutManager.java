package android.support.v7.widget;

/**
 * Stand-in for the support library's StaggeredGridLayoutManager (v7): spanCount equal columns;
 * each item goes to the one that ends first.
 */
public class StaggeredGridLayoutManager extends SpanLayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(orientation, spanCount, true);
    }

    /** Per span, the lowest position in view (NO_POSITION if none). */
    public int[] findFirstVisibleItemPositions(int[] into) {
        return findVisiblePositions(into, true);
    }

    /** Per span, the highest position in view (NO_POSITION if none). */
    public int[] findLastVisibleItemPositions(int[] into) {
        return findVisiblePositions(into, false);
    }

    private int[] findVisiblePositions(int[] into, boolean first) {
        // An array shorter than spanCount is not rejected first, unlike the library.
        if (into == null) {
            into = new int[mSpanCount];
        }
        for (int span = 0; span < mSpanCount; span++) {
            into[span] = findVisiblePosition(first, span);
        }
        return into;
    }
}
